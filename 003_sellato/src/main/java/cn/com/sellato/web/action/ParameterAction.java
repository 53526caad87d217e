/*
 * Serves web pages and requests that read and change a UPS's settings on the serial port named by
 * the portName request parameter. The init methods load current values from the inherited config
 * and monitor services into fields, and the result pages read them through the getters. Every init
 * method except initParameterPMVZTE starts with initParameter, which also sets the request locale
 * from the global configuration's language. The apply methods first call vidaLogin and answer
 * "nologin" on failure, then parse the request values, often choose a config setter by a type
 * parameter, and report the outcome through response. getValueByType returns one stored date
 * formatted as yyyyMMdd.
 */
package cn.com.sellato.web.action;

import cn.com.selberel.util.DateUtils;
import cn.com.sellato.data.bean.BatLowVoltage;
import cn.com.sellato.data.bean.BatteryNumber;
import cn.com.sellato.data.bean.Bypass;
import cn.com.sellato.data.bean.Capability;
import cn.com.sellato.data.bean.HighEfficiencyVoltage;
import cn.com.sellato.data.bean.LineVoltage;
import cn.com.sellato.data.bean.ParameterSettings;
import cn.com.sellato.data.bean.PhaseAngle;

import com.opensymphony.xwork2.ActionContext;

import java.rmi.RemoteException;
import java.util.Date;

/**
 * Each field below is a snapshot of one port's settings, filled by the init methods. Fields that
 * the called init method does not load keep their Java defaults (null or 0).
 */
public class ParameterAction extends BaseAction {
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Filled by initParameter, so every init page except initParameterPMVZTE has these values.
	 */
	private Capability capability;
	private Bypass bypass;
	private HighEfficiencyVoltage highEfficiencyVoltage;
	private BatteryNumber batteryNumber;
	/**
	 * Delay read for outlet "1" by initParameter. applyOutputSocketDelayTime writes whatever
	 * outlet string the client sends.
	 */
	private int outputSocketDelayTime;
	/**
	 * Delay for outlet "2", loaded only by initParameterP05, so it reads 0 on every other page.
	 */
	private int outputSocketDelayTime2;
	private int batMaxBakTime;
	private PhaseAngle phaseAngle;
	
	/**
	 * Raw query strings, loaded only by initParameterP31.
	 */
	private String qGR ;
	private String qBT;
	
	/**
	 * Raw query strings, loaded by initParameterP33 and initParameterP39.
	 */
	private String qSCB;
	private String qSPR;
	
	/**
	 * Loaded by initParameterP05, P33, P39, P35, P40 and P71. The other pages leave it null.
	 */
	private ParameterSettings paramSet;
	
	/**
	 * Loaded by initParameterP35 and initParameterP40.
	 */
	private LineVoltage line;
	
	/**
	 * Loaded only by initParameterPMVZTE, which skips initParameter.
	 */
	private BatLowVoltage batLowVoltage;
	
	/**
	 * Shared load for the init pages. The global configuration and locale are set first, so the
	 * page renders in the configured language; then eight reads from config and monitor fill the
	 * snapshot fields and the inherited monitorData and capaTaurus. If any call throws
	 * RemoteException, it propagates and the fields after it stay unset.
	 */
	private void initParameter() throws RemoteException{
		globalConfig = global.getGlobalConfig("");
		ActionContext.getContext().setLocale(initLocale(globalConfig.getLanguage()));
		String portName = getParameter("portName");	
		capability = config.getCapability(portName);
		bypass = config.getBypass(portName);
		highEfficiencyVoltage = config.getHighEfficiencyVoltage(portName);
		batteryNumber = config.getBatteryNumber(portName);
		outputSocketDelayTime = config.getOutputSocketDelayTime(portName, "1");
		batMaxBakTime = config.getBatMaxBakTime(portName);
		monitorData =monitor.getMonitorData(portName);
		capaTaurus = config.getCapabilityTaurus(portName);
	}
	
	/**
	 * <P>描述：初始化【参数设置 -> 规格】页面</P>
	 * @return
	 * @throws RemoteException 
	 */
	public String initParameterP00() throws RemoteException{
		// Needs nothing beyond the shared load.
		initParameter();
		return SUCCESS;
	}
	
	/**
	 * Performs only the shared load, so it fills exactly the same fields as initParameterP00.
	 */
	public String initTaurusUPSStatus() throws RemoteException{
		initParameter();
		return SUCCESS;
	}
	
	/**
	 * <P>描述：初始化【参数设置 -> UPS正常模式】页面</P>
	 * @return
	 * @throws RemoteException 
	 */
	public String initParameterP01() throws RemoteException{
		initParameter();
		return SUCCESS;
	}
	
	/**
	 * <P>描述：初始化【参数设置 -> 电池模式】页面</P>
	 * @return
	 * @throws RemoteException 
	 */
	public String initParameterP05() throws RemoteException{
		initParameter();
		// Same request parameter that initParameter already read, so both refer to the same port.
		String portName = getParameter("portName");	
		paramSet = config.getParameterSettings(portName);
		// Second outlet's delay; initParameter has already loaded outlet "1".
		outputSocketDelayTime2 = config.getOutputSocketDelayTime(portName, "2");
		return SUCCESS;
	}
	
	/**
	 * <P>描述：初始化【参数设置 -> 电池信息】页面</P>
	 * @return
	 * @throws RemoteException 
	 */
	public String initParameterP08() throws RemoteException{
		initParameter();
		return SUCCESS;
	}
	
	/**
	 * <P>描述：初始化【参数设置 -> 输出设置】页面</P>
	 * @return
	 * @throws RemoteException 
	 */
	public String initParameterP09() throws RemoteException{
		initParameter();
		String portName = getParameter("portName");	
		// getPPD supplies the phase-angle settings shown on the output page.
		phaseAngle = config.getPPD(portName);
		return SUCCESS;
	}
	
	/**
	 * <P>描述：初始化【参数设置 -> 电池电量】页面</P>
	 * @return
	 * @throws RemoteException 
	 */
	public String initParameterP10() throws RemoteException{
		initParameter();
		return SUCCESS;
	}
	/**
	 * <P>描述：初始化【参数设置 -> 电池设置】页面</P>
	 * @return
	 * @throws RemoteException 
	 */
	public String initParameterP31() throws RemoteException{
		initParameter();
		String portName = getParameter("portName");
		// Both queries return raw strings that are stored as is for the page.
		qGR = config.queryQGR(portName);
		qBT = config.queryQBT(portName);
		return SUCCESS;
	}
	
	/**
	 * <P>描述：初始化【参数设置 -> 满载设置】页面</P>
	 * @return
	 * @throws RemoteException 
	 */
	public String initParameterP33() throws RemoteException{
		initParameter();
		String portName = getParameter("portName");
		paramSet = config.getParameterSettings(portName);
		qSCB = config.querySCB(portName);
		qSPR = config.querySPR(portName);
		return SUCCESS;
	}
	
	/**
	 * Loads exactly what initParameterP33 loads: the shared snapshot, paramSet, qSCB and qSPR.
	 */
	public String initParameterP39() throws RemoteException{
		initParameter();
		String portName = getParameter("portName");
		paramSet = config.getParameterSettings(portName);
		qSCB = config.querySCB(portName);
		qSPR = config.querySPR(portName);
		return SUCCESS;
	}
	
	
	/**
	 * <P>描述：初始化【参数设置 -> 线路设置】页面</P>
	 * @return
	 * @throws RemoteException 
	 */
	public String initParameterP35() throws RemoteException{
		initParameter();
		String portName = getParameter("portName");
		paramSet = config.getParameterSettings(portName);
		line = config.getLine(portName);
		return SUCCESS;
	}
	
	/**
	 * <P>描述：初始化【参数设置 -> 线路设置】页面</P>
	 * @return
	 * @throws RemoteException 
	 */
	public String initParameterP40() throws RemoteException{
		// Identical load to initParameterP35: the shared snapshot, paramSet and the line voltage
		// settings.
		initParameter();
		String portName = getParameter("portName");
		paramSet = config.getParameterSettings(portName);
		line = config.getLine(portName);
		return SUCCESS;
	}
	
	/**
	 * <P>描述：初始化【参数设置 -> BMS通信协议选择】页面</P>
	 * @return
	 * @throws RemoteException 
	 */
	public String initParameterP71() throws RemoteException{
		initParameter();
		String portName = getParameter("portName");
		paramSet = config.getParameterSettings(portName);
		return SUCCESS;
	}
	/**
	 * <P>描述：初始化【参数设置 -> 电池低点】页面</P>
	 * @return
	 * @throws RemoteException 
	 */
	public String initParameterPMVZTE() throws RemoteException{
		// Sets the locale like initParameter but reads only the battery low point, so capability,
		// bypass and the other snapshot fields stay null or 0 for this page.
		globalConfig = global.getGlobalConfig("");
		ActionContext.getContext().setLocale(initLocale(globalConfig.getLanguage()));
		String portName = getParameter("portName");
		batLowVoltage = config.getBatLow(portName);
		return SUCCESS;
	}
	
	/**
	 * <P>描述：设置功能</P>
	 * @throws RemoteException 
	 */
	public void applyCapability() throws RemoteException {
		ActionContext context = ActionContext.getContext();
		// On a "failure" result the client receives "nologin" and nothing is sent to the device.
		// Every apply method below starts with this same check.
		String res = vidaLogin(context);
		if (res.equals("failure")) {
			response("nologin");
			return;
		}

		String portName = getParameter("portName");//获取串口名称
		String capableType = getParameter("capableType");//获取功能类型
		String value = getParameter("value");//获取设置值
		// Only the exact string "1" enables. "0", "true" or any other text disables, and a null
		// value throws NullPointerException before any setter runs.
		boolean isEnable = value.equals("1") ? true : false;//1为启用
		String result = config.setCapability(portName, capableType, isEnable);
		response(result);
	}
	
	/**
	 * <P>描述：设置参数（除待机时间和旁路参数以外的其他参数）</P>
	 * @throws RemoteException 
	 */
	@SuppressWarnings("deprecation")
	public void applyParameter() throws RemoteException {
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if (res.equals("failure")) {
			response("nologin");
			return;
		}

		String portName = getParameter("portName");//获取串口名称
		String type = getParameter("type");//获取cmd
		String value = getParameter("value");//获取设置值
		// Starts empty. A branch that assigns nothing, such as a successful batlowpoint, therefore
		// answers with an empty string.
		String result = "";
		
		// Each named type picks a config setter and the numeric type it parses into. For example,
		// type "chargingCurrent" with value "12" calls setChargingCurrent(port, 12). Non-numeric
		// text throws NumberFormatException out of the method, and no response is written.
		if(type.equals("chargingCurrent")){
			result = config.setChargingCurrent(portName, Integer.parseInt(value));
		}
		else if(type.equals("batShutdownDelay")){
			result = config.setBatShutdownDelay(portName, Integer.parseInt(value));
		}
		else if(type.equals("batLowCapacity")){
			result = config.setBatLowCapacity(portName, Integer.parseInt(value));
		}
		else if(type.equals("batTestStopVol")){
			// Voltages are parsed as double here, so a value such as "10.5" is accepted. The
			// integer branches would reject that same text.
			result = config.setBatTestStopVol(portName, Double.parseDouble(value));
		}
		else if(type.equals("converterModeOutFre")){
			result = config.setConverterModeOutFre(portName, Integer.parseInt(value));
		}
		else if(type.equals("epoFunction")){
			result = config.setEpoFunction(portName, Integer.parseInt(value));
		}
		else if(type.equals("batTestStopTime")){
			result = config.setBatTestStopTime(portName, Integer.parseInt(value));
		}
		else if(type.equals("batMinCutOffVol")){
			result = config.setBatMinCutOffVol(portName, Double.parseDouble(value));
		}
		else if(type.equals("periodSelfTest")){
			result = config.setPeriodSelfTest(portName, Integer.parseInt(value));
		}
		else if(type.equals("batLowVoltage")){
			result = config.setBatLowVoltage(portName, Double.parseDouble(value));
		}
		else if(type.equals("batShutdownCapacity")){
			result = config.setBatShutdownCapacity(portName, Integer.parseInt(value));
		}
		else if(type.equals("batTestStopCapacity")){
			result = config.setBatTestStopCapacity(portName, Integer.parseInt(value));
		}
		
		else if(type.equals("batHighWarnVol")){
			// The client sends type "batHighWarnVol", but the device setter is setSBHV, which
			// takes a float.
			result = config.setSBHV(portName, Float.parseFloat(value));
		}
		else if(type.equals("SBTV")){
			result = config.setSBTV(portName, Float.parseFloat(value));
		}
		else if(type.equals("CHMC")){
			result = config.setCHMC(portName, Float.parseFloat(value));
		}
		else if(type.equals("SBDT")){
			result = config.setSBDT(portName, Integer.parseInt(value));
		}
		else if(type.equals("SID")){
			// The date types expect value as a yyyyMMdd string and pass "" as the second argument.
			// applyOptionParameter sends a model string in that position instead.
			Date date = DateUtils.getFormatyyyyMMdd(value);
			result = config.setSID(portName, "", date);
		}
		else if(type.equals("SMD")){
			Date date = DateUtils.getFormatyyyyMMdd(value);
			result = config.setSMD(portName, "", date);
		}
		
		else if(type.equals("SDATE")){
			Date date = DateUtils.getFormatyyyyMMdd(value);
			result = config.setSDATE(portName, "", date);
		}
		
		else if(type.equals("BID")){
			Date date = DateUtils.getFormatyyyyMMdd(value);
			result = config.setBID(portName, "", date);
		}
		
		else if(type.equals("BMD")){
			Date date = DateUtils.getFormatyyyyMMdd(value);
			result = config.setBMD(portName, "", date);
		}
		
		else if(type.equals("batlowpoint")){
			// setBatLow returns a boolean rather than a message. false becomes "failure"; true
			// leaves result as "", so the client gets an empty reply.
			boolean retv=config.setBatLow(portName, Integer.parseInt(value));
			if(!retv) result="failure";
		}
		
		else if(type.equals("BULKV")){
			result = config.setBULKV(portName, Float.parseFloat(value));
		}
		else if(type.equals("FLATV")){
			result = config.setFLATV(portName, Float.parseFloat(value));
		}
		else if(type.equals("CTFT")){
			result = config.setCTFT(portName, Integer.parseInt(value));
		}
		else if(type.equals("USID")){
			// USID is passed through as raw text with no parsing.
			result = config.setUSID(portName, value);
		}
		else if(type.equals("BATT")){
			result = config.setBATT(portName, Integer.parseInt(value));
		}
		else if(type.equals("PCP")){
			// From here on, every named branch makes the same call as the final else, forwarding
			// type and value unchanged. Any unlisted type, for example "XYZ", also reaches
			// setNewParameter with the value still as text.
			result = config.setNewParameter(portName, type, value);
		}
		else if(type.equals("POPM")){
			result = config.setNewParameter(portName, type, value);
		}
		else if(type.equals("POPLG")){
			result = config.setNewParameter(portName, type, value);
		}
		else if(type.equals("PBT")){
			result = config.setNewParameter(portName, type, value);
		}
		else if(type.equals("F")){
			result = config.setNewParameter(portName, type, value);
		}
		else if(type.equals("POP")){
			result = config.setNewParameter(portName, type, value);
		}
		else if(type.equals("PBCV")){
			result = config.setNewParameter(portName, type, value);
		}
		else if(type.equals("PSDV")){
			result = config.setNewParameter(portName, type, value);
		}
		else if(type.equals("PBFT")){
			result = config.setNewParameter(portName, type, value);
		}
		else if(type.equals("CHGC")){
			result = config.setNewParameter(portName, type, value);
		}
		else if(type.equals("PBDV")){
			result = config.setNewParameter(portName, type, value);
		}
		else if(type.equals("PCVT")){
			result = config.setNewParameter(portName, type, value);
		}
		else if(type.equals("PCVV")){
			result = config.setNewParameter(portName, type, value);
		}
		else if(type.equals("PBDV")){
			result = config.setNewParameter(portName, type, value);
		}
		else if(type.equals("MNCHGC")){
			result = config.setNewParameter(portName, type, value);
		}
		else if(type.equals("MUCHGC")){
			result = config.setNewParameter(portName, type, value);
		}else{
			result = config.setNewParameter(portName, type, value);
		}
		
		// A null from config is turned into "failure", so the client always receives a string. An
		// empty string is not changed.
		if(result == null){
			result = "failure";
		}
		
		response(result);
	}
	
	
	/**
	 * <P>描述：设置参数</P>
	 * @throws RemoteException 
	 */
	@SuppressWarnings("deprecation")
	public void applyOptionParameter() throws RemoteException {
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if (res.equals("failure")) {
			response("nologin");
			return;
		}

		String portName = getParameter("portName");//获取串口名称
		String type = getParameter("type");//获取cmd
		String value = getParameter("value");//获取设置值
		String dateV = getParameter("dateV");//获取时间设置值
		// dateV is parsed before the type is checked, so it is parsed even for a type that matches
		// no branch.
		Date date = DateUtils.getFormatyyyyMMdd(dateV);
		String result = "";
		
		if(type.equals("SID")){
			// Here value is passed as the second argument, together with the parsed date, to the
			// same setters applyParameter calls with "".
			result = config.setSID(portName, value, date);
		}
		else if(type.equals("SMD")){
			result = config.setSMD(portName, value, date);
		}
		else if(type.equals("BID")){
			result = config.setBID(portName, value, date);
		}
		else if(type.equals("BMD")){
			result = config.setBMD(portName, value, date);
		}
	
		
		// A type outside the four names leaves result as "", which is what the client receives.
		if(result == null){
			result = "failure";
		}
		
		response(result);
	}
	
	/**
	 * <P>描述：设置输出插座延迟时间</P>
	 * @throws RemoteException 
	 * @throws NumberFormatException 
	 */
	public void applyOutputSocketDelayTime() throws NumberFormatException, RemoteException {
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if (res.equals("failure")) {
			response("nologin");
			return;
		}

		String portName = getParameter("portName");//获取串口名称
		String value = getParameter("value");//获取设置值
		String outlet = getParameter("outlet");
		
		// The outlet string is forwarded unchanged. The delay is parsed as a decimal integer, so
		// "abc" throws NumberFormatException and no response is written.
		String result = config.setOutputSocketDelayTime(portName, outlet, Integer.valueOf(value));
		response(result);
	}
	
	
	/**
	 * <P>描述：设置旁路参数</P>
	 * @throws RemoteException 
	 * @throws NumberFormatException 
	 */
	public void applyBypass() throws NumberFormatException, RemoteException {
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if (res.equals("failure")) {
			response("nologin");
			return;
		}

		// Stays "" when type matches none of the four names. Unlike applyParameter, a null from
		// config is not mapped to "failure".
		String result = "";
		String portName = getParameter("portName");//获取串口名称
		String value = getParameter("value");//获取设置值
		String type = getParameter("type");
		
		// The voltage limits parse as integers and the frequency limits as floats. For example,
		// "highfre" with "50.5" calls setBypassHighFrequency(port, 50.5f), while "highvol" with
		// "50.5" throws NumberFormatException.
		if(type.equals("highvol")){
			result = config.setBypassHighVoltage(portName, Integer.valueOf(value));
		}
		else if(type.equals("lowvol")){
			result = config.setBypassLowVoltage(portName, Integer.valueOf(value));
		}
		else if(type.equals("highfre")){
			result = config.setBypassHighFrequency(portName, Float.valueOf(value));
		}
		else if(type.equals("lowfre")){
			result = config.setBypassLowFrequency(portName, Float.valueOf(value));
		}
		
		response(result);

	}
	
	/**
	 * <P>描述：充电电池数量设置</P>
	 * @throws RemoteException 
	 * @throws NumberFormatException 
	 */
	public void applyBatgn() throws NumberFormatException, RemoteException {
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if (res.equals("failure")) {
			response("nologin");
			return;
		}

		String portName = getParameter("portName");//获取串口名称
		String value = getParameter("value");//获取设置值
		
		// The value must be an integer string and is forwarded unchanged. The setter's reply goes
		// to the client as is.
		String result = config.setBatgn(portName, Integer.valueOf(value));
		response(result);

	}
	
	/**
	 * <P>描述：放电电池数量设置</P>
	 * @throws RemoteException 
	 * @throws NumberFormatException 
	 */
	public void applyBatn() throws NumberFormatException, RemoteException {
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if (res.equals("failure")) {
			response("nologin");
			return;
		}

		String portName = getParameter("portName");//获取串口名称
		String value = getParameter("value");//获取设置值
		
		// Same flow as applyBatgn, but it calls setBatn.
		String result = config.setBatn(portName, Integer.valueOf(value));
		response(result);

	}
	
	/**
	 * <P>描述：电池总容量设置</P>
	 * @throws RemoteException 
	 * @throws NumberFormatException 
	 */
	public void applyTotalCapacity() throws NumberFormatException, RemoteException {
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if (res.equals("failure")) {
			response("nologin");
			return;
		}

		String portName = getParameter("portName");//获取串口名称
		String value = getParameter("value");//获取设置值
		
		// The capacity must be an integer string. Any other text throws NumberFormatException
		// before config is called.
		String result = config.setTotalCapacity(portName, Integer.valueOf(value));
		response(result);

	}
	
	/**
	 * <P>描述：电池备用时间设置</P>
	 * @throws RemoteException 
	 * @throws NumberFormatException 
	 */
	public void applyBatMaxBakTime() throws NumberFormatException, RemoteException {
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if (res.equals("failure")) {
			response("nologin");
			return;
		}

		String portName = getParameter("portName");//获取串口名称
		String value = getParameter("value");//获取设置值
		
		// The backup time is parsed as an integer. Its current value reaches the page through
		// batMaxBakTime, which initParameter loads.
		String result = config.setBatMaxBakTime(portName, Integer.valueOf(value));
		response(result);

	}
	
	/**
	 * <P>描述：高效模式电压范围设置</P>
	 * @throws RemoteException 
	 * @throws NumberFormatException 
	 */
	public void applyHighEfficiencyVoltage() throws NumberFormatException, RemoteException {
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if (res.equals("failure")) {
			response("nologin");
			return;
		}

		String result = "";
		String portName = getParameter("portName");//获取串口名称
		String value = getParameter("value");//获取设置值
		String type = getParameter("type");
		
		// heh and hel take integers; freh and frel take floats. Any other type answers with "".
		if(type.equals("heh")){
			result = config.setHeh(portName, Integer.valueOf(value));
		}else if(type.equals("hel")){
			result = config.setHel(portName, Integer.valueOf(value));
		}else if(type.equals("freh")){
			result = config.setFreh(portName, Float.valueOf(value));
		}else if(type.equals("frel")){
			result = config.setFrel(portName, Float.valueOf(value));
		}
		
		response(result);

	}
	
	/**
	 * <P>描述：线路电压范围设置</P>
	 * @throws RemoteException 
	 * @throws NumberFormatException 
	 */
	public void applyLineVoltage() throws NumberFormatException, RemoteException {
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if (res.equals("failure")) {
			response("nologin");
			return;
		}

		String result = "";
		String portName = getParameter("portName");//获取串口名称
		String value = getParameter("value");//获取设置值
		String type = getParameter("type");
		
		// The client's long type names map onto the setters setPLVH, setPLVL, setPLFH and setPLFL.
		// The voltage limits are integers and the frequency limits are floats.
		if(type.equals("lineHighVoltage")){
			result = config.setPLVH(portName, Integer.valueOf(value));
		}else if(type.equals("lineLowVoltage")){
			result = config.setPLVL(portName, Integer.valueOf(value));
		}else if(type.equals("lineHighFrequency")){
			result = config.setPLFH(portName, Float.valueOf(value));
		}else if(type.equals("lineLowFrequency")){
			result = config.setPLFL(portName, Float.valueOf(value));
		}
		
		response(result);

	}

	/**
	 * <P>描述：输出相角设置</P>
	 * @throws RemoteException 
	 */
	public void applyPPD() throws RemoteException {
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if (res.equals("failure")) {
			response("nologin");
			return;
		}
		
		String portName = getParameter("portName");//获取串口名称
		// This method reads the outputPhaseAngle parameter, not value, and passes its text
		// unparsed to setPPD.
		String outputPhaseAngle = getParameter("outputPhaseAngle");//获取输出相角值

		String result = config.setPPD(portName, outputPhaseAngle);
		
		response(result);
	}
	
	/**
	 * <P>描述：电池类型设置</P>
	 * @throws RemoteException 
	 */
	public void applyPBTPage() throws RemoteException {
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if (res.equals("failure")) {
			response("nologin");
			return;
		}
		
		String portName = getParameter("portName");//获取串口名称
		String batteryType = getParameter("batteryType");//获取电池类型
		
		// setPBT returns a boolean, which becomes "success" or "error" rather than a message from
		// config.
		boolean result = config.setPBT(portName, batteryType);
		if(result){
			response("success");
		}else{
			response("error");
		}
	}
	
	/**
	 * <P>描述：电网范围设置</P>
	 * @throws RemoteException 
	 */
	public void applyPGRPage() throws RemoteException {
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if (res.equals("failure")) {
			response("nologin");
			return;
		}
		
		String portName = getParameter("portName");//获取串口名称
		String gridRange = getParameter("gridRange");//获取电网范围
		
		// Same boolean-to-"success"/"error" mapping as applyPBTPage, for the grid range text.
		boolean result = config.setPGR(portName, gridRange);
		if(result){
			response("success");
		}else{
			response("error");
		}
	}
	/**
	 * <P>描述：设置电池盛放类型</P>
	 * @throws RemoteException 
	 */
	public void applySCB() throws RemoteException {
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if (res.equals("failure")) {
			response("nologin");
			return;
		}
		
		String portName = getParameter("portName");//获取串口名称
		String value = getParameter("value");//获取设置值
		
		// The value is passed unparsed, and the setter's reply string goes straight back to the
		// client.
		String result = config.setSCB(portName, value);
		response(result);
	}
	
	/**
	 * <P>描述：恢复默认设置</P>
	 * @throws RemoteException 
	 */
	public void applyResetDefault() throws RemoteException {
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if (res.equals("failure")) {
			response("nologin");
			return;
		}
		
		String portName = getParameter("portName");//获取串口名称
		
		// Needs only the port. Whatever setDefault returns is sent back unchanged.
		String result = config.setDefault(portName);
		response(result);
	}
	
	
	/**
	 * <P>描述：按类型查询日期，返回yyyyMMdd格式，无值时返回空串</P>
	 * @throws RemoteException 
	 */
	public void getValueByType() throws RemoteException{
		// For SID, SMD, BID and BMD, value is the model passed to the query. SDATE asks queryTIME
		// with only the port. A null date answers "" and a found date answers yyyyMMdd. A type
		// outside these five writes no response at all.
		String portName = getParameter("portName");//获取串口名称
		String value = getParameter("value");//获取MODEL值
		String type = getParameter("type");//获取type值
		Date date = null;
		String result = "";
		if(type.equals("SID")){
			date = config.querySID(portName, value);
			if(date ==null){
				response("");
			}else{
				result = DateUtils.getFormatyyyyMMdd(date);
				response(result);
			}
		}else if(type.equals("SMD")){
			date = config.querySMD(portName, value);
			if(date ==null){
				response("");
			}else{
				result = DateUtils.getFormatyyyyMMdd(date);
				response(result);
			}
		}else if(type.equals("BID")){
			date = config.queryBID(portName, value);
			if(date ==null){
				response("");
			}else{
				result = DateUtils.getFormatyyyyMMdd(date);
				response(result);
			}
		}else if(type.equals("BMD")){
			date = config.queryBMD(portName, value);
			if(date ==null){
				response("");
			}else{
				result = DateUtils.getFormatyyyyMMdd(date);
				response(result);
			}
		}else if(type.equals("SDATE")){
			date = config.queryTIME(portName);
			if(date ==null){
				response("");
			}else{
				result = DateUtils.getFormatyyyyMMdd(date);
				response(result);
			}
		}
	}
	
	
	/**
	 * <P>描述：功能设置实体</P>
	 * @return
	 */
	public Capability getCapability() {
		return capability;
	}

	/**
	 * <P>描述：功能设置实体</P>
	 * @param capability
	 */
	public void setCapability(Capability capability) {
		this.capability = capability;
	}

	/**
	 * <P>描述：旁路参数设置实体</P>
	 * @return
	 */
	public Bypass getBypass() {
		return bypass;
	}

	/**
	 * <P>描述：旁路参数设置实体</P>
	 * @param bypass
	 */
	public void setBypass(Bypass bypass) {
		this.bypass = bypass;
	}
	
	/**
	 * <P>描述：高效模式电压设置实体</P>
	 * @return
	 */
	public HighEfficiencyVoltage getHighEfficiencyVoltage() {
		return highEfficiencyVoltage;
	}

	/**
	 * <P>描述：高效模式电压设置实体</P>
	 * @param highEfficiencyVoltage
	 */
	public void setHighEfficiencyVoltage(HighEfficiencyVoltage highEfficiencyVoltage) {
		this.highEfficiencyVoltage = highEfficiencyVoltage;
	}

	/**
	 * <P>描述：电池组数量设置实体</P>
	 * @return
	 */
	public BatteryNumber getBatteryNumber() {
		return batteryNumber;
	}

	/**
	 * <P>描述：电池组数量设置实体</P>
	 * @param batteryNumber
	 */
	public void setBatteryNumber(BatteryNumber batteryNumber) {
		this.batteryNumber = batteryNumber;
	}

	

	/**
	 * Delay of outlet "1" from the shared load.
	 */
	public int getOutputSocketDelayTime() {
		return outputSocketDelayTime;
	}

	public void setOutputSocketDelayTime(int outputSocketDelayTime) {
		this.outputSocketDelayTime = outputSocketDelayTime;
	}
	
	

	/**
	 * Outlet "2" delay. It stays 0 unless initParameterP05 ran.
	 */
	public int getOutputSocketDelayTime2() {
		return outputSocketDelayTime2;
	}

	public void setOutputSocketDelayTime2(int outputSocketDelayTime2) {
		this.outputSocketDelayTime2 = outputSocketDelayTime2;
	}

	public int getBatMaxBakTime() {
		return batMaxBakTime;
	}

	public void setBatMaxBakTime(int batMaxBakTime) {
		this.batMaxBakTime = batMaxBakTime;
	}

	/**
	 * Set only by initParameterP09 through getPPD.
	 */
	public PhaseAngle getPhaseAngle() {
		return phaseAngle;
	}

	public void setPhaseAngle(PhaseAngle phaseAngle) {
		this.phaseAngle = phaseAngle;
	}

	public String getqGR() {
		return qGR;
	}

	public void setqGR(String qGR) {
		this.qGR = qGR;
	}

	public String getqBT() {
		return qBT;
	}

	public void setqBT(String qBT) {
		this.qBT = qBT;
	}

	/**
	 * Shared by several pages; it is null on the pages that do not load it.
	 */
	public ParameterSettings getParamSet() {
		return paramSet;
	}

	public void setParamSet(ParameterSettings paramSet) {
		this.paramSet = paramSet;
	}

	public String getqSCB() {
		return qSCB;
	}

	public void setqSCB(String qSCB) {
		this.qSCB = qSCB;
	}

	public String getqSPR() {
		return qSPR;
	}

	public void setqSPR(String qSPR) {
		this.qSPR = qSPR;
	}

	public LineVoltage getLine() {
		return line;
	}

	public void setLine(LineVoltage line) {
		this.line = line;
	}

	/**
	 * Non-null only after initParameterPMVZTE.
	 */
	public BatLowVoltage getBatLowVoltage() {
		return batLowVoltage;
	}

	public void setBatLowVoltage(BatLowVoltage batLowVoltage) {
		this.batLowVoltage = batLowVoltage;
	}
	
}
