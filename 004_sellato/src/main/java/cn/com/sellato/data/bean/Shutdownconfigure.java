/*
 * Serializable holder of shutdown settings: battery-mode, low-battery, capacity, planned, remote
 * and over-temperature options, plus commands to run and alert timing. It only stores values
 * through plain getters and setters with no validation, so any range checks fall to callers; the
 * two Millis methods are its only derived values, turning the minute-based float delays into
 * milliseconds.
 */
package cn.com.sellato.data.bean;

import cn.com.sellato.constants.SimConstants;

import java.io.Serializable;

public class Shutdownconfigure implements Serializable {
	/**
	 * Fixed so serialized copies stay loadable across compatible field changes; changing it makes
	 * earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 7952051177923064107L;
	private boolean batModeShutdown = false;//电池模式超过设定时间关机
	/**
	 * Defaults to 30; the setter accepts any int, including zero or negatives.
	 */
	private int batModeShutdownTime = 30;
	private int batModeShutdownSeconds = 0;
	private boolean batModeShutdownUps = false;//电池模式下UPS自动关机
	private boolean lowBatShutdown = false;//电池低电量关机

	private boolean batCapacityShutdown = false;
	/**
	 * Defaults to 30; setBatCapacity stores any int unchecked, so out-of-range values are kept as
	 * given.
	 */
	private int batCapacity = 30;

	/**
	 * Held as an int code, not a boolean; defaults to SimConstants.LOWBAT_SHUTDOWNUPS_NO, and the
	 * setter does not check the value against SimConstants.
	 */
	private int lowBatShutdownUPS = SimConstants.LOWBAT_SHUTDOWNUPS_NO;
	private boolean planShutdown = true;//计划关机设置情况
	private boolean remoteShutdown = false;//远程关机情况
	/**
	 * Empty string rather than null by default, so the getter returns non-null unless a setter is
	 * passed null; the same holds for the other String fields.
	 */
	private String remoteAddrs = "";//远程关机地址情况
	private boolean shutdownMode = true;//true/false表示直接关系和操作系统关闭参数
	/**
	 * Unit is minutes, as getShutdownTimeMillis multiplies it by 60000; fractions such as 0.5 are
	 * allowed.
	 */
	private float shutdownTime = 2f;//计划关机延时时间
	private String excuteProgram = "";//可执行程序名字和路径
	/**
	 * Also in minutes, read through getExcuteProgramTimeMillis.
	 */
	private float excuteProgramTime = 1f;//需要执行的程序时间
	private int beforeAlertTime = 60;//关机之前：初次警告
	private int alertIntervalTime = 30;//关机之前：以后每隔
	private String cancelShutExcute = "";//取消关机
	private boolean noShutLocalExecute = false;
	
	private float overTemperatureValue = 55;
	private int turnOnUPSdelay = 30;
	private boolean turnOnUPS = true;
	private boolean overTemperatureShutdown = true;
	private String linuxCMD = "";//Linux关机命令
	
	
	public boolean isBatModeShutdown() {
		return batModeShutdown;
	}

	public void setBatModeShutdown(boolean batModeShutdown) {
		this.batModeShutdown = batModeShutdown;
	}

	public int getBatModeShutdownTime() {
		return batModeShutdownTime;
	}

	public void setBatModeShutdownTime(int batModeShutdownTime) {
		this.batModeShutdownTime = batModeShutdownTime;
	}

	public int getBatModeShutdownSeconds() {
		return batModeShutdownSeconds;
	}

	public void setBatModeShutdownSeconds(int batModeShutdownSeconds) {
		this.batModeShutdownSeconds = batModeShutdownSeconds;
	}

	public boolean isBatModeShutdownUps() {
		return batModeShutdownUps;
	}

	public void setBatModeShutdownUps(boolean batModeShutdownUps) {
		this.batModeShutdownUps = batModeShutdownUps;
	}

	public boolean isLowBatShutdown() {
		return lowBatShutdown;
	}

	public void setLowBatShutdown(boolean lowBatShutdown) {
		this.lowBatShutdown = lowBatShutdown;
	}

	public int getLowBatShutdownUPS() {
		return lowBatShutdownUPS;
	}

	public void setLowBatShutdownUPS(int lowBatShutdownUPS) {
		this.lowBatShutdownUPS = lowBatShutdownUPS;
	}

	public boolean isPlanShutdown() {
		return planShutdown;
	}

	public void setPlanShutdown(boolean planShutdown) {
		this.planShutdown = planShutdown;
	}

	public boolean isRemoteShutdown() {
		return remoteShutdown;
	}

	public void setRemoteShutdown(boolean remoteShutdown) {
		this.remoteShutdown = remoteShutdown;
	}

	public String getRemoteAddrs() {
		return remoteAddrs;
	}

	public void setRemoteAddrs(String remoteAddrs) {
		this.remoteAddrs = remoteAddrs;
	}

	public boolean isShutdownMode() {
		return shutdownMode;
	}

	public void setShutdownMode(boolean shutdownMode) {
		this.shutdownMode = shutdownMode;
	}

	public float getShutdownTime() {
		return shutdownTime;
	}

	public void setShutdownTime(float shutdownTime) {
		this.shutdownTime = shutdownTime;
	}

	public String getExcuteProgram() {
		return excuteProgram;
	}

	public void setExcuteProgram(String excuteProgram) {
		this.excuteProgram = excuteProgram;
	}

	public float getExcuteProgramTime() {
		return excuteProgramTime;
	}

	public void setExcuteProgramTime(float excuteProgramTime) {
		this.excuteProgramTime = excuteProgramTime;
	}

	public int getBeforeAlertTime() {
		return beforeAlertTime;
	}

	public void setBeforeAlertTime(int beforeAlertTime) {
		this.beforeAlertTime = beforeAlertTime;
	}

	public int getAlertIntervalTime() {
		return alertIntervalTime;
	}

	public void setAlertIntervalTime(int alertIntervalTime) {
		this.alertIntervalTime = alertIntervalTime;
	}

	public long getExcuteProgramTimeMillis() {
		// Minutes to milliseconds: 1.5 gives 1.5 × 60000 = 90000. The float product is cast to
		// long, which drops any fractional millisecond, so 0.00001 minutes (0.6 ms) gives 0.
		return (long)(excuteProgramTime * (60 * 1000));
	}
	
	public long getShutdownTimeMillis(){
		// Same conversion for the planned delay: the default 2 gives 120000 ms, and a negative
		// delay stays negative.
		return (long)(shutdownTime * (60 * 1000));
	}

	/**
	 * @param batCapacityShutdown
	 *            the batCapacityShutdown to set
	 */
	public void setBatCapacityShutdown(boolean batCapacityShutdown) {
		this.batCapacityShutdown = batCapacityShutdown;
	}

	/**
	 * @return the batCapacityShutdown
	 */
	public boolean isBatCapacityShutdown() {
		return batCapacityShutdown;
	}

	/**
	 * @param batCapacity
	 *            the batCapacity to set
	 */
	public void setBatCapacity(int batCapacity) {
		this.batCapacity = batCapacity;
	}

	/**
	 * @return the batCapacity
	 */
	public int getBatCapacity() {
		return batCapacity;
	}

	public String getCancelShutExcute() {
		return cancelShutExcute;
	}

	public void setCancelShutExcute(String cancelShutExcute) {
		this.cancelShutExcute = cancelShutExcute;
	}

	public boolean isNoShutLocalExecute() {
		return noShutLocalExecute;
	}

	public void setNoShutLocalExecute(boolean noShutLocalExecute) {
		this.noShutLocalExecute = noShutLocalExecute;
	}

	public boolean isOverTemperatureShutdown() {
		return overTemperatureShutdown;
	}

	public void setOverTemperatureShutdown(boolean overTemperatureShutdown) {
		this.overTemperatureShutdown = overTemperatureShutdown;
	}

	public float getOverTemperatureValue() {
		return overTemperatureValue;
	}

	public void setOverTemperatureValue(float overTemperatureValue) {
		this.overTemperatureValue = overTemperatureValue;
	}

	public int getTurnOnUPSdelay() {
		return turnOnUPSdelay;
	}

	public void setTurnOnUPSdelay(int turnOnUPSdelay) {
		this.turnOnUPSdelay = turnOnUPSdelay;
	}

	public boolean isTurnOnUPS() {
		return turnOnUPS;
	}

	public void setTurnOnUPS(boolean turnOnUPS) {
		this.turnOnUPS = turnOnUPS;
	}

	public String getLinuxCMD() {
		return linuxCMD;
	}

	public void setLinuxCMD(String linuxCMD) {
		this.linuxCMD = linuxCMD;
	}
}
