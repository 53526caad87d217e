/*
 * Holds remote shutdown settings as one Serializable object whose field initializers act as the
 * defaults. Only the over-temperature flag starts true; the other flags start false. Each accessor
 * reads or writes a single field with no bounds check, and callers combine the values themselves.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;

public class RemoteShutdown implements Serializable {
	private static final long serialVersionUID = 7606665617932659173L;
	private boolean batteryMode = false;// 电池模式超过设定时间远程关机
	/**
	 * Initial value 10; separate from batteryModeSeconds, and no method here adds the two together
	 * or checks either one.
	 */
	private int batteryModeTime = 10;
	private int batteryModeSeconds = 0;
	private boolean batteryLowLevel = false;// 电池低电量远程关机

	private boolean batCapRemoteShutdown = false;
	/**
	 * Starts at 30 and is not limited to 0–100; it is held apart from batCapRemoteShutdown, so
	 * turning that flag off keeps this value.
	 */
	private int batCapacity = 30;//远程关机电池容量
	private boolean parallel = false;//并机
	
	/**
	 * Starts as an empty string rather than null, so getRemoteIps returns "" until a setter passes
	 * something else; this class never splits or validates the text.
	 */
	private String remoteIps = "";
	
	private boolean overTemperatureRemoteShutdown = true;
	/**
	 * Also starts as "", not null; the setter stores any value as given, null included.
	 */
	private String execfile ="";
	public String getExecfile() {
		return execfile;
	}

	public void setExecfile(String execfile) {
		this.execfile = execfile;
	}
	public boolean isBatteryMode() {
		return batteryMode;
	}

	public void setBatteryMode(boolean batteryMode) {
		this.batteryMode = batteryMode;
	}

	public int getBatteryModeTime() {
		return batteryModeTime;
	}

	public void setBatteryModeTime(int batteryModeTime) {
		this.batteryModeTime = batteryModeTime;
	}

	public boolean isBatteryLowLevel() {
		return batteryLowLevel;
	}

	public void setBatteryLowLevel(boolean batteryLowLevel) {
		this.batteryLowLevel = batteryLowLevel;
	}

	public String getRemoteIps() {
		return remoteIps;
	}

	public void setRemoteIps(String remoteIps) {
		this.remoteIps = remoteIps;
	}

	public int getBatteryModeSeconds() {
		return batteryModeSeconds;
	}

	public void setBatteryModeSeconds(int batteryModeSeconds) {
		this.batteryModeSeconds = batteryModeSeconds;
	}

	/**
	 * @param batCapRemoteShutdown
	 *            the batCapRemoteShutdown to set
	 */
	public void setBatCapRemoteShutdown(boolean batCapRemoteShutdown) {
		this.batCapRemoteShutdown = batCapRemoteShutdown;
	}

	/**
	 * @return the batCapRemoteShutdown
	 */
	public boolean isBatCapRemoteShutdown() {
		return batCapRemoteShutdown;
	}

	public boolean isOverTemperatureRemoteShutdown() {
		return overTemperatureRemoteShutdown;
	}

	public void setOverTemperatureRemoteShutdown(boolean overTemperatureRemoteShutdown) {
		this.overTemperatureRemoteShutdown = overTemperatureRemoteShutdown;
	}

	public int getBatCapacity() {
		return batCapacity;
	}

	public void setBatCapacity(int batCapacity) {
		this.batCapacity = batCapacity;
	}

	public boolean isParallel() {
		return parallel;
	}

	public void setParallel(boolean parallel) {
		this.parallel = parallel;
	}
}
