/*
 * Carries one set of device parameter values between the code that reads them and the code that
 * writes or shows them. The earlier settings are stored as int or double, so unset ones read as 0
 * or 0.0. The groups after them, including those under the P71 and P73 comments, are strings and
 * read as null until set. Every accessor only assigns or returns its field, so no range check or
 * unit conversion happens here. Callers must tell an unset numeric value from a real zero
 * themselves.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;
import java.util.Date;

public class ParameterSettings	implements Serializable
{
	/**
	 * This value is fixed so that serialized instances keep deserializing after recompilation;
	 * altering it breaks reading older streams with InvalidClassException.
	 */
	private static final long serialVersionUID = 2583336633496876380L;
	
	/**
	 * The numeric fields are primitives, so a freshly built instance reports 0 or 0.0 for every
	 * one of them; there is no separate marker for a value that was never supplied.
	 */
	private int chargingCurrent;
	private double batMinCutOffVol;
	/**
	 * batCutOffVolPCS is a separate field from batMinCutOffVol, with its own accessors at the top
	 * of the accessor list; setting one does not change the other.
	 */
	private double batCutOffVolPCS;
	private int periodSelfTest;
	/**
	 * testTime and batDateInquiry are kept as text, unlike the numeric timing fields beside them,
	 * so their format is whatever the setter was given.
	 */
	private String testTime;
	private String batDateInquiry;
	private int batShutdownDelay;
	private double batLowVoltage;
	private int batLowCapacity;
	private double batTestStopVol;
	private int batTestStopCapacity;
	private int batTestStopTime;
	private int epoFunction;
	private int batShutdownCapacity;
	private int converterModeOutFre;
	private int baudRate;
	private int chargerTemp;
	private int modbusAddress;
	private int batDischargerTime;
	private double batHighWarnVol;
	private double batNominalVol;
	private int inputNominalVol;
	/**
	 * outputFre is a double and can hold fractions, while converterModeOutFre is an int and holds
	 * whole numbers only.
	 */
	private double outputFre;
	private int outputVol;
	/**
	 * currentTime and currentDate hold Date references: the setter stores the caller's object and
	 * the getter hands back that same object, so changing it through either side changes the value
	 * held here.
	 */
	private Date currentTime;
	private Date currentDate;
	private int outputNominalVol;
	private int upsModel;
	private double batShutdownVol;
	private double maxChargingCurrent;
	
	/**
	 * From here on most values are strings, so numbers such as voltages and currents are stored
	 * unparsed, and decimal or empty text passes through unchanged.
	 */
	private String RT_busV;
	private String RT_chargV;
	private String RT_chargStage;
	/**
	 * BatTT is the only int in this group and starts at 0. Its setter parameter batTT differs from
	 * the field only in case, so the assignment needs no this.
	 */
	private int BatTT;
	
	private String bulkV;
	private String floatV;
	private String chargeA;
	private String C2FV_time;
	
	/**
	 * batNum is a string, so any count must be parsed by whoever reads it; null means it was never
	 * set.
	 */
	private String batNum;
	private String userId;
	// P71(QPSI)
	private String batReChV;
	private String batFV;
	private String batType;
	private String solar_inputCurrent;
	private String chCurrMax;
	private String outPriority;
	private String chPriority;
	private String outMode;
	private String batReDisch;
	private String chTimeCV;
	private String operatLogic;
	private String chACCurrMax;
	// P73 MPPT
	private String maxCHA_MPPT;
	private String batVHighTraPoint_MPPT;
	private String batVlowTraPoint_MPPT;
	private String energyMode_MPPT;
	public double getBatCutOffVolPCS() {
		return batCutOffVolPCS;
	}
	public void setBatCutOffVolPCS(double batCutOffVolPCS) {
		this.batCutOffVolPCS = batCutOffVolPCS;
	}
	public String getUserId()
	{
		return userId;
	}
	public void setUserId(String userId)
	{
		this.userId = userId;
	}
	public int getChargingCurrent()
	{
		return chargingCurrent;
	}
	public double getBatMinCutOffVol()
	{
		return batMinCutOffVol;
	}
	public int getPeriodSelfTest()
	{
		return periodSelfTest;
	}
	public String getTestTime()
	{
		return testTime;
	}
	public String getBatDateInquiry()
	{
		return batDateInquiry;
	}
	public int getBatShutdownDelay()
	{
		return batShutdownDelay;
	}
	public double getBatLowVoltage()
	{
		return batLowVoltage;
	}
	public int getBatLowCapacity()
	{
		return batLowCapacity;
	}
	public double getBatTestStopVol()
	{
		return batTestStopVol;
	}
	public int getBatTestStopCapacity()
	{
		return batTestStopCapacity;
	}
	public int getBatTestStopTime()
	{
		return batTestStopTime;
	}
	public int getEpoFunction()
	{
		return epoFunction;
	}
	/**
	 * The setters for int and double fields accept any value, including negatives, because nothing
	 * is checked before the assignment.
	 */
	public void setChargingCurrent(int chargingCurrent)
	{
		this.chargingCurrent = chargingCurrent;
	}
	public void setBatMinCutOffVol(double batMinCutOffVol)
	{
		this.batMinCutOffVol = batMinCutOffVol;
	}
	public void setPeriodSelfTest(int periodSelfTest)
	{
		this.periodSelfTest = periodSelfTest;
	}
	public void setTestTime(String testTime)
	{
		this.testTime = testTime;
	}
	public void setBatDateInquiry(String batDateInquiry)
		{
		this.batDateInquiry = batDateInquiry;
	}
	public void setBatShutdownDelay(int batShutdownDelay)
	{
		this.batShutdownDelay = batShutdownDelay;
	}
	public void setBatLowVoltage(double batLowVoltage)
	{
		this.batLowVoltage = batLowVoltage;
	}
	public void setBatLowCapacity(int batLowCapacity)
	{
		this.batLowCapacity = batLowCapacity;
	}
	public void setBatTestStopVol(double batTestStopVol)
	{
		this.batTestStopVol = batTestStopVol;
	}
	public void setBatTestStopCapacity(int batTestStopCapacity)
	{
		this.batTestStopCapacity = batTestStopCapacity;
	}
	public void setBatTestStopTime(int batTestStopTime)
	{
		this.batTestStopTime = batTestStopTime;
	}
	public void setEpoFunction(int epoFunction)
	{
		this.epoFunction = epoFunction;
	}
	public int getBatShutdownCapacity()
	{
		return batShutdownCapacity;
	}
	public void setBatShutdownCapacity(int batShutdownCapacity)
	{
		this.batShutdownCapacity = batShutdownCapacity;
	}
	public int getConverterModeOutFre() {
		return converterModeOutFre;
	}
	public void setConverterModeOutFre(int converterModeOutFre) {
		this.converterModeOutFre = converterModeOutFre;
	}

	
	public int getBaudRate()
	{
		return baudRate;
	}
	public int getChargerTemp()
	{
		return chargerTemp;
	}
	public int getModbusAddress()
	{
		return modbusAddress;
	}
	public int getBatDischargerTime()
	{
		return batDischargerTime;
	}
	public double getBatHighWarnVol()
	{
		return batHighWarnVol;
	}
	public double getBatNominalVol()
	{
		return batNominalVol;
	}
	public int getInputNominalVol()
	{
		return inputNominalVol;
	}
	public double getOutputFre() 
	{
		return outputFre;
	}
	public int getOutputVol()
	{
		return outputVol;
	}
	public void setBaudRate(int baudRate)
	{
		this.baudRate = baudRate;
	}
	public void setChargerTemp(int chargerTemp)
	{
		this.chargerTemp = chargerTemp;
	}
	public void setModbusAddress(int modbusAddress)
	{
		this.modbusAddress = modbusAddress;
	}
	public void setBatDischargerTime(int batDischargerTime)
	{
		this.batDischargerTime = batDischargerTime;
	}
	public void setBatHighWarnVol(double batHighWarnVol)
	{
		this.batHighWarnVol = batHighWarnVol;
	}
	public void setBatNominalVol(double batNominalVol)
	{
		this.batNominalVol = batNominalVol;
	}
	public void setInputNominalVol(int inputNominalVol)
	{
		this.inputNominalVol = inputNominalVol;
	}
	public void setOutputFre(double outputFre) 
	{
		this.outputFre = outputFre;
	}
	public void setOutputVol(int outputVol)
	{
		this.outputVol = outputVol;
	}
	/**
	 * This returns the stored Date itself, not a copy, so a caller that changes it alters this
	 * instance's value.
	 */
	public Date getCurrentTime() {
		return currentTime;
	}
	public Date getCurrentDate() {
		return currentDate;
	}
	/**
	 * This keeps the caller's Date object, so a later change to that object by the caller also
	 * shows up through getCurrentTime.
	 */
	public void setCurrentTime(Date currentTime) {
		this.currentTime = currentTime;
	}
	public void setCurrentDate(Date currentDate) {
		this.currentDate = currentDate;
	}
	public int getOutputNominalVol() {
		return outputNominalVol;
	}
	public void setOutputNominalVol(int outputNominalVol) {
		this.outputNominalVol = outputNominalVol;
	}
	public int getUpsModel() {
		return upsModel;
	}
	public void setUpsModel(int upsModel) {
		this.upsModel = upsModel;
	}
	public double getBatShutdownVol() {
		return batShutdownVol;
	}
	public void setBatShutdownVol(double batShutdownVol)
	{
		this.batShutdownVol = batShutdownVol;
	}
	public double getMaxChargingCurrent() {
		return maxChargingCurrent;
	}
	public void setMaxChargingCurrent(double maxChargingCurrent) {
		this.maxChargingCurrent = maxChargingCurrent;
	}
	
	public String getRT_busV() {
		return RT_busV;
	}
	/**
	 * The lower-case parameter is assigned directly to the upper-case field, and null is stored as
	 * given.
	 */
	public void setRT_busV(String rt_busv) {
		RT_busV = rt_busv;
	}
	public String getRT_chargV() {
		return RT_chargV;
	}
	public void setRT_chargV(String rt_chargv) {
		RT_chargV = rt_chargv;
	}
	public String getRT_chargStage() {
		return RT_chargStage;
	}
	public void setRT_chargStage(String stage) {
		RT_chargStage = stage;
	}
	/**
	 * This returns 0 until setBatTT is called, because the field is a primitive int.
	 */
	public int getBatTT() {
		return BatTT;
	}
	public void setBatTT(int batTT) {
		BatTT = batTT;
	}
	public String getBulkV() {
		return bulkV;
	}
	public void setBulkV(String bulkV) {
		this.bulkV = bulkV;
	}
	public String getFloatV() {
		return floatV;
	}
	public void setFloatV(String floatV) {
		this.floatV = floatV;
	}
	public String getChargeA() {
		return chargeA;
	}
	public void setChargeA(String chargeA) {
		this.chargeA = chargeA;
	}
	public String getC2FV_time() {
		return C2FV_time;
	}
	public void setC2FV_time(String c2fv_time) {
		C2FV_time = c2fv_time;
	}
	public String getBatNum() {
		return batNum;
	}
	public void setBatNum(String batNum) {
		this.batNum = batNum;
	}
	
	/**
	 * Like the rest of the P71 group, this value is opaque text here: an empty string and null are
	 * both stored and returned as given.
	 */
	public String getBatReChV() {
		return batReChV;
	}

	public void setBatReChV(String batReChV) {
		this.batReChV = batReChV;
	}

	public String getBatFV() {
		return batFV;
	}

	public void setBatFV(String batFV) {
		this.batFV = batFV;
	}

	public String getBatType() {
		return batType;
	}

	public void setBatType(String batType) {
		this.batType = batType;
	}

	public String getSolar_inputCurrent() {
		return solar_inputCurrent;
	}

	public void setSolar_inputCurrent(String solar_inputCurrent) {
		this.solar_inputCurrent = solar_inputCurrent;
	}

	public String getChCurrMax() {
		return chCurrMax;
	}

	public void setChCurrMax(String chCurrMax) {
		this.chCurrMax = chCurrMax;
	}

	public String getOutPriority() {
		return outPriority;
	}

	public void setOutPriority(String outPriority) {
		this.outPriority = outPriority;
	}

	public String getChPriority() {
		return chPriority;
	}

	public void setChPriority(String chPriority) {
		this.chPriority = chPriority;
	}

	public String getOutMode() {
		return outMode;
	}

	public void setOutMode(String outMode) {
		this.outMode = outMode;
	}

	public String getBatReDisch() {
		return batReDisch;
	}

	public void setBatReDisch(String batReDisch) {
		this.batReDisch = batReDisch;
	}

	public String getChTimeCV() {
		return chTimeCV;
	}

	public void setChTimeCV(String chTimeCV) {
		this.chTimeCV = chTimeCV;
	}

	public String getOperatLogic() {
		return operatLogic;
	}

	public void setOperatLogic(String operatLogic) {
		this.operatLogic = operatLogic;
	}

	public String getChACCurrMax() {
		return chACCurrMax;
	}

	public void setChACCurrMax(String chACCurrMax) {
		this.chACCurrMax = chACCurrMax;
	}

	/**
	 * The MPPT group follows the same pattern; its field names keep the _MPPT suffix, so the
	 * accessor names do too.
	 */
	public String getMaxCHA_MPPT() {
		return maxCHA_MPPT;
	}

	public void setMaxCHA_MPPT(String maxCHA_MPPT) {
		this.maxCHA_MPPT = maxCHA_MPPT;
	}

	public String getBatVHighTraPoint_MPPT() {
		return batVHighTraPoint_MPPT;
	}

	public void setBatVHighTraPoint_MPPT(String batVHighTraPoint_MPPT) {
		this.batVHighTraPoint_MPPT = batVHighTraPoint_MPPT;
	}

	public String getBatVlowTraPoint_MPPT() {
		return batVlowTraPoint_MPPT;
	}

	public void setBatVlowTraPoint_MPPT(String batVlowTraPoint_MPPT) {
		this.batVlowTraPoint_MPPT = batVlowTraPoint_MPPT;
	}

	/**
	 * energyMode_MPPT is a string, so any mode code is kept as text with no check against a set of
	 * allowed modes.
	 */
	public String getEnergyMode_MPPT() {
		return energyMode_MPPT;
	}

	public void setEnergyMode_MPPT(String energyMode_MPPT) {
		this.energyMode_MPPT = energyMode_MPPT;
	}
}
