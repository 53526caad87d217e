/*
 * Collects the settings for sending SMS: serial port and baud rate, phone numbers, account fields,
 * proxy and PDU options. The reference fields start as null and the booleans start as false. Each
 * accessor reads or writes a single field, so none depends on another and they can be called in
 * any order. The whole object is Serializable.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;

public class SmsInfo implements Serializable {

	private static final long serialVersionUID = -4625906650263271683L;
	private String comPort;// 串口
	private String bit;// 波特率
	/**
	 * Held as one String; this class neither splits several numbers apart nor checks their format.
	 */
	private String mobileNums;// 手机号码
	private String service;// 服务号码
	private String id;
	private String name;
	/**
	 * Not marked transient, so it is written out with the other fields whenever the object is
	 * serialized.
	 */
	private String password;
	private String timestamp;
	private String proxy;
	/**
	 * Independent of proxy and proxyPort: clearing this flag leaves both values in place, so
	 * readers should consult the flag before using them.
	 */
	private boolean useProxySet;
	private String proxyPort;

	private String centerNum;
	private boolean pdu;
	private String chid;

	/**
	 * The capitalised name differs from the setter's parameter, so setSMS_Server assigns it
	 * without this; renaming the parameter to SMS_Server would make that line assign the parameter
	 * to itself.
	 */
	private boolean SMS_Server;//短信服务

	public String getComPort() {
		return comPort;
	}

	public void setComPort(String comPort) {
		this.comPort = comPort;
	}

	public String getBit() {
		return bit;
	}

	public void setBit(String bit) {
		this.bit = bit;
	}

	public String getMobileNums() {
		return mobileNums;
	}

	public void setMobileNums(String mobileNums) {
		this.mobileNums = mobileNums;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getProxy() {
		return proxy;
	}

	public void setProxy(String proxy) {
		this.proxy = proxy;
	}

	public boolean isUseProxySet() {
		return useProxySet;
	}

	public void setUseProxySet(boolean useProxySet) {
		this.useProxySet = useProxySet;
	}

	public String getProxyPort() {
		return proxyPort;
	}

	public void setProxyPort(String proxyPort) {
		this.proxyPort = proxyPort;
	}

	/**
	 * @return the centerNum
	 */
	public String getCenterNum() {
		return centerNum;
	}

	/**
	 * @return the pdu
	 */
	public boolean isPdu() {
		return pdu;
	}

	/**
	 * @param centerNum
	 *            the centerNum to set
	 */
	public void setCenterNum(String centerNum) {
		this.centerNum = centerNum;
	}

	/**
	 * @param pdu
	 *            the pdu to set
	 */
	public void setPdu(boolean pdu) {
		this.pdu = pdu;
	}

	public String getChid() {
		return chid;
	}

	public void setChid(String chid) {
		this.chid = chid;
	}

	/**
	 * @return the sMS_Server
	 */
	public boolean isSMS_Server() {
		return SMS_Server;
	}

	/**
	 * @param server
	 *            the sMS_Server to set
	 */
	public void setSMS_Server(boolean server) {
		SMS_Server = server;
	}
}
