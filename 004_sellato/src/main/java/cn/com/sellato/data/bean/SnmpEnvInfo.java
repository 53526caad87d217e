/*
 * Holds environment readings as value and unit text pairs: temperature, humidity, smoke, and four
 * numbered warning inputs. Every field is a String that starts as null and is kept exactly as set.
 * A value and its unit live in separate fields, so setting one never touches the other; a reader
 * must take both from the same update to keep them matched. The object is Serializable as a whole.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;

public class SnmpEnvInfo implements Serializable {
	private static final long serialVersionUID = 3534046837341725662L;
	private String workTemperature;// 工作温度
	/**
	 * Pairs with workTemperature but is set on its own; it stays null until its own setter runs,
	 * even after the value has been set.
	 */
	private String workTemperatureUnit;

	private String workHumidity;// 工作湿度
	private String workHumidityUnit;

	private String smogPercent;// 烟雾检测
	private String smogPercentUnit;
	
	/**
	 * The four warning inputs are distinct fields rather than an array, so adding a fifth means
	 * adding a value field, a unit field and four accessors, following this pattern.
	 */
	private String janitorWarning1;// 报警信号1
	private String janitorWarning1Unit;
	
	private String janitorWarning2;// 报警信号2
	private String janitorWarning2Unit;
	
	private String janitorWarning3;// 报警信号3
	private String janitorWarning3Unit;
	
	private String janitorWarning4;// 报警信号4
	private String janitorWarning4Unit;
	
	/**
	 * The unit accessors come before the value accessors; this ordering has no effect, and each
	 * getter simply returns its own field.
	 */
	public String getWorkTemperatureUnit() {
		return workTemperatureUnit;
	}

	public void setWorkTemperatureUnit(String workTemperatureUnit) {
		this.workTemperatureUnit = workTemperatureUnit;
	}

	public String getWorkHumidityUnit() {
		return workHumidityUnit;
	}

	public void setWorkHumidityUnit(String workHumidityUnit) {
		this.workHumidityUnit = workHumidityUnit;
	}

	public String getSmogPercentUnit() {
		return smogPercentUnit;
	}

	public void setSmogPercentUnit(String smogPercentUnit) {
		this.smogPercentUnit = smogPercentUnit;
	}

	public String getJanitorWarning1Unit() {
		return janitorWarning1Unit;
	}

	public void setJanitorWarning1Unit(String janitorWarning1Unit) {
		this.janitorWarning1Unit = janitorWarning1Unit;
	}

	public String getJanitorWarning2Unit() {
		return janitorWarning2Unit;
	}

	public void setJanitorWarning2Unit(String janitorWarning2Unit) {
		this.janitorWarning2Unit = janitorWarning2Unit;
	}

	public String getJanitorWarning3Unit() {
		return janitorWarning3Unit;
	}

	public void setJanitorWarning3Unit(String janitorWarning3Unit) {
		this.janitorWarning3Unit = janitorWarning3Unit;
	}

	public String getJanitorWarning4Unit() {
		return janitorWarning4Unit;
	}

	public void setJanitorWarning4Unit(String janitorWarning4Unit) {
		this.janitorWarning4Unit = janitorWarning4Unit;
	}

	public String getWorkTemperature() {
		return workTemperature;
	}

	public void setWorkTemperature(String workTemperature) {
		this.workTemperature = workTemperature;
	}

	public String getWorkHumidity() {
		return workHumidity;
	}

	public void setWorkHumidity(String workHumidity) {
		this.workHumidity = workHumidity;
	}

	public String getSmogPercent() {
		return smogPercent;
	}

	public void setSmogPercent(String smogPercent) {
		this.smogPercent = smogPercent;
	}


	public String getJanitorWarning1() {
		return janitorWarning1;
	}

	public void setJanitorWarning1(String janitorWarning1) {
		this.janitorWarning1 = janitorWarning1;
	}

	public String getJanitorWarning2() {
		return janitorWarning2;
	}

	public void setJanitorWarning2(String janitorWarning2) {
		this.janitorWarning2 = janitorWarning2;
	}

	public String getJanitorWarning3() {
		return janitorWarning3;
	}

	public void setJanitorWarning3(String janitorWarning3) {
		this.janitorWarning3 = janitorWarning3;
	}

	public String getJanitorWarning4() {
		return janitorWarning4;
	}

	public void setJanitorWarning4(String janitorWarning4) {
		this.janitorWarning4 = janitorWarning4;
	}

}
