/*
 * Holds application-wide settings as one serializable bean: display formats, language and theme,
 * data intervals and history limits, a network address and port, serial-port and Modbus strings,
 * battery settings and a reconnect count. Numeric settings start with the defaults given at their
 * declarations. Setters store any value with no range checks, so zero or negative numbers are kept
 * as given.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;

public class GlobalConfig implements Serializable {

	private static final long serialVersionUID = -7340042128106732121L;

	private String temperature;// 温度格式

	private String language;// 语言
	
	private String dateFormat;// 日期格式
	
	private String theme;// 系统界面主题

	/**
	 * Defaults apply only to a freshly constructed object: 2 and 60 for the two intervals and
	 * 10000 for each history limit.
	 */
	private int dataAnalysisInterval = 2;// 实时数据分析间隔
	
	private int dataRecordInterval = 60;// 历史数据记录间隔
	
	private int eventLimit = 10000;// 历史事件上限
	
	private int dataLimit = 10000;// 历史数据上限
	
	/**
	 * String fields without an initializer, such as loginType and localAddr, start as null, and
	 * serverPort starts at 0.
	 */
	private String loginType;
	
	private String localAddr;//本机ip地址
	
	private int serverPort;
	
	/**
	 * Unlike the strings above, these three start as empty strings, so an unset value reads as an
	 * empty string rather than null.
	 */
	private String portName = "";
	
	private String modBusComConfig = "";
	
	private String modbusPassword = "";
	
	/**
	 * Battery settings default to 1 and 0 respectively; the class gives neither any meaning beyond
	 * storing it.
	 */
	private int batteryWarnInterval = 1;
	
	private int batteryLifetime = 0;

	/**
	 * Defaults to 5; setReconnectCount accepts any int, including 0 or a negative number.
	 */
	private int reconnectCount=5;
	
	public void setReconnectCount(int val){
		reconnectCount=val;
	}
	public int getReconnectCount(){
		return reconnectCount;
	}
	
	public String getModbusPassword() {
		return modbusPassword;
	}

	public void setModbusPassword(String modbusPassword) {
		this.modbusPassword = modbusPassword;
	}

	public String getModBusComConfig() {
		return modBusComConfig;
	}

	public void setModBusComConfig(String modBusComConfig) {
		this.modBusComConfig = modBusComConfig;
	}

	public String getPortName() {
		return portName;
	}

	public void setPortName(String portname) {
		this.portName = portname;
	}

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public int getDataAnalysisInterval() {
		return dataAnalysisInterval;
	}

	public void setDataAnalysisInterval(int dataAnalysisInterval) {
		this.dataAnalysisInterval = dataAnalysisInterval;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public int getDataRecordInterval() {
		return dataRecordInterval;
	}

	public void setDataRecordInterval(int dataRecordInterval) {
		this.dataRecordInterval = dataRecordInterval;
	}

	public int getEventLimit() {
		return eventLimit;
	}

	public void setEventLimit(int eventLimit) {
		this.eventLimit = eventLimit;
	}

	public int getDataLimit() {
		return dataLimit;
	}

	public void setDataLimit(int dataLimit) {
		this.dataLimit = dataLimit;
	}

	public String getLocalAddr() {
		return localAddr;
	}

	public void setLocalAddr(String localAddr) {
		this.localAddr = localAddr;
	}

	public int getServerPort() {
		return serverPort;
	}

	public void setServerPort(int serverPort) {
		this.serverPort = serverPort;
	}

	public int getBatteryWarnInterval() {
		return batteryWarnInterval;
	}

	public void setBatteryWarnInterval(int batteryWarnInterval) {
		this.batteryWarnInterval = batteryWarnInterval;
	}

	public int getBatteryLifetime() {
		return batteryLifetime;
	}

	public void setBatteryLifetime(int batteryLifetime) {
		this.batteryLifetime = batteryLifetime;
	}

}
