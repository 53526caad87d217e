/*
 * Stores the identifying data of one UPS as plain text fields with getters and setters and no
 * logic between them. This covers form, phase mode, rated voltages, serial, model, maker and
 * production date. It also covers firmware and part numbers for the display board, DSP, MCU and
 * the Bluetooth central and peripheral.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;

public class UpsIdentity implements Serializable {
    /**
     * Must stay the same for stored or transmitted instances to deserialize into this class.
     */
    private static final long serialVersionUID = -7748648465368150175L;
    
    private String morphological;    //UPS基本形态
    private String ioPhase;          //UPS输入输出相数模式
    /**
     * Rated voltages stay as text, so units or decimals are whatever the source supplied; nothing
     * here parses them.
     */
    private String inputRatingVoltage;            //UPS输入额定电压
    private String outputRatingVoltage;           //UPS输出额定电压(有效值)
    /**
     * The serial number is neither validated nor normalized, so comparisons by callers see exactly
     * the stored string.
     */
    private String productSN;        //UPS产品序列号
    private String fwVersion;        //UPS显示板软件编号
    /**
     * DSP and MCU each have a part number, a firmware version and an extra version, kept as three
     * separate fields that are each set on their own.
     */
    private String dspNumber;        //dsp编号
    private String dspFwVersion;        //dsp软件版本号
    private String dspFwExtraVersion;    //dsp软件额外版本号
    private String mcuNumber;        //mcu编号
    private String mcuFwVersion;        //mcu软件版本号
    private String mcuFwExtraVersion;    //mcu软件额外版本号
    /**
     * Although this is a count, it is held as a String, so callers must parse it and deal with
     * null or non-numeric text themselves.
     */
    private String parallelUps;      //获取UPS并机台数
    private String upsModelName;     //UPS型号名称
    private String manufacturer;     //厂商（UPS测试人员）
    /**
     * The production date is text, not a Date, so its format is not enforced here.
     */
    private String productDate;      //生产日期（UPS生产日期）
    /**
     * The underscore becomes part of the accessor names getBle_CentralFW and setBle_CentralFW, so
     * JavaBeans property lookup sees "ble_CentralFW"; renaming the field alone does not change
     * that.
     */
    private String ble_CentralFW;    //蓝牙主机固件版本
    private String ble_PeripheralFW; //蓝牙从机固件版本
    
    public String getManufacturer() {
        return manufacturer;
    }
    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }
    
    public String getUpsModelName() {
        return upsModelName;
    }
    public void setUpsModelName(String upsModelName) {
        this.upsModelName = upsModelName;
    }
    public String getParallelUps() {
        return parallelUps;
    }
    public void setParallelUps(String parallelUps) {
        this.parallelUps = parallelUps;
    }
    public String getMorphological() {
        return morphological;
    }
    public void setMorphological(String morphological) {
        this.morphological = morphological;
    }
    public String getIoPhase() {
        return ioPhase;
    }
    public void setIoPhase(String ioPhase) {
        this.ioPhase = ioPhase;
    }
    public String getInputRatingVoltage() {
        return inputRatingVoltage;
    }
    public void setInputRatingVoltage(String inputRatingVoltage) {
        this.inputRatingVoltage = inputRatingVoltage;
    }
    public String getOutputRatingVoltage() {
        return outputRatingVoltage;
    }
    public void setOutputRatingVoltage(String outputRatingVoltage) {
        this.outputRatingVoltage = outputRatingVoltage;
    }
    public String getProductSN() {
        return productSN;
    }
    public void setProductSN(String productSN) {
        this.productSN = productSN;
    }
    public String getFwVersion() {
        return fwVersion;
    }
    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }
    /**
     * DSP and MCU getters are grouped ahead of their setters here; each pair still maps one-to-one
     * to a field.
     */
    public String getDspNumber() {
        return dspNumber;
    }
    public String getDspFwVersion() {
        return dspFwVersion;
    }
    public String getDspFwExtraVersion() {
        return dspFwExtraVersion;
    }
    public String getMcuNumber() {
        return mcuNumber;
    }
    public String getMcuFwVersion() {
        return mcuFwVersion;
    }
    public String getMcuFwExtraVersion() {
        return mcuFwExtraVersion;
    }
    public void setDspNumber(String dspNumber) {
        this.dspNumber = dspNumber;
    }
    public void setDspFwVersion(String dspFwVersion) {
        this.dspFwVersion = dspFwVersion;
    }
    public void setDspFwExtraVersion(String dspFwExtraVersion) {
        this.dspFwExtraVersion = dspFwExtraVersion;
    }
    public void setMcuNumber(String mcuNumber) {
        this.mcuNumber = mcuNumber;
    }
    public void setMcuFwVersion(String mcuFwVersion) {
        this.mcuFwVersion = mcuFwVersion;
    }
    public void setMcuFwExtraVersion(String mcuFwExtraVersion) {
        this.mcuFwExtraVersion = mcuFwExtraVersion;
    }
    public String getProductDate() {
        return productDate;
    }
    public void setProductDate(String productDate) {
        this.productDate = productDate;
    }

    public String getBle_CentralFW() {
        return ble_CentralFW;
    }

    public void setBle_CentralFW(String ble_CentralFW) {
        this.ble_CentralFW = ble_CentralFW;
    }

    public String getBle_PeripheralFW() {
        return ble_PeripheralFW;
    }

    public void setBle_PeripheralFW(String ble_PeripheralFW) {
        this.ble_PeripheralFW = ble_PeripheralFW;
    }
}
