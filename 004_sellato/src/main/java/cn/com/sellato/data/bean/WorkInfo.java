/*
 * Holds one snapshot of a UPS's readings and settings, mostly as strings, along with a list of
 * warning texts, a list of per-module records and a free-form key/value map. Most members store a
 * field and return it unchanged. A few setters normalise their input instead: battery capacity is
 * smoothed over a ten-slot history, temperature and output current are parsed and reformatted, and
 * the fault kind also builds a fault text that depends on ptid being set first. Several voltage
 * getters pass the stored text through doValue, so readings of 50 or below read back as "0".
 * clear() resets only part of the state, and cloneAll() rebuilds a separate object through the
 * setters in an order that matters.
 */
package cn.com.sellato.data.bean;

import cn.com.selberel.util.MathUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * No member is synchronized, and the getters for warnings, modules, capacity history and maps hand
 * out the live objects, so a caller that edits them changes this instance directly.
 */
public class WorkInfo implements Serializable {
	/**
	 * Kept fixed so that serialized instances still match this class; changing it makes previously
	 * serialized data fail to deserialize.
	 */
	private static final long serialVersionUID = 3717950391532382544L;
	private int workId;
	private String ptid;
	private String morphological; // 状态描述
	private String workMode; // 工作模式
	private String ioPhase; // 输入输出相别
	private String inputVoltage2; // 第二路市电电压
	private String inputVoltageS2; // 第二路S相
	private String inputVoltageT2; // 第二路T相
	private boolean isDual;

	private String outType; // 输出类型值
	private int modul;
	private int inType;
	public boolean isDual() {
		return isDual;
	}

	public void setDual(boolean isDual) {
		this.isDual = isDual;
	}

	public String getOutType() {
		return outType;
	}

	public void setOutType(String outType) {
		this.outType = outType;
	}

	public int getModul() {
		return modul;
	}

	public void setModul(int modul) {
		this.modul = modul;
	}

	public int getInType() {
		return inType;
	}

	public void setInType(int inType) {
		this.inType = inType;
	}

	public String getInputVoltage2() {
		return inputVoltage2;
	}

	public void setInputVoltage2(String inputVoltage2) {
		this.inputVoltage2 = inputVoltage2;
	}

	public String getInputVoltageS2() {
		return inputVoltageS2;
	}

	public void setInputVoltageS2(String inputVoltageS2) {
		this.inputVoltageS2 = inputVoltageS2;
	}

	public String getInputVoltageT2() {
		return inputVoltageT2;
	}

	public void setInputVoltageT2(String inputVoltageT2) {
		this.inputVoltageT2 = inputVoltageT2;
	}

	private String inputVoltage; // 市电电压
	private String inputVoltageS; // S相
	private String inputVoltageT; // T相
	private String inputVoltageL1L2; // L1-L2
	private String inputVoltageL2L3; // L2-L3
	private String inputVoltageL1L3; // L1-L3
	private String intputAngle; // 输入角度
	private String inputFrequency; // 输入频率
	private String inputCurrentR;
	private String inputCurrentS;
	private String inputCurrentT;
	private String outputVoltage; // 输出电压
	private String outputVoltageS;
	private String outputVoltageT;
	private String outputVoltageL1L2; // L1-L2
	private String outputVoltageL2L3; // L2-L3
	private String outputVoltageL1L3; // L1-L3
	private String outputAngle; // 输出角度
	private String outputFrequency; // 输出频率
	private String outputCurrent; // UPS输出电流
	private String outputCurrentS;
	private String outputCurrentT;
	private String outputLoadPercent; // 输出负载百分比
	private String loadLevel; // 负载级数
	private String loadLevelS;
	private String loadLevelT;
	private String inverterVoltage;
	private String inverterVoltageS;
	private String inverterVoltageT;

	private String bypassVoltage; // 旁路电压
	private String bypassVoltageS;
	private String bypassVoltageT;
	private String bypassVoltageL1L2; // L1-L2
	private String bypassVoltageL2L3; // L2-L3
	private String bypassVoltageL1L3; // L1-L3
	private String bypassFrequency; // 旁路频率
	private String bypassCurrent;
	private String bypassCurrentS;
	private String bypassCurrentT;

	private String batteryVoltage; // 电池电压
	private String positiveBatteryVoltage; // 正电池电压
	private String positiveBatteryCurrent;

	private String negativeBatteryVoltage;// 负电池电压
	private String negativeBatteryCurrent;

	/**
	 * Holds the smoothed value produced by setBatteryCapacity, not the last raw reading; clear()
	 * sets it to 0 without touching the ten-slot history.
	 */
	private int batteryCapacity; // 电池容量

	// 存放最近10个电池容量的值，用于取平均值
	private int[] batteryCapacitys = new int[10];

	private String temperature; // 温度
	/**
	 * Set to the normalised temperature text by setTemperature; a later setTemperatureView call
	 * can give it a different value, and clear() leaves it as it was.
	 */
	private String temperatureView;// 显示温度

	// 整流器散热器温度
	private String rectifierHt;
	/**
	 * Filled by setRectifierHt with the same text as rectifierHt; calling setRectifierHtView
	 * afterwards overrides that copy.
	 */
	private String rectifierHtView;

	// 逆变器散热器温度
	private String inverterHT;
	/**
	 * Filled by setInverterHT in the same way, so it mirrors inverterHT until set on its own.
	 */
	private String inverterHTView;

	private boolean canBatteryTest;

	private int batteryRemainTime; // 电池剩余后备时间
	private boolean bypassActive; // 旁路是否允许(是否可用)
	private boolean shutdownActive; // 是否允许关机
	private Date currentTime; // 当前时间
	/**
	 * Starts as an empty string, but clear() sets it to null, so getFaultKind can return either.
	 */
	private String faultKind = "";

	private float outputRatingVoltage;
	private boolean buzzerCtrl; // 蜂鸣器控制
	private boolean enableOutlet1;
	private boolean enableOutlet2;

	// 并机组号
	private String groupNum = "";

	/**
	 * Selects the seeding branch of setBatteryCapacity; nothing in this class sets it to false, so
	 * until setFirst(false) is called every capacity reading refills the whole history and no
	 * averaging takes place.
	 */
	private boolean isFirst = true; // 是否是第一次
	/**
	 * Set to true by clear(); only setClear changes it back.
	 */
	private boolean isClear = false; // 是否清空
	private boolean insertInput = false; // 是否插入输入
	private boolean insertOutput = false; // 是否插入输出
	private boolean insertBypass = false; // 是否插入旁路

	private boolean showLabel;
	/**
	 * Filled by addWarning, addWarning2 and addWarningSNMP; setWarnings replaces the list object,
	 * after which clear() and clearWarning() empty the replacement.
	 */
	private List<String> warnings = new ArrayList<String>();
	private String autoReboot = ""; // 自动重启
	private String converterMode = ""; // 转换器模式
	private String ecomode = ""; // ECO模式
	private String bypassOff = ""; // 禁止旁路
	private String bypassNotAllowed = ""; // 不允许旁路
	private String faultType = ""; // 故障类型
	private String p1outlet = ""; // 插座1的状态
	/**
	 * Held by reference: setModulesInfo swaps in the caller's list, and getModulesInfo returns it
	 * for direct edits.
	 */
	private ArrayList<UPSModuleInfo> modulesInfo = new ArrayList<UPSModuleInfo>();

	private String deviceId = ""; // ups 的设备ID

	private String upsType = "";
	private boolean parallelRack= false;	//true :Parallel function
	private boolean independentBat= false;	
	
	private String batChargingCurrentP = "";
	private String batDisChargingCurrentP = "";
	private String batChargingCurrentN = "";
	private String batDisChargingCurrentN = "";
	
	private String inputWireType = "";
	private String inputScaleFactor = "";
	private String outputWireType = "";
	private String outputScaleFactor = "";
	private String outputPowerFactorL1 = "";
	private String outputPowerFactorL2 = "";
	private String outputPowerFactorL3 = "";
	
	private String heatsinkTemp1 = "";
	private String heatsinkTemp2 = "";
	private String cabinetTemp = "";
	private String batteryTemp = "";
	private String lastfaultID = "";
	// MPPT/PV/均充等(P71/P73/PMV_J)
	private String batteryLife = "";
	/**
	 * These solar and charger fields start as empty strings and are not reset by clear(), so their
	 * values persist across a clear.
	 */
	private String batteryCutOffVoltage = "";
	private String changeA_MPPT = "";
	private String solarV_MPPT = "";
	private String power_MPPT = "";
	private String totalPowerMPPT = "";
	private String equalizationTime = "";
	private String equalizationPeriod = "";
	private String equalizationOverTime = "";
	private String chargeCurr = "";
	private String dischargeCurr = "";
	private String inputVoltagePV = "";
	private String inputPowerPV = "";
	private boolean solarON;
	private boolean solar;
	private boolean baEq;
	private boolean equalizationActiveStatus;
	private boolean outputON;
	private boolean chargeON;
	private boolean settingChanged;
	private boolean is3k;
	private boolean isnew;
	// PMV_J: CPU与LED信息
	private CpuInfo cpuInfo;
	/**
	 * cpuInfo and ledInfo start as null, and cloneAll shares the same objects with the copy rather
	 * than duplicating them.
	 */
	private LedInfo ledInfo;
	// 其它协议相关的键值, 值可为String或Character
	private Map<String, Object> maps = new HashMap<String, Object>();
	
	/**
	 * Resets the main readings to empty strings, sets capacity and remaining time to 0 and the
	 * bypass and shutdown flags to false, stamps currentTime with the current time, and empties
	 * the warning and module lists. Fields not named here keep their values. These include the
	 * second-line and inverter voltages, the input and bypass currents, temperatureView, the
	 * heatsink and solar fields, the outlet flags and the map.
	 */
	public void clear() {
		morphological = "";
		workMode = "";
		inputVoltage = "";
		inputVoltageS = "";
		inputVoltageT = "";
		inputFrequency = "";
		inputVoltageL1L2 = "";
		inputVoltageL1L3 = "";
		inputVoltageL2L3 = "";
		intputAngle ="";
		outputVoltage = "";
		outputVoltageS = "";
		outputVoltageT = "";
		outputVoltageL1L2 = "";
		outputVoltageL1L3 = "";
		outputVoltageL2L3 = "";
		outputFrequency = "";
		outputCurrent = "";
		outputCurrentS = "";
		outputCurrentT = "";
		outputAngle ="";
		outputLoadPercent = "";
		batteryVoltage = "";
		// Only the reported value is zeroed. The ten-slot history still holds the old readings, so
		// the next non-first setBatteryCapacity averages those.
		batteryCapacity = 0;
		temperature = "";
		bypassVoltage = "";
		bypassVoltageS = "";
		bypassVoltageT = "";
		bypassVoltageL1L2 = "";
		bypassVoltageL2L3 = "";
		bypassVoltageL1L3 = "";
		bypassFrequency = "";
		bypassActive = false;
		shutdownActive = false;
		// Uses the wall-clock time at the moment of clearing.
		currentTime = new Date();
		// Set to null, unlike its initial empty string; faultType is reset separately below rather
		// than through setFaultKind.
		faultKind = null;
		// Marks the snapshot as cleared for callers that check isClear(); it stays true until
		// setClear(false).
		isClear = true;
		warnings.clear();
		autoReboot = "";
		converterMode = "";
		ecomode = "";
		bypassOff = "";
		bypassNotAllowed = "";
		faultType = "";
		p1outlet = "";
		batteryRemainTime = 0;
		// Empties the list in place, so any reference obtained earlier from getModulesInfo sees it
		// empty too.
		modulesInfo.clear();
	}

	public boolean isInsertInput() {
		return insertInput;
	}

	public void setInsertInput(boolean insertInput) {
		this.insertInput = insertInput;
	}

	public boolean isInsertOutput() {
		return insertOutput;
	}

	public void setInsertOutput(boolean insertOutput) {
		this.insertOutput = insertOutput;
	}

	public boolean isInsertBypass() {
		return insertBypass;
	}

	public void setInsertBypass(boolean insertBypass) {
		this.insertBypass = insertBypass;
	}

	public String getInverterVoltage() {
		return inverterVoltage;
	}

	public void setInverterVoltage(String inverterVoltage) {
		this.inverterVoltage = inverterVoltage;
	}

	public String getInverterVoltageS() {
		return inverterVoltageS;
	}

	public void setInverterVoltageS(String inverterVoltageS) {
		this.inverterVoltageS = inverterVoltageS;
	}

	public String getInverterVoltageT() {
		return inverterVoltageT;
	}

	public void setInverterVoltageT(String inverterVoltageT) {
		this.inverterVoltageT = inverterVoltageT;
	}

	public String getTemperatureView() {
		return temperatureView;
	}

	public void setTemperatureView(String temperatureView) {
		this.temperatureView = temperatureView;
	}

	/**
	 * Returns the live list, not a copy; cloneAll copies it before handing it to the clone.
	 */
	public List<String> getWarnings() {
		return warnings;
	}

	/**
	 * Replaces the list reference; with a null list, later addWarning, clearWarning and clear
	 * calls throw NullPointerException.
	 */
	public void setWarnings(List<String> warnings) {
		this.warnings = warnings;
	}

	/**
	 * Stores the code, a colon and a bracketed key built from the same code, so "E01" becomes
	 * "E01:[warning.E01]". The literal "----" is stored as is with no key, and duplicates are not
	 * filtered.
	 */
	public void addWarning(String code) {
		if ("----".equals(code))
			warnings.add(code);
		else
			warnings.add(code + ":" + "[warning." + code + "]");
	}

	/**
	 * Works like addWarning but stores only the bracketed key: "E01" becomes "[warning.E01]".
	 * "----" is still stored bare, and a null code yields "[warning.null]" through string
	 * concatenation.
	 */
	public void addWarning2(String code) {
		if ("----".equals(code))
			warnings.add(code);
		else
			warnings.add("[warning." + code + "]");
	}

	// 加入SNMP警告
	public void addWarningSNMP(SNMPWarnning spmpcode) {

		// Hands the live warnings list to the SNMPWarnning object, so any entries that method adds
		// end up in this snapshot; a null argument throws NullPointerException.
		spmpcode.getWarnString(warnings);

	}

	public ArrayList<UPSModuleInfo> getModulesInfo() {
		return modulesInfo;
	}

	public void clearModules() {
		modulesInfo.clear();
	}

	/**
	 * Appends without checking for an entry with the same module SN, so when duplicates exist
	 * getModuleInfo returns only the first.
	 */
	public void addModules(UPSModuleInfo info) {
		modulesInfo.add(info);
	}

	/**
	 * Scans modules in insertion order and returns the first whose SN equals moduleSN ignoring
	 * case, so "ab12" matches "AB12". Returns null when nothing matches or the list is empty.
	 */
	public UPSModuleInfo getModuleInfo(String moduleSN) {
		for (UPSModuleInfo info : modulesInfo) {
			if (info.getModuleSN().equalsIgnoreCase(moduleSN))
				return info;
		}
		return null;
	}

	public void clearWarning() {
		warnings.clear();
	}

	public boolean isBypassActive() {
		return bypassActive;
	}

	public String getPtid() {
		return ptid;
	}

	public void setPtid(String ptid) {
		this.ptid = ptid;
	}

	public void setBypassActive(boolean bypassActive) {
		this.bypassActive = bypassActive;
	}

	public String getBatteryVoltage() {
		return batteryVoltage;
	}

	public void setBatteryVoltage(String batteryVoltage) {
		this.batteryVoltage = batteryVoltage;
	}

	public String getFaultKind() {
		return faultKind;
	}

	/**
	 * Stores the kind and then derives faultType from it, so ptid must be set beforehand to get a
	 * fault text. With a null or empty ptid, faultType keeps its previous value; a null kind sets
	 * faultType to "".
	 */
	public void setFaultKind(String faultKind) {

		this.faultKind = faultKind;

		setFaultType(faultKind);

	}

	public boolean isEnableOutlet1() {
		return enableOutlet1;
	}

	public void setEnableOutlet1(boolean enableOutlet1) {
		this.enableOutlet1 = enableOutlet1;
	}

	public boolean isEnableOutlet2() {
		return enableOutlet2;
	}

	public void setEnableOutlet2(boolean enableOutlet2) {
		this.enableOutlet2 = enableOutlet2;
	}

	public String getWorkMode() {
		return workMode;
	}

	public void setWorkMode(String workMode) {
		this.workMode = workMode;
	}

	public String getOutputLoadPercent() {
		return outputLoadPercent;
	}

	public void setOutputLoadPercent(String outputLoadPercent) {
		this.outputLoadPercent = outputLoadPercent;
	}

	/**
	 * Returns the smoothed value, which lags the newest reading by one call (see
	 * setBatteryCapacity).
	 */
	public int getBatteryCapacity() {
		return batteryCapacity;
	}

	/**
	 * 电池容量算法：第一次时10个点都填入同一个值；之后每次先对数组中的10个点求平均，
	 * 同时将数组整体左移一位，并把新值放到第10个点。
	 * 
	 * @param batteryCapacity
	 */
	public void setBatteryCapacity(int batteryCapacity) {
		// While isFirst is true, every call seeds all ten slots with the reading and reports it
		// unchanged; for example, 80 fills every slot with 80 and sets the capacity to 80.
		if (this.isFirst) {
			// 第一次进来，则10个点都是同一个数据
			for (int i = 0; i < 10; i++) {
				batteryCapacitys[i] = batteryCapacity;
			}
			this.batteryCapacity = batteryCapacity;
		} else {
			// Sums the slots as they were before this call, shifting each one left as it is read.
			// The new reading enters slot 9 only after the sum is taken, so it counts from the
			// next call on.
			int wholeValue = 0;
			for (int i = 0; i < 10; i++) {
				wholeValue = wholeValue + batteryCapacitys[i];

				// Slot i is overwritten with slot i+1 only after slot i has been added, so the sum
				// still includes every old value.
				if (i != 9) {
					batteryCapacitys[i] = batteryCapacitys[i + 1];
				} else {
					batteryCapacitys[i] = batteryCapacity;
				}
			}
			// Integer division truncates. After seeding with 80, a reading of 70 yields 800/10 =
			// 80 and leaves the slots as nine 80s followed by 70; a following 60 yields
			// (720+70)/10 = 79.
			this.batteryCapacity = wholeValue / 10;
		}
	}

	public String getInputVoltage() {
		// Returns the stored text only when it parses above 50; empty, null, unparsable or low
		// values come back as "0", while the field keeps the raw text.
		return doValue(inputVoltage);
	}

	public void setInputVoltage(String inputVoltage) {
		this.inputVoltage = inputVoltage;
	}

	public String getInputFrequency() {
		return inputFrequency;
	}

	public void setInputFrequency(String inputFrequency) {
		this.inputFrequency = inputFrequency;
	}

	public String getOutputVoltage() {
		return doValue(outputVoltage);
	}

	public void setOutputVoltage(String outputVoltage) {
		this.outputVoltage = outputVoltage;
	}

	public String getOutputFrequency() {
		return outputFrequency;
	}

	public boolean isShowLabel() {
		return showLabel;
	}

	public void setShowLabel(boolean showLabel) {
		this.showLabel = showLabel;
	}

	public void setOutputFrequency(String outputFrequency) {
		this.outputFrequency = outputFrequency;
	}

	public String getOutputCurrent() {
		return outputCurrent;
	}

	public void setOutputCurrent(String outputCurrent) {
		try {
			// Parses the text and stores the result of MathUtils.round with one decimal place, as
			// a string. If parsing fails, for example on null or "abc", the exception is swallowed
			// and the previous value is kept.
			this.outputCurrent = MathUtils.round(Double.parseDouble(outputCurrent), 1) + "";
		} catch (Exception ex) {

		}
	}

	public String getTemperature() {
		return temperature;
	}

	/**
	 * Unparsable text, exactly zero, values of 999 or more, and "NaN" all become "0". Any other
	 * value is stored as the float's own string, so "25" becomes "25.0" and "-5" becomes "-5.0".
	 * The view field then receives the same text.
	 */
	public void setTemperature(String temperature) {
		float result = 0.0f;
		try {
			// Float.parseFloat throws NullPointerException for null; the catch turns that into a
			// zero result.
			result = Float.parseFloat(temperature);
		} catch (Exception ex) {
			result = 0.0f;
		}

		// The order of the tests matters: for null input the result is 0, so the || stops before
		// temperature.equals would throw. "NaN" parses to a NaN float, which fails both numeric
		// tests, hence the separate string check.
		if (result == 0.0f || result >= 999 || temperature.equals("NaN")) {
			this.temperature = 0 + "";
		} else {
			this.temperature = result + "";
		}

		setTemperatureView(this.temperature);
	}

	public Date getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(Date currentTime) {
		this.currentTime = currentTime;
	}

	public String getMorphological() {
		return morphological;
	}

	public void setMorphological(String morphological) {
		this.morphological = morphological;
	}

	public int getWorkId() {
		return workId;
	}

	public void setWorkId(int workId) {
		this.workId = workId;
	}

	public String getIoPhase() {
		return ioPhase;
	}

	public void setIoPhase(String ioPhase) {
		this.ioPhase = ioPhase;
	}

	public int getBatteryRemainTime() {
		return batteryRemainTime;
	}

	public void setBatteryRemainTime(int batteryRemainTime) {
		this.batteryRemainTime = batteryRemainTime;
	}

	public float getOutputRatingVoltage() {
		return outputRatingVoltage;
	}

	/**
	 * Returns "----" for null, empty or zero text such as "0" or "00"; otherwise returns the
	 * stored text as is, so "03" keeps its leading zero. Text that Integer.parseInt rejects, such
	 * as "A1", throws NumberFormatException to the caller.
	 */
	public String getGroupNum() {
		if (groupNum != null && !"".equals(groupNum) && Integer.parseInt(groupNum) != 0)
			return groupNum;
		else
			return "----";
	}

	public void setGroupNum(String groupNum) {
		this.groupNum = groupNum;
	}

	public void setOutputRatingVoltage(float outputRatingVoltage) {
		this.outputRatingVoltage = outputRatingVoltage;
	}

	public boolean isBuzzerCtrl() {
		return buzzerCtrl;
	}

	public void setBuzzerCtrl(boolean buzzerCtrl) {
		this.buzzerCtrl = buzzerCtrl;
	}

	public boolean isFirst() {
		return isFirst;
	}

	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

	public boolean isClear() {
		return isClear;
	}

	public void setClear(boolean isClear) {
		this.isClear = isClear;
	}

	public String getInputVoltageS() {
		return doValue(inputVoltageS);
	}

	public void setInputVoltageS(String inputVoltageS) {
		this.inputVoltageS = inputVoltageS;
	}

	public String getInputVoltageT() {
		return doValue(inputVoltageT);
	}

	public void setInputVoltageT(String inputVoltageT) {
		this.inputVoltageT = inputVoltageT;
	}

	public String getInputVoltageL1L2() {
		return inputVoltageL1L2;
	}

	public void setInputVoltageL1L2(String inputVoltageL1L2) {
		this.inputVoltageL1L2 = inputVoltageL1L2;
	}

	public String getInputVoltageL2L3() {
		return inputVoltageL2L3;
	}

	public void setInputVoltageL2L3(String inputVoltageL2L3) {
		this.inputVoltageL2L3 = inputVoltageL2L3;
	}

	public String getInputVoltageL1L3() {
		return inputVoltageL1L3;
	}

	public void setInputVoltageL1L3(String inputVoltageL1L3) {
		this.inputVoltageL1L3 = inputVoltageL1L3;
	}

	public int[] getBatteryCapacitys() {
		return batteryCapacitys;
	}

	/**
	 * Replaces the history array by reference; setBatteryCapacity indexes slots 0 to 9, so the
	 * array needs at least ten entries.
	 */
	public void setBatteryCapacitys(int[] batteryCapacitys) {
		this.batteryCapacitys = batteryCapacitys;
	}

	public String getAutoReboot() {
		return autoReboot;
	}

	public void setAutoReboot(String autoReboot) {
		this.autoReboot = autoReboot;
	}

	public String getConverterMode() {
		return converterMode;
	}

	public void setConverterMode(String converterMode) {
		this.converterMode = converterMode;
	}

	public String getEcomode() {
		return ecomode;
	}

	public void setEcomode(String ecomode) {
		this.ecomode = ecomode;
	}

	public String getBypassOff() {
		return bypassOff;
	}

	public void setBypassOff(String bypassOff) {
		this.bypassOff = bypassOff;
	}

	public String getBypassNotAllowed() {
		return bypassNotAllowed;
	}

	public void setBypassNotAllowed(String bypassNotAllowed) {
		this.bypassNotAllowed = bypassNotAllowed;
	}

	public String getFaultType() {
		return faultType;
	}

	/**
	 * Builds the display fault text from the code and ptid. For ptid "P31" the key prefix is
	 * fault31, otherwise fault, and the code is lowercased inside the key; for example, "A3" with
	 * ptid "P10" gives "A3:[fault.a3]". A null code sets "", and a null or empty ptid leaves the
	 * field untouched.
	 */
	public void setFaultType(String faultType) {
		try {

			if (faultType == null) {
				this.faultType = "";
			} else {
				if ("".equals(this.getPtid()) || this.getPtid() == null) {

				} else {
					if ("P31".equals(this.getPtid())) {
						this.faultType = faultType + ":" + "[fault31." + faultType.toLowerCase() + "]";

					} else {
						this.faultType = faultType + ":" + "[fault." + faultType.toLowerCase() + "]";
					}
				}
			}
		} catch (Exception e) {
			// Any exception while building the text resets the field to an empty string.
			this.faultType = "";
		}
	}

	public String getP1outlet() {
		return p1outlet;
	}

	public void setP1outlet(String p1outlet) {
		this.p1outlet = p1outlet;
	}

	public String getIntputAngle() {
		return intputAngle;
	}

	public void setIntputAngle(String intputAngle) {
		this.intputAngle = intputAngle;
	}

	public String getOutputVoltageS() {
		return doValue(outputVoltageS);
	}

	public void setOutputVoltageS(String outputVoltageS) {
		this.outputVoltageS = outputVoltageS;
	}

	public String getOutputVoltageT() {
		return doValue(outputVoltageT);
	}

	public void setOutputVoltageT(String outputVoltageT) {
		this.outputVoltageT = outputVoltageT;
	}

	public String getOutputVoltageL1L2() {
		return outputVoltageL1L2;
	}

	public void setOutputVoltageL1L2(String outputVoltageL1L2) {
		this.outputVoltageL1L2 = outputVoltageL1L2;
	}

	public String getOutputVoltageL2L3() {
		return outputVoltageL2L3;
	}

	public void setOutputVoltageL2L3(String outputVoltageL2L3) {
		this.outputVoltageL2L3 = outputVoltageL2L3;
	}

	public String getOutputVoltageL1L3() {
		return outputVoltageL1L3;
	}

	public void setOutputVoltageL1L3(String outputVoltageL1L3) {
		this.outputVoltageL1L3 = outputVoltageL1L3;
	}

	public String getOutputAngle() {
		return outputAngle;
	}

	public void setOutputAngle(String outputAngle) {
		this.outputAngle = outputAngle;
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

	public String getBypassVoltageL1L2() {
		return bypassVoltageL1L2;
	}

	public void setBypassVoltageL1L2(String bypassVoltageL1L2) {
		this.bypassVoltageL1L2 = bypassVoltageL1L2;
	}

	public String getBypassVoltageL2L3() {
		return bypassVoltageL2L3;
	}

	public void setBypassVoltageL2L3(String bypassVoltageL2L3) {
		this.bypassVoltageL2L3 = bypassVoltageL2L3;
	}

	public String getBypassVoltageL1L3() {
		return bypassVoltageL1L3;
	}

	public void setBypassVoltageL1L3(String bypassVoltageL1L3) {
		this.bypassVoltageL1L3 = bypassVoltageL1L3;
	}

	public String getBypassFrequency() {
		return bypassFrequency;
	}

	public void setBypassFrequency(String bypassFrequency) {
		this.bypassFrequency = bypassFrequency;
	}

	public String getInputCurrentR() {
		return inputCurrentR;
	}

	public void setInputCurrentR(String inputCurrentR) {
		this.inputCurrentR = inputCurrentR;
	}

	public String getInputCurrentS() {
		return inputCurrentS;
	}

	public void setInputCurrentS(String inputCurrentS) {
		this.inputCurrentS = inputCurrentS;
	}

	public String getInputCurrentT() {
		return inputCurrentT;
	}

	public void setInputCurrentT(String inputCurrentT) {
		this.inputCurrentT = inputCurrentT;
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

	public String getBypassCurrent() {
		return bypassCurrent;
	}

	public void setBypassCurrent(String bypassCurrent) {
		this.bypassCurrent = bypassCurrent;
	}

	public String getBypassCurrentS() {
		return bypassCurrentS;
	}

	public void setBypassCurrentS(String bypassCurrentS) {
		this.bypassCurrentS = bypassCurrentS;
	}

	public String getBypassCurrentT() {
		return bypassCurrentT;
	}

	public void setBypassCurrentT(String bypassCurrentT) {
		this.bypassCurrentT = bypassCurrentT;
	}

	/**
	 * 正电池电压
	 * 
	 * @return
	 */
	public String getPositiveBatteryVoltage() {
		return positiveBatteryVoltage;
	}

	/**
	 * 正电池电压
	 * 
	 * @param positiveBatteryVoltage
	 */
	public void setPositiveBatteryVoltage(String positiveBatteryVoltage) {
		this.positiveBatteryVoltage = positiveBatteryVoltage;
	}

	/**
	 * 负电池电压
	 * 
	 * @return
	 */
	public String getNegativeBatteryVoltage() {
		return negativeBatteryVoltage;
	}

	/**
	 * 负电池电压
	 * 
	 * @param negativeBatteryVoltage
	 */
	public void setNegativeBatteryVoltage(String negativeBatteryVoltage) {
		this.negativeBatteryVoltage = negativeBatteryVoltage;
	}

	/**
	 * 整流器散热器温度
	 * 
	 * @return
	 */
	public String getRectifierHt() {
		return rectifierHt;
	}

	/**
	 * 整流器散热器温度，同时更新显示值
	 * 
	 * @param rectifierHt
	 */
	public void setRectifierHt(String rectifierHt) {
		// Also copies the same text into the view field, overwriting any earlier
		// setRectifierHtView value; to show something else, call setRectifierHtView afterwards.
		this.rectifierHt = rectifierHt;
		setRectifierHtView(this.rectifierHt);
	}

	/** 显示整流器散热器温度 */
	public String getRectifierHtView() {
		return rectifierHtView;
	}

	/** 显示整流器散热器温度 */
	public void setRectifierHtView(String rectifierHtView) {
		this.rectifierHtView = rectifierHtView;
	}

	/**
	 * 逆变器散热器温度
	 * 
	 * @return
	 */
	public String getInverterHT() {
		return inverterHT;
	}

	/**
	 * 逆变器散热器温度，同时更新显示值
	 * 
	 * @param inverterHT
	 */
	public void setInverterHT(String inverterHT) {
		this.inverterHT = inverterHT;
		// Same pairing as setRectifierHt: the view field mirrors the reading until set separately.
		setInverterHTView(this.inverterHT);
	}

	/**
	 * 显示逆变器散热器温度
	 * 
	 * @return
	 */
	public String getInverterHTView() {
		return inverterHTView;
	}

	/**
	 * 显示逆变器散热器温度
	 * 
	 * @param inverterHTView
	 */
	public void setInverterHTView(String inverterHTView) {
		this.inverterHTView = inverterHTView;
	}

	/**
	 * 返回是否可以电池测试
	 * 
	 * @return
	 */
	public boolean isCanBatteryTest() {
		return canBatteryTest;
	}

	public void setCanBatteryTest(boolean canBatteryTest) {
		this.canBatteryTest = canBatteryTest;
	}

	/**
	 * 是否允许关机
	 * 
	 * @return
	 */
	public boolean isShutdownActive() {
		return shutdownActive;
	}

	/**
	 * 是否允许关机
	 * 
	 * @param shutdownActive
	 */
	public void setShutdownActive(boolean shutdownActive) {
		this.shutdownActive = shutdownActive;
	}

	/**
	 * 属性值处理：空值、无法解析或不大于50的值返回"0"
	 * 
	 * @param value
	 */
	public String doValue(String value) {
		String result = null;
		// Null and empty both give "0" without any parsing.
		if (value == null || "".equals(value)) {
			result = "0";
		} else {
			try {
				// The threshold includes 50 itself: "50" and "49.9" give "0", while "50.1" is
				// returned unchanged with its original formatting.
				if (Double.parseDouble(value) <= 50) {
					result = "0";
				} else {
					result = value;
				}
			} catch (Exception e) {
				// Text that is not a number, such as "--", also gives "0".
				result = "0";
			}
		}
		return result;
	}

	/**
	 * 正电池电流
	 * 
	 * @return
	 */
	public String getPositiveBatteryCurrent() {
		return positiveBatteryCurrent;
	}

	public void setPositiveBatteryCurrent(String positiveBatteryCurrent) {
		this.positiveBatteryCurrent = positiveBatteryCurrent;
	}

	/**
	 * 负电池电流
	 * 
	 * @return
	 */
	public String getNegativeBatteryCurrent() {
		return negativeBatteryCurrent;
	}

	public void setNegativeBatteryCurrent(String negativeBatteryCurrent) {
		this.negativeBatteryCurrent = negativeBatteryCurrent;
	}

	/** 设备ID */
	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * 复制当前对象的属性到新的对象
	 * 
	 * @return
	 */
	public WorkInfo cloneAll() {
		// A fresh instance starts with isFirst true, a zeroed history, and empty lists and map,
		// all of which the calls below overwrite.
		WorkInfo workInfo = new WorkInfo();
		workInfo.setAutoReboot(getAutoReboot());
		workInfo.setBaEq(isBaEq());
		workInfo.setBatChargingCurrentN(getBatChargingCurrentN());
		workInfo.setBatChargingCurrentP(getBatChargingCurrentP());
		workInfo.setBatDisChargingCurrentN(getBatDisChargingCurrentN());
		workInfo.setBatDisChargingCurrentP(getBatDisChargingCurrentP());
		// The new object still has isFirst true, so this call seeds its history with the smoothed
		// value. The next line then replaces that history with a copy of the source array, so
		// these two calls must stay in this order.
		workInfo.setBatteryCapacity(getBatteryCapacity());
		// clone() gives the copy its own int array, so later capacity updates on either object
		// don't shift the other's history.
		workInfo.setBatteryCapacitys(getBatteryCapacitys().clone());
		workInfo.setBatteryCutOffVoltage(getBatteryCutOffVoltage());
		workInfo.setBatteryLife(getBatteryLife());
		workInfo.setBatteryRemainTime(getBatteryRemainTime());
		workInfo.setBatteryTemp(getBatteryTemp());
		workInfo.setBatteryVoltage(getBatteryVoltage());
		workInfo.setBuzzerCtrl(isBuzzerCtrl());
		workInfo.setBypassActive(isBypassActive());
		workInfo.setBypassCurrent(getBypassCurrent());
		workInfo.setBypassCurrentS(getBypassCurrentS());
		workInfo.setBypassCurrentT(getBypassCurrentT());
		workInfo.setBypassFrequency(getBypassFrequency());
		workInfo.setBypassNotAllowed(getBypassNotAllowed());
		workInfo.setBypassOff(getBypassOff());
		workInfo.setBypassVoltage(getBypassVoltage());
		workInfo.setBypassVoltageL1L2(getBypassVoltageL1L2());
		workInfo.setBypassVoltageL1L3(getBypassVoltageL1L3());
		workInfo.setBypassVoltageL2L3(getBypassVoltageL2L3());
		workInfo.setBypassVoltageS(getBypassVoltageS());
		workInfo.setBypassVoltageT(getBypassVoltageT());
		workInfo.setCabinetTemp(getCabinetTemp());
		workInfo.setCanBatteryTest(isCanBatteryTest());
		workInfo.setChangeA_MPPT(getChangeA_MPPT());
		workInfo.setChargeCurr(getChargeCurr());
		workInfo.setChargeON(isChargeON());
		workInfo.setClear(isClear());
		workInfo.setConverterMode(getConverterMode());
		// Shares the same CpuInfo object with the source; the LedInfo and the Date in currentTime
		// are shared the same way.
		workInfo.setCpuInfo(getCpuInfo());
		workInfo.setCurrentTime(getCurrentTime());
		workInfo.setDeviceId(getDeviceId());
		workInfo.setDischargeCurr(getDischargeCurr());
		workInfo.setDual(isDual());
		workInfo.setEcomode(getEcomode());
		workInfo.setEnableOutlet1(isEnableOutlet1());
		workInfo.setEnableOutlet2(isEnableOutlet2());
		workInfo.setEqualizationActiveStatus(isEqualizationActiveStatus());
		workInfo.setEqualizationOverTime(getEqualizationOverTime());
		workInfo.setEqualizationPeriod(getEqualizationPeriod());
		workInfo.setEqualizationTime(getEqualizationTime());
		// ptid is not yet set on the copy at this point, so setFaultType inside this call leaves
		// the copy's faultType empty; the next line copies the finished text directly.
		workInfo.setFaultKind(getFaultKind());
		workInfo.faultType = faultType;
		// Copied after the capacity calls, so the seeding above happens regardless of the source's
		// flag, and later readings on the copy follow the source's mode.
		workInfo.setFirst(isFirst());
		// Passes the raw field rather than getGroupNum(), which would turn empty or zero into
		// "----" and throw on non-numeric text.
		workInfo.setGroupNum(groupNum);
		workInfo.setHeatsinkTemp1(getHeatsinkTemp1());
		workInfo.setHeatsinkTemp2(getHeatsinkTemp2());
		workInfo.setIndependentBat(isIndependentBat());
		workInfo.setInputCurrentR(getInputCurrentR());
		workInfo.setInputCurrentS(getInputCurrentS());
		workInfo.setInputCurrentT(getInputCurrentT());
		workInfo.setInputFrequency(getInputFrequency());
		workInfo.setInputPowerPV(getInputPowerPV());
		workInfo.setInputScaleFactor(getInputScaleFactor());
		// Goes through getInputVoltage, so the copy receives the doValue result: a stored "45" or
		// null arrives as "0". The same applies to the S and T input voltages and the three output
		// voltages below.
		workInfo.setInputVoltage(getInputVoltage());
		workInfo.setInputVoltage2(getInputVoltage2());
		workInfo.setInputVoltageL1L2(getInputVoltageL1L2());
		workInfo.setInputVoltageL1L3(getInputVoltageL1L3());
		workInfo.setInputVoltageL2L3(getInputVoltageL2L3());
		workInfo.setInputVoltagePV(getInputVoltagePV());
		workInfo.setInputVoltageS(getInputVoltageS());
		workInfo.setInputVoltageS2(getInputVoltageS2());
		workInfo.setInputVoltageT(getInputVoltageT());
		workInfo.setInputVoltageT2(getInputVoltageT2());
		workInfo.setInputWireType(getInputWireType());
		workInfo.setInsertBypass(isInsertBypass());
		workInfo.setInsertInput(isInsertInput());
		workInfo.setInsertOutput(isInsertOutput());
		workInfo.setIntputAngle(getIntputAngle());
		workInfo.setInType(getInType());
		workInfo.setInverterHT(getInverterHT());
		workInfo.setInverterHTView(getInverterHTView());
		workInfo.setInverterVoltage(getInverterVoltage());
		workInfo.setInverterVoltageS(getInverterVoltageS());
		workInfo.setInverterVoltageT(getInverterVoltageT());
		workInfo.setIoPhase(getIoPhase());
		workInfo.setIs3k(isIs3k());
		workInfo.setIsnew(isIsnew());
		workInfo.setLastfaultID(getLastfaultID());
		workInfo.setLedInfo(getLedInfo());
		workInfo.setLoadLevel(getLoadLevel());
		workInfo.setLoadLevelS(getLoadLevelS());
		workInfo.setLoadLevelT(getLoadLevelT());
		// The new HashMap holds the same keys and value objects, so adding or removing keys on one
		// side doesn't affect the other.
		workInfo.setMaps(new HashMap<String, Object>(getMaps()));
		workInfo.setModul(getModul());
		// The list is new, but its UPSModuleInfo elements are the same objects as in the source.
		workInfo.setModulesInfo(new ArrayList<UPSModuleInfo>(getModulesInfo()));
		workInfo.setMorphological(getMorphological());
		workInfo.setNegativeBatteryCurrent(getNegativeBatteryCurrent());
		workInfo.setNegativeBatteryVoltage(getNegativeBatteryVoltage());
		workInfo.setOutputAngle(getOutputAngle());
		// Runs through the rounding setter again; a null source value leaves the copy's field at
		// its initial null.
		workInfo.setOutputCurrent(getOutputCurrent());
		workInfo.setOutputCurrentS(getOutputCurrentS());
		workInfo.setOutputCurrentT(getOutputCurrentT());
		workInfo.setOutputFrequency(getOutputFrequency());
		workInfo.setOutputLoadPercent(getOutputLoadPercent());
		workInfo.setOutputON(isOutputON());
		workInfo.setOutputPowerFactorL1(getOutputPowerFactorL1());
		workInfo.setOutputPowerFactorL2(getOutputPowerFactorL2());
		workInfo.setOutputPowerFactorL3(getOutputPowerFactorL3());
		workInfo.setOutputRatingVoltage(getOutputRatingVoltage());
		workInfo.setOutputScaleFactor(getOutputScaleFactor());
		workInfo.setOutputVoltage(getOutputVoltage());
		workInfo.setOutputVoltageL1L2(getOutputVoltageL1L2());
		workInfo.setOutputVoltageL1L3(getOutputVoltageL1L3());
		workInfo.setOutputVoltageL2L3(getOutputVoltageL2L3());
		workInfo.setOutputVoltageS(getOutputVoltageS());
		workInfo.setOutputVoltageT(getOutputVoltageT());
		workInfo.setOutputWireType(getOutputWireType());
		workInfo.setOutType(getOutType());
		workInfo.setP1outlet(getP1outlet());
		workInfo.setParallelRack(isParallelRack());
		workInfo.setPositiveBatteryCurrent(getPositiveBatteryCurrent());
		workInfo.setPositiveBatteryVoltage(getPositiveBatteryVoltage());
		workInfo.setPower_MPPT(getPower_MPPT());
		workInfo.setPtid(getPtid());
		// setRectifierHt also sets the view field to the same text; the following call restores
		// the source's own view value, as was done for inverterHT above.
		workInfo.setRectifierHt(getRectifierHt());
		workInfo.setRectifierHtView(getRectifierHtView());
		workInfo.setSettingChanged(isSettingChanged());
		workInfo.setShowLabel(isShowLabel());
		workInfo.setShutdownActive(isShutdownActive());
		workInfo.setSolar(isSolar());
		workInfo.setSolarON(isSolarON());
		workInfo.setSolarV_MPPT(getSolarV_MPPT());
		// setTemperature normalises again, so a null source temperature becomes "0" while "25.0"
		// stays "25.0"; the view is then restored from the source on the next line.
		workInfo.setTemperature(getTemperature());
		workInfo.setTemperatureView(getTemperatureView());
		workInfo.setTotalPowerMPPT(getTotalPowerMPPT());
		workInfo.setUpsType(getUpsType());
		// Copies the warning strings into a new list, so clearing warnings on one object leaves
		// the other intact.
		workInfo.setWarnings(new ArrayList<String>(getWarnings()));
		workInfo.setWorkId(getWorkId());
		workInfo.setWorkMode(getWorkMode());
		return workInfo;
	}

	/**
	 * Keeps the caller's list itself, so later edits through either reference are visible to both.
	 */
	public void setModulesInfo(ArrayList<UPSModuleInfo> modulesInfo2) {
		modulesInfo=modulesInfo2;
		
	}

	public String getUpsType() {
		return upsType;
	}

	public void setUpsType(String upsType) {
		this.upsType = upsType;
	}

	public boolean isParallelRack() {
		return parallelRack;
	}

	public void setParallelRack(boolean parallelRack) {
		this.parallelRack = parallelRack;
	}

	public boolean isIndependentBat() {
		return independentBat;
	}

	public void setIndependentBat(boolean independentBat) {
		this.independentBat = independentBat;
	}

	public String getBatChargingCurrentP() {
		return batChargingCurrentP;
	}

	public String getBatDisChargingCurrentP() {
		return batDisChargingCurrentP;
	}

	public String getBatChargingCurrentN() {
		return batChargingCurrentN;
	}

	public String getBatDisChargingCurrentN() {
		return batDisChargingCurrentN;
	}

	public void setBatChargingCurrentP(String batChargingCurrentP) {
		this.batChargingCurrentP = batChargingCurrentP;
	}

	public void setBatDisChargingCurrentP(String batDisChargingCurrentP) {
		this.batDisChargingCurrentP = batDisChargingCurrentP;
	}

	public void setBatChargingCurrentN(String batChargingCurrentN) {
		this.batChargingCurrentN = batChargingCurrentN;
	}

	public void setBatDisChargingCurrentN(String batDisChargingCurrentN) {
		this.batDisChargingCurrentN = batDisChargingCurrentN;
	}

	public String getInputWireType() {
		return inputWireType;
	}

	public String getInputScaleFactor() {
		return inputScaleFactor;
	}

	public String getOutputWireType() {
		return outputWireType;
	}

	public String getOutputScaleFactor() {
		return outputScaleFactor;
	}

	public String getOutputPowerFactorL1() {
		return outputPowerFactorL1;
	}

	public String getOutputPowerFactorL2() {
		return outputPowerFactorL2;
	}

	public String getOutputPowerFactorL3() {
		return outputPowerFactorL3;
	}

	public String getHeatsinkTemp1() {
		return heatsinkTemp1;
	}

	public String getHeatsinkTemp2() {
		return heatsinkTemp2;
	}

	public String getCabinetTemp() {
		return cabinetTemp;
	}

	public String getBatteryTemp() {
		return batteryTemp;
	}

	public void setInputWireType(String inputWireType) {
		this.inputWireType = inputWireType;
	}

	public void setInputScaleFactor(String inputScaleFactor) {
		this.inputScaleFactor = inputScaleFactor;
	}

	public void setOutputWireType(String outputWireType) {
		this.outputWireType = outputWireType;
	}

	public void setOutputScaleFactor(String outputScaleFactor) {
		this.outputScaleFactor = outputScaleFactor;
	}

	public void setOutputPowerFactorL1(String outputPowerFactorL1) {
		this.outputPowerFactorL1 = outputPowerFactorL1;
	}

	public void setOutputPowerFactorL2(String outputPowerFactorL2) {
		this.outputPowerFactorL2 = outputPowerFactorL2;
	}

	public void setOutputPowerFactorL3(String outputPowerFactorL3) {
		this.outputPowerFactorL3 = outputPowerFactorL3;
	}

	public void setHeatsinkTemp1(String heatsinkTemp1) {
		this.heatsinkTemp1 = heatsinkTemp1;
	}

	public void setHeatsinkTemp2(String heatsinkTemp2) {
		this.heatsinkTemp2 = heatsinkTemp2;
	}

	public void setCabinetTemp(String cabinetTemp) {
		this.cabinetTemp = cabinetTemp;
	}

	public void setBatteryTemp(String batteryTemp) {
		this.batteryTemp = batteryTemp;
	}
	public String getLastfaultID() {
		return lastfaultID;
	}
	public void setLastfaultID(String lastfaultID) {
		this.lastfaultID = lastfaultID;
	}

	public String getBatteryLife() {
		return batteryLife;
	}

	public void setBatteryLife(String batteryLife) {
		this.batteryLife = batteryLife;
	}

	public String getBatteryCutOffVoltage() {
		return batteryCutOffVoltage;
	}

	public void setBatteryCutOffVoltage(String batteryCutOffVoltage) {
		this.batteryCutOffVoltage = batteryCutOffVoltage;
	}

	public String getChangeA_MPPT() {
		return changeA_MPPT;
	}

	public void setChangeA_MPPT(String changeA_MPPT) {
		this.changeA_MPPT = changeA_MPPT;
	}

	public String getSolarV_MPPT() {
		return solarV_MPPT;
	}

	public void setSolarV_MPPT(String solarV_MPPT) {
		this.solarV_MPPT = solarV_MPPT;
	}

	public String getPower_MPPT() {
		return power_MPPT;
	}

	public void setPower_MPPT(String power_MPPT) {
		this.power_MPPT = power_MPPT;
	}

	public String getTotalPowerMPPT() {
		return totalPowerMPPT;
	}

	public void setTotalPowerMPPT(String totalPowerMPPT) {
		this.totalPowerMPPT = totalPowerMPPT;
	}

	public String getEqualizationTime() {
		return equalizationTime;
	}

	public void setEqualizationTime(String equalizationTime) {
		this.equalizationTime = equalizationTime;
	}

	public String getEqualizationPeriod() {
		return equalizationPeriod;
	}

	public void setEqualizationPeriod(String equalizationPeriod) {
		this.equalizationPeriod = equalizationPeriod;
	}

	public String getEqualizationOverTime() {
		return equalizationOverTime;
	}

	public void setEqualizationOverTime(String equalizationOverTime) {
		this.equalizationOverTime = equalizationOverTime;
	}

	public String getChargeCurr() {
		return chargeCurr;
	}

	public void setChargeCurr(String chargeCurr) {
		this.chargeCurr = chargeCurr;
	}

	public String getDischargeCurr() {
		return dischargeCurr;
	}

	public void setDischargeCurr(String dischargeCurr) {
		this.dischargeCurr = dischargeCurr;
	}

	public String getInputVoltagePV() {
		return inputVoltagePV;
	}

	public void setInputVoltagePV(String inputVoltagePV) {
		this.inputVoltagePV = inputVoltagePV;
	}

	public String getInputPowerPV() {
		return inputPowerPV;
	}

	public void setInputPowerPV(String inputPowerPV) {
		this.inputPowerPV = inputPowerPV;
	}

	public boolean isSolarON() {
		return solarON;
	}

	public void setSolarON(boolean solarON) {
		this.solarON = solarON;
	}

	public boolean isSolar() {
		return solar;
	}

	public void setSolar(boolean solar) {
		this.solar = solar;
	}

	public boolean isBaEq() {
		return baEq;
	}

	public void setBaEq(boolean baEq) {
		this.baEq = baEq;
	}

	public boolean isEqualizationActiveStatus() {
		return equalizationActiveStatus;
	}

	public void setEqualizationActiveStatus(boolean equalizationActiveStatus) {
		this.equalizationActiveStatus = equalizationActiveStatus;
	}

	public boolean isOutputON() {
		return outputON;
	}

	public void setOutputON(boolean outputON) {
		this.outputON = outputON;
	}

	public boolean isChargeON() {
		return chargeON;
	}

	public void setChargeON(boolean chargeON) {
		this.chargeON = chargeON;
	}

	public boolean isSettingChanged() {
		return settingChanged;
	}

	public void setSettingChanged(boolean settingChanged) {
		this.settingChanged = settingChanged;
	}

	public boolean isIs3k() {
		return is3k;
	}

	public void setIs3k(boolean is3k) {
		this.is3k = is3k;
	}

	public boolean isIsnew() {
		return isnew;
	}

	public void setIsnew(boolean isnew) {
		this.isnew = isnew;
	}

	public CpuInfo getCpuInfo() {
		return cpuInfo;
	}

	public void setCpuInfo(CpuInfo cpuInfo) {
		this.cpuInfo = cpuInfo;
	}

	public LedInfo getLedInfo() {
		return ledInfo;
	}

	public void setLedInfo(LedInfo ledInfo) {
		this.ledInfo = ledInfo;
	}

	/**
	 * Returns the live map; cloneAll copies it shallowly.
	 */
	public Map<String, Object> getMaps() {
		return maps;
	}

	/**
	 * Replaces the map by reference; with a null map, cloneAll's HashMap copy throws
	 * NullPointerException.
	 */
	public void setMaps(Map<String, Object> maps) {
		this.maps = maps;
	}
}
