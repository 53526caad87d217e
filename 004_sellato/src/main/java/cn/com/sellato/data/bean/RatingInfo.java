/*
 * Holds a set of power ratings as plain text, so no numbers are parsed and no units are converted
 * here. Each field is a String that starts as null and is returned exactly as it was set, with no
 * range or format check. No method touches more than one field, so callers can fill and read the
 * ratings in any order. The values travel as one Serializable object.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;

public class RatingInfo implements Serializable{
	/**
	 * The fixed ID lets an object serialized before fields were added still load, with the new
	 * fields left null; changing the ID makes those objects fail to load with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 2475136243814338172L;
	private String ratedCapacity;//额定功率单位VA
	private String outputRatingVoltage;//额定输出电压
	private String outputRatingFrequency;//额定输出频率
	private String outputRatingCurrent;//额定输出电流
	private String batteryVoltage;//电池电压
	
	/**
	 * These limits are independent strings, so nothing enforces minInputV ≤ nominalInputV ≤
	 * maxInputV, and the same holds for the bypass trio; a check like that must parse the text
	 * first, since the strings "90" and "100" compare the wrong way as text.
	 */
	private String nominalInputV;//额定输入电压
	private String minInputV;//最小输入电压
	private String maxInputV;//最大输入电压
	private String nominalBypassV;//额定旁路电压
	private String minBypassV;//最小旁路电压
	private String maxBypassV;//最大旁路电压
	private String nominalDCBusV;//额定直流母线电压
	private String dcCurrent;//单体电池标准直流
	private String nominalBatCC;//额定充电电流
	private String nominalInvC;//逆变器额定电流
	/**
	 * This field and outputRatingVoltage are separate slots, so setting one leaves the other
	 * unchanged and a reader may find them different; nominalOutputC and outputRatingCurrent
	 * behave the same way.
	 */
	private String nominalOutputV;//额定输出电压
	private String nominalOutputC;//额定输出电流
	private String rectifierNominalF;//整流器额定频率
	private String inverterNominalF;//逆变器额定频率
	
	
	public String getNominalInputV() {
		return nominalInputV;
	}
	public void setNominalInputV(String nominalInputV) {
		this.nominalInputV = nominalInputV;
	}
	public String getMinInputV() {
		return minInputV;
	}
	public void setMinInputV(String minInputV) {
		this.minInputV = minInputV;
	}
	public String getMaxInputV() {
		return maxInputV;
	}
	public void setMaxInputV(String maxInputV) {
		this.maxInputV = maxInputV;
	}
	public String getNominalBypassV() {
		return nominalBypassV;
	}
	public void setNominalBypassV(String nominalBypassV) {
		this.nominalBypassV = nominalBypassV;
	}
	public String getMinBypassV() {
		return minBypassV;
	}
	public void setMinBypassV(String minBypassV) {
		this.minBypassV = minBypassV;
	}
	public String getMaxBypassV() {
		return maxBypassV;
	}
	public void setMaxBypassV(String maxBypassV) {
		this.maxBypassV = maxBypassV;
	}
	public String getNominalDCBusV() {
		return nominalDCBusV;
	}
	public void setNominalDCBusV(String nominalDCBusV) {
		this.nominalDCBusV = nominalDCBusV;
	}
	public String getDcCurrent() {
		return dcCurrent;
	}
	public void setDcCurrent(String dcCurrent) {
		this.dcCurrent = dcCurrent;
	}
	public String getNominalBatCC() {
		return nominalBatCC;
	}
	public void setNominalBatCC(String nominalBatCC) {
		this.nominalBatCC = nominalBatCC;
	}
	public String getNominalInvC() {
		return nominalInvC;
	}
	public void setNominalInvC(String nominalInvC) {
		this.nominalInvC = nominalInvC;
	}
	public String getNominalOutputV() {
		return nominalOutputV;
	}
	public void setNominalOutputV(String nominalOutputV) {
		this.nominalOutputV = nominalOutputV;
	}
	public String getNominalOutputC() {
		return nominalOutputC;
	}
	public void setNominalOutputC(String nominalOutputC) {
		this.nominalOutputC = nominalOutputC;
	}
	public String getRectifierNominalF() {
		return rectifierNominalF;
	}
	public void setRectifierNominalF(String rectifierNominalF) {
		this.rectifierNominalF = rectifierNominalF;
	}
	public String getInverterNominalF() {
		return inverterNominalF;
	}
	public void setInverterNominalF(String inverterNominalF) {
		this.inverterNominalF = inverterNominalF;
	}
	/**
	 * The accessors for the first five fields come after the others; the order of methods has no
	 * effect on behaviour or on the serialized form.
	 */
	public String getRatedCapacity() {
		return ratedCapacity;
	}
	public void setRatedCapacity(String ratedCapacity) {
		this.ratedCapacity = ratedCapacity;
	}
	public String getOutputRatingVoltage() {
		return outputRatingVoltage;
	}
	public void setOutputRatingVoltage(String outputRatingVoltage) {
		this.outputRatingVoltage = outputRatingVoltage;
	}
	public String getOutputRatingFrequency() {
		return outputRatingFrequency;
	}
	public void setOutputRatingFrequency(String outputRatingFrequency) {
		this.outputRatingFrequency = outputRatingFrequency;
	}
	public String getOutputRatingCurrent() {
		return outputRatingCurrent;
	}
	public void setOutputRatingCurrent(String outputRatingCurrent) {
		this.outputRatingCurrent = outputRatingCurrent;
	}
	public String getBatteryVoltage() {
		return batteryVoltage;
	}
	public void setBatteryVoltage(String batteryVoltage) {
		this.batteryVoltage = batteryVoltage;
	}
}
