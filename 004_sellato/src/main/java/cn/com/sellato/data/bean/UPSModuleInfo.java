/*
 * Carries the measured state of one UPS module (input, bypass and output readings per phase, load,
 * battery figures, work mode, fault type and warnings) as a passive bean. It does no conversion,
 * so every reading except battery capacity stays as the text it was given.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UPSModuleInfo implements Serializable{
    /**
     * Kept constant so earlier serialized instances still deserialize; changing a field's type or
     * removing one can still break that compatibility.
     */
    private static final long serialVersionUID = 7554480780371010538L;

    /**
     * The module serial is free text, with no format or uniqueness check here.
     */
    private String moduleSN;        //模块序列号
    /**
     * The unsuffixed, S and T fields form one triple per quantity; each reading is stored on its
     * own, so a caller must set all three for a full three-phase picture, and unset ones read back
     * as null.
     */
    private String inputVoltage;    //模块输入电压(AB)
    private String inputVoltageS;   //模块输入电压(BC)
    private String inputVoltageT;   //模块输入电压(CA)
    private String inputFrequency;  //模块输入频率
    private String bypassVoltage;   //模块旁路电压(AB)
    private String bypassVoltageS;  //模块旁路电压(BC)
    private String bypassVoltageT;  //模块旁路电压(CA)
    private String bypassFrequency; //模块旁路频率
    /**
     * Work mode and fault type are kept as the text given; this class does not map them to any
     * fixed set of values.
     */
    private String workMode;        //主机工作模式
    private String temperatureView; //模块温度显示
    private String faultType;       //故障类型
    /**
     * Starts as an empty list, so a freshly built module reports no warnings rather than null;
     * callers add entries through the getter.
     */
    private List<String> warnings = new ArrayList<String>();                  //告警信息
    /**
     * Output voltage, current and load level repeat the same unsuffixed, S and T phase pattern as
     * the input and bypass fields.
     */
    private String outputVoltage;   //输出电压(A)
    private String outputVoltageS;  //输出电压(B)
    private String outputVoltageT;  //输出电压(C)
    private String outputCurrent;   //输出电流(A)
    private String outputCurrentS;  //输出电流(B)
    private String outputCurrentT;  //输出电流(C)
    private String outputFrequency; //输出频率
    private String loadLevel;       //输出负载等级(A)
    private String loadLevelS;      //输出负载等级(B)
    private String loadLevelT;      //输出负载等级(C)
    /**
     * Stored as text like the other readings, so its numeric form is whatever the producer wrote
     * and must be parsed by the reader.
     */
    private String outputLoadPercent;           //输出负载百分比

    private String positiveBatteryVoltage;   //正极电池电压
    private String positiveBatteryCurrent;   //正极电池电流
    private String negativeBatteryVoltage;   //负极电池电压
    private String negativeBatteryCurrent;   //负极电池电流
    /**
     * The only numeric reading; as a primitive int it reads 0 when never set, which cannot be told
     * apart from a real zero capacity.
     */
    private int batteryCapacity;    //电池容量

    /**
     * Plain getter and setter pairs follow; none of them validates, trims or copies its argument.
     */
    public String getModuleSN() {
        return moduleSN;
    }
    public void setModuleSN(String moduleSN) {
        this.moduleSN = moduleSN;
    }
    public String getInputVoltage() {
        return inputVoltage;
    }
    public void setInputVoltage(String inputVoltage) {
        this.inputVoltage = inputVoltage;
    }
    public String getInputVoltageS() {
        return inputVoltageS;
    }
    public void setInputVoltageS(String inputVoltageS) {
        this.inputVoltageS = inputVoltageS;
    }
    public String getInputVoltageT() {
        return inputVoltageT;
    }
    public void setInputVoltageT(String inputVoltageT) {
        this.inputVoltageT = inputVoltageT;
    }
    public String getInputFrequency() {
        return inputFrequency;
    }
    public void setInputFrequency(String inputFrequency) {
        this.inputFrequency = inputFrequency;
    }
    public String getBypassVoltage() {
        return bypassVoltage;
    }
    public void setBypassVoltage(String bypassVoltage) {
        this.bypassVoltage = bypassVoltage;
    }
    public String getBypassVoltageS() {
        return bypassVoltageS;
    }
    public void setBypassVoltageS(String bypassVoltageS) {
        this.bypassVoltageS = bypassVoltageS;
    }
    public String getBypassVoltageT() {
        return bypassVoltageT;
    }
    public void setBypassVoltageT(String bypassVoltageT) {
        this.bypassVoltageT = bypassVoltageT;
    }
    public String getBypassFrequency() {
        return bypassFrequency;
    }
    public void setBypassFrequency(String bypassFrequency) {
        this.bypassFrequency = bypassFrequency;
    }
    public String getWorkMode() {
        return workMode;
    }
    public void setWorkMode(String workMode) {
        this.workMode = workMode;
    }
    public String getTemperatureView() {
        return temperatureView;
    }
    public void setTemperatureView(String temperatureView) {
        this.temperatureView = temperatureView;
    }
    public String getFaultType() {
        return faultType;
    }
    public void setFaultType(String faultType) {
        this.faultType = faultType;
    }
    /**
     * Returns the live list, not a copy, so additions by the caller change this module's warnings
     * directly.
     */
    public List<String> getWarnings() {
        return warnings;
    }
    /**
     * Replaces the list reference instead of copying, so later changes to the passed list show
     * here, and passing null makes getWarnings return null.
     */
    public void setWarnings(List<String> warnings) {
        this.warnings = warnings;
    }
    public String getOutputVoltage() {
        return outputVoltage;
    }
    public void setOutputVoltage(String outputVoltage) {
        this.outputVoltage = outputVoltage;
    }
    public String getOutputVoltageS() {
        return outputVoltageS;
    }
    public void setOutputVoltageS(String outputVoltageS) {
        this.outputVoltageS = outputVoltageS;
    }
    public String getOutputVoltageT() {
        return outputVoltageT;
    }
    public void setOutputVoltageT(String outputVoltageT) {
        this.outputVoltageT = outputVoltageT;
    }
    public String getOutputCurrent() {
        return outputCurrent;
    }
    public void setOutputCurrent(String outputCurrent) {
        this.outputCurrent = outputCurrent;
    }
    public String getOutputCurrentS() {
        return outputCurrentS;
    }
    public void setOutputCurrentS(String outputCurrentS) {
        this.outputCurrentS = outputCurrentS;
    }
    public String getOutputCurrentT() {
        return outputCurrentT;
    }
    public void setOutputCurrentT(String outputCurrentT) {
        this.outputCurrentT = outputCurrentT;
    }
    public String getOutputFrequency() {
        return outputFrequency;
    }
    public void setOutputFrequency(String outputFrequency) {
        this.outputFrequency = outputFrequency;
    }
    public String getLoadLevel() {
        return loadLevel;
    }
    public void setLoadLevel(String loadLevel) {
        this.loadLevel = loadLevel;
    }
    public String getLoadLevelS() {
        return loadLevelS;
    }
    public void setLoadLevelS(String loadLevelS) {
        this.loadLevelS = loadLevelS;
    }
    public String getLoadLevelT() {
        return loadLevelT;
    }
    public void setLoadLevelT(String loadLevelT) {
        this.loadLevelT = loadLevelT;
    }
    public String getOutputLoadPercent() {
        return outputLoadPercent;
    }
    public void setOutputLoadPercent(String outputLoadPercent) {
        this.outputLoadPercent = outputLoadPercent;
    }
    /**
     * Battery accessors come in positive and negative pairs; each voltage and current is a
     * separate String set on its own.
     */
    public String getPositiveBatteryVoltage() {
        return positiveBatteryVoltage;
    }
    public void setPositiveBatteryVoltage(String positiveBatteryVoltage) {
        this.positiveBatteryVoltage = positiveBatteryVoltage;
    }
    public String getNegativeBatteryVoltage() {
        return negativeBatteryVoltage;
    }
    public void setNegativeBatteryVoltage(String negativeBatteryVoltage) {
        this.negativeBatteryVoltage = negativeBatteryVoltage;
    }
    public String getPositiveBatteryCurrent() {
        return positiveBatteryCurrent;
    }
    public void setPositiveBatteryCurrent(String positiveBatteryCurrent) {
        this.positiveBatteryCurrent = positiveBatteryCurrent;
    }
    public String getNegativeBatteryCurrent() {
        return negativeBatteryCurrent;
    }
    public void setNegativeBatteryCurrent(String negativeBatteryCurrent) {
        this.negativeBatteryCurrent = negativeBatteryCurrent;
    }
    /**
     * Returns the stored int unchanged; no range check is applied on set or get.
     */
    public int getBatteryCapacity() {
        return batteryCapacity;
    }
    public void setBatteryCapacity(int batteryCapacity) {
        this.batteryCapacity = batteryCapacity;
    }
}
