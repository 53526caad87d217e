/*
 * Polls a UPS over a text command protocol and copies the parsed replies into the identity, rating
 * and work-info beans inherited from PMV_HProcessor. queryUpsInfo reads mostly static data (QS, F,
 * G, FW?, FW2?, FW3?, I), while queryWorkInfo is the repeated poll that decodes the QS status bit
 * string plus the QI, QF and QLED replies, raises or clears events, and starts shutdowns.
 * Inherited flags such as isBatMod, isBatCap, lastSelfTestProgress and firstLife carry state from
 * one poll to the next so that transition-driven actions fire once. setNewParameter and the small
 * control methods each send one command and return the raw reply.
 */
package cn.com.sellato.monitor.processor;

import cn.com.sellato.communicate.CommunicateHandlerInterface;
import cn.com.sellato.communicate.IProtocol;
import cn.com.sellato.data.bean.CpuInfo;
import cn.com.sellato.data.bean.LedInfo;
import cn.com.sellato.data.bean.Shutdownconfigure;
import cn.com.sellato.data.bean.WorkInfo;
import cn.com.sellato.exception.EventsHandler;
import cn.com.sellato.monitorconstants.MyConstants;
import cn.com.sellato.utilities.PropertiesUtils;
import cn.com.sellato.utilities.StrConvert;
import cn.com.sellato.work.BatteryTestEndHandler;

import java.io.IOException;
import java.util.Date;

import cynevel.CPUInfo;

/**
 * Overrides the PMV_H polling and control methods for the "PMVJ" UPS type, and adds LED, Bluetooth
 * and energy-mode handling.
 */
public class PMV_JProcessor extends PMV_HProcessor {
	public PMV_JProcessor(CommunicateHandlerInterface handler, IProtocol protocol) {
		super(handler, protocol);
	}
	
	@Override
	public void queryUpsInfo(){
		String[] datas  = null;
		String status = null;
		
		
		//ups status
		String dataStr = excuteCommand("QS", true);
		// An empty reply ends the query early and leaves the previously stored identity and rating
		// values in place.
		if(dataStr.isEmpty())
			return;
		datas = dataStr.split(" ");
		
		// The last space-separated token of the QS reply is the status bit string; only its
		// morphology is used here.
		status = datas[datas.length-1];
		identity.setMorphological(queryMorphological(status));
		identity.setIoPhase("1/1");
		workInfo.setIoPhase("1/1");
		
		 //input voltage
		dataStr = excuteCommand("F", true);
		datas = dataStr.split(" ");
		// The leading marker character of the first F field is dropped. datas keeps the F reply
		// for the rating fields below: index 0 voltage, 1 current, 2 battery voltage, 3 frequency.
		String voltage = datas[0].substring(1);
		identity.setInputRatingVoltage(voltage);
		identity.setOutputRatingVoltage(voltage);
			//ups serial number
		String sn =  excuteCommand("G", true);
		// The first two characters of the G reply are skipped and the rest is stored as the serial
		// number.
		identity.setProductSN(sn.substring(2));
			//firmware version
		String fwVersion = excuteCommand("FW?", true);
		identity.setFwVersion(fwVersion);

		String ble_CentralFw = excuteCommand("FW2?", true);
		String ble_PeripheralFw = excuteCommand("FW3?", true);
		identity.setBle_CentralFW(ble_CentralFw);
		identity.setBle_PeripheralFW(ble_PeripheralFw);
		
			//output rating voltage
		ratingInfo.setOutputRatingVoltage(voltage);
	
			//output rating frequency
		ratingInfo.setOutputRatingFrequency(datas[3]);
			//output rating current
		ratingInfo.setOutputRatingCurrent(datas[1]);
					//battery voltage
		ratingInfo.setBatteryVoltage(datas[2]);
			//rating capacity 
		String rateCapa = excuteCommand("I", true);
		ratingInfo.setRatedCapacity(rateCapa.substring(15,rateCapa.length()-2));
	}
	
	
	@Override
	public WorkInfo queryWorkInfo(){
		try {
			workInfo.setPtid("PMV");
			workInfo.setCurrentTime(new Date());
			workInfo.setDeviceId(getDeviceId());
			workInfo.setUpsType("PMVJ");
			
			String dataStr = excuteCommand("QS", true);
			// Each command in this poll is followed by a 200 ms pause before the reply is parsed
			// or the next command is sent.
			Thread.sleep(200);
			if(dataStr.isEmpty())
				return workInfo;
			
			String[] datas = dataStr.split(" ");
			
			String status = datas[datas.length-1];
			// Bits 0 to 7 of the status are read below, so a shorter status string returns without
			// changing the mode fields.
			if(status.length()<8)
				return workInfo;
				
			//Setting of UPS Morphological
			if (status.charAt(4)=='1') {
				// Status bit 4 selects the morphology: '1' is line-interactive and '0' is on-line.
				// Any other character keeps the old value.
				workInfo.setMorphological("line-interactive");
			}else if (status.charAt(4)=='0') {
				workInfo.setMorphological("on-line");
			}
			
			//maintenance bypass 
			if(status.charAt(3)=='1')
				EventsHandler.handleEvent(getDeviceName(), "3009", "PMV",getDeviceId(),true);
			else
				EventsHandler.removeEvent(getDeviceName(), "3009");
			//buzzer control
			if(status.charAt(7)=='1'){
				// Status bit 7 gives the buzzer state.
				workInfo.setBuzzerCtrl(true);
			}else{
				workInfo.setBuzzerCtrl(false);
			}
		    //battery voltage
			workInfo.setBatteryVoltage(new Float(Float.parseFloat(datas[5]))+"");
			//Input Voltage
			workInfo.setInputVoltage(datas[0].substring(1));
			//OutputVoltage 
			workInfo.setOutputVoltage(datas[2]);
			//OutputLoadPercent 
			workInfo.setOutputLoadPercent(new Integer(Integer.parseInt(datas[3])) + "");
			//oupputFrequency 
			workInfo.setOutputFrequency(datas[4]);
			//Battery Voltage 
			workInfo.setBatteryVoltage(datas[5]);
			//Temperature 
			workInfo.setTemperature(datas[6]);
			
			// If the output voltage cannot be parsed it counts as 0, which sends the poll into the
			// standby branch.
			double intOutputVoltage = 0;
			String outputVoltage = workInfo.getOutputVoltage();
			try {
				intOutputVoltage = Double.parseDouble(outputVoltage);
			} catch (Exception e) {
				intOutputVoltage = 0;
			}
			// Below 20 V output, the mode is set to standby only when bit 3 is '0'; otherwise the
			// previous mode stays. At 20 V or more, bit 0 and bit 5 decide between line, battery
			// test and battery mode.
			if(intOutputVoltage < 20){
				if(status.charAt(3)=='0'){
					workInfo.setWorkMode("Standby mode");
				}
			}else if(status.charAt(0)=='0'&&status.charAt(5)=='0'){
				workInfo.setWorkMode("Line mode");
				isBatMod = false;
			}else if(status.charAt(0)=='0'&&status.charAt(5)=='1'){
				workInfo.setWorkMode("Battery test mode");
				isBatMod = false;
			}else if(status.charAt(0)=='1'){
				workInfo.setWorkMode("Battery mode");
				//shut down once when entering battery mode
				if(!isBatMod){
					shutdownOnBatteryMode();
				}
				isBatMod = true;
			}else if(status.charAt(3)=='1'){
				workInfo.setWorkMode("Fault mode");
				isBatMod = false;
			}
			
			// The battery life is fetched once into firstLife. The poll that fetches it does not
			// set batteryLife; later polls copy the cached value.
			if(firstLife.equals("")){
				firstLife = getLife(port,ptid);
			}else{
				workInfo.setBatteryLife(firstLife);
			}
			// The first argument is true when bit 0 is not '1' (utility normal), and the second is
			// true when status bit 1 is '1'.
			shutdownOnlowBattery((status.charAt(0) != '1'),(status.charAt(1)=='1'));

			//Battery Level ,Remaining Battery Time(s)
			//Input Frequency,Output Current,Ac Supply Type,Energy Mode,Ambient Temperature
			String[] cmd_QI = excuteCommand("QI", true).substring(1).split(" ");
			
			// QI fields: index 0 is capacity, and index 1 is seconds, turned into whole minutes
			// (125 becomes 2). Index 3 is input frequency, index 4 is current in tenths ("25"
			// becomes "2.5"), and character 4 of field 7 is the Energy Star flag.
			workInfo.setBatteryCapacity(Integer.parseInt(cmd_QI[0]));
			workInfo.setBatteryRemainTime(Integer.parseInt(cmd_QI[1])/60);
			workInfo.setInputFrequency(cmd_QI[3]);
			workInfo.setOutputCurrent(Double.parseDouble(cmd_QI[4])/10+"");
			workInfo.getMaps().put("Energy Star Mode", cmd_QI[7].charAt(4));

			//Bluetooth Paring Code,Bluetooth Status,Ni-Mh Battery Status
			String[] QF_ret = excuteCommand("QF", true).substring(1).split(" ");
			// QF reply fields 3, 4 and 5 go into the extra map as pairing code, Bluetooth status
			// and Ni-Mh battery status.
			workInfo.getMaps().put("pairingcode", QF_ret[3]);
			workInfo.getMaps().put("Bluetooth status", QF_ret[4]);
			workInfo.getMaps().put("Ni-Mh battery status", QF_ret[5]);
			
			//deal with in battery Capacity shutdown
			int batteryCapacity = workInfo.getBatteryCapacity();
			Shutdownconfigure shutdown = PropertiesUtils.getShutdownconfigure();
			final int batCapacity = shutdown.getBatCapacity();
			// A capacity shutdown is only considered in battery mode at or below the configured
			// capacity, and only for the three listed customized builds. isBatCap is set inside
			// the started thread and cleared by the else branch, so a new thread is not started
			// again until the condition has cleared.
			if((("Battery mode").equals(workInfo.getWorkMode()))&&(batteryCapacity<=batCapacity)){
				if(!isBatCap){
					if("InfoPower".equalsIgnoreCase(MyConstants.Customized)
							||"NetGuard".equalsIgnoreCase(MyConstants.Customized)
							||"ATMUSE".equalsIgnoreCase(MyConstants.Customized)){
						//deal with software shutdown
						new Thread(){
							public void run() {
								isBatCap = true;
								shutdownOnBatteryCapacity();
							}
						}.start();
					}
				}
			}else{
				isBatCap = false;
			}
			//fault mode
			if(status.charAt(3)=='1'){
				// Status bit 3 forces fault mode, overriding whatever mode was chosen above.
				workInfo.setWorkMode("Fault mode");
			}
			//self test end 				
			if( lastSelfTestProgress == '1'&&status.charAt(5)=='0'){
				// The end of a self test is reported when bit 5 goes from '1' on the previous poll
				// to '0' on this one.
				BatteryTestEndHandler.endEvent(this.getDeviceName(),"PMV",this.getDeviceId());
			}
			// Bit 5 is stored so that the next poll can detect that change.
			lastSelfTestProgress = status.charAt(5);
			//utility power fail events
			final double outputV = StrConvert.toDouble(workInfo.getOutputVoltage());
			char utility = status.charAt(0); //1:power fail;0:normal ; 

			// On the first poll the current utility state is recorded with putEvent. Later polls
			// raise 1001 on power fail and raise 1002 when power is normal and output is above 0;
			// otherwise they only clear 1001.
			if(workInfo.isFirst()){
				if(utility=='1'){
					EventsHandler.putEvent(this.getDeviceName(), "1001");	
				}else{
					EventsHandler.putEvent(this.getDeviceName(), "1002");
				}
			}else{
				if(utility=='1'){
					EventsHandler.removeEvent(this.getDeviceName(), "1002");
					EventsHandler.handleEvent(this.getDeviceName(), "1001", "PMV",getDeviceId(),true);
				}else if(utility=='0'&&outputV>0){
					EventsHandler.removeEvent(this.getDeviceName(), "1001");								
					EventsHandler.handleEvent(this.getDeviceName(), "1002", "PMV",getDeviceId(),true);
				}else{
					EventsHandler.removeEvent(this.getDeviceName(), "1001");		
				}
			}

			// The CPU sampler is started only while CPUInfo.cpu is still null. After a 200 ms
			// wait, an empty CpuInfo stands in if no sample exists yet.
			if(CPUInfo.cpu==null){
				new CPUInfo().start();
			}
			Thread.sleep(200);
			workInfo.setCpuInfo(CPUInfo.cpu == null ? new CpuInfo() : CPUInfo.cpu);
			setCUP(workInfo.getCpuInfo());

			//get Led info
			String[] leds = excuteCommand("QLED", true).substring(1).split(" ");
			
			LedInfo led = new LedInfo();
			
			// QLED fields 0 to 4 are integer LED settings: status, speed, effect, brightness and
			// colour count.
			led.setLedStatus(Integer.parseInt(leds[0]));
			led.setSpeed(Integer.parseInt(leds[1]));
			led.setEffect(Integer.parseInt(leds[2]));
			led.setBrightness(Integer.parseInt(leds[3]));
			
			led.setColors(Integer.parseInt(leds[4]));
			// QLED field 5 holds three nine-digit decimal colours: characters 0-8, 9-17 and 18 to
			// the end. Each is converted to #rrggbb.
			led.setInfo(this.getColor_Hex(leds[5].substring(0,9)));
			led.setInfo2(this.getColor_Hex(leds[5].substring(9,18)));
			led.setInfo3(this.getColor_Hex(leds[5].substring(18)));
			
			workInfo.setLedInfo(led);

			workInfo.setAutoReboot("----");
			workInfo.setConverterMode("----");
			workInfo.setEcomode("----");
			workInfo.setBypassOff("----");
			workInfo.setBypassNotAllowed("----");
			workInfo.setFaultType("----");
			workInfo.setP1outlet("----");
			
			// These lines run only when every parse above succeeded. They mark later polls as
			// non-first and reset the reconnect counter.
			workInfo.setFirst(false);
			workInfo.setClear(false);
			reconnectTimes = 0;
			Thread.sleep(200);
		} catch (Exception e) {
			// Any parse, index or communication failure clears workInfo and logs the exception.
			// The cleared bean is still returned.
			workInfo.clear();
			logingCommunicateException(false);
			e.printStackTrace();
		}
		return workInfo;
	}

	/**
	 * Splits a nine-digit string into three three-digit decimal parts and writes each as hex
	 * padded to two digits. For example, "212066066" gives "#d44242", since 212 is d4 and 066 is
	 * 42. A part above 255 yields three hex digits.
	 */
	private String getColor_Hex(String color){
		String color1 = color.substring(0, 3);
		String color2 = color.substring(3, 6);
		String color3 = color.substring(6);
		
		String color1_2 = Integer.toHexString(Integer.parseInt(color1));
		String color2_2 = Integer.toHexString(Integer.parseInt(color2));
		String color3_2 = Integer.toHexString(Integer.parseInt(color3));
		
		color1_2 = color1_2.length()<2?"0"+color1_2:color1_2;
		color2_2 = color2_2.length()<2?"0"+color2_2:color2_2;
		color3_2 = color3_2.length()<2?"0"+color3_2:color3_2;
		
		return "#" + color1_2 + color2_2 + color3_2;
	}

	
	/**
	 * Reverse of getColor_Hex for a six-character hex string without '#'. Each byte becomes a
	 * three-digit decimal, so "D44242" gives "212066066".
	 */
	private String getColor_Dec(String color){

		String color1 = color.substring(0, 2);
		String color2 = color.substring(2, 4);
		String color3 = color.substring(4);
		
		String color1_2 = Integer.parseInt(color1, 16) + "";
		String color2_2 = Integer.parseInt(color2, 16) + "";
		String color3_2 = Integer.parseInt(color3, 16) + "";
		
		color1_2 = color1_2.length() == 2 ? "0" + color1_2 : (color1_2.length() == 1 ? "00" + color1_2 : color1_2);
		color2_2 = color2_2.length() == 2 ? "0" + color2_2 : (color2_2.length() == 1 ? "00" + color2_2 : color2_2);
		color3_2 = color3_2.length() == 2 ? "0" + color3_2 : (color3_2.length() == 1 ? "00" + color3_2 : color3_2);
		
		return color1_2 + color2_2 + color3_2;
	}

	/**
	 * Runs the getColor_Dec conversion inline on "#D44242" and prints 212066066.
	 */
	public static void main(String[] args) {
		String color = "#D44242".substring(1);
		String color1;
		String color2;
		String color3;
		
		color1 = color.substring(0, 2);
		color2 = color.substring(2, 4);
		color3 = color.substring(4);
		
		String color1_2 = Integer.parseInt(color1, 16) + "";
		String color2_2 = Integer.parseInt(color2, 16) + "";
		String color3_2 = Integer.parseInt(color3, 16) + "";
		
		color1_2 = color1_2.length() == 2 ? "0" + color1_2 : (color1_2.length() == 1 ? "00" + color1_2 : color1_2);
		color2_2 = color2_2.length() == 2 ? "0" + color2_2 : (color2_2.length() == 1 ? "00" + color2_2 : color2_2);
		color3_2 = color3_2.length() == 2 ? "0" + color3_2 : (color3_2.length() == 1 ? "00" + color3_2 : color3_2);
		
		System.out.println(color1_2 + color2_2 + color3_2);
	}
	
	
	
	@Override
	public String setNewParameter(String type, String value) {
		// Each type maps to a command prefix followed by value. An unmatched type leaves cmd
		// empty, and that empty string is still sent.
		String cmd = "";
		if(type.equals("ledStatus")){
			cmd = "PLEDE" + value;
			System.out.println("---------------------------------------------------------------------------------------------------------------------------------" + cmd);
		}else if(type.equals("ledSpeed")){
			cmd = "PLEDS" + value;
		}else if(type.equals("ledEffect")){
			cmd = "PLEDM" + value;
		}else if(type.equals("ledBrightness")){
			cmd = "PLEDB" + value;
		}else if(type.equals("ledColorsNum")){
			cmd = "PLEDT" + value;
		}else if(type.equals("ledColor_line")){
			// The colour slots are numbered C1 for line, C2 for AVR and C3 for battery, whatever
			// the branch order.
			cmd = "PLEDC1" + value;
		}else if(type.equals("ledColor_bat")){
			cmd = "PLEDC3" + value;
		}else if(type.equals("ledColor_avr")){
			cmd = "PLEDC2" + value;
		}else if(type.equals("toggleBz")){
			// toggleBz, outputON and outputOFF ignore value.
			cmd = "Q";
		}else if(type.equals("outputON")){
			cmd = "TON";
		}else if(type.equals("outputOFF")){
			cmd = "TOFF";
		}else if(type.equals("ratingOutV")){
			cmd = "OPV" + value;
		}else if(type.equals("bluetoothPairStatus")){
			cmd = "QF" + value;
		}else if(type.equals("bluetoothStatus")){
			cmd = "QF" + value;
		}else if(type.equals("energyMode")){
			cmd = "ES" + value;
		}else if(type.equals("batterystatus")){
			cmd = "QF" + value;
		}
		// The raw reply to whichever command was built is returned unparsed.
		return excuteCommand(cmd, true);
	}
	
	@Override
	public String onSwitchCtrlOntime(){
		String cmd = "TON";
		return excuteCommand(cmd, true);
	}
	
	@Override
	public String offSwitchCtrlOntime(){
		String cmd = "TOFF";
		return excuteCommand(cmd, true);
	}
	
	@Override
	public String cancelBatteryTest() throws IOException{
		String returnData ="";
		// After sending C, any battery-test record in progress is dropped by clearing isrecord and
		// starttime.
		returnData = excuteCommand("C", true);
		if(isrecord){
			isrecord = false ;
			starttime= "";
		}
		return returnData;
	}
	
	@Override
	public String onBuzzerCtrl() throws IOException{
		// Sends the same Q command as offBuzzerCtrl and the toggleBz parameter.
		return excuteCommand("Q", true);
	}
	
	@Override
	public String offBuzzerCtrl() throws IOException{
		return excuteCommand("Q", true);
	}
	
	//write the serial number to the UPS mainboard
	public String setSN2UPS(String sn){	
		// The serial number is appended unchanged to the GA prefix.
		return excuteCommand("GA" + sn, true);
	}
}
