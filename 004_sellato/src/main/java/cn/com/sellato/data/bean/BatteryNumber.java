/*
 * Serializable value holder with seven int and six String fields, each read and written only
 * through its own getter and setter. No method validates, converts or derives anything, so every
 * value comes back exactly as the caller stored it.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;

public class BatteryNumber implements Serializable {
    /**
     * Fixed stream identifier; Java serialization rejects a stream whose serialVersionUID differs
     * from this one, so changing it stops existing serialized instances from being read.
     */
    private static final long serialVersionUID = 983016943649839243L;

    private int batn;// IPP设置项
    private int batgn;// IPP设置项

    /**********************************
     * 表示普通电池的型号。
     *********************************/
    private String commonBatteries;

    /**
     * String fields stay null until their setter is called, and getters return them unchanged, so
     * readers must handle null.
     */
    private String batteriesInstalled;

    private String batteryVBooster;

    /**
     * Int fields default to 0 when unset, so a read of 0 cannot be told apart from an explicitly
     * stored 0.
     */
    private int batNumber;

    private String batCapacity;

    private String batLifetime;

    private int batAHvalue;

    /**
     * Held separately from batAHvalue and batNumber; nothing here computes it from them, so it
     * changes only through setBatTotalAHValue.
     */
    private int batTotalAHValue;

    private int batMaxDischargeTime;

    private int batCellNumber;

    private String batModeWorkTime;

    public String getCommonBatteries() {
        return commonBatteries;
    }

    public void setCommonBatteries(String commonBatteries) {
        this.commonBatteries = commonBatteries;
    }

    public String getBatteriesInstalled() {
        return batteriesInstalled;
    }

    public void setBatteriesInstalled(String batteriesInstalled) {
        this.batteriesInstalled = batteriesInstalled;
    }

    public String getBatteryVBooster() {
        return batteryVBooster;
    }

    public void setBatteryVBooster(String batteryVBooster) {
        this.batteryVBooster = batteryVBooster;
    }

    public int getBatNumber() {
        return batNumber;
    }

    public void setBatNumber(int batNumber) {
        this.batNumber = batNumber;
    }

    public String getBatCapacity() {
        return batCapacity;
    }

    public void setBatCapacity(String batCapacity) {
        this.batCapacity = batCapacity;
    }

    public String getBatLifetime() {
        return batLifetime;
    }

    public void setBatLifetime(String batLifetime) {
        this.batLifetime = batLifetime;
    }

    public int getBatn() {
        return batn;
    }

    public void setBatn(int batn) {
        this.batn = batn;
    }

    public int getBatgn() {
        return batgn;
    }

    public void setBatgn(int batgn) {
        this.batgn = batgn;
    }

    public int getBatAHvalue() {
        return batAHvalue;
    }

    public void setBatAHvalue(int batAHvalue) {
        this.batAHvalue = batAHvalue;
    }

    public int getBatTotalAHValue() {
        return batTotalAHValue;
    }

    public void setBatTotalAHValue(int batTotalAHValue) {
        this.batTotalAHValue = batTotalAHValue;
    }

    public int getBatMaxDischargeTime() {
        return batMaxDischargeTime;
    }

    public void setBatMaxDischargeTime(int batMaxDischargeTime) {
        this.batMaxDischargeTime = batMaxDischargeTime;
    }

    public int getBatCellNumber() {
        return batCellNumber;
    }

    public String getBatModeWorkTime() {
        return batModeWorkTime;
    }

    /**
     * Setters overwrite unconditionally; negative or zero counts are stored as given.
     */
    public void setBatCellNumber(int batCellNumber) {
        this.batCellNumber = batCellNumber;
    }

    public void setBatModeWorkTime(String batModeWorkTime) {
        this.batModeWorkTime = batModeWorkTime;
    }

}
