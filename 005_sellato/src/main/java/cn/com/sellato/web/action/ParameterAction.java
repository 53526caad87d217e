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

public class ParameterAction extends BaseAction {

	private static final long serialVersionUID = 1L;
	
	private Capability capability;
	private Bypass bypass;
	private HighEfficiencyVoltage highEfficiencyVoltage;
	private BatteryNumber batteryNumber;
	private int outputSocketDelayTime;
	private int batMaxBakTime;
	private PhaseAngle phaseAngle;
	private String qGR;
	private String qBT;
	
	private String qSCB;
	private String qSPR;	
	private ParameterSettings paramSet;
	private LineVoltage line;
	private BatLowVoltage batLowVoltage;
	 
	
	private void initParameter() throws RemoteException{
		globalConfig = global.getGlobalConfig("");
		ActionContext.getContext().setLocale(initLocale(globalConfig.getLanguage()));
		String portName = (String) getParameter("portName");
		capability = config.getCapability(portName);
		bypass = config.getBypass(portName);
		highEfficiencyVoltage = config.getHighEfficiencyVoltage(portName);
		batteryNumber = config.getBatteryNumber(portName);
		
		outputSocketDelayTime = config.getOutputSocketDelayTime(portName, "1");
				
		batMaxBakTime = config.getBatMaxBakTime(portName);
		monitorData = monitor.getMonitorData(portName);	
		
		// Taurus Capability
		capaTaurus = config.getCapabilityTaurus(portName); 
	}
	

	public String initParameterP00() throws RemoteException{
		
		 initParameter();
		 return "success";
	}
	
	public String initTaurusUPSStatus() throws RemoteException{	
		 initParameter();
		 return "success";
	}	
	
	public String initParameterP01() throws RemoteException{	
		 initParameter();	
		 return "success";
	}			
	
	public String initParameterP08() throws RemoteException{	
		 initParameter();	
		 return "success";
	}		
	
	public String initParameterP09() throws RemoteException{	
		 initParameter();
		 String portName = (String) getParameter("portName");
		 phaseAngle = config.getPPD(portName);
		 return "success";
	}			
	
	public String initParameterP10() throws RemoteException{	
		 initParameter();
		 return "success";
	}				

	
	public String initParameterP31() throws RemoteException{	
		 initParameter();
		 String portName = (String) getParameter("portName");
		 qGR = config.queryQGR(portName);
		 qBT = config.queryQBT(portName);
		 return "success";
	}				

	
	public String initParameterP33() throws RemoteException{	
		 initParameter();
		 String portName = (String) getParameter("portName");
		 paramSet = config.getParameterSettings(portName);	
		 
		 qSCB = config.querySCB(portName);
		 qSPR = config.querySPR(portName);
		 
		 return "success";
	}					
	
	public String initParameterP35() throws RemoteException{	
		 initParameter();
		 String portName = (String) getParameter("portName");		  
		 paramSet = config.getParameterSettings(portName);	
		 line = config.getLine(portName);
		 
		 return "success";
	}					
	
	public String initParameterP40() throws RemoteException{	
		 initParameter();
		 String portName = (String) getParameter("portName");		
		 paramSet = config.getParameterSettings(portName);	
		 line = config.getLine(portName);
		 return "success";
	}						
	
	public String initParameterPMVZTE() throws RemoteException{
		
		globalConfig = global.getGlobalConfig("");
		ActionContext.getContext().setLocale(initLocale(globalConfig.getLanguage()));
		String portName = (String) getParameter("portName");
		// 电池低电压告警
		batLowVoltage = config.getBatLow(portName);
		
		return "success";
	}
	
	public void applyCapability() throws RemoteException{
		String portName = (String) getParameter("portName");
		String capableType = (String) getParameter("capableType");
		String value = (String) getParameter("value");
		System.out.println("type:"+capableType+",value:"+value);
		boolean isEnable = value.equals("1");
		
		String result = config.setCapability(portName, capableType, isEnable);
		
		this.response(result);
	}
	
	public void applyParameter() throws RemoteException{
		String portName = (String) getParameter("portName");
		String type = (String) getParameter("type");
		String value = (String) getParameter("value");
		String result = "";
		
		if(type.equals("chargingCurrent")){
			result = config.setChargingCurrent(portName, Integer.parseInt(value));
		}else if(type.equals("batShutdownDelay")){
			result = config.setBatShutdownDelay(portName, Integer.parseInt(value));
		}else if(type.equals("batLowCapacity")){
			result = config.setBatLowCapacity(portName, Integer.parseInt(value));
		}else if(type.equals("batTestStopVol")){
			result = config.setBatTestStopVol(portName, Integer.parseInt(value));
		}else if(type.equals("converterModeOutFre")){
			result = config.setConverterModeOutFre(portName, Integer.parseInt(value));
		}else if(type.equals("epoFunction")){
			result = config.setEpoFunction(portName, Integer.parseInt(value));
		}else if(type.equals("batTestStopTime")){
			result = config.setBatTestStopTime(portName, Integer.parseInt(value));
		}else if(type.equals("batMinCutOffVol")){
			result = config.setBatMinCutOffVol(portName, Double.parseDouble(value));
		}else if(type.equals("periodSelfTest")){
			result = config.setPeriodSelfTest(portName, Integer.parseInt(value));	
		}else if(type.equals("batLowVoltage")){		
			result = config.setBatLowVoltage(portName, Double.parseDouble(value));
		}else if(type.equals("batShutdownCapacity")){
			result = config.setBatShutdownCapacity(portName, Integer.parseInt(value));			
		}else if(type.equals("batTestStopCapacity")){
			result = config.setBatTestStopCapacity(portName, Integer.parseInt(value));			
		}else if(type.equals("batHighWarnVol")){
			result = config.setSBHV(portName,Float.parseFloat(value));			
		}else if(type.equals("SBTV")){
			result = config.setSBTV(portName,Float.parseFloat(value));			
		}else if(type.equals("CHMC")){
			result = config.setCHMC(portName,Float.parseFloat(value));		
		}else if(type.equals("SBDT")){
			result = config.setSBDT(portName,Integer.parseInt(value));		
		}else if(type.equals("SID")){
			Date date = DateUtils.getFormatyyyyMMdd(value);
			result = config.setSID(portName, "", date);				
		}else if(type.equals("SMD")){
			Date date = DateUtils.getFormatyyyyMMdd(value);
			result = config.setSMD(portName, "", date);	
		}else if(type.equals("SDATE")){
			Date date = DateUtils.getFormatyyyyMMdd(value);
			result = config.setSDATE(portName, "", date);						
		}else if(type.equals("BID")){
			Date date = DateUtils.getFormatyyyyMMdd(value);
			result = config.setBID(portName, "", date);	
		}else if(type.equals("BMD")){
			Date date = DateUtils.getFormatyyyyMMdd(value);
			result = config.setBMD(portName, "", date);	
		}else if(type.equals("batlowpoint")){
			boolean retv = config.setBatLow(portName, Integer.parseInt(value));
			if(!retv){
				result = "failure";
			}
		}else if(type.equals("BULKV")){//充电电压
			result = config.setBULKV(portName,Float.parseFloat(value));
		}else if(type.equals("FLATV")){//浮充电压
			result = config.setFLATV(portName,Float.parseFloat(value));
		}else if(type.equals("CTFT")){//充电温度补偿系数
			result = config.setCTFT(portName,Integer.parseInt(value));
		}else if(type.equals("USID")){
			result = config.setUSID(portName,value);}
		else if(type.equals("BATT")){
			result = config.setBATT(portName,Integer.parseInt(value));
		}
		
		if(result==null){
			result = "failure";
		}
		
		this.response(result);
	}
	
	
	/**
	 * SID,SMD,BID,BMD指令设置
	 */
	public void applyOptionParameter() throws RemoteException{
		String portName = (String) getParameter("portName");
		String type = (String) getParameter("type");
		String value = (String) getParameter("value");
		String dateV = (String) getParameter("dateV");
		
		Date date = DateUtils.getFormatyyyyMMdd(dateV);		
		
		String result = "";

		if(type.equals("SID")){
			result = config.setSID(portName, value, date);			
		}else if(type.equals("SMD")){
			result = config.setSMD(portName, value, date);
		}else if(type.equals("BID")){
			result = config.setBID(portName, value, date);	
		}else if(type.equals("BMD")){
			result = config.setBMD(portName, value, date);	
		}
		
		if(result==null){
			result = "failure";
		}
		
		this.response(result);
	}	
	
	public void applyOutputSocketDelayTime() throws NumberFormatException, RemoteException{
		String portName = (String) getParameter("portName");
		String value = (String) getParameter("value");
		String outlet = (String) getParameter("outlet");
		String result = config.setOutputSocketDelayTime(portName,outlet,Integer.valueOf(value));
		
		this.response(result);
		
	}
	
	
	
	public void applyBypass() throws NumberFormatException, RemoteException{
		String result = "";
		String portName = (String) getParameter("portName");
		String value = (String) getParameter("value");
		String type = (String) getParameter("type");
		if(type.equals("highvol")){
			result = config.setBypassHighVoltage(portName, Integer.valueOf(value));
		}else if(type.equals("lowvol")){
			result = config.setBypassLowVoltage(portName, Integer.valueOf(value));
		}else if(type.equals("highfre")){
			result = config.setBypassHighFrequency(portName, Float.valueOf(value));
		}else if(type.equals("lowfre")){
			result = config.setBypassLowFrequency(portName, Float.valueOf(value));
		}
		this.response(result);
		
	}
	
	public void applyBatgn() throws NumberFormatException, RemoteException{
		String portName = (String) getParameter("portName");
		String value = (String) getParameter("value");
		String result = config.setBatgn(portName,Integer.valueOf(value));
		
		this.response(result);
		
	}
	
	public void applyBatn() throws NumberFormatException, RemoteException{
		String portName = (String) getParameter("portName");
		String value = (String) getParameter("value");
		String result = config.setBatn(portName,Integer.valueOf(value));
		
		this.response(result);
		
	}
	public void applyTotalCapacity() throws NumberFormatException, RemoteException{
		String portName = (String) getParameter("portName");
		String value = (String) getParameter("value");
		String result = config.setTotalCapacity(portName,Integer.valueOf(value));
		
		this.response(result);
		
	}
	
	public void applyBatMaxBakTime() throws NumberFormatException, RemoteException{
		String portName = (String) getParameter("portName");
		String value = (String) getParameter("value");
		String result = config.setBatMaxBakTime(portName,Integer.valueOf(value));
		
		this.response(result);
		
	}
	
	public void applyHighEfficiencyVoltage() throws NumberFormatException, RemoteException{
		String result = "";
		String portName = (String) getParameter("portName");
		String value = (String) getParameter("value");
		String type = (String) getParameter("type");
		if(type.equals("heh")){
			result = config.setHeh(portName, Integer.valueOf(value));
		}else if(type.equals("hel")){
			result = config.setHel(portName, Integer.valueOf(value));
		}else if(type.equals("freh")){
			result = config.setFreh(portName, Float.valueOf(value));
		}else if(type.equals("frel")){
			result = config.setFrel(portName, Float.valueOf(value));
		}

		this.response(result);
	}
	
	public void applyLineVoltage() throws NumberFormatException, RemoteException{
		String result = "";
		String portName = (String) getParameter("portName");
		String value = (String) getParameter("value");
		String type = (String) getParameter("type");
		
		if(type.equals("lineHighVoltage")){
			result = config.setPLVH(portName, Integer.valueOf(value));
		}else if(type.equals("lineLowVoltage")){
			result = config.setPLVL(portName, Integer.valueOf(value));
		}else if(type.equals("lineHighFrequency")){
			result = config.setPLFH(portName, Float.valueOf(value));
		}else if(type.equals("lineLowFrequency")){
			result = config.setPLFL(portName, Float.valueOf(value));
		}
		
		this.response(result);
	}
	
	
	public void applyPPD() throws RemoteException{	
		String portName = (String) getParameter("portName");
		String outputPhaseAngle = (String) getParameter("outputPhaseAngle");
		String result = config.setPPD(portName, outputPhaseAngle);	
		this.response(result);
		
	}
	
	public void applyPBTPage() throws RemoteException{		
		String portName = (String) getParameter("portName");
		String batteryType = (String) getParameter("batteryType");
		boolean result = config.setPBT(portName, batteryType);
		if(result){
			this.response("success");
		}else{
			this.response("error");
		}
	}	

	public void applyPGRPage() throws RemoteException{		
		String portName = (String) getParameter("portName");
		String gridRange = (String) getParameter("gridRange");
		boolean result = config.setPGR(portName, gridRange);
		if(result){
			this.response("success");
		}else{
			this.response("error");
		}
	}	
	
	
	public void applySCB() throws RemoteException{
		String portName = (String) getParameter("portName");
		String value = (String) getParameter("value");
		String result = config.setSCB(portName, value);
		
		this.response(result);
		
	}
	
	public void applyResetDefault() throws RemoteException{
		String portName = (String) getParameter("portName");
		String result = config.setDefault(portName);
		this.response(result);
		
	}
	
	public void getValueByType() throws RemoteException{
		String portName = (String) getParameter("portName");
		String value = (String) getParameter("value");
		String type = (String) getParameter("type");
		
		if(type.equals("SID")){
			
			Date date = config.querySID(portName, value);
			if(date==null){
				this.response("");
				return;
			}
			
			String result = DateUtils.getFormatyyyyMMdd(date);
			
			this.response(result);			
		}else if(type.equals("SMD")){
			
			Date date = config.querySMD(portName, value);
			if(date==null){
				this.response("");
				return;
			}
			
			String result = DateUtils.getFormatyyyyMMdd(date);
			
			this.response(result);			
		}else if(type.equals("BID")){
			
			Date date = config.queryBID(portName, value);
			if(date==null){
				this.response("");
				return;
			}
			
			String result = DateUtils.getFormatyyyyMMdd(date);
			
			this.response(result);			
		}else if(type.equals("BMD")){
			
			Date date = config.queryBMD(portName, value);
			if(date==null){
				this.response("");
				return;
			}
			
			String result = DateUtils.getFormatyyyyMMdd(date);
			
			this.response(result);			
		}else if(type.equals("SDATE")){
			
			Date date = config.queryTIME(portName);
			if(date==null){
				this.response("");
				return;
			}
			
			String result = DateUtils.getFormatyyyyMMdd(date);
			
			this.response(result);
		}
		
	}

	public Capability getCapability() {
		return capability;
	}

	public void setCapability(Capability capability) {
		this.capability = capability;
	}

	public Bypass getBypass() {
		return bypass;
	}

	public void setBypass(Bypass bypass) {
		this.bypass = bypass;
	}

	public HighEfficiencyVoltage getHighEfficiencyVoltage() {
		return highEfficiencyVoltage;
	}

	public void setHighEfficiencyVoltage(
			HighEfficiencyVoltage highEfficiencyVoltage) {
		this.highEfficiencyVoltage = highEfficiencyVoltage;
	}

	public BatteryNumber getBatteryNumber() {
		return batteryNumber;
	}

	public void setBatteryNumber(BatteryNumber batteryNumber) {
		this.batteryNumber = batteryNumber;
	}

	public int getOutputSocketDelayTime() {
		return outputSocketDelayTime;
	}

	public void setOutputSocketDelayTime(int outputSocketDelayTime) {
		this.outputSocketDelayTime = outputSocketDelayTime;
	}

	public int getBatMaxBakTime() {
		return batMaxBakTime;
	}

	public void setBatMaxBakTime(int batMaxBakTime) {
		this.batMaxBakTime = batMaxBakTime;
	}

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


	public BatLowVoltage getBatLowVoltage() {
		return batLowVoltage;
	}

	public void setBatLowVoltage(BatLowVoltage batLowVoltage) {
		this.batLowVoltage = batLowVoltage;
	}

}
