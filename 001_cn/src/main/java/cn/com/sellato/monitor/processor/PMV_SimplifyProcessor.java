/*
 * Polls a single-phase UPS over a short command protocol and fills the identity, rating and
 * work-info beans inherited from PMVProcessor. queryWorkInfo is the main path: it sends QS, turns
 * the reply into hex tokens, uses the reply length reported by gettype to pick the status and
 * rating bytes, then derives voltages, frequency, battery figures and work mode, and raises or
 * clears events and shutdown actions. The fields isBatMod, isBatCap and batTestStatus carry state
 * from one poll to the next, so shutdown triggers and the end of a battery test are only noticed
 * while queryWorkInfo keeps being called. The other methods send short commands (GM, WM, Q, T) and
 * return the device reply or a fixed "(ACK"/"(NAK".
 */
package cn.com.sellato.monitor.processor;

import cn.com.selberel.util.VolStr;
import cn.com.sellato.communicate.CommunicateHandlerInterface;
import cn.com.sellato.communicate.IProtocol;
import cn.com.sellato.configure.Config;
import cn.com.sellato.data.bean.LineVoltage;
import cn.com.sellato.data.bean.Shutdownconfigure;
import cn.com.sellato.data.bean.WorkInfo;
import cn.com.sellato.exception.EventsHandler;
import cn.com.sellato.monitorconstants.MyConstants;
import cn.com.sellato.utilities.PropertiesUtils;
import cn.com.sellato.utilities.StrConvert;
import cn.com.sellato.work.BatteryTestEndHandler;

import java.io.IOException;
import java.util.Date;
import java.util.Locale;

import org.apache.log4j.Logger;

public class PMV_SimplifyProcessor extends PMVProcessor {
	protected static final Logger logger = Logger.getLogger(PMV_SimplifyProcessor.class);
	/**
	 * Status bit 5 from the latest poll, read by the calcTime thread; it starts as '2', so a test
	 * started before any poll ends its wait after one sleep.
	 */
	private char batTestStatus = 0x32;
	public PMV_SimplifyProcessor(CommunicateHandlerInterface handler,
			IProtocol protocol) {
		super(handler, protocol);
	}

	@Override
	public void queryUpsInfo() {
		try {
			String type = _handler.excuteSimpleCommand("M");
			if ("P".equals(type))
				identity.setManufacturer("P");
			if (Config.getString("Customized").equals("PowerFrame"))
				identity.setMorphological("Standby");
			identity.setIoPhase("1/1");
			workInfo.setIoPhase("1/1");
			identity.setProductSN("----");
			identity.setFwVersion("----");
			ratingInfo.setOutputRatingCurrent("----");
			ratingInfo.setRatedCapacity("----");
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	/**
	 * Decodes the rating byte with bits numbered from the left (bit 0 is the highest). For
	 * example, 0xA2 gives "10100010": bit 0 '1' means 60 Hz, bits 1-2 "01" mean 24 V, and the last
	 * three bits "010" mean 220 V.
	 */
	private void queryRatingInfo(int info) {
		
		String infos = Integer.toBinaryString(info);
		// The binary text is parsed as a decimal number only so that %08d can pad it with leading
		// zeros to eight digits.
		int binaryNum = Integer.parseInt(infos);
		infos = String.format("%08d", binaryNum);
		if (infos.charAt(0) == '1') {
			// 60Hz
			ratingInfo.setOutputRatingFrequency(StrConvert.toFloat("60") + "");
		} else {
			// 50Hz
			ratingInfo.setOutputRatingFrequency(StrConvert.toFloat("50") + "");
		}
		String ratBatVol = infos.substring(1, 3);// bit1~2
		if ("00".equals(ratBatVol)) {
			ratingInfo.setBatteryVoltage(StrConvert.toFloat("12") + "");
		} else if ("01".equals(ratBatVol)) {
			ratingInfo.setBatteryVoltage(StrConvert.toFloat("24") + "");
		} else if ("10".equals(ratBatVol)) {
			ratingInfo.setBatteryVoltage(StrConvert.toFloat("36") + "");
		} else {
			ratingInfo.setBatteryVoltage(StrConvert.toFloat("48") + "");
		}
		// Any code from 100 to 111 falls through to 240 V.
		String ratVol = infos.substring(5);// bit5~7
		if ("000".equals(ratVol)) {
			identity.setInputRatingVoltage(StrConvert.toFloat("110") + "");
			identity.setOutputRatingVoltage(StrConvert.toFloat("110") + "");
			ratingInfo.setOutputRatingVoltage(StrConvert.toFloat("110") + "");
		} else if ("001".equals(ratVol)) {
			identity.setInputRatingVoltage(StrConvert.toFloat("120") + "");
			identity.setOutputRatingVoltage(StrConvert.toFloat("120") + "");
			ratingInfo.setOutputRatingVoltage(StrConvert.toFloat("120") + "");
		} else if ("010".equals(ratVol)) {
			identity.setInputRatingVoltage(StrConvert.toFloat("220") + "");
			identity.setOutputRatingVoltage(StrConvert.toFloat("220") + "");
			ratingInfo.setOutputRatingVoltage(StrConvert.toFloat("220") + "");
		} else if ("011".equals(ratVol)) {
			identity.setInputRatingVoltage(StrConvert.toFloat("230") + "");
			identity.setOutputRatingVoltage(StrConvert.toFloat("230") + "");
			ratingInfo.setOutputRatingVoltage(StrConvert.toFloat("230") + "");
		} else {
			identity.setInputRatingVoltage(StrConvert.toFloat("240") + "");
			identity.setOutputRatingVoltage(StrConvert.toFloat("240") + "");
			ratingInfo.setOutputRatingVoltage(StrConvert.toFloat("240") + "");
		}
	}
	/**
	 * Returns the QS reply as hex-text tokens, or null when the reply is empty; queryWorkInfo then
	 * fails on datas.length and ends up in its catch block.
	 */
	private String[] handleQS() {
		String[] datas = null;
		String dataStr = excuteCommand("QS", true);
		if(!dataStr.isEmpty()) {
			// The first reply character is skipped before decoding; gettype keeps it.
			dataStr = dataStr.substring(1);
			String str = "";
			for(int i=0;i<dataStr.length();i++) {
				int ch = dataStr.charAt(i);
				String hexStr = Integer.toHexString(ch);
				if(hexStr.length()==1)
					hexStr="0"+hexStr;
				// A raw space byte becomes the token separator. The escaped space restored below
				// comes out as the text "20" and stays inside its token.
				if("20".equals(hexStr))
					hexStr=" ";
				str+=hexStr;
			}
			
			String[] strs = str.split(" ");
			datas = new String[strs.length];
			
			for(int j=0;j<strs.length;j++) {
				
				// Each token gets only the first matching escape pattern replaced, though every
				// occurrence of that pattern is replaced, so "2800" becomes 0D, "2801" 11, "2802"
				// 13, "2803" 0A and "2804" 20.
				if(strs[j].contains("2800"))
					strs[j]=strs[j].replace("2800", "0D");
				else if(strs[j].contains("2801"))
					strs[j]=strs[j].replace("2801", "11");
				else if(strs[j].contains("2802"))
					strs[j]=strs[j].replace("2802", "13");
				else if(strs[j].contains("2803"))
					strs[j]=strs[j].replace("2803", "0A");
				else if(strs[j].contains("2804"))
					strs[j]=strs[j].replace("2804", "20");
				datas[j]=strs[j];
				
			}
		}
		return datas;
	}
	/**
	 * Captures the default locale when the object is built, so queryWorkInfo can restore it after
	 * forcing Locale.US.
	 */
	Locale locale = Locale.getDefault();
	/**
	 * Characters 4 and 5 of the GM reply are stored as the low and high line voltage.
	 */
	@Override
	public LineVoltage getLine() {
        String ret = excuteCommand("GM", true);
        line.setLineLowVoltage(ret.charAt(4));
        line.setLineHighVoltage(ret.charAt(5));
        return line;
	}
	@Override
	public String setPLVH(int value) throws IOException{
        String command = "";
        // Pads the value to three digits, so 5 becomes "005" and 42 becomes "042"; values of 1000
        // or more give four digits.
        if (value >= 100) {
            command = value + "";
        } else {
            command = (value < 10 ? "00" : "0") + value;
        }
        command = "WM 2 " + command;
        return excuteCommand(command, true);
	}

	/**
	 * Same padding as setPLVH, but parameter 1 of WM sets the low limit.
	 */
	@Override
	public String setPLVL(int value) throws IOException{
		String command = "";
        if (value >= 100) {
            command = value + "";
        } else {
            command = (value < 10 ? "00" : "0") + value;
        }
        command = "WM 1 " + command;
        return excuteCommand(command, true);
	}
	@Override
	public WorkInfo queryWorkInfo() {
		try {
			workInfo.setPtid("PMV");
			workInfo.setCurrentTime(new Date());
			workInfo.setDeviceId(getDeviceId());
			// Locale.US makes String.format("%.1f") write a dot, so the Float.parseFloat calls
			// below can read the values back.
			Locale.setDefault(Locale.US);
			String[] datas = handleQS();
			
			// This sends a second QS and classifies the reply by its decoded length.
			String type = gettype();
			// By default the status byte is the second-to-last token. A "P" reply uses the last
			// token. A "T" reply uses the last token as the rating byte and keeps the
			// second-to-last as status.
			int data1 = VolStr.hexStringToInteger(datas[datas.length-2]);
			int info = 0;
			if ("P".equals(type)) {
				data1 = VolStr.hexStringToInteger(datas[datas.length-1]);
			}else if("T".equals(type)) {
				info = VolStr.hexStringToInteger(datas[datas.length-1]);
				queryRatingInfo(info);
				data1 = VolStr.hexStringToInteger(datas[datas.length-2]);
			}
			if ("Forza".equalsIgnoreCase(MyConstants.Customized)) {
				String upstype = type;
				try {
					upstype = excuteCommand("GM", true);
				}catch (Exception e) {
					e.printStackTrace();
				}
				if (upstype.startsWith("(Fz"))
					type += "GM";
			} else {
				type = "PMVS";
			}
			workInfo.setUpsType("P");
			// The status is padded to eight binary characters as in queryRatingInfo. Character 0
			// is the highest bit.
			String status = Integer.toBinaryString(data1);
			int binaryNum = Integer.parseInt(status);
			status = String.format("%08d", binaryNum);

			if(MyConstants.Customized.equals("ZTE")) {
				status = datas[datas.length-2];
				int data2 = VolStr.hexStringToInteger(datas[datas.length-1]);
				String statusV = Integer.toBinaryString(data2);
				if (statusV.charAt(7) == '1') {
					EventsHandler.handleEvent(getDeviceName(), "3008", "PMV",
							getDeviceId(), true);
				} else {
					EventsHandler.removeEvent(getDeviceName(), "3008");
				}
			}
			
			// A shorter status leaves the method early, with only the fields set so far.
			if (status.length() < 8)
				return workInfo;
			// Bit 5 is kept for the battery-test wait loop in calcTime.
			batTestStatus = status.charAt(5);
			if (status.charAt(4) == '1') {
				workInfo.setMorphological("line-interactive");
				identity.setMorphological("line-interactive");
			} else if (status.charAt(4) == '0') {
				workInfo.setMorphological("on-line");
				identity.setMorphological("on-line");
			}

			if (status.charAt(3) == '1') {
				EventsHandler.handleEvent(getDeviceName(), "3009", "PMV",
						getDeviceId(), true);
			} else {
				EventsHandler.removeEvent(getDeviceName(), "3009");
			}

			if (status.charAt(7) == '1') {
				workInfo.setBuzzerCtrl(true);
			} else {
				workInfo.setBuzzerCtrl(false);
			}

			// Tokens 0 and 1 give the input voltage and tokens 2 and 3 the output voltage. Each
			// pair is a 16-bit value plus a factor, scaled by calcVoltage.
			String inputHighVol = datas[0].substring(0, 2);
			String inputLowVol = datas[0].substring(2, 4);
			String inputVol = calcVoltage(inputHighVol,inputLowVol,datas[1]);
			workInfo.setInputVoltage(inputVol);

			String outputHighVol = datas[2].substring(0, 2);
			String outputLowVol = datas[2].substring(2, 4);
			String outputVol = calcVoltage(outputHighVol,outputLowVol,datas[3]);
			workInfo.setOutputVoltage(outputVol);

			String loadPercent = String.format("%03d", VolStr.hexStringToInteger(datas[4]));
			workInfo.setOutputLoadPercent(loadPercent);

			// The first four hex digits of token 5 are the divisor, and the first six of token 6
			// are the dividend, for calcFrequency.
			String h = datas[5].substring(0, 2);
			String i = datas[5].substring(2, 4);
			String hi = h + i;
			String j = datas[6].substring(0, 2);
			String k = datas[6].substring(2, 4);
			String l = datas[6].substring(4, 6);
			String kl = k + l;
			String outFre = calcFrequency(hi,j,kl);
			// This also caps the "Infinity" that a zero divisor produces.
			if(Float.parseFloat(outFre)>99.9)
				outFre = "99.9";
			
			workInfo.setOutputFrequency(outFre);
			
			String batVol = calcBatVoltage(datas[7], datas[8]);
			workInfo.setBatteryVoltage(batVol);
			float batteryVoltage = Float.parseFloat(batVol);
			float vBat = batteryVoltage;
			// Brings pack voltage down to one block by range, so 27.4 V becomes 13.7. Values above
			// 60 are left unchanged before the capacity lookup.
			if(batteryVoltage < 15)
				vBat = batteryVoltage;
			else if(batteryVoltage <= 30)
				vBat = (float) (batteryVoltage / 2.0);
			else if(batteryVoltage <= 45)
				vBat = batteryVoltage / 3;
			else if(batteryVoltage <= 60)
				vBat = batteryVoltage / 4;

			workInfo.setTemperature("999");
			String outputVoltage = workInfo.getOutputVoltage();
			// An unparsable output voltage counts as 0, which selects the standby branch below.
			double intOutputVoltage = 0;
			try {
				intOutputVoltage = Double.parseDouble(outputVoltage);
			} catch (Exception e) {
				intOutputVoltage = 0;
			}
			// Below 20 V output, the mode is set to standby only when bit 3 is clear. A set bit 3
			// is handled by the fault override further down.
			if (intOutputVoltage < 20) {
				if (status.charAt(3) == '0') {
					workInfo.setWorkMode("Standby mode");
					workInfo.setOutputFrequency("0");
				}
			} else if (status.charAt(0) == '0'
					&& status.charAt(5) == '0') {
				//line mode
				workInfo.setWorkMode("Line mode");
				isBatMod = false;
			} else if (status.charAt(0) == '0'
					&& status.charAt(5) == '1') {
				//battery test mode
				workInfo.setWorkMode("Battery test mode");
				isBatMod = false;
			} else if (status.charAt(0) == '1') {

				// battery mode
				workInfo.setWorkMode("Battery mode");

				// shutdownOnBatteryMode runs once per change into battery mode. The other mode
				// branches reset isBatMod, but the standby branch does not.
				if (!isBatMod) {
					shutdownOnBatteryMode();
				}
				isBatMod = true;
				float outfre = Float.parseFloat(outFre);
				// In battery mode the frequency snaps to the nominal value: 49.8 becomes "50" and
				// 59.3 becomes "60".
				if (outfre <= 50 || (outfre > 50 && outfre < 58)) {
					workInfo.setOutputFrequency("50");
				} else if (outfre >= 58) {
					workInfo.setOutputFrequency("60");
				}

			} else if (status.charAt(3) == '1') {
				// fault mode
				workInfo.setWorkMode("Fault mode");
				workInfo.setOutputFrequency("00.0");
				isBatMod = false;
			}

			// The first poll only fetches the battery life. It is copied into workInfo from the
			// second poll on.
			if (firstLife.equals("")) {
				firstLife = getLife(port, ptid);
			} else {
				workInfo.setBatteryLife(firstLife);
			}
			// shutdown upsServer
			shutdownOnlowBattery(
					status.charAt(0) != '1',
					status.charAt(1) == '1');
			
			int batteryCapacity = calculateBatteryCapacity(vBat, workInfo.getWorkMode());
			Shutdownconfigure shutdown = PropertiesUtils.getShutdownconfigure();
			int batCapacity = shutdown.getBatCapacity();
			if ("Battery mode".equals(workInfo.getWorkMode()) && batteryCapacity <= batCapacity) {// 电池剩余容量低于设定值，强制关机
				// The shutdown thread starts only while isBatCap is false, and only for the listed
				// customizations.
				if (!isBatCap && ("InfoPower".equalsIgnoreCase(MyConstants.Customized) || "NetGuard".equalsIgnoreCase(MyConstants.Customized) || "ATMUSE".equalsIgnoreCase(MyConstants.Customized))) {
					Thread thread = new Thread() {
						public void run() {
							isBatCap = true;
							shutdownOnBatteryCapacity();
						}
					};
					thread.start();
				}
			} else {
				// Leaving battery mode, or rising above the threshold, re-arms the capacity
				// shutdown.
				isBatCap = false;
			}
			workInfo.setBatteryCapacity(batteryCapacity);

			// 故障模式修正输出频率为0
			if (status.charAt(3) == '1') {
				// Bit 3 overrides any mode chosen above, including line or battery mode.
				workInfo.setWorkMode("Fault mode");
				workInfo.setOutputFrequency("0");
			}

			double outputV = StrConvert.toDouble(workInfo.getOutputVoltage());
			char utility = status.charAt(0);

			// On the first poll the current utility state is only recorded. Later polls switch
			// between events 1001 and 1002, and a missing utility with no output just clears 1001.
			if (workInfo.isFirst()) {
				if (utility == '1') {
					EventsHandler.putEvent(getDeviceName(), "1001");
				} else {
					EventsHandler.putEvent(getDeviceName(), "1002");
				}
			} else {
				if (utility == '1') {
					EventsHandler.removeEvent(getDeviceName(), "1002");
					EventsHandler.handleEvent(getDeviceName(),
							"1001", "PMV", this.getDeviceId(), true);
				} else if (utility == '0' && outputV>0) {
					EventsHandler.removeEvent(getDeviceName(), "1001");
					EventsHandler.handleEvent(getDeviceName(),
							"1002", "PMV", this.getDeviceId(), true);
				}else {
					EventsHandler.removeEvent(getDeviceName(), "1001");
				}
			}
			workInfo.setInputFrequency("----");
			workInfo.setOutputCurrent("----");
			workInfo.clearWarning();
			workInfo.addWarning("----");
			workInfo.setAutoReboot("----");
			workInfo.setConverterMode("----");
			workInfo.setEcomode("----");
			workInfo.setBypassOff("----");
			workInfo.setBypassNotAllowed("----");
			workInfo.setFaultType("----");
			workInfo.setP1outlet("----");
			
			
			workInfo.setFirst(false);
			workInfo.setClear(false);

		} catch (Exception e) {
			logger.error("====An exception has occurred: "
					+ e.getLocalizedMessage());
			e.printStackTrace();
			// On any failure, workInfo is still returned with whatever was set before the
			// exception.
			logingCommunicateException(false);
		}finally {
			Locale.setDefault(locale);
		}
		return workInfo;
	}
	/**
	 * Returns "P" for a 50-digit hex reply and "T" for a 52-digit one, measured after escapes are
	 * collapsed; any other length gives "". Unlike handleQS, it keeps the first character and
	 * repeats the replacements until no escape pattern remains.
	 */
	public String gettype() {
		String str = "";
		String dataStr = excuteCommand("QS", true);
		if(!dataStr.isEmpty()) {
			for(int i=0;i<dataStr.length();i++) {
				int ch = dataStr.charAt(i);
				String hexStr = Integer.toHexString(ch);
				if(hexStr.length()==1)
					hexStr="0"+hexStr;
				str+=hexStr;
			}
			while(str.contains("2800")||str.contains("2801")||str.contains("2802")||str.contains("2803")||str.contains("2804")) {
				if(str.contains("2800"))
					str=str.replace("2800", "0D");
				else if(str.contains("2801"))
					str=str.replace("2801", "11");
				else if(str.contains("2802"))
					str=str.replace("2802", "13");
				else if(str.contains("2803"))
					str=str.replace("2803", "0A");
				else if(str.contains("2804"))
					str=str.replace("2804", "20");
			}
		}
		String type = "";
		if(str.length()==50) {
			type="P";
			return "P";
		}else if(str.length()==52) {
			type = "T";
			return "T";
		}
		return type;
	}
	@Override
	public String queryMorphological(String status) {
		if (status.charAt(4) == '1')
			return "line-interactive";
		else if (status.charAt(4) == '0')
			return "on-line";
		if (Config.getString("Customized").equals("PowerFrame"))
			return "Standby";
		else
			return "";
	}

	/**
	 * The same Q command is used to switch the buzzer either way. It is sent only when the buzzer
	 * flag from the last poll shows the opposite state; otherwise "(NAK" is returned without
	 * sending anything.
	 */
	@Override
	public String offBuzzerCtrl() throws IOException {
		if(workInfo.isBuzzerCtrl()){
			excuteCommand("Q", false);
			return "(ACK";
		}else {
			return "(NAK";
		}
	}

	@Override
	public String onBuzzerCtrl() throws IOException {
		if(!workInfo.isBuzzerCtrl()){
			excuteCommand("Q", false);
			return "(ACK";
		}else {
			return "(NAK";
		}
	}

	/**
	 * The gettype result is discarded. "(ACK" is returned whatever the device replies to T.
	 */
	@Override
	public String tenSencondsBatteryTestCtrl() throws IOException {
		gettype();
		excuteCommand("T", false);
		calcTime();
		return "(ACK";
	}
	/**
	 * Sleeps at least once for 9.5 s, then keeps sleeping while the last poll reports bit 5 as
	 * '1'. After that it raises the battery-test-end event, so the test's end depends on
	 * queryWorkInfo running meanwhile.
	 */
	private void calcTime(){
		Thread t = new Thread(){
			public void run() {
				do {
					try {
						Thread.sleep(9500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}while(batTestStatus=='1');
				BatteryTestEndHandler.endEvent(getDeviceName(), "PMV", getDeviceId());
			};
		};
		t.start();
	};
	/**
	 * Computes (high*256+low)*factor/51 with integer division, then splits the hex result into an
	 * integer part and a last byte taken as 1/256ths. For example, "0D","80","33" gives 3456*51/51
	 * = 0xd80, so 13 + 128/256 = "13.5".
	 */
	private String calcVoltage(String highHex,String lowHex,String valueHex) {
		
		int combined = VolStr.hexStringToInteger(highHex+lowHex);
		int factor = VolStr.hexStringToInteger(valueHex);
		int scaled = combined*factor/51;
		String value = Integer.toHexString(scaled);
		int value1 = 0;
		int value2 = 0;
		float value3 = 0L;
		// A six-digit result is handled here and skipped by the chain below. Results longer than
		// six digits leave both parts 0 and give "0.0".
		if(value.length()==6) {
			value1 = VolStr.hexStringToInteger(value.substring(0, 4));
			value2 = VolStr.hexStringToInteger(value.substring(4, 6));
		}
		if(value.length()==5) {
			value1 = VolStr.hexStringToInteger(value.substring(0, 3));
			value2 = VolStr.hexStringToInteger(value.substring(3, 5));
		}else if(value.length()==4) {
			value1 = VolStr.hexStringToInteger(value.substring(0, 2));
			value2 = VolStr.hexStringToInteger(value.substring(2, 4));
		}else if(value.length()==3) {
			value1 = VolStr.hexStringToInteger("0"+value.substring(0, 1));
			value2 = VolStr.hexStringToInteger(value.substring(1, 3));
		}else if(value.length()==2) {
			value1 = VolStr.hexStringToInteger("00");
			value2 = VolStr.hexStringToInteger(value.substring(0, 2));
		}else if(value.length()==1) {
			value1 = VolStr.hexStringToInteger("00");
			value2 = VolStr.hexStringToInteger("0"+value.substring(0, 1));
		}
		value3 = value1 + value2/256.0f;
		return String.format("%.1f", value3);
	}
	/**
	 * Divides the six-hex-digit value by the four-hex-digit divisor as a float. For example,
	 * "0100" and "00"+"3200" give 12800/256 = "50.0".
	 */
	private String calcFrequency(String divisorHex,String freqHigh,String freqLow) {
		int divisor = VolStr.hexStringToInteger(divisorHex);
		int freqValue = VolStr.hexStringToInteger(freqHigh+freqLow);
		float freq = (float)freqValue / divisor;
		return String.format("%.1f", freq);
	}
	/**
	 * Multiplies the two bytes and divides by 510. For example, "DA" and "33" give 218*51/510 =
	 * "21.8".
	 */
	private String calcBatVoltage(String first,String second) {
		int param1 = VolStr.hexStringToInteger(first);
		int param2 = VolStr.hexStringToInteger(second);
		float param3 = param1 * param2 / 510.0f;
		return String.format("%.1f", param3);
	}
}
