/*
 * Finds UPS devices attached to this machine and keeps a registry of the monitor processors that
 * drive them. One shared instance runs as a thread that first starts a nested USB-scanning thread.
 * On one loop pass in five it probes each unclaimed serial port through a plain serial handler,
 * falls back to a Modbus handler, and then reports the processor count over local UDP. Each
 * successful probe starts a WorkMonitor, stores the processor in a concurrent map keyed by its
 * device name, flags the tree for refresh and raises event 6002. USB devices are registered the
 * same way and also get a miss counter that removeUSB uses to drop absent devices. The map also
 * feeds the XML snapshots of local UPS data.
 */
package cn.com.sellato.monitorcommunicate;

import cn.com.selberel.socket.SystemTrayUDPClient;
import cn.com.selberel.util.DateUtils;
import cn.com.sellato.communicate.CommunicateHandlerInterface;
import cn.com.sellato.configure.Config;
import cn.com.sellato.configure.SystemEnv;
import cn.com.sellato.data.bean.BatteryNumber;
import cn.com.sellato.data.bean.BuyInfo;
import cn.com.sellato.data.bean.LocalComs;
import cn.com.sellato.data.bean.RatingInfo;
import cn.com.sellato.data.bean.UpsIdentity;
import cn.com.sellato.data.bean.UpsInfo;
import cn.com.sellato.exception.EventsHandler;
import cn.com.sellato.monitor.MonitorProcesserManager;
import cn.com.sellato.monitor.MonitorProcessor;
import cn.com.sellato.monitor.protocol.ProtocolIDS;
import cn.com.sellato.monitorconstants.MyConstants;
import cn.com.sellato.utilities.PropertiesUtils;
import cn.com.sellato.utilities.SaveEvent;
import cn.com.sellato.work.WorkMonitor;

import com.fazecast.jSerialComm.SerialPort;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

import usb.IUSBComm;

/**
 * 货站链接器，用于不断的寻找本地串口，尝试连接UPS设备
 * 第一步，扫描本地所有串口；
 * 第二步，尝试连接所有串口，获取UPS厂商型号；
 * 第三步，开启处理该UPS器的线程；
 * 第四步，更新该UPS信息树。
 *
 */

public class CommConnector extends Thread implements ProtocolIDS {

	private static final Logger logger = Logger.getLogger(CommConnector.class);
	/**
	 * Single shared instance, created lazily by getInstance while holding lock.
	 */
	private static CommConnector connector = null;

	/**
	 * Written by both the serial loop and the USBConnector thread, so it is a ConcurrentHashMap;
	 * keys are processor device names, not always system port names.
	 */
	private Map<String, MonitorProcessor> commProcesserMap = new ConcurrentHashMap<String, MonitorProcessor>();
	/**
	 * Counts consecutive removeUSB calls in which a USB-registered port was missing; only
	 * searchUSB adds entries, so serial and Modbus ports never appear here.
	 */
	private Map<String, Integer>usbconnectMap =new HashMap<>();
	private IUSBComm usbComm;
	/**
	 * Loop passes per cycle: pass 0 scans and passes 1 to 4 each sleep one second, so a scan
	 * starts about four seconds after the previous one finishes.
	 */
	private static final int REFRESH_TIME = 5;

	private CommConnector() {}

	public void setUsbDriver(IUSBComm exusbcomm) {
		this.usbComm = exusbcomm;
	}

	/**
	 * Monitor object for getInstance, so two threads cannot each create an instance.
	 */
	private static Integer lock = new Integer(1);

	public static CommConnector getInstance() {
		synchronized(lock) {
			if (CommConnector.connector == null) {
				CommConnector.connector = new CommConnector();
			}
			return connector;
		}
	}

	/**
	 * Starts the USB thread before the serial loop. Both loops stop on SystemEnv.stopping, and
	 * each increments SystemEnv.stoped once when it exits.
	 */
	public void run() {
		int number = 0;
		int count = 0;
		USBConnector usbConnector=new USBConnector();
		usbConnector.start();
		while(!SystemEnv.stopping) {
			number++;
			// Each pass catches its own exceptions, so one failed scan or interrupted sleep does
			// not end the thread.
			try {

				// 每隔5s查找所有串口并配置
				if (count == 0) {
					if (Config.getBoolean("showLocalUPS")) {
						CommConnector.getInstance().autoSearchLocalcomms();
					}
					// 通知托盘程序监控的UPS数量
					sendUPSNumber();
				} else {
					sleep(1000);
				}
				// Trace: count 0 scans and becomes 1; counts 1 to 4 sleep; the increment to 5
				// resets it to 0 and the next pass scans again.
				if (++count >= REFRESH_TIME) {
					count = 0;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		SystemEnv.stoped++;
	}

	public MonitorProcessor getCommProcesser(String key) {
		return commProcesserMap.get(key);
	}

	public void removeCommProcesser(String key) {
		this.commProcesserMap.remove(key);
		SystemEnv.refreshTree = MyConstants.getRefreshTree();
	}

	public Map<String, MonitorProcessor> getProcesserMap() {
		return commProcesserMap;
	}

	public Collection<MonitorProcessor> getProcessers() {
		return commProcesserMap.values();
	}

	/**
	 * Sends "UPS_NUMBER###" followed by the map size to UDP port 33654 on localhost. For example,
	 * two processors give "UPS_NUMBER###2". The client is closed in finally, and failures are only
	 * printed.
	 */
	public void sendUPSNumber() {
		int number = this.getProcessers().size();
		SystemTrayUDPClient udp = null;
		try {
			udp = new SystemTrayUDPClient("localhost", 33654);
			String message = new StringBuilder("UPS_NUMBER###").append(number).toString();
			udp.send(message.getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (udp != null) {
				udp.close();
			}
		}
	}

	/**
	 * Returns the trimmed configured SMS port, or an empty string when the property is unset;
	 * autoSearchLocalcomms skips that port.
	 */
	private String getSMSCom(){		
		String smsCom = PropertiesUtils.getProperty("SmsInfo.comPort");	
		if(smsCom == null){
			smsCom = "";
		}		
		return smsCom.trim();
	}
	
	/**
	 * For each system serial port, tries to bind a protocol processor. On success it starts
	 * monitoring and registers the processor; otherwise it tries Modbus on the same port.
	 */
	public void autoSearchLocalcomms() {

		try {
			SerialPort[] comPorts = SerialPort.getCommPorts();
			for(int i = 0; i < comPorts.length; i++) {
				SerialPort comPort = comPorts[i];
				String portname=comPort.getSystemPortName();
				// Skips ports already in the map, ports listed in limitComs (exact match) and the
				// SMS port (case-insensitive match).
				if (!commProcesserMap.containsKey(portname) && !getExcludeComs().contains(portname)&&!getSMSCom().equalsIgnoreCase(portname.trim())) {
					// If the port cannot be opened, the serial probe is skipped, but the Modbus
					// attempt below still runs.
					if (comPort.openPort()) {//防止sms占用端口
						CommunicateHandlerInterface serialPortHandler = new SerialPortHandler(comPort);
						MonitorProcessor processer = MonitorProcesserManager.getMonitorProcesser(serialPortHandler);
						System.out.println("processer" + processer);
						if (processer != null) {
							if (SystemEnv.IS_TEST_MODE) {
								SaveEvent.saveData("SerialPort Start Monitor COM:" + processer.getProtocol().getProtocolID());
							}
							// Battery-number support is probed on the same open handler before the
							// WorkMonitor starts polling it.
							processer.setSupportBatNum(isSupportBatNum(processer, serialPortHandler));
							WorkMonitor monitor = new WorkMonitor(processer);
							String portName =processer.getDeviceName();
							try {
								// A failure to save the port name is printed and does not stop
								// monitoring.
								PropertiesUtils.updateProperty("GlobalConfig.portName", portName);
							} catch (Exception e) {
								e.printStackTrace();
							}
							monitor.start();
							String ptid=processer.getProtocol().getProtocolID();
							commProcesserMap.put(portName, processer);
							SystemEnv.refreshTree = MyConstants.getRefreshTree();
							EventsHandler.handleEvent(portName, "6002", ptid, processer.getDeviceId(),false);
						}else{
							// Closing the handler releases the port so the Modbus probe below can
							// open it.
							serialPortHandler.close();
						}
					}
					// Registration is checked under the system port name; if it is absent, the
					// port is probed again as Modbus.
					if(!commProcesserMap.containsKey(comPort.getSystemPortName())){
						// On Solaris, waits one second after the serial attempt before the Modbus
						// handler opens the port.
						if (MyConstants.IS_OS_SOLARIS) {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						if (SystemEnv.IS_TEST_MODE) {
							SaveEvent.saveData("----search--MODBUS--Port ID:" + comPort.getSystemPortName());
						}
						searchModBus(comPort.getSystemPortName());
					}
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Splits the limitComs property on commas without trimming, so " COM3" does not match "COM3".
	 * An unset property gives a list holding one empty string.
	 */
	public List<String> getExcludeComs() {
		String notComs =PropertiesUtils.getProperty("limitComs");
		if(notComs==null){
			notComs = "";
		}
		List<String> nonComs=new ArrayList<String>();
		String []strComs=notComs.split(",");
		for(int coms_i=0;coms_i<strComs.length;coms_i++){
			nonComs.add(strComs[coms_i]);
		}
		return nonComs;
	}





	/**
	 * Returns at once when the handler has no Modbus configuration. Otherwise it opens the port,
	 * lets the manager pick a protocol and registers the result like the serial path. Any
	 * exception closes the handler.
	 */
	private void searchModBus(String portId) {
		ModbusHandler mdHandler = new ModbusHandler(portId);
		if(mdHandler.get_config() == null) return;
		try {
			mdHandler.open();
			MonitorProcessor processer = MonitorProcesserManager.getMonitorProcesser(mdHandler);
			if(processer!=null){
				if(SystemEnv.IS_TEST_MODE){
					SaveEvent.saveData("Modbus Start Monitor COM:"+processer.getProtocol().getProtocolID());
				}
				WorkMonitor monitor = new WorkMonitor(processer);
				String portName =processer.getDeviceName();
				try {
					PropertiesUtils.updateProperty("GlobalConfig.portName", portName);
				} catch (Exception e) {
					e.printStackTrace();
				}
				monitor.start();
				String ptid=processer.getProtocol().getProtocolID();
				commProcesserMap.put(portName, processer);
				SystemEnv.refreshTree = MyConstants.getRefreshTree();
				EventsHandler.handleEvent(portName, "6002", ptid, processer.getDeviceId(),false);
			}else{
				// mdHandler may open successfully but does not mean it's the correct mode
				mdHandler.close();
			}

		} catch (Exception e) {
			if (mdHandler != null) mdHandler.close();
		}
	}

	
	 /**
	  * The listed protocol IDs get a fixed answer. For other protocols it sends QBV and rejects a
	  * null, empty, echoed or "(NAK" reply. It then sends "BATGN" plus the third space-separated
	  * field up to three times, stopping on "(ACK". For example, a third field of 010 gives
	  * "BATGN010". Any exception, including a reply with fewer than three fields, gives false.
	  */
	 public boolean isSupportBatNum(MonitorProcessor processer,CommunicateHandlerInterface handler) {
		 boolean result=false;
		 String protocolId = processer.getProtocol().getProtocolID();
			
			if("PMV".equals(protocolId)||"P09".equals(protocolId)||"P10".equals(protocolId)||
					"P31".equals(protocolId)||"P98".equals(protocolId)){
				return false;	
			}else if("P33".equals(protocolId)||"P35".equals(protocolId)||"P36".equals(protocolId)||
					"P38".equals(protocolId)||"P39".equals(protocolId)){
				return true;
			}else {
				try {
					String reQBV= handler.excuteCommand("QBV", true);//返回263.5 27 010
					if(reQBV==null||"".equals(reQBV)||"QBV".equals(reQBV)||"(NAK".equals(reQBV)){
						return false;
					}else {
						String[] datas= reQBV.split(" ");//263.5,27,010
						String reBATGN="";
						for (int i = 0; i < 3; i++) {//测试3次
							reBATGN= handler.excuteCommand("BATGN"+datas[2], true);
							if("(ACK".equals(reBATGN))break;
						}
						if("(ACK".equals(reBATGN)){
							result= true;
						}else {
							result= false;
						}
					}
					
				} catch (Exception e) {
					result= false;
				}
		}
		 
		 return result;
			
		}
	 
	 
	 /**
	  * usbs lists the USB IDs present now. A tracked port is present when its key, minus the first
	  * three characters, occurs in the upper-cased list; presence resets the counter to 0. While
	  * absent, the counter goes 0, 1, 2, 3, and on the fourth consecutive miss the processor is
	  * closed and both entries are removed.
	  */
	 public void removeUSB(String usbs ) {
		 String usbNames=usbs.toUpperCase();
		 try {
			Set<String> portNames= commProcesserMap.keySet();
			// Removing entries while iterating is allowed because ConcurrentHashMap key-set
			// iterators are weakly consistent.
			for(String port:portNames){
				// 串口和Modbus端口不在USB计数中
				if(!usbconnectMap.containsKey(port))
					continue;
				String portid=port.substring(3).toUpperCase();
				if(usbNames.indexOf(portid)==-1){
					int reIndex= usbconnectMap.get(port);
					if(reIndex<3){
						reIndex++;
						usbconnectMap.put(port,reIndex);
					}else if(reIndex==3){
						commProcesserMap.get(port).close();
						commProcesserMap.remove(port);
						usbconnectMap.remove(port);
					}
				}else {
					usbconnectMap.put(port,0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		 
	 }

	/**
	 * Probes one USB device through the driver set by setUsbDriver. On success it starts a
	 * WorkMonitor, registers the processor, starts its miss counter at 0 and raises event 6002.
	 */
	public void searchUSB(String usbId) {
		USBHandler handler = new USBHandler(usbComm, usbId);
		MonitorProcessor processer = MonitorProcesserManager.getMonitorProcesser(handler);
		if (processer != null) {
			if (SystemEnv.IS_TEST_MODE) {
				SaveEvent.saveData("USB Start Monitor USB:" + processer.getProtocol().getProtocolID());
			}
			WorkMonitor monitor = new WorkMonitor(processer);
			String portName = processer.getDeviceName();
			System.out.println("---------usbportname:" + portName);
			System.out.println(portName + ":" + processer.getProtocol().getProtocolID());
			try {
				// isSupportBatNum catches its own exceptions, so the catch here only guards the
				// property update.
				processer.setSupportBatNum(isSupportBatNum(processer, handler));
				PropertiesUtils.updateProperty("GlobalConfig.portName", portName);
			} catch (Exception e) {
				e.printStackTrace();
			}
			monitor.start();
			commProcesserMap.put(portName, processer);
			usbconnectMap.put(portName,0);
			SystemEnv.refreshTree = MyConstants.getRefreshTree();
			String ptid = processer.getProtocol().getProtocolID();
			EventsHandler.handleEvent(portName, "6002", ptid, processer.getDeviceId(),false);
		} else {
			// No protocol matched, so the handler is closed and the device is retried on a later
			// scan.
			handler.close();
		}
	}

	/**
	 * Closes every registered processor, then empties the map; usbconnectMap is left unchanged.
	 */
	public void closeAllProcessers() {
		Collection<MonitorProcessor> processers = commProcesserMap.values();
		for(MonitorProcessor processer : processers) {
			processer.close();
		}
		commProcesserMap.clear();
	}

	/**
	 * Builds a tree with a root "computer" node for the local address and one "port" child per
	 * processor, labelled deviceName_protocolID. Each port child holds upsInfo with identity,
	 * ratingInfo, batteryNumber and buyInfo. An exception on one processor is printed and leaves a
	 * partly filled upsInfo, and the loop continues.
	 */
	public Document getLocalUpsInfoXML(){
		Document document=DocumentHelper.createDocument();
		Element localHostEle=
		document.addElement("node").
		addAttribute("label",SystemEnv.getLocalHostAddress()).
		addAttribute("bool","computer").
		addAttribute("ipAddr", SystemEnv.getLocalHostAddress());
		for(MonitorProcessor processer : commProcesserMap.values()) {
			Element portEle=
			localHostEle.addElement("node").
			addAttribute("label",processer.getDeviceName()+"_"+processer.getProtocol().getProtocolID()).
			addAttribute("bool","port");
			try{
				Element upsEle=portEle.addElement("upsInfo");
				upsEle.addAttribute("protocolType",""+processer.getProtocol().getProtocolID());
				UpsIdentity identity=processer.getIdentity();
				upsEle.addElement("identity").
				addAttribute("morphological",identity.getMorphological()).
				addAttribute("ioPhase",identity.getIoPhase()).
				addAttribute("inputRatingVoltage",identity.getInputRatingVoltage()).
				addAttribute("outputRatingVoltage",identity.getOutputRatingVoltage())
				.addAttribute("productSN",identity.getProductSN()).
				addAttribute("fwVersion",identity.getFwVersion());
				RatingInfo ratingInfo=processer.getRatingInfo();
				upsEle.addElement("ratingInfo").
				addAttribute("ratedCapacity",ratingInfo.getRatedCapacity()).
				addAttribute("outputRatingVoltage",ratingInfo.getOutputRatingVoltage()).
				addAttribute("outputRatingFrequency",ratingInfo.getOutputRatingFrequency()).
				addAttribute("outputRatingCurrent",ratingInfo.getOutputRatingCurrent()).
				addAttribute("batteryVoltage",ratingInfo.getBatteryVoltage());
				BatteryNumber batteryNumber=processer.getBatteryNumber();
				upsEle.addElement("batteryNumber")
				.addAttribute("batn",String.valueOf(batteryNumber.getBatn()))
				.addAttribute("batgn",String.valueOf(batteryNumber.getBatgn()));
				BuyInfo buyInfo=processer.getBuyInfo();
				upsEle.addElement("buyInfo")
				.addAttribute("upsBuyDate",DateUtils.getFormatDate(buyInfo.getUpsBuyDate()))
				.addAttribute("batteryBuyDate",DateUtils.getFormatDate(buyInfo.getBatteryBuyDate()))
				.addAttribute("upsWarranty",String.valueOf(buyInfo.getUpsWarranty()))
				.addAttribute("batteryWarranty",String.valueOf(buyInfo.getBatteryWarranty()));
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return document;
	}

	/**
	 * Same tree as getLocalUpsInfoXML(), but the host address is resolved with clientIP.
	 */
	public Document getLocalUpsInfoXML(String clientIP){
		Document document=DocumentHelper.createDocument();
		Element localHostEle=
		document.addElement("node").
		addAttribute("label",SystemEnv.getLocalHostAddress(clientIP)).
		addAttribute("bool","computer").
		addAttribute("ipAddr", SystemEnv.getLocalHostAddress(clientIP));
		for(MonitorProcessor processer : commProcesserMap.values()) {
			Element portEle=
			localHostEle.addElement("node").
			addAttribute("label",processer.getDeviceName()+"_"+processer.getProtocol().getProtocolID()).
			addAttribute("bool","port");
			try{
				Element upsEle=portEle.addElement("upsInfo");
				upsEle.addAttribute("protocolType",""+processer.getProtocol().getProtocolID());
				UpsIdentity identity=processer.getIdentity();
				upsEle.addElement("identity").
				addAttribute("morphological",identity.getMorphological()).
				addAttribute("ioPhase",identity.getIoPhase()).
				addAttribute("inputRatingVoltage",identity.getInputRatingVoltage()).
				addAttribute("outputRatingVoltage",identity.getOutputRatingVoltage())
				.addAttribute("productSN",identity.getProductSN()).
				addAttribute("fwVersion",identity.getFwVersion());
				RatingInfo ratingInfo=processer.getRatingInfo();
				upsEle.addElement("ratingInfo").
				addAttribute("ratedCapacity",ratingInfo.getRatedCapacity()).
				addAttribute("outputRatingVoltage",ratingInfo.getOutputRatingVoltage()).
				addAttribute("outputRatingFrequency",ratingInfo.getOutputRatingFrequency()).
				addAttribute("outputRatingCurrent",ratingInfo.getOutputRatingCurrent()).
				addAttribute("batteryVoltage",ratingInfo.getBatteryVoltage());
				BatteryNumber batteryNumber=processer.getBatteryNumber();
				upsEle.addElement("batteryNumber")
				.addAttribute("batn",String.valueOf(batteryNumber.getBatn()))
				.addAttribute("batgn",String.valueOf(batteryNumber.getBatgn()));
				BuyInfo buyInfo=processer.getBuyInfo();
				upsEle.addElement("buyInfo")
				.addAttribute("upsBuyDate",DateUtils.getFormatDate(buyInfo.getUpsBuyDate()))
				.addAttribute("batteryBuyDate",DateUtils.getFormatDate(buyInfo.getBatteryBuyDate()))
				.addAttribute("upsWarranty",String.valueOf(buyInfo.getUpsWarranty()))
				.addAttribute("batteryWarranty",String.valueOf(buyInfo.getBatteryWarranty()));
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return document;
	}

	/**
	 * Reads only protocolType; the other beans are new empty instances. It removes upsInfo from
	 * the element passed in, and throws NullPointerException if there is none.
	 */
	public UpsInfo conventElement(Element portEle) {
		Element upsEle = portEle.element("upsInfo");
		String protocolType = upsEle.attributeValue("protocolType");
		UpsIdentity identity=new UpsIdentity();
		RatingInfo ratingInfo=new RatingInfo();
		BatteryNumber number=new BatteryNumber();
		BuyInfo buyInfo=new BuyInfo();
		UpsInfo ups =new UpsInfo(protocolType,identity,ratingInfo,number,buyInfo);
		portEle.remove(upsEle);
		return ups;

	}

	/**
	 * Lists every system serial port and marks as selected those listed in limitComs. On an
	 * exception it returns the ports collected so far.
	 */
	public ArrayList<LocalComs> getLocalComs(){
		ArrayList<LocalComs> ports = new ArrayList<LocalComs>();

		try {
			SerialPort[] comPorts = SerialPort.getCommPorts();
			for(int i = 0; i < comPorts.length; i++) {
				String comName = comPorts[i].getSystemPortName();
				LocalComs allCom = new LocalComs();
				if (CommConnector.getInstance().getExcludeComs().contains(comName)) {
					allCom.setSelected(true);
				} else {
					allCom.setSelected(false);
				}
				allCom.setComName(comName);
				ports.add(allCom);
			}
			return ports;
		}  catch (Exception e) {
			e.printStackTrace();
		}
		return ports;
	}
	
	/**
	 * System port names in enumeration order; the list may be partial after an exception.
	 */
	public ArrayList<String> getPorts(){
		ArrayList<String> ports = new ArrayList<String>();
		try {
			SerialPort[] comPorts = SerialPort.getCommPorts();
			for(int i = 0; i < comPorts.length; i++) {
				SerialPort comPort = comPorts[i];
				String comName = comPort.getSystemPortName();
				ports.add(comName);
			}
			return ports;
		}  catch (Exception e) {
			e.printStackTrace();
		}
		return ports;
	}

	
	/**
	 * Runs the same five-pass cadence as run(), scanning USB devices instead of serial ports.
	 */
	class USBConnector extends Thread {
		public void run() {
			int number = 0;
			int count = 0;
			while(!SystemEnv.stopping) {
				number++;
				try {

					// 每隔5s查找所有USB设备并配置
					if (count == 0) {
						if (Config.getBoolean("showLocalUPS")) {
							autoSearchLocalUSBs();
						}
					} else {
						sleep(1000);
					}
					if (++count >= REFRESH_TIME) {
						count = 0;
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			SystemEnv.stoped++;
		}

		/**
		 * The driver returns IDs joined by '#'. Empty entries are skipped, as are IDs whose
		 * "USB"-prefixed key is already registered; each remaining ID is probed through searchUSB.
		 */
		public void autoSearchLocalUSBs() {
			String usbDevices = usbComm.findUSBDevices();
			if (SystemEnv.IS_TEST_MODE) {
				SaveEvent.saveData("----search--USB--Port ID array:" + usbDevices);
			}
			String[] devices = usbDevices.split("#");
			if (devices != null && devices.length > 0) {
				for (String usbId : devices) {
					if (usbId != null && !"".equals(usbId) && !commProcesserMap.containsKey("USB" + usbId)) {
						if (SystemEnv.IS_TEST_MODE) {
							SaveEvent.saveData("----search--USB--Port ID:" + usbId);
						}
						searchUSB(usbId);
					}
				}
			}
		}
	}

}
