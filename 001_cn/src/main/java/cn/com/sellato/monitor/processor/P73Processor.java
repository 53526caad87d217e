/*
 * Drives one device over a text command protocol: each method sends a short command through
 * excuteCommand, then returns the reply or splits its space-separated fields into beans held by
 * the base class (identity, ratingInfo, workInfo, param, bypass, voltage, batteryNumber).
 * queryUpsInfo fills identity and rating data. queryWorkInfo is the repeated poll: it reads status
 * flags and raises or clears events through EventsHandler and FaultHandler. It ends by calling
 * queryParameterSettings, queryCapability, queryBypass and queryHighEfficiencyVoltage in that
 * order. workInfo.isFirst, lastSelfTestProgress, isBatMod and isOverTemperature carry state
 * between polls, so some actions fire only when a value changes.
 */
package cn.com.sellato.monitor.processor;

import cn.com.sellato.communicate.CommunicateHandlerInterface;
import cn.com.sellato.communicate.IProtocol;
import cn.com.sellato.data.bean.Capability;
import cn.com.sellato.data.bean.ParameterSettings;
import cn.com.sellato.data.bean.Shutdownconfigure;
import cn.com.sellato.data.bean.WorkInfo;
import cn.com.sellato.exception.EventsHandler;
import cn.com.sellato.exception.FaultHandler;
import cn.com.sellato.exception.UnsupportException;
import cn.com.sellato.monitor.AbstractMonitorProcessor;
import cn.com.sellato.monitorconstants.MyConstants;
import cn.com.sellato.utilities.PropertiesUtils;
import cn.com.sellato.utilities.StrConvert;
import cn.com.sellato.work.BatteryTestEndHandler;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Locale;

import org.springframework.beans.BeanWrapperImpl;

public class P73Processor extends AbstractMonitorProcessor {

	public P73Processor(CommunicateHandlerInterface communicateHandler, IProtocol protocol) {
		super(communicateHandler,protocol);
	}

	/**
	 * 取消切换控制
	 */
	@Override
	public String cancelSwitchCtrl() throws IOException {
		return this.excuteCommand("CS",true);
	}
	
	@Override
	public String offSwitchCtrlOntime() throws IOException {
		// Sends the fixed off command with no delay and returns the raw reply.
		return this.excuteCommand("SOFF",true);
	}
	
	@Override
	public String offSwitchCtrlOntime(int waitDelayTime) throws IOException {
		// Values above 9999 are capped because the delay field is four digits wide; for example
		// 12000 becomes 9999 and 5 is padded to "0005".
		waitDelayTime = waitDelayTime > 9999 ? 9999 : waitDelayTime;
		DecimalFormat df3 = new DecimalFormat("0000");
		String turnOnDelay = df3.format(waitDelayTime);
		String command = null;
		// "n" is replaced first and "m" second, so for 5 the command is "S.2R0005".
		command = "SnRm".replace("n", ".2").replace("m", turnOnDelay);
		return this.excuteCommand(command, true);
	}
	
	/**
	 * Filled only by queryCapability during queryWorkInfo; getCapability returns this cached bean
	 * without sending any command.
	 */
	private Capability capability = new Capability();
	
	@Override
	public Capability getCapability() throws IOException{
		return capability;
	}
	private void queryCapability() throws IOException{
		String returnData = this.excuteCommand("QFLAG",true);
		// The outlet flag depends only on whether a lowercase "j" appears anywhere in the reply,
		// before the reply is split.
		if(returnData.indexOf("j") < 0)
			workInfo.getMaps().put("supportOutlet", "false");
		else
			workInfo.getMaps().put("supportOutlet", "true");
		// The reply is split on uppercase "D": letters before it are supported features, letters
		// after it are unsupported ones. The first two characters of the first part are skipped as
		// a prefix. A reply with no "D" leaves disables empty.
		String[] datas = returnData.split("D");
		String enables = datas[0].substring(2);
		String disables = "";
		if(datas.length>1)
			disables =datas[1];
		
		BeanWrapperImpl impl = new BeanWrapperImpl(capability);
		// Each letter maps to bean properties by name; for example "ab" sets capableA, enableA,
		// capableB and enableB to true. A letter with no matching property makes BeanWrapperImpl
		// throw, and that letter is skipped.
		for(int i=0;i<enables.length();i++){
			String ctrlName = enables.substring(i,i+1).toUpperCase();
			String fieldName = "capable" + ctrlName;
			String enableName= "enable" + ctrlName;
			try {
				impl.setPropertyValue(fieldName, true);
				impl.setPropertyValue(enableName, true);
			} catch (Exception e) {
				
			}
		}
		
		// Unsupported letters get capable false but enable true.
		for(int i=0;i<disables.length();i++){
			String ctrlName = disables.substring(i,i+1).toUpperCase();
			String fieldName = "capable" + ctrlName;
			String enableName= "enable" + ctrlName;
			try {
				impl.setPropertyValue(fieldName, false);
				impl.setPropertyValue(enableName, true);
			} catch (Exception e) {
			
			}
		}
	}
	/**
	 * 分钟电池测试控制
	 * @param minute
	 */
	@Override
	public String munitesBatteryTestCtrl(float minute) throws IOException, UnsupportException {
		// The minute value becomes a two-character field after "T". Below 1 the text of the float
		// is used from its second character, so 0.5 gives "0.5" and then "T.5". From 1 to 9 a
		// leading zero is added and the fraction is dropped, so 5.7 gives "T05". From 10 upward it
		// is truncated, so 15.9 gives "T15".
		String commandStr = "T";
		if(minute<1){
			commandStr += String.valueOf(minute).substring(1, 3);
		}
		else if(minute<10){
			commandStr += "0";
			commandStr += (int) minute;
		}
		else{
			commandStr += String.valueOf((int) minute);
		}
		return this.excuteCommand(commandStr, true);
	}
	
	
	@Override
	public String offBuzzerCtrl() throws IOException {
		return this.excuteCommand("BZOFF", true);
	}
	
	@Override
	public String offSwitchCtrl() throws IOException {
		// The shutdown delay from the base class fills the "n" slot, for example "S" followed by
		// that delay text.
		String delayShutdownTime = this.getDelayShutdownTime();
		String command = "Sn".replace("n", delayShutdownTime);
		return this.excuteCommand(command, true);
	}
	
	@Override
	public void offSwitchCtrl(int waitDelayTime) throws IOException {
		String delayShutdownTime = this.getDelayShutdownTime();
		// Same four-digit cap and zero padding as the other timed command, but the first slot
		// holds the configured shutdown delay instead of ".2".
		waitDelayTime = waitDelayTime > 9999 ? 9999 : waitDelayTime;
		DecimalFormat df3 = new DecimalFormat("0000");
		String turnOnDelay = df3.format(waitDelayTime);
		String command = null;
		command = "SnRm".replace("n", delayShutdownTime).replace("m", turnOnDelay);
		this.excuteCommand(command, true);
	}

	@Override
	public String onBuzzerCtrl() throws IOException {
		return this.excuteCommand("BZON", true);
	}

	@Override
	public void queryUpsInfo() throws IOException {
		String[] datas = null;
		String status = null;
		// The last space-separated token of the QGS reply is the status flag string; its
		// characters are read by position here and in queryWorkInfo.
		String dataStr = this.excuteCommand("QGS",true);
		datas = dataStr.split(" ");
		status = datas[datas.length-1];
		identity.setMorphological(queryMorphological(status));
		
		// Manufacturer and product date are read only when the build constant equals this customer
		// tag. The first reply character is dropped, and text up to the last "#" is stripped from
		// the manufacturer.
		if(MyConstants.Customized.equals("PUMA_BRAZIL")){
			dataStr = this.excuteCommand("QMF",true);
			dataStr = dataStr.substring(1);
			identity.setManufacturer(dataStr.substring(dataStr.lastIndexOf("#")+1));
			
			String dateStr = this.excuteCommand("QMUD",true);
			dateStr = dateStr.substring(1);
			identity.setProductDate(dateStr);
		}
		
		dataStr = this.excuteCommand("QMD",true); // 查询机型
		// The QMD reply has a fixed layout: characters 1 to 16 hold the model name, and the fields
		// after position 17 are space separated. Within those, index 0 holds capacity, 2 the
		// phase, and 3 and 4 the input and output voltages. "#" padding is removed by keeping only
		// the text after the last "#".
		String modelName = dataStr.substring(1,17);
		dataStr = dataStr.substring(17);
		datas = dataStr.split(" ");
		identity.setUpsModelName(modelName.substring(modelName.lastIndexOf("#")+1));   //UPS型号
		ratingInfo.setRatedCapacity(datas[0].substring(datas[0].lastIndexOf("#")+1));     //设备额定容量
		identity.setIoPhase(datas[2]);  // 输入输出相
		workInfo.setIoPhase(datas[2]);
		identity.setInputRatingVoltage(datas[3]);  //输入额定电压
		identity.setOutputRatingVoltage(datas[4]);  //输出额定电压

		String sn = "";
		// A "(NAK" or blank serial reply is stored as "----". If the command throws, the finally
		// block still stores whatever sn holds, which is "" at that point.
		try{
			sn = this.excuteCommand("QID",true); 
			if("(NAK".equals(sn))
				sn = "----";
			else if(!"".equals(sn.trim()))
				sn = sn.substring(1);
			else
				sn = "----";
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			identity.setProductSN(sn); //设置产品序列号
		}
		// QRI fields: index 0 without its first character is the rated voltage, 1 the current, 2
		// the battery voltage and 3 the frequency. Parsing and re-printing normalizes the text, so
		// "230" is stored as "230.0". The current is parsed as an integer, so a decimal there
		// throws.
		datas = this.excuteCommand("QRI",true).split(" "); //查询额定值信息
		ratingInfo.setOutputRatingVoltage(String.valueOf(Float.parseFloat(datas[0].substring(1))));  //额定输出电压
		identity.setOutputRatingVoltage(String.valueOf(Float.parseFloat(datas[0].substring(1))));  //额定输出电压
		ratingInfo.setOutputRatingFrequency(String.valueOf(Float.parseFloat(datas[3]))); //额定输出频率
		ratingInfo.setOutputRatingCurrent(String.valueOf(Integer.parseInt(datas[1])));   //额定输出电流
		ratingInfo.setBatteryVoltage(String.valueOf(Float.parseFloat(datas[2])));  // 设置电池电压
		// QBV indexes 1 and 2 hold the two battery counts; queryWorkInfo reads other indexes of
		// the same reply.
		datas = this.excuteCommand("QBV",true).split(" ");
		batteryNumber.setBatn(Integer.parseInt(datas[1]));
		batteryNumber.setBatgn(Integer.parseInt(datas[2]));
		String value = "";
		// The firmware version is the text after the first colon; with no colon, indexOf returns
		// -1 and the whole reply is kept. If the command throws, the method returns early but the
		// finally block still sets the version to "".
		try{
			String qvfw = this.excuteCommand("QVFW",true); 
			value = qvfw.substring(qvfw.indexOf(":")+1);
		}catch(Exception ex){
			return;
		}
		finally{
			identity.setFwVersion(value);
		}
	}
	@Override
	public WorkInfo queryWorkInfo() {
		try{
			String[] datas = null;
			workInfo.setSolar(true);
			workInfo.setPtid("P73");
			workInfo.setCurrentTime(new Date());
			workInfo.setDeviceId(getDeviceId());
			// Status flags by position: 2 is utility, 3 a low-battery flag, 4 bypass, 5 fault, 7
			// self-test running, 9 buzzer ('1' means buzzer control off).
			String returnData = this.excuteCommand("QGS",true);
			datas = returnData.split(" ");
			String status = datas[datas.length-1];
			shutdownOnlowBattery(status.charAt(2)!='1',status.charAt(3)=='1');
			if(status.charAt(9)=='1') 			//设置蜂鸣
				workInfo.setBuzzerCtrl(false);
			else
				workInfo.setBuzzerCtrl(true);
			String[] QBCO = this.excuteCommand("QBCO",true).split(" ");
			workInfo.setBatteryCutOffVoltage(QBCO[1].substring(0,4));
			// This output voltage is the value stored by the previous poll, because
			// setOutputVoltage runs further down. The utility-lost event therefore depends on the
			// last known output.
			double outputV = StrConvert.toDouble(workInfo.getOutputVoltage());    //设置市电状况
			char utility = status.charAt(2);
			// On the first poll events are only recorded with putEvent. Later polls remove the
			// opposite code and call handleEvent, so each state change is handled once per poll
			// cycle.
			if(workInfo.isFirst()){
				if(utility=='1')
					EventsHandler.putEvent(getDeviceName(), "1001");
				else if(utility=='0')
					EventsHandler.putEvent(getDeviceName(), "1002");
			}
			else{
				if(utility=='1'){
					EventsHandler.removeEvent(getDeviceName(), "1002");
					EventsHandler.handleEvent(getDeviceName(), "1001", "P73",getDeviceId(),true);
				}else if(utility=='0'&&outputV>0.0){
					EventsHandler.removeEvent(getDeviceName(), "1001");
					EventsHandler.handleEvent(getDeviceName(), "1002", "P73",getDeviceId(),true);
				}else
					EventsHandler.removeEvent(getDeviceName(), "1001");
				
			}
			if(status.charAt(5)=='1'){ //故障
				returnData = this.excuteCommand("QFS",true);   
				// A fault flag with an "(OK" reply from QFS leaves the fault state unchanged.
				// Otherwise the first token, without its leading character, becomes the fault
				// kind.
				if(returnData.equals("(OK"))
		        {
		        }else{
		        	//处理故障事件
		        	String[] faultDatas = returnData.split(" ");
		            String faultKind = faultDatas[0].substring(1);
		        	FaultHandler.doFaultEvent(faultKind, getDeviceName(), "P73",getDeviceId());
		        	workInfo.setFaultKind(faultKind);
		        }
			}
			else{
				FaultHandler.removeFaultEvent(getDeviceName());
				workInfo.setFaultKind(null);
			}
			// The end-of-test event fires only on a transition of status character 7 from '1' to
			// '0'. Storing the new value after the check lets the next poll detect the next
			// transition.
			if(lastSelfTestProgress=='1' && status.charAt(7)=='0'){ //测试停止
				BatteryTestEndHandler.endEvent(getDeviceName(), "P73",getDeviceId());
			}
			lastSelfTestProgress = status.charAt(7);
			workInfo.setMorphological(queryMorphological(status)); //设置设备功能状态
			workInfo.setBypassActive(status.charAt(4)=='1');  			//设置bypass使能
			
			if(workInfo.isFirst()){
				if(workInfo.isBypassActive())
					EventsHandler.putEvent(getDeviceName(), "2001");
				else
					EventsHandler.putEvent(getDeviceName(), "2002");
			}
			else{
				if(workInfo.isBypassActive()){
					EventsHandler.removeEvent(getDeviceName(), "2002");
					EventsHandler.handleEvent(getDeviceName(), "2001", "P73",getDeviceId(),true);
				}
				else{
					EventsHandler.removeEvent(getDeviceName(), "2001");
					EventsHandler.handleEvent(getDeviceName(), "2002", "P73",getDeviceId(),true);
				}
			}
			// These come from the QGS reply read at the top; index 10 is the temperature.
			workInfo.setInputVoltage(datas[0].substring(1));  		//设置市电电压U
			workInfo.setInputFrequency(datas[1]); 					//设置市电频率F
			workInfo.setOutputVoltage(datas[2]);  						//设置输出电压
			workInfo.setOutputFrequency(datas[3]);					//设置输出频率
			workInfo.setOutputCurrent(datas[4]);						//设置输出电流
			workInfo.setOutputLoadPercent(datas[5]);					//设置输出负载百分比
				
			workInfo.setTemperature(datas[10]); 				    //设置温度
			String retMPPT = this.excuteCommand("QMCHGC",true).substring(1);      //设置光伏充电电流
			workInfo.setChangeA_MPPT(retMPPT);
			retMPPT = this.excuteCommand("QSOLV",true).substring(1);        	//设置太阳能电压
			workInfo.setSolarV_MPPT(retMPPT);
			retMPPT = this.excuteCommand("QMPOW",true).substring(1);         //设置太阳能输入功率
			workInfo.setPower_MPPT(retMPPT);
			retMPPT = this.excuteCommand("QM+POW",true).substring(1);    //设置太阳能总功率
			workInfo.setTotalPowerMPPT(retMPPT);
			retMPPT = this.excuteCommand("QSOLSAT",true).substring(1);     //设置是否具有太阳能功能   
			workInfo.setSolarON(retMPPT.equals("1"));
			
			Shutdownconfigure shutdown = PropertiesUtils.getShutdownconfigure();
			float overTempValue = shutdown.getOverTemperatureValue();
			// isOverTemperature keeps a second shutdown thread from starting while the temperature
			// stays at or above the threshold. It is cleared once the reading drops below the
			// threshold.
			if(StrConvert.toFloat(workInfo.getTemperatureView())>=overTempValue){
				if(!isOverTemperature){
					new Thread(){
						public void run() {
							isOverTemperature = true;
							shutdownOverTemperature();
						};
					}.start();
				}
			}else
				isOverTemperature = false;

			//获取mode
			returnData = this.excuteCommand("QMOD",true);
			// Each single-letter mode reply maps to a label. Only battery mode calls
			// shutdownOnBatteryMode, and only when entered from another mode; every other listed
			// mode resets isBatMod. An unlisted reply leaves both the label and isBatMod
			// unchanged.
			if (returnData.equals("(P")) {
				workInfo.setWorkMode("Power on mode");
				isBatMod = false;
			} else if (returnData.equals("(S")) {
				workInfo.setWorkMode("Standby mode");
				isBatMod = false;
			} else if (returnData.equals("(Y")) {
				workInfo.setWorkMode("Bypass mode");
				isBatMod = false;
			} else if (returnData.equals("(L")) {
				workInfo.setWorkMode("Line mode");
				isBatMod = false;
			} else if (returnData.equals("(B")) {
				workInfo.setWorkMode("Battery mode");
				if(!isBatMod){	//电池模式
					isBatMod = true;
					shutdownOnBatteryMode();
				}
			} else if (returnData.equals("(T")) {
				workInfo.setWorkMode("Battery test mode");
				isBatMod = false;
			} else if (returnData.equals("(F")) {
				workInfo.setWorkMode("Fault mode");
				isBatMod = false;
			} else if (returnData.equals("(E")) {
				workInfo.setWorkMode("ECO mode");
				isBatMod = false;
			} else if (returnData.equals("(C")) {
				workInfo.setWorkMode("Converter mode");
				isBatMod = false;
			} else if (returnData.equals("(D")) {
				workInfo.setWorkMode("Shutdown mode");
				isBatMod = false;
			}
			
			String warnStatus = this.excuteCommand("QWS",true);
			String warnStr = warnStatus.substring(1);
			setWarningStatus(warnStr);
			// Warning bit 0 set zeroes all battery readings instead of sending QBV. Otherwise QBV
			// index 0 without its first character is the voltage, 3 the capacity, 4 the remaining
			// time and 2 the group count.
			if(warnStr.charAt(0)=='1'){
				workInfo.setBatteryCapacity(0);
				workInfo.setBatteryVoltage("0");
				workInfo.setBatteryRemainTime(0);
				workInfo.setGroupNum("0");
			}else{
				returnData = this.excuteCommand("QBV",true);
				datas = returnData.split(" ");
				int batteryCapacity = Integer.parseInt(datas[3]);
				workInfo.setBatteryCapacity(batteryCapacity);
				workInfo.setBatteryVoltage(datas[0].substring(1));				
				workInfo.setBatteryRemainTime(Integer.parseInt(datas[4]));
				workInfo.setGroupNum(datas[2]);
			}
			workInfo.setBatteryLife(firstLife);
			
			String os1Status = this.excuteCommand("QSK1",true);
			String os2Status = this.excuteCommand("QSK2",true);
			// Outlet states follow the same first-poll and later-poll event pattern. The outlet
			// enable flags are updated only on later polls, and a reply other than "(1" or "(0"
			// changes nothing.
			if(workInfo.isFirst()){
				if(os1Status.equals("(1"))
					EventsHandler.putEvent(getDeviceName(), "3001");
				else if(os1Status.equals("(0"))
					EventsHandler.putEvent(getDeviceName(), "3002");
				if(os2Status.equals("(1"))
					EventsHandler.putEvent(getDeviceName(), "3003");
				else if(os2Status.equals("(0"))
					EventsHandler.putEvent(getDeviceName(), "3004");
			}else{
				if(os1Status.equals("(1")){
					EventsHandler.removeEvent(getDeviceName(), "3002");
					EventsHandler.handleEvent(getDeviceName(), "3001", "P73",getDeviceId(),true);
					workInfo.setEnableOutlet1(true);
				}else if(os1Status.equals("(0")){
					EventsHandler.removeEvent(getDeviceName(), "3001");
					EventsHandler.handleEvent(getDeviceName(), "3002", "P73",getDeviceId(),true);
					workInfo.setEnableOutlet1(false);
				}
				if(os2Status.equals("(1")){
					EventsHandler.removeEvent(getDeviceName(), "3004");
					EventsHandler.handleEvent(getDeviceName(), "3003", "P73",getDeviceId(),true);
					workInfo.setEnableOutlet2(true);
				}else if(os2Status.equals("(0")){
					EventsHandler.removeEvent(getDeviceName(), "3003");
					EventsHandler.handleEvent(getDeviceName(), "3004", "P73",getDeviceId(),true);
					workInfo.setEnableOutlet2(false);
				}
			}
			// These run only when everything above succeeds. Any exception skips them, leaves
			// isFirst set and goes to the communication error handler, while the partly updated
			// workInfo is still returned.
			this.queryParameterSettings();
			queryCapability();
			queryBypass();
			queryHighEfficiencyVoltage();
			workInfo.setFirst(false);
			workInfo.setClear(false);
			reconnectTimes = 0;
		}catch(Exception ex){
			ex.printStackTrace();
			logingCommunicateException(false);
		}
		return workInfo;	
	}

	@Override
	public String setNewParameter(String type,String value) throws IOException {
		// Both values are formatted with two decimals, so "12.5" becomes "12.50" and the command
		// is "MBATLO12.50". Locale.US keeps a dot as the decimal separator whatever the default
		// locale is.
		if(type.equals("MBATLO")||type.equals("MBATHI")){
			double val = Double.parseDouble(value);
			value=String.format(Locale.US,"%4.2f",val);
		}
		return returnCommandValue(type+value);
	}

	public ParameterSettings queryParameterSettings() {
		try{
			// The first reply is cut after four characters while the others drop one; any
			// exception stops the remaining reads and returns param as far as it was filled.
			String retMPPT = this.excuteCommand("QMCHGMC",true).substring(4);    //设置太阳能最大充电电流
			param.setMaxCHA_MPPT(retMPPT);
			retMPPT = this.excuteCommand("QMBATHI",true).substring(1);     //设置太阳能充电高点电压
			param.setBatVHighTraPoint_MPPT(retMPPT);
			retMPPT = this.excuteCommand("QMBATLO",true).substring(1);      //设置太阳能充电低点电压
			param.setBatVlowTraPoint_MPPT(retMPPT);
			retMPPT = this.excuteCommand("QEMOD",true).substring(1);       //设置是否开启太阳能能量管理模式
			param.setEnergyMode_MPPT(retMPPT);
			retMPPT = this.excuteCommand("QCHGMOD",true).substring(1);      //设置是否三段式充电
			param.setChargeA(retMPPT);
		}catch(Exception ex){}
		return param;
	}
	
	/**
	 * 按QWS返回的告警位设置对应的事件代码
	 */
	private void setWarningStatus(String warnStatus) {
		// Warnings are cleared first, so each call reflects only the current reply. Each position
		// of the warning string is paired with one event code passed to refreshWarningStatus.
		workInfo.clearWarning();
		refreshWarningStatus(warnStatus, 0, "4004");
	 	refreshWarningStatus(warnStatus, 1, "1003");
		refreshWarningStatus(warnStatus, 2, "1004");
		refreshWarningStatus(warnStatus, 3, "1005");
		refreshWarningStatus(warnStatus, 4, "2003");
		refreshWarningStatus(warnStatus, 5, "2004");
		refreshWarningStatus(warnStatus, 6, "4006");
		refreshWarningStatus(warnStatus, 7, "4001");
		refreshWarningStatus(warnStatus, 8, "5002");
		refreshWarningStatus(warnStatus, 9, "3005");
		refreshWarningStatus(warnStatus, 10, "3006");
		refreshWarningStatus(warnStatus, 11, "3007");
		refreshWarningStatus(warnStatus, 12, "3008");
		refreshWarningStatus(warnStatus, 13, "3010");
		refreshWarningStatus(warnStatus, 14, "3011");
		refreshWarningStatus(warnStatus, 15, "3012");
		refreshWarningStatus(warnStatus, 16, "3013");
		refreshWarningStatus(warnStatus, 17, "3014");
		refreshWarningStatus(warnStatus, 18, "3015");
		refreshWarningStatus(warnStatus, 19, "3016");
		refreshWarningStatus(warnStatus, 20, "3017");
		refreshWarningStatus(warnStatus, 21, "3018");
		refreshWarningStatus(warnStatus, 22, "3019");
		refreshWarningStatus(warnStatus, 23, "3020");
		refreshWarningStatus(warnStatus, 24, "8001");
		refreshWarningStatus(warnStatus, 25, "8002");
		refreshWarningStatus(warnStatus, 26, "8003");
		refreshWarningStatus(warnStatus, 27, "8004");
		refreshWarningStatus(warnStatus, 28, "8005");
		refreshWarningStatus(warnStatus, 29, "8006");
		refreshWarningStatus(warnStatus, 30, "8007");
		refreshWarningStatus(warnStatus, 31, "8008");
		refreshWarningStatus(warnStatus, 32, "8009");
		refreshWarningStatus(warnStatus, 33, "8010");
		refreshWarningStatus(warnStatus, 34, "8011");
		refreshWarningStatus(warnStatus, 35, "8012");
		refreshWarningStatus(warnStatus, 36, "8013");
		refreshWarningStatus(warnStatus, 37, "8014");
		refreshWarningStatus(warnStatus, 38, "8015");
		refreshWarningStatus(warnStatus, 39, "8016");
		refreshWarningStatus(warnStatus, 40, "8017");
		refreshWarningStatus(warnStatus, 41, "8018");
		refreshWarningStatus(warnStatus, 42, "8019");
		refreshWarningStatus(warnStatus, 43, "8020");
		refreshWarningStatus(warnStatus, 44, "8021");
		refreshWarningStatus(warnStatus, 45, "8022");
		refreshWarningStatus(warnStatus, 46, "8023");
		refreshWarningStatus(warnStatus, 47, "8024");
		refreshWarningStatus(warnStatus, 48, "8025");
		refreshWarningStatus(warnStatus, 49, "8026");
		refreshWarningStatus(warnStatus, 50, "8032");
		refreshWarningStatus(warnStatus, 51, "8033");
		refreshWarningStatus(warnStatus, 52, "8034");
		refreshWarningStatus(warnStatus, 53, "8035");
		refreshWarningStatus(warnStatus, 54, "3048");
		refreshWarningStatus(warnStatus, 55, "3049");

	}

	@Override
	public String tenSencondsBatteryTestCtrl() throws IOException {
		// A bare "T" with no minute field is the short test.
		return this.excuteCommand("T",true);
	}
	/**
	 * bypass信息
	 * 按指令QBYV/QBYF读取旁路电压/频率上下限
	 * 按指令QMD返回的电压和QRI返回的频率设置允许范围
	 */
	public void queryBypass() throws IOException{
		try{
			String[] values = this.excuteCommand("QBYV",true).split(" ");
			//旁路电压（上下限），频率（上下限）
			bypass.setBypassHighVoltage(Integer.parseInt( values[0].substring(1)));
			bypass.setBypassLowVoltage(Integer.parseInt(values[1]));
			values = this.excuteCommand("QBYF",true).split(" ");
			bypass.setBypassHighFrequency(Float.parseFloat(values[0].substring(1)));
			bypass.setBypassLowFrequency(Float.parseFloat(values[1]));
			// Index 4 of the QMD fields after position 17 is the output rating voltage. For
			// example "230" selects the high-voltage ranges of 170 to 220 low and 230 to 264 high.
			values = this.excuteCommand("QMD",true).substring(17).split(" ");
			int nVol = (int)Float.parseFloat(values[4]);
			if(nVol>=200){	//高压型
				bypass.setMinBypassLowVoltage(170);
				bypass.setMaxBypassLowVoltage(220);
				bypass.setMinBypassHighVoltage(230);
				bypass.setMaxBypassHighVoltage(264);
			}else{	//低压型
				bypass.setMinBypassLowVoltage(85);
				bypass.setMaxBypassLowVoltage(115);
				bypass.setMinBypassHighVoltage(120);
				bypass.setMaxBypassHighVoltage(140);
			}
			values = this.excuteCommand("QRI",true).split(" ");
			// Frequency ranges change only when the rated frequency text is exactly "60.0" or
			// "50.0"; any other value leaves them as they were. Only number parsing errors are
			// caught here, and other exceptions go to the caller.
			if(values[3].equals("60.0")){   //60HZ
				bypass.setMinBypassLowFrequency(50);
				bypass.setMaxBypassLowFrequency(59);
				bypass.setMinBypassHighFrequency(61);
				bypass.setMaxBypassHighFrequency(70);
			}else if(values[3].equals("50.0")){  //50HZ
				bypass.setMinBypassLowFrequency(40);
				bypass.setMaxBypassLowFrequency(49);
				bypass.setMinBypassHighFrequency(51);
				bypass.setMaxBypassHighFrequency(60);
			}
		}
		catch(NumberFormatException ex){
			ex.printStackTrace();
		}
	}

	/**
	 * 高效电压信息
	 * 按指令QHE读取上下限, 按指令QRI返回的额定电压设置范围
	 */
	public void queryHighEfficiencyVoltage() throws IOException{
		String[] values = this.excuteCommand("QHE",true).split(" ");
		voltage.setHeh(Integer.parseInt( values[0].substring(1)));
		voltage.setHel(Integer.parseInt(values[1]));
		values = this.excuteCommand("QRI",true).split(" ");
		// Ranges are offsets from the rated voltage. For 230 the low limit ranges from 206 to 223
		// and the high limit from 237 to 254. For 120 they are 108 to 117 and 123 to 132.
		int nVol = (int)Float.parseFloat(values[0].substring(1));
		if(nVol>=200){	//高压型
			voltage.setMinHel(nVol-24);
			voltage.setMaxHel(nVol-7);
			voltage.setMinHeh(nVol+7);
			voltage.setMaxHeh(nVol+24);
		}else{	//低压型
			voltage.setMinHel(nVol-12);
			voltage.setMaxHel(nVol-3);
			voltage.setMinHeh(nVol+3);
			voltage.setMaxHeh(nVol+12);
		}
		
	}
	@Override
	public void testOperation() throws IOException {
		// Sends the same "TL" command as deepBatteryTestCtrl but discards the reply.
		this.excuteCommand("TL",true);		
	}

	@Override
	public String deepBatteryTestCtrl() throws IOException, UnsupportException {
		return this.excuteCommand("TL",true);
	}

	@Override
	public String queryQBT() throws IOException {
		// Not supported here; both queries return null and both setters report false.
		return null;
	}

	@Override
	public String queryQGR() throws IOException {
		return null;
	}

	@Override
	public boolean setPBT(String value) throws IOException {
		return false;
	}

	@Override
	public boolean setPGR(String value) throws IOException {
		return false;
	}

	@Override
	public boolean isSupportBatNum() {
		// Plain accessor pair for the inherited supportBatNum flag; nothing in this class reads
		// it.
		return supportBatNum;
	}

	@Override
	public void setSupportBatNum(boolean value) {
		supportBatNum = value;
		
	}
	
}
