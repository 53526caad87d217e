/*
 * Base for protocol-specific UPS monitor processors. It owns the data buffers that a poll fills
 * and sends text commands through the communication handler, turning "(ACK"/"(NAK" replies into
 * success or failure strings. It also drives local and remote shutdown when battery events occur.
 * Every device exchange passes through the synchronized excuteCommand, which counts consecutive
 * empty or failed replies and closes the port once the configured reconnect count is exceeded.
 * Battery-mode shutdown runs on background threads that re-read workInfo's work mode every second
 * and stop as soon as it reads "Line mode" or "ECO mode". The shared fields fileFlag, isShutDown,
 * isExcuteShutFile and timeFlag coordinate those threads with the low-battery, capacity and
 * over-temperature paths.
 */
package cn.com.sellato.monitor;

import cn.com.selberel.socket.SystemTrayUDPClient;
import cn.com.selberel.util.Constants;
import cn.com.selberel.util.DateUtils;
import cn.com.sellato.communicate.CommunicateHandlerInterface;
import cn.com.sellato.communicate.IProtocol;
import cn.com.sellato.constants.SimConstants;
import cn.com.sellato.data.bean.BatLowVoltage;
import cn.com.sellato.data.bean.BatteryNumber;
import cn.com.sellato.data.bean.BuyInfo;
import cn.com.sellato.data.bean.Bypass;
import cn.com.sellato.data.bean.CpuInfo;
import cn.com.sellato.data.bean.GlobalConfig;
import cn.com.sellato.data.bean.HighEfficiencyVoltage;
import cn.com.sellato.data.bean.LineVoltage;
import cn.com.sellato.data.bean.LoadInfo;
import cn.com.sellato.data.bean.ParameterSettings;
import cn.com.sellato.data.bean.PhaseAngle;
import cn.com.sellato.data.bean.RatingInfo;
import cn.com.sellato.data.bean.RemoteShutdown;
import cn.com.sellato.data.bean.Shutdownconfigure;
import cn.com.sellato.data.bean.SnmpEnvInfo;
import cn.com.sellato.data.bean.UpsIdentity;
import cn.com.sellato.data.bean.WorkInfo;
import cn.com.sellato.data.dao.BatteryLifeDao;
import cn.com.sellato.data.dao.BatteryWarnDao;
import cn.com.sellato.exception.EventsHandler;
import cn.com.sellato.exception.UnsupportException;
import cn.com.sellato.monitor.processor.P00Processor;
import cn.com.sellato.monitor.processor.P71Processor;
import cn.com.sellato.monitorconstants.MyConstants;
import cn.com.sellato.rmiclass.GlobalService;
import cn.com.sellato.utilities.PropertiesUtils;
import cn.com.sellato.utilities.SaveEvent;
import cn.com.sellato.work.RemoteShutdownProcesser;
import cn.com.sellato.work.SystemShutdown;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Subclasses supply queryUpsInfo, which this class calls but does not define, plus the
 * protocol-specific commands. Many interface methods below return null, false or an unchanged
 * buffer, so a subclass overrides only what its protocol supports.
 */
public abstract class AbstractMonitorProcessor implements MonitorProcessor{
	
	protected static Logger logger=Logger.getLogger(AbstractMonitorProcessor.class);
	public static final String SUCCESS="success";
	public static final String FAILURE="failure";
	public static final String ERROR="error";
	/**
	 * Reply markers: the setters compare them with equalsIgnoreCase, while getPPD compares NAK
	 * with exact equals.
	 */
	protected static final String ACK="(ACK";
	protected static final String NAK="(NAK";
	/**
	 * Buffers created in initDataBuffer and handed out by the getters as the same objects, so
	 * callers see whatever a later poll writes into them.
	 */
	protected WorkInfo workInfo;
	protected UpsIdentity identity;
	protected RatingInfo ratingInfo;
	protected BatteryNumber batteryNumber;
	protected LoadInfo loadInfo;
	protected IProtocol _protocol;
	protected CommunicateHandlerInterface _handler=null;
	protected BuyInfo buyinfo;
	protected SnmpEnvInfo snmpInfo;
	/**
	 * Shutdown-path state: the timer threads reset isBatMod to false when mains returns,
	 * shutdownOnBatteryCapacity resets isBatCap, and executeFile sets isShutDown so that a second
	 * call does nothing.
	 */
	protected boolean isBatLow=false;
	protected boolean isShutDown=false;
	protected boolean isBatMod=false;
	protected boolean isBatCap = false;
	
	/**
	 * Consecutive failed exchanges; logingCommunicateException resets it to 0 on any success and
	 * after it closes the port.
	 */
	public int reconnectTimes = 0;
    protected boolean isClosed=false;
    protected boolean supportBatNum=true;
    protected char lastSelfTestProgress='0';
    private GlobalService globalService;
    protected ParameterSettings param=null;
	/**
	 * Buffers are built first so that getIdentity is non-null when doBatteryWarn calls
	 * getDeviceId. Handler and protocol are assigned before queryUpsInfo, because excuteCommand
	 * and getProtocol need them. Any exception from the initial query is swallowed, so the
	 * processor is still constructed when the device does not answer, and buyinfo may then stay
	 * null.
	 */
	public AbstractMonitorProcessor(CommunicateHandlerInterface handler,IProtocol protocol){
		initDataBuffer();
		setHandler(handler);
		_protocol=protocol;
	    try {
	    	queryUpsInfo();
	    	doBatteryWarn();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Set once the shutdown script has been launched; when mains returns, the timer threads use it
	 * to decide whether to run the cancel script.
	 */
	protected boolean isExcuteShutFile = false;
	@Override
	public void setStartTimeAndPort(String start, String portName) {
		this.starttime = start;
		this.port = portName;
		
		isrecord = true;
	}
	
	protected Bypass bypass;
	protected HighEfficiencyVoltage voltage;
	protected LineVoltage line;

	/**
	 * Loads this device's battery purchase record from BatteryWarnDao, or builds and stores a new
	 * one from the UPS reply. It then passes the record to setBuyInfo, which also writes the date
	 * back to the UPS, and finally reads the stored battery life into firstLife.
	 */
	public void doBatteryWarn() {
		BatteryWarnDao dao = new BatteryWarnDao();
			String deviceId = getDeviceId();
			String ptid = getProtocol().getProtocolID();
			String portName = getDeviceName();
			BuyInfo oldInfo = null;
			// With the fallback device id, the record is looked up by id and protocol only, and
			// the else branch below rewrites its port name if the device now reports another one.
			// A real serial number is looked up together with the port name.
			if(deviceId.equals("00000000000000000000"))
				oldInfo = dao.getBuyInfo(deviceId, ptid);
			else
				oldInfo = dao.getBuyInfo(deviceId, ptid, portName);
			if(oldInfo == null){
				BuyInfo info = new BuyInfo();
				info.setDeviceId(deviceId);
				info.setPortName(portName);
				info.setPtid(ptid);
				// Starting from NAK means protocols other than P33 and P01 send no query at all.
				String returnData = NAK;
				if("P33".equals(ptid))
					returnData = excuteCommand("QBID", true);
				else if("P01".equals(ptid))
					returnData = excuteCommand("QBRPD", true);
				
				if("P33".equals(ptid)){
					// The reply tokens are joined with '-' and the leading reply character is
					// dropped: "(yyyy mm dd" becomes "(yyyy-mm-dd" and then "yyyy-mm-dd" before
					// parsing.
					String[] lifeTimes = returnData.split(" ");
	        		String lifeTime = "";
	        		for(int i = 0; i < lifeTimes.length; i++ ){
	        			lifeTime += lifeTimes[i];
	        			if(i != lifeTimes.length - 1)
	        				lifeTime+="-";
	        		}
	        		info.setBatteryBuyDate(DateUtils.parseDate(lifeTime.substring(1)));
				}else if("P01".equals(ptid)){
	        		// An empty or NAK reply falls back to the current time as the purchase date.
	        		if(returnData == null || "".equals(returnData) || NAK.equals(returnData)){
	        			Date date = new Date();
	        			
	        			info.setBatteryBuyDate(date);
	        		}else{
	        				String str = returnData.substring(1);
	        				String[] dateStrs = str.split("/");
	        				String dateStr = str;
	        				// A three-part "(MM/DD/YYYY" reply is reordered to "YYYY-MM-DD"; any
	        				// other shape is passed to the parser unchanged after the first
	        				// character is stripped.
	        				if(dateStrs.length == 3)
	        					dateStr = dateStrs[2] + "-" + dateStrs[0] + "-" + dateStrs[1];
	        				Date date = DateUtils.parseFormatMMddyyyy(dateStr);
	        				info.setBatteryBuyDate(date);
	        		}
				}
				else{
					//其他协议使用系统默认的电池寿命
					info.setBatteryLifetime(PropertiesUtils.getGlobalConfig().getBatteryLifetime());
				}
				// The new record is stored before setBuyInfo, so the database holds it even if the
				// follow-up command to the UPS fails.
				dao.addBuyInfo(info);
				setBuyInfo(info);
			}else{
				// Only records keyed by the fallback id can move between ports, so only those have
				// their stored port name refreshed.
				if(deviceId.equals("00000000000000000000") && !portName.equals(oldInfo.getPortName())){
					dao.updatePortName(deviceId, ptid, portName);
					oldInfo.setPortName(portName);
				}
				setBuyInfo(oldInfo);
			}
			
			String portName1 = getDeviceName();
			String ptid1 = getProtocol().getProtocolID();
			firstLife = getLife(portName1,ptid1);		
	}
	
	@Override
	public String getDeviceId(){
		String sn = getIdentity().getProductSN();
		if("".equals(sn) || "----".equals(sn) || sn == null){
			sn = "00000000000000000000";
		}
		return sn;
	}
	
	/**
	 * Latch that makes the low-battery shutdown fire once per outage and be undone once when input
	 * power returns.
	 */
	private boolean _shutdownexecute=false;
	/**
	 * When input is present and the latch is set, it clears the latch, sends the cancel command
	 * and clears event 4001. When input is absent and the battery is low, it runs
	 * shutdownOnLowBattery once and raises 4001. That call can block for the script run time
	 * before the latch is set.
	 */
	public void shutdownOnlowBattery(boolean inputon,boolean batterylow) throws IOException{
		if(inputon){
			if(_shutdownexecute){
				_shutdownexecute=false;
				cancelSwitchCtrl();
				EventsHandler.removeEvent(getDeviceName(),"4001");
			}
		}else{
			if(batterylow && !_shutdownexecute){
				shutdownOnLowBattery();
				_shutdownexecute=true;
				EventsHandler.handleEvent(getDeviceName(), "4001",getProtocol().getProtocolID(),getDeviceId(),true);
			}
		}
	}
	
	/**
	 * Called from the constructor before any query, so every getter returns a non-null buffer. If
	 * GlobalService cannot be created, the stack trace is printed and globalService stays
	 * unassigned.
	 */
	protected void initDataBuffer(){
		workInfo=new WorkInfo();
		workInfo.clear();
		identity=new UpsIdentity();
		ratingInfo=new RatingInfo();
    	batteryNumber=new BatteryNumber();
    	snmpInfo=new SnmpEnvInfo();
    	param=new ParameterSettings();
    	loadInfo=new LoadInfo();
    	bypass = new Bypass();
    	voltage = new HighEfficiencyVoltage();
    	line = new LineVoltage();
    	try {
			globalService = new GlobalService();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean closed(){
		return isClosed;
	}
	
	protected void setHandler(CommunicateHandlerInterface handler){
		_handler=handler;
	}
	@Override
	public BatteryNumber getBatteryNumber() {
		return batteryNumber;
	}
	@Override
	public BuyInfo getBuyInfo(){
		return buyinfo;
	}
	
	/**
	 * Besides storing the record, this sends the purchase date in MMddyyyy form to the UPS; the
	 * reply is ignored.
	 */
	@Override
	public void setBuyInfo(BuyInfo info){
		buyinfo = info;
		Date date = info.getBatteryBuyDate();
		String dateStr = DateUtils.getFormatMMddyyyy(date);
		excuteCommand("PBRPD" + dateStr, true);
	}
	
	@Override
	public boolean setPGR(String value) throws IOException {
		return false;
	}
	
	@Override
	public boolean setPBT(String value) throws IOException {
		return false;
	}
	
	@Override
	public String queryQGR() throws IOException {
		return null;
	}
	@Override
	public String queryQBT() throws IOException {
		return null;
	}
	
	/**
	 * Formats the configured shutdown delay for the S command. 0.5 gives "0.5".substring(1,3) =
	 * ".5", 3.7 gives "03", and 12.9 gives "12"; values of 100 or more give three digits.
	 */
	protected String getDelayShutdownTime() {
		Shutdownconfigure shutdown = PropertiesUtils.getShutdownconfigure();
		float shutdownTime = shutdown.getShutdownTime();

		// 关机延时
		String delayShutdownTime = "";
		if (shutdownTime < 1) {
			delayShutdownTime += String.valueOf(shutdownTime).substring(1, 3);
		} else if (shutdownTime < 10) {
			delayShutdownTime += "0" + (int) shutdownTime;
		} else {
			delayShutdownTime += String.valueOf((int) shutdownTime);
		}
		return delayShutdownTime;
	}
	
	@Override
	public UpsIdentity getIdentity(){
		return identity;
	}
	
	@Override
	public RatingInfo getRatingInfo(){
		return ratingInfo;
	}
	
	@Override
	public WorkInfo getWorkInfo(){
		return workInfo;
	}
	
	@Override
	public IProtocol getProtocol(){
		return _protocol;
	}
	
	@Override
	public SnmpEnvInfo getSnmpInfo(){
		return snmpInfo;
	}
	
	@Override
	public Bypass getBypass() {
		return bypass;
	}
	@Override
	public HighEfficiencyVoltage getHighEfficiencyVoltage() {
		return voltage;
	}
	@Override
	public String offSwitchCtrl() throws IOException {
		return null;
	}
	@Override
	public String onSwitchCtrlOntime() throws IOException {
		return excuteCommand("SON", true);
	}
	
	@Override
	public String cancelBatteryTest() throws IOException {
		String returnData = excuteCommand("CT", true);
		if(isrecord){
			isrecord = false;
			starttime = "";
		}
		return returnData;
	}	
	@Override
	public String offOutletCtrl(String group) throws IOException {
		return excuteCommand("SKOFF"+group, true);
	}

	@Override
	public String onOutletCtrl(String group) throws IOException {
		return excuteCommand("SKON"+group , true);
	}
	
	@Override
	public String setCapability(String x,boolean isEnable) throws IOException {
		String command=isEnable?"PE":"PD";
		command+=x;
		String returnData=excuteCommand(command, true);
		if(returnData.equalsIgnoreCase(ACK)){
			return SUCCESS+","+x;
		}
		return FAILURE+","+x;
	}
	
	@Override
	public String setBypassLowVoltage(int value) throws IOException {
		// Only one leading zero is added below 100: 90 gives "PLV090", 230 gives "PLV230".
		String blv=value<100?"0"+value:String.valueOf(value);
		String command="PLV"+blv;
		String returnData=excuteCommand(command, true);
		if(returnData.equalsIgnoreCase(ACK)){
			return SUCCESS;
		}
		return FAILURE;
	}
	
	@Override
	public String setBatgn(int value) throws IOException {
		// Two-digit group count, e.g. 7 becomes "BATGN07".
		String btnum=value<10?"0"+value:String.valueOf(value);
		String command="BATGN"+btnum;
		
		// For a P00 device whose QMD reply contains "PSI5", the command is replaced by BATTAH. It
		// reads the first QBTAH token after its first character, adds 18 times value, and pads the
		// result to four digits: reply "(0036 ..." with value 2 gives 36+36 = 72, so "BATTAH0072"
		// is sent.
		if(this instanceof P00Processor){
			String str = excuteCommand("QMD", true);
			if(str.indexOf("PSI5")!=-1){
				String arr =  excuteCommand("QBTAH", true);
				String [] temp = arr.split(" ");
				int innerAh = Integer.parseInt(temp[0].substring(1));
				innerAh+=18*value;
				DecimalFormat df3 = new DecimalFormat("0000");
				String temp3 = df3.format(innerAh);
				command = "BATTAH"+temp3;
			}
		}
		
		String returnData=excuteCommand(command, true);
		if(returnData.equalsIgnoreCase(ACK)){
			// Re-polling after an accepted change refreshes the buffers with the new battery
			// setting.
			queryUpsInfo();
			return SUCCESS;
		}
		return FAILURE;
	}
	
	@Override
	public String setBatn(int value) throws IOException {
		// No padding here, unlike setBatgn: 4 sends "BATN4".
		String command="BATN"+value;
		String returnData=excuteCommand(command, true);
		if(returnData.equalsIgnoreCase(ACK)){
			queryUpsInfo();
			return SUCCESS;
		}
		return FAILURE;
	}
	
	@Override
	public String setBypassHighFrequency(float value) throws IOException {
		// The float is appended in Java's own form, so 50 becomes "PGF50.0"; the same holds for
		// PSF, FREH and FREL.
		String command="PGF"+value;
		String returnData=excuteCommand(command, true);
		if(returnData.equalsIgnoreCase(ACK)){
			return SUCCESS;
		}
		return FAILURE;
	}

	@Override
	public String setBypassHighVoltage(int value) throws IOException {
		String bhv=value<100?"0"+value:String.valueOf(value);
		String command="PHV"+bhv;
		String returnData=excuteCommand(command, true);
		if(returnData.equalsIgnoreCase(ACK)){
			return SUCCESS;
		}
		return FAILURE;
	}

	@Override
	public String setBypassLowFrequency(float value) throws IOException {
		String command="PSF"+value;
		String returnData=excuteCommand(command, true);
		if(returnData.equalsIgnoreCase(ACK)){
			return SUCCESS;
		}
		return FAILURE;
	}

	@Override
	public String setFreh(float value) throws IOException {
		String command="FREH"+value;
		String returnData=excuteCommand(command, true);
		if(returnData.equalsIgnoreCase(ACK)){
			return SUCCESS;
		}
		return FAILURE;
	}
	
	@Override
	public String setFrel(float value) throws IOException {
		String command="FREL"+value;
		String returnData=excuteCommand(command, true);
		if(returnData.equalsIgnoreCase(ACK)){
			return SUCCESS;
		}
		return FAILURE;
	}

	@Override
	public String setPPD(String value) throws IOException {
		String command="PPD"+value;
		String returnData=excuteCommand(command, true);
		if(returnData.equalsIgnoreCase(ACK)){
			return SUCCESS;
		}
		return FAILURE;
	}
	
	@Override
	public String setHeh(int value) throws IOException {
		String command="HEH"+value;
		String returnData=excuteCommand(command, true);
		if(returnData.equalsIgnoreCase(ACK)){
			return SUCCESS;
		}
		return FAILURE;
	}
	
	@Override
	public String setHel(int value) throws IOException {
		String command="HEL"+value;
		String returnData=excuteCommand(command, true);
		if(returnData.equalsIgnoreCase(ACK)){
			return SUCCESS;
		}
		return FAILURE;
	}
	
	@Override
	public String setOutputSocketDelayTime(String outlet,int value) throws IOException{
		// The delay is padded to three digits: outlet "1" with 5 sends "PSK1005".
		DecimalFormat df3 = new DecimalFormat("000");
		String temp = df3.format(value);
		String command="PSK"+outlet+temp;
		String returnData=excuteCommand(command, true);
		if(returnData.equalsIgnoreCase(ACK)){
			return SUCCESS;
		}
		return FAILURE;
	}
	
	@Override
	public String setDefault() throws IOException {
		String returnData=excuteCommand("PF", true);
		if(returnData.equalsIgnoreCase(ACK)){
			return SUCCESS;
		}
		return FAILURE;
	}
	
	@Override
	public BatLowVoltage getBatLow() throws IOException {
		BatLowVoltage batlow = new BatLowVoltage();
		try{
			String returnData=excuteCommand("RE0", true);
			batlow.setBatlow(Float.parseFloat(returnData.substring(1)));
			String dataStr = excuteCommand("F", true);
			String[] datas = dataStr.split(" ");
			double voltage = Double.parseDouble(datas[0].substring(1));
			double current = Double.parseDouble(datas[1]);
			if(voltage*current<1000.0){
				batlow.setMinBatlow(20);
				batlow.setMaxBatlow(24);
			}else{
				batlow.setMinBatlow(20);
				batlow.setMaxBatlow(28);
			}
		}
		catch(Exception e){
			batlow = new BatLowVoltage();
		}
		return batlow;
	}
	
	@Override
	public boolean setBatLow(int value) throws IOException {
		String command="W0E"+value;
		String returnData=excuteCommand(command, true);
		if(returnData.equalsIgnoreCase(ACK)){
			return true;
		}
		return false;
	}
	
	@Override
	public int getOutputSocketDelayTime(String socketNum) throws IOException {
		String command="QSKT"+socketNum;
		String returnData=excuteCommand(command, true);
		int result=0;
		if(returnData.equalsIgnoreCase(NAK)){
			result=-1;
		}else{
			try{
				result = Integer.parseInt(returnData.substring(1));
			}
			catch(Exception e){
				result=-1;
			}
		}
		return result;
	}
	
	/**
	 * warnStatus is a string of '0'/'1' flags and index selects one, so it must be longer than
	 * index. For event 4001 on a P71 device it must also have a character at position 3, which is
	 * read as the low-battery flag.
	 */
	public void refreshWarningStatus(String warnStatus,int index,String eventCode){
		if(eventCode.equals("4001") && this instanceof P71Processor){
			double inputV = 0;
			try{
				// An unparsable input voltage counts as 0, which shutdownOnlowBattery treats as
				// input absent.
				inputV = Double.parseDouble(workInfo.getInputVoltage());
			}
			catch(NumberFormatException e){
				inputV = 0;
			}
			try {
				shutdownOnlowBattery(inputV>0,warnStatus.charAt(3)=='1');
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		if(warnStatus.charAt(index)=='1'){
			EventsHandler.handleEvent(getDeviceName(), eventCode,_protocol.getProtocolID(),getDeviceId(),true);
			// Warnings are recorded in workInfo as "a" plus the flag position, e.g. "a3".
			workInfo.addWarning("a"+index);
		}else{
			EventsHandler.removeEvent(getDeviceName(), eventCode);
		}
	}
	
	@Override
	public PhaseAngle getPPD() throws IOException {
		String command = "QPD";
		String returnData = excuteCommand(command, true);
		PhaseAngle pa = new PhaseAngle();
		if(!NAK.equals(returnData)){
			String[] list = returnData.split(" ");
			pa.setInputPhaseAngle(list[0].substring(1));
			pa.setOutputPhaseAngle(list[1]);
		}else
			return null;
		return pa;
	}
	
	/**
	 * Each handle is non-null only while its thread runs. The thread nulls it on exit, and that
	 * null check is what keeps repeated calls from starting duplicate timers.
	 */
	Thread shutdownTimer = null;
	Thread remoteShutdownTimer = null;
	Thread remoteBatCapTimer = null;
	/**
	 * Runs the configured shutdown script once: isShutDown makes later calls return at once until
	 * a timer thread resets it on mains return. Each space in the path becomes '" "', so "a b.sh"
	 * becomes "a" "b.sh". The command is first offered to the local tray process over UDP. If the
	 * tray answers "(NAK", or any exception occurs, the command is run directly, with a chmod +x
	 * first on Unix-like systems.
	 */
	protected void executeFile(final Shutdownconfigure shutdown) {
		if(isShutDown) return;
		SystemTrayUDPClient client = null;
		String execfile = shutdown.getExcuteProgram().trim();
		if(StringUtils.isEmpty(execfile))
			return;
		if(execfile.contains(" ")){
			execfile = execfile.replace(" ", "\" \"");
		}
		try{
			//bat或exe运行的情况
			if((execfile.contains(".bat")||execfile.contains(".exe"))&&MyConstants.IS_OS_WINDOWS){
				execfile = "cmd /C start "+execfile;
			}																	
			// The command is prefixed with "exec###" and sent to the tray listener on localhost
			// port 33654, and the method waits for its reply.
			client = new SystemTrayUDPClient("localhost",33654);
			client.send(("exec###"+execfile).getBytes());
			String re = new String(client.receive(),"UTF-8");
			if(re.equals("(NAK")){
				if(Constants.IS_OS_LINUX)
					Runtime.getRuntime().exec(new String[]{"chmod", "+x", shutdown.getExcuteProgram().trim()});
				Runtime.getRuntime().exec(execfile);
			}
			// These flags are set whether the tray or this process ran the command.
			isExcuteShutFile = true;
			isShutDown=true;
		}catch(Exception e){
			e.printStackTrace();
			try {
				// Fallback per OS: Linux and Solaris make the file executable and run it, macOS
				// makes it executable and passes it to "open", and others run it as is. If this
				// also fails, the flags stay false.
				if(Constants.IS_OS_LINUX||Constants.IS_OS_SOLARIS){
					Runtime.getRuntime().exec(new String[]{"chmod", "+x", shutdown.getExcuteProgram().trim()});
					Runtime.getRuntime().exec(execfile);
				}else if(Constants.IS_OS_MAC_OSX||Constants.IS_OS_MAC){
					Runtime.getRuntime().exec(new String[]{"chmod", "+x", shutdown.getExcuteProgram().trim()});
					 Runtime.getRuntime().exec("open "+execfile);
				}else{
					Runtime.getRuntime().exec(execfile);
				}
				isExcuteShutFile = true;
				isShutDown=true;
			} catch (IOException e1) {
			}
		}finally{
			if(client!=null)
				client.close();
		}
		
	}
	/**
	 * timeFlag keeps the running timer loop alive. fileFlag is true while the script may still be
	 * run in the current outage; the low-battery path and the timers clear it after running the
	 * script, and mains return or a thread exception sets it again.
	 */
	protected boolean timeFlag = true;
	protected boolean fileFlag = true;
	Shutdownconfigure shutdown = null;
	/**
	 * Turns the UPS output off when battery-mode UPS shutdown is configured, then shuts the OS
	 * down unless local shutdown is disabled. Assigning the timeFlag parameter changes only its
	 * local copy; the timer loops clear the field themselves after this call. All exceptions are
	 * swallowed.
	 */
	protected void executeShutdown(final Shutdownconfigure shutdown, final long delayTime, boolean timeFlag) {
		try {
				logger.debug("shutdown the UPS");
				if(shutdown.isBatModeShutdownUps()){
					offSwitchCtrl();
				}
				if(!shutdown.isNoShutLocalExecute())
					SystemShutdown.shutdown(getDeviceName(),getProtocol().getProtocolID(),getDeviceId());
				timeFlag = false;
		} catch (Exception e) {
		}
	}
	/**
	 * Picks the tray text by the configured language. It says "shutdown" only when shutdown mode
	 * is on and local shutdown is enabled, and says "sleep" otherwise. Nothing is shown once
	 * leftSeconds reaches 0 or below.
	 */
	private void executeWarningTime(Shutdownconfigure shutdown, int leftSeconds) {
		try{
			GlobalConfig config = new GlobalConfig();
			PropertiesUtils.wrapProperties(config);
			String type = null;
			String name = null;
			if(config.getLanguage().equals("zh_CN")){
				type = "系统关机信息";
				if(shutdown.isShutdownMode() && !shutdown.isNoShutLocalExecute())
					name = "系统将在"+leftSeconds+"秒后关闭";
				else
					name = "系统将在"+leftSeconds+"秒后休眠";
			}else if(config.getLanguage().equals("zh_TW")){
				type = "系統關機信息";
				if(shutdown.isShutdownMode() && !shutdown.isNoShutLocalExecute())
					name = "系統將在"+leftSeconds+"秒後關閉";
				else
					name = "系統將在"+leftSeconds+"秒後休眠";
			}else{
				type = "System Shutdown Infomation";
				if(shutdown.isShutdownMode() && !shutdown.isNoShutLocalExecute())
					name = "System shutdown after "+leftSeconds+" seconds";
				else
					name = "System sleep after "+leftSeconds+" seconds";
			}
			if(leftSeconds > 0)
				EventsHandler.trayClient(type, null, name, "003");
		}catch(Exception e){
		}
	}

	@Override
	public void shutdownOnBatteryMode(){
		RemoteShutdown remoteShutdown = new RemoteShutdown();
		PropertiesUtils.wrapProperties(remoteShutdown);
		Shutdownconfigure shutdown = PropertiesUtils.getShutdownconfigure();
		if(remoteShutdown.isBatteryMode()){
			if(remoteShutdownTimer==null){
				remoteShutdownTimer = new Thread() {
					// Countdown in milliseconds: 2 minutes 30 seconds gives 150000, counted down
					// by 1000 per loop.
					long delayTime = remoteShutdown.getBatteryModeTime()*60000+remoteShutdown.getBatteryModeSeconds()*1000;
					boolean flagTime = true;
					@Override
					public void run() {
						while(flagTime){
							// Mains returning ends the loop without sending anything, and the
							// handle is nulled so a later outage starts a fresh timer.
							if(workInfo.getWorkMode().equals("Line mode")||workInfo.getWorkMode().equals("ECO mode")){
								isBatMod = false;
								flagTime = false;
								logger.info("Timing for remote shutdown have been canceled!");
							}else{
								if(delayTime <= 0){
									RemoteShutdownProcesser processer = new RemoteShutdownProcesser();
									logger.info("------------send remote shutdown command----------");
									processer.sendRemoteShutdownMsg();
									flagTime = false;
									logger.info("remote shutdown have been done!");
								}else{
									delayTime -= 1000;
									try {
										Thread.sleep(1000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							}
						}
						remoteShutdownTimer=null;
					}
				};
				remoteShutdownTimer.start();
				logger.info("delay "+remoteShutdown.getBatteryModeTime()+" before remote shutdown,Timing is begining");
			}
		}
		if(remoteShutdown.isBatteryLowLevel()){
			if(remoteBatCapTimer == null){
				remoteBatCapTimer = new Thread(){
					boolean flagTime = true;
					// Threshold captured once, when the thread is created; the loop sends the
					// remote message as soon as the live capacity is at or below it.
					int absoluteCapacity =remoteShutdown.getBatCapacity();
					@Override
					public void run() {
						while(flagTime){
							if(workInfo.getWorkMode().equals("Line mode")||workInfo.getWorkMode().equals("ECO mode")){
								isBatMod = false;
								flagTime = false;
								logger.info("Battery capacity remote shutdown have been canceled!");
							}else{
								System.out.println("----remoteShutdown batacity----------absoluteCapacity:"+absoluteCapacity+"|realtime:"+workInfo.getBatteryCapacity());
								if(absoluteCapacity >= workInfo.getBatteryCapacity()){
									RemoteShutdownProcesser processer = new RemoteShutdownProcesser();
									logger.info("------send remote shutdown command triggerd by battery capacity----------");
									processer.sendRemoteShutdownMsg();
									flagTime=false;
									logger.info("remoteShutdown batacity have been done!");
								}else{
									try {
										Thread.sleep(1000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							}
						
							}
						remoteBatCapTimer=null;
						}
					};
				remoteBatCapTimer.start();
				logger.info("Battery capacity remote shutdown is begining");
			}
		}
		// With battery-mode shutdown off and local shutdown enabled, the first timer does not
		// count down until capacity falls to the configured level. Otherwise the second timer
		// counts from the moment it starts.
		if(!shutdown.isBatModeShutdown() && !shutdown.isNoShutLocalExecute()){
			if(shutdownTimer!=null)
					return;
			shutdownTimer = new Thread() {
				int absoluteCapacity;
				int batShutTime;
				int batShutSecond;
				long delayTime ;
				long execTime;
				long delayWarningTime;
				long warningPeriod;
				private int leftSeconds;
				{
					absoluteCapacity = shutdown.getBatCapacity();
					batShutTime = shutdown.getBatModeShutdownTime();
					batShutSecond = shutdown.getBatModeShutdownSeconds();
					delayTime = batShutTime * 60000 + batShutSecond*1000;
					execTime = delayTime - shutdown.getExcuteProgramTimeMillis();
					delayWarningTime = (batShutTime*60 + batShutSecond - shutdown.getBeforeAlertTime())*1000;
					warningPeriod = shutdown.getAlertIntervalTime()*1000;
					leftSeconds = shutdown.getBeforeAlertTime();
				}
				@Override
				public void run() {
					// If the script time exceeds the delay, the script runs at its own time and
					// shutdown comes 10 s later. A 20000 ms delay with 30000 ms of script time
					// becomes execTime 30000 and delayTime 40000.
					if(execTime<0){
						execTime = shutdown.getExcuteProgramTimeMillis();
						delayTime = shutdown.getExcuteProgramTimeMillis()+10000;
					}
					timeFlag = true;
					while(timeFlag){
						try {
							if(workInfo.getWorkMode().equals("Line mode")||workInfo.getWorkMode().equals("ECO mode")){
								if(isExcuteShutFile){
									cancelExcuteFile(shutdown);
									isExcuteShutFile=false;
									fileFlag=true;
									isShutDown = false;
									logger.info("cancel excutor or the ecxutor has been excuted");
								}
								isBatMod = false;
								timeFlag=false;
								if(!shutdown.isNoShutLocalExecute())
									logger.info("cancel Timing of shutdown!");
								else
									logger.info("cancel Timing of excutor of script!");
							}else{
								// While capacity stays above the threshold, the loop only sleeps,
								// so none of the countdowns move.
								if(absoluteCapacity < workInfo.getBatteryCapacity()){
									// 休眠一秒
									Thread.sleep(1000);
								}else{
									// Only an exact 0 triggers the script, so the script time must
									// be a whole number of seconds for the 1000 ms steps to land
									// on it. execTime keeps falling below 0 afterwards without
									// effect.
									if(execTime==0 && fileFlag){
										logger.info("----------Battery mode execute file begin...");
										executeFile(shutdown);
										logger.info("----------Battery mode execute file end!");
										isExcuteShutFile=true;
										fileFlag=false;
										logger.info("script file have been excuted！");
									}else{
										execTime -=1000;
									}
									// Warnings begin once delayWarningTime runs out and fire when
									// the seconds left equal leftSeconds. With 30 s of warning and
									// a 10 s interval, they appear at 30, 20 and 10 seconds left.
									if(delayWarningTime > 0){
										delayWarningTime -= 1000;
									}else{
										if((delayTime/1000) == leftSeconds){
											executeWarningTime(shutdown, leftSeconds);
											leftSeconds -= shutdown.getAlertIntervalTime();
										}
									}
									// Shutdown happens on the tick at which delayTime has reached
									// 0, and then the loop ends.
									if(delayTime <= 0){
										executeShutdown(shutdown, delayTime, timeFlag);
										timeFlag=false;
										logger.info("shutdown have been excuted！");
									}else{
										delayTime -= 1000;
									}
									
									// 休眠一秒
									Thread.sleep(1000);
								}
							}
						} catch (Exception e) {
							isExcuteShutFile=false;
							fileFlag=true;
							logger.error(e);
						}
					}
					shutdownTimer = null;
				}
			};
			shutdownTimer.setName("sleep thread");
			shutdownTimer.start();
			if(!shutdown.isNoShutLocalExecute())
				logger.info("local shutdown is starting!");
			else
				logger.info("local excute script is starting!");
		}else{
			// These locals only feed the log message after the thread starts; the thread computes
			// its own copies.
			int batShutTime = 0;
			int batShutSecond = 0;
			long delayTime = 0;
			batShutTime = shutdown.getBatModeShutdownTime();
			batShutSecond = shutdown.getBatModeShutdownSeconds();
			// 关机定时(以毫秒为单位)
			delayTime = batShutTime * 60000 + batShutSecond*1000;
			if(shutdownTimer!=null)
				return;
			shutdownTimer = new Thread() {
				int batShutTime;
				int batShutSecond;
				long delayTime;
				long execTime;
				long delayWarningTime;
				long warningPeriod;
				private int leftSeconds ;
				{
					batShutTime = shutdown.getBatModeShutdownTime();
					batShutSecond = shutdown.getBatModeShutdownSeconds();
					delayTime = batShutTime * 60000 + batShutSecond*1000;
					execTime = delayTime -  shutdown.getExcuteProgramTimeMillis();
					delayWarningTime = (batShutTime*60 + batShutSecond - shutdown.getBeforeAlertTime())*1000;
					warningPeriod = shutdown.getAlertIntervalTime()*1000;
					leftSeconds = shutdown.getBeforeAlertTime();
				}
				@Override
				public void run() {
					if(execTime<0){
						execTime = shutdown.getExcuteProgramTimeMillis();
						delayTime = shutdown.getExcuteProgramTimeMillis()+10000;
					}
					timeFlag=true;
					while(timeFlag){
						try {
							if(workInfo.getWorkMode().equals("Line mode")||workInfo.getWorkMode().equals("ECO mode")){
								if(isExcuteShutFile){
									cancelExcuteFile(shutdown);
									isExcuteShutFile=false;
									isShutDown=false;
									fileFlag=true;
									logger.info("cancel excutor or the ecxutor has been excuted");
								}
								isBatMod = false;
								timeFlag=false;
								if(!shutdown.isNoShutLocalExecute())
									logger.info("cancel Timing of shutdown!");
								else
									logger.info("cancel Timing of excutor of script!");
							}else{
								// No capacity gate here: the script, warning and shutdown
								// countdowns all advance from the first pass.
								if(execTime==0 && fileFlag){
									logger.info("----------Battery mode execute file begin...");
									executeFile(shutdown);
									logger.info("----------Battery mode execute file end!");
									isExcuteShutFile=true;
									fileFlag=false;
									logger.info("script file have been excuted！");
								}else{
									execTime -= 1000;
								}
								
								if(delayWarningTime > 0){
									delayWarningTime -= 1000;
								}else{
									if((delayTime/1000) == leftSeconds){
										executeWarningTime(shutdown, leftSeconds);
										leftSeconds -= shutdown.getAlertIntervalTime();
									}
								}
								
								if(delayTime <= 0){
									executeShutdown(shutdown, delayTime, timeFlag);
									timeFlag=false;
									logger.info("shutdown have been excuted！");
								}else{
									delayTime -= 1000;
								}
								
								
								// 休眠一秒
								Thread.sleep(1000);
							}
						} catch (Exception e) {
							isExcuteShutFile=false;
							fileFlag=true;
							logger.error(e);
						}
					}
					shutdownTimer = null;
				}
			};
			shutdownTimer.setName("sleep thread");
			shutdownTimer.start();
			if(!shutdown.isNoShutLocalExecute())
				logger.info("delay "+delayTime/1000+"seconds before local shutdown,then timing!");
			else
				logger.info("delay "+delayTime/1000+"seconds before local excute script,then timing!");
		}
	}
	
	/**
	 * Runs on the caller's thread. It always sends the low-level remote shutdown message first,
	 * even when local low-battery shutdown is disabled. It then runs the script if one is set and
	 * fileFlag allows, sleeps for the script time, and turns the UPS off: always for YES, and for
	 * AUTO except on MODBUS, P02 and P03. It then shuts the OS down without checking the
	 * no-local-shutdown setting.
	 */
	protected void shutdownOnLowBattery(){
		Shutdownconfigure shutdown = PropertiesUtils.getShutdownconfigure();

		RemoteShutdownProcesser processer = new RemoteShutdownProcesser();
		processer.sendLowLevelRemoteShutdownMsg();
		
		if(!shutdown.isLowBatShutdown()){
			return;
		}
		
		String protocolId;
		String executeFile = shutdown.getExcuteProgram();
		if(executeFile != null && ! "".equals(executeFile) && fileFlag){
			logger.info("----------Low battery execute file begin...");
			executeFile(shutdown);
			logger.info("----------Low battery execute file end!");
			try {
				Thread.sleep(shutdown.getExcuteProgramTimeMillis());
			} catch (InterruptedException e) {
			}
			fileFlag = false;
		}
		if(shutdown.getLowBatShutdownUPS() == SimConstants.LOWBAT_SHUTDOWNUPS_YES){//关闭UPS
			try {
				offSwitchCtrl();
				logger.info("shutdown the UPS");
			} catch (IOException e) {
			}
		}else if(shutdown.getLowBatShutdownUPS() == SimConstants.LOWBAT_SHUTDOWNUPS_AUTO){
			protocolId = getProtocol().getProtocolID();
			// The if has no braces, so it governs the whole try block that follows.
			if(!(protocolId.equals("MODBUS") || protocolId.equals("P02") || protocolId.equals("P03")))
			try {
				offSwitchCtrl();
				logger.info("shutdown the UPS");
			} catch (IOException e) {
			}
		}
		isExcuteShutFile=false;
		SystemShutdown.shutdown(getDeviceName(),getProtocol().getProtocolID(),getDeviceId());
	}
	
	/**
	 * Does nothing for one customization value. Otherwise it may send the capacity remote message,
	 * then, if capacity shutdown is enabled, runs the script and waits for its configured time. It
	 * then switches the UPS off if configured and shuts the OS down unless local shutdown is
	 * disabled. isBatCap is cleared only on that full path.
	 */
	protected void shutdownOnBatteryCapacity() {
		if("PowerWalker".equalsIgnoreCase(MyConstants.Customized)){
			return;
		}
		Shutdownconfigure shutdown = PropertiesUtils.getShutdownconfigure();
		RemoteShutdown remoteShutdown = new RemoteShutdown();
		PropertiesUtils.wrapProperties(remoteShutdown);
		if(remoteShutdown.isBatCapRemoteShutdown()){
			RemoteShutdownProcesser processer = new RemoteShutdownProcesser();
			processer.sendRemoteBatCapShutdownMsg();
			logger.info("电池模式下电池容量低于N时发送远程关机 send the remote shutdown sign while the battery capacity under the reference number on battery mode");
		}
		if(!shutdown.isBatCapacityShutdown()){
			return;
		}
		
		logger.info("----------Battery capacity execute file begin...");
		// No emptiness check is needed here, because executeFile itself returns when no script is
		// configured or one has already run.
		executeFile(shutdown);
		logger.info("----------Battery capacity execute file end!");
		
		try {
			Thread.sleep(shutdown.getExcuteProgramTimeMillis());
		} catch (InterruptedException e) {
		}
		if(shutdown.isBatModeShutdownUps()){
			try {
				offSwitchCtrl();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(!shutdown.isNoShutLocalExecute())
			SystemShutdown.shutdown(getDeviceName(),getProtocol().getProtocolID(),getDeviceId());
		
		isExcuteShutFile=false;
		isBatCap = false;
	}
	
	/**
	 * Sends a delayed UPS off covering script time plus shutdown time: 0.3 + 0.5 = 0.8 formats as
	 * ".8", so "S.8" is sent.
	 */
	protected void runBeforeExcuteFile(Shutdownconfigure shutdown){
		if(shutdown.isBatModeShutdownUps()){
			try {
				float shut = shutdown.getExcuteProgramTime() + shutdown.getShutdownTime();
				String delayShutdownTime = getFormatUPSShutdownTime(shut);
				offSwitchCtrl(delayShutdownTime);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Maps the first two status characters: "00" standby, "01" line-interactive, "10" on-line,
	 * anything else "".
	 */
	public String queryMorphological(String status) {
		if(status.startsWith("00"))
			return "standby";
		else if(status.startsWith("01"))
			return "line-interactive";
		else if(status.startsWith("10"))
			return "on-line";
		return "";
	}

	/**
	 * Battery-test record: setStartTimeAndPort fills starttime and port and sets isrecord, and
	 * cancelBatteryTest clears them.
	 */
	protected String port="";
	protected String ptid = "";
	protected String starttime = "";
	protected String currlife = "";
	protected boolean isrecord = false;
	@Override
	public synchronized String excuteCommand(String command,boolean isResponse) {
		boolean result=true;
		String rts="";
		try{
			rts=_handler.excuteCommand(command,isResponse);
			if(rts==null || "".equals(rts))
				result=false;
		}catch(Exception ex){
			result=false;	
			return rts;
		}finally{
			logingCommunicateException(result);
		}
		return rts;
	}
	
	/**
	 * Same as excuteCommand but routed through the handler's set-command path, and it shares the
	 * same failure counter.
	 */
	public synchronized String excuteSetCommand(String command,boolean isResponse) {
		boolean result=true;
		String rts="";
		try{
			rts=_handler.excuteSetCommand(command,isResponse);
			if(rts==null || "".equals(rts))
				result=false;
		}catch(Exception ex){
			result=false;	
			return rts;
		}finally{
			logingCommunicateException(result);
		}
		return rts;
	}
	
	
	/**
	 * Any success resets the counter. With a reconnect count of 3, the fourth failure in a row
	 * raises event 6001, clears workInfo, closes the port and resets the counter. The attempt
	 * message is logged on every failure, so after a close it reports attempt 0.
	 */
	public void logingCommunicateException(boolean success){
		if(success){
			reconnectTimes=0;
			return;
		}
		reconnectTimes++;
		int reconncectCount = globalService.getGlobalConfig().getReconnectCount();
		if(reconnectTimes>reconncectCount){
			EventsHandler.handleEvent(getDeviceName(), "6001", getProtocol().getProtocolID(), getDeviceId(),false);
			getWorkInfo().clear();
			close();
			SaveEvent.saveData("连续" + reconncectCount + "次通讯失败，通讯端口关闭");
			reconnectTimes=0;
		}
		SaveEvent.saveData("通讯失败，开始第"+reconnectTimes+"次尝试通讯............");
	}
	
	@Override
	public String excuteCommand(String oid,String value, int dataType) {
		return null;
	}
	@Override
	public String excuteCommand(int address, short value) throws IOException {
		return null;
	}
	@Override
	public String getDeviceName() {
		return _handler.getDeviceName();
	}
	@Override
	public void close() {
		isClosed=true;
		_handler.close();
		EventsHandler.removeDeviceEvents(getDeviceName());
	}
	@Override
	public String rectifierInverterCtrl(int unit) throws IOException {
		return null;
	} 
	
	/**
	 * Mirrors executeFile for the cancel script, with the same space quoting, Windows wrapping and
	 * tray hand-off. It is not guarded by isShutDown, and its fallback runs the configured path
	 * itself rather than the quoted form.
	 */
	private void cancelExcuteFile(Shutdownconfigure shutdown) {
		SystemTrayUDPClient client = null;
		String cancelExecuteFile = shutdown.getCancelShutExcute().trim();
		if(StringUtils.isEmpty(cancelExecuteFile))
			return;
		if(cancelExecuteFile.contains(" "))
			cancelExecuteFile = cancelExecuteFile.replace(" ", "\" \"");
		try{
			if((cancelExecuteFile.contains(".bat")||cancelExecuteFile.contains(".exe"))&&MyConstants.IS_OS_WINDOWS)
				cancelExecuteFile = "cmd /C start "+cancelExecuteFile;
			client = new SystemTrayUDPClient("localhost",33654);
			client.send(("exec###"+cancelExecuteFile).getBytes());
			String re = new String(client.receive(),"UTF-8");
			if(re.equals("(NAK")){
				if(Constants.IS_OS_LINUX||Constants.IS_OS_SOLARIS||Constants.IS_OS_MAC_OSX||Constants.IS_OS_MAC){
					Runtime.getRuntime().exec(new String[]{"chmod", "+x", shutdown.getCancelShutExcute().trim()});
					Runtime.getRuntime().exec(shutdown.getCancelShutExcute());
				}else{
					Runtime.getRuntime().exec(cancelExecuteFile);
				}
			}
		}catch(Exception e){
			try {
				if(Constants.IS_OS_LINUX||Constants.IS_OS_SOLARIS||Constants.IS_OS_MAC_OSX||Constants.IS_OS_MAC){
					Runtime.getRuntime().exec(new String[]{"chmod", "+x", shutdown.getCancelShutExcute().trim()});
				}
				Runtime.getRuntime().exec(shutdown.getCancelShutExcute());
			} catch (IOException e1) {
			}
		}finally{
			if(client!=null)
				client.close();
		}
	}

	@Override
	public String setBatMaxBakTime(int value) throws IOException {
		// Four-digit padding: 90 sends "MD0090".
		String str = String.format("%04d", value);
		String command = "MD"+str;
		String returnData = excuteCommand(command, true);
		if(returnData.equalsIgnoreCase(ACK)){
			queryUpsInfo();
			return SUCCESS;
		}
		return FAILURE;
	}

	@Override
	public int getBatMaxBakTime() throws IOException {
		String command = "QBKTM";
		String returnData = excuteCommand(command, true);
		int result = 0;
		if(returnData.equalsIgnoreCase(NAK)){
			result = -1;
		}else{
			try{
				result = Integer.parseInt(returnData.substring(1));
			}
			catch(Exception e){
				result = -1;
			}
		}
		if(this instanceof P00Processor){
			if(result==9999){ 
				if(excuteCommand("QMD", true).indexOf("PSI5")!=-1){
					return -1;
				}else{
					return result;
				}
			}else{
				return result;
			}
		}
		return result;
	}
	
	/**
	 * Static HTTP GET to a local service on port 8189. Lines are joined without separators, and
	 * any failure returns "" or whatever was read before the error.
	 */
	public static String getPCInfo() {
		String urlStr = "http://localhost:8189/cpusum.json";
		URL url;
		HttpURLConnection conn = null;
		 BufferedReader br = null;
		String res = "";
		try {
			url = new URL(urlStr);
		    
			conn = (HttpURLConnection) url.openConnection();
    		conn.setRequestMethod("GET");
    		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    		conn.connect();
    		br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
    		String line = "";
    		while ((line = br.readLine()) != null) {
    			res += line;
    		} 
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
    		try {
    			if(br != null)
					br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
    	}
		return res;
		
	}

	@Override
	public String setBatLowCapacity(int value) throws IOException {
		return null;
	}

	@Override
	public String setBatLowVoltage(double value) throws IOException {
		return null;
	}

	@Override
	public String setBatMinCutOffVol(double value) throws IOException {
		return null;
	}

	@Override
	public String setBatShutdownCapacity(int value) throws IOException {
		return null;
	}

	@Override
	public String setBatShutdownDelay(int value) throws IOException {
		return null;
	}

	@Override
	public String setBatTestStopCapacity(int value) throws IOException {
		return null;
	}

	@Override
	public String setBatTestStopTime(int value) throws IOException {
		return null;
	}

	@Override
	public String setBatTestStopVol(double value) throws IOException {
		return null;
	}

	@Override
	public String setChargingCurrent(int value) throws IOException {
		return null;
	}

	@Override
	public String setConverterModeOutFre(int value) throws IOException {
		return null;
	}

	@Override
	public String setEpoFunction(int value) throws IOException {
		return null;
	}

	@Override
	public String setPeriodSelfTest(int value) throws IOException {
		return null;
	}

	@Override
	public void setSupportBatNum(boolean supportBatNum) throws IOException {	
	}

	@Override
	public String setTotalCapacity(int value) throws IOException {
		return null;
	}
	
	@Override
	public ParameterSettings getParameterSettings() throws IOException {
		return param;
	}
	@Override
	public String turnToBypass() throws IOException {
		return null;
	}
	@Override
	public Date queryBID(String value) throws IOException {	
		return null;
	}
	@Override
	public Date queryBMD(String value) throws IOException {
		return null;
	}
	@Override
	public Date querySID(String value) throws IOException {	
		return null;
	}
	@Override
	public Date querySMD(String value) throws IOException {
		return null;
	}
	@Override
	public String setBID(String id, Date selectDate) throws IOException {
		return null;
	}
	@Override
	public String setBMD(String id, Date selectDate) throws IOException {
		return null;
	}
	@Override
	public String setSCB(String value) throws IOException {
		return null;
	}
	@Override
	public String setSID(String id, Date selectDate) throws IOException {
		return null;
	}
	@Override
	public String setSMD(String id, Date selectDate) throws IOException {
		return null;
	}
	@Override
	public String querySCB() throws IOException {
		return null;
	}
	@Override
	public String querySPR() throws IOException {
		return null;
	}
	@Override
	public String setBATAH(int value) throws IOException {
		return null;
	}
	@Override
	public String setBaud(int value) throws Exception{
		return null;
	}
	@Override
	public String setCFTD() throws IOException{
		return null;
	}
	@Override
	public String setCHMC(float value) throws IOException{
		return null;
	}
	@Override
	public String setCHTC(int value) throws IOException{
		return null;
	}
	@Override
	public String setCLDL() throws IOException{
		return null;
	}
	@Override
	public String setMADD(int value) throws IOException{
		return null;
	}
	@Override
	public String setPFTD() throws IOException{
		return null;
	}
	@Override
	public String setPLFH(float value) throws IOException{
		return null;
	}
	@Override
	public String setPLFL(float value) throws IOException{
		return null;
	}
	@Override
	public String setPLVH(int value) throws IOException{
		return null;
	}
	@Override
	public String setPLVL(int value) throws IOException{
		return null;
	}
	@Override
	public String setREEP() throws IOException{
		return null;
	}
	@Override
	public String setSBDT(int value) throws IOException{
		return null;
	}
	@Override
	public String setSBHV(float value) throws IOException{
		return null;
	}
	@Override
	public String setSBNV(float value) throws IOException{
		return null;
	}
	@Override 
	public String setSBSV(float value) throws IOException{
		return null;
	}
	@Override
	public String setSBTT(int value) throws IOException{
		return null;
	}
	@Override
	public String setSBTV(float value) throws IOException{
		return null;
	}
	@Override
	public String setSIPT(int value1, int value2) throws IOException{
		return null;
	}
	@Override
	public String setSIPV(int value) throws IOException{
		return null;
	}
	@Override
	public String setSOPF(float value) throws IOException{
		return null;
	}
	@Override
	public String setSOPT(int value1, int value2) throws IOException{
		return null;
	}
	@Override
	public String setSSTN(int value1, int value2) throws IOException{
		return null;
	}
	@Override
	public String setSTIME(Date selectDate) throws IOException{
		return null;
	}
	@Override
	public String setSVOL(int value) throws IOException{
		return null;
	}
	@Override
	public String setSABTP(int type, int weekday, int hour, int minute,
			int month, int day) throws IOException {
		return null;
	}
	@Override
	public String setSBLF(int value) throws IOException {
		return null;
	}
	@Override
	public String setSDATE(String id, Date selectDate) throws IOException {
		return null;
	}
	@Override
	public String setSMOD(int value) throws IOException {
		return null;
	}
	@Override
	public String setSOPV(int value) throws IOException {
		return null;
	}
	@Override
	public String setSPWID(int value) throws IOException {
		return null;
	}
	@Override
	public String setSPWIT(int value) throws IOException {
		return null;
	}
	@Override
	public LineVoltage getLine() throws IOException {
		return null;
	}
	@Override
	public Date queryTIME() throws IOException {
		return null;
	}
	
	/**
	 * "Sn" with n replaced by the argument: "05" gives "S05".
	 */
	public String offSwitchCtrl(String minues) throws IOException {
		String delayShutdownTime = minues;
		String command = "Sn".replace("n", delayShutdownTime);		
		return excuteCommand(command, true);
	}
	
	@Override
	public void offSwitchCtrl(int minutes) throws IOException {
		String delayShutdownTime = getDelayShutdownTime();
		minutes = minutes > 9999 ? 9999 : minutes;
		DecimalFormat df3 = new DecimalFormat("0000");
		String turnOnDelay = df3.format(minutes);
		String command = null;
		command = "SnRm".replace("n", delayShutdownTime).replace("m", turnOnDelay);
		excuteCommand(command, true);
	}
	
	/**
	 * Same as the int overload, but the caller supplies the already formatted shutdown delay.
	 */
	public void offSwitchCtrl(String delayShutdownTime,int minutes) throws IOException {
		minutes = minutes > 9999 ? 9999 : minutes;
		DecimalFormat df3 = new DecimalFormat("0000");
		String turnOnDelay = df3.format(minutes);
		String command = null;
		command = "SnRm".replace("n", delayShutdownTime).replace("m", turnOnDelay);
		excuteCommand(command, true);
	}
	
	/**
	 * Any reply other than ACK, including NAK or "", maps to "failure".
	 */
	protected String returnCommandValue(String command){
		String returnData = excuteCommand(command, true);
		if(returnData.equalsIgnoreCase(ACK)){
        	return "success";
        }else{
        	return "failure";
        }
	}
	
	/**
	 * Battery life read from BatteryLifeDao at the end of doBatteryWarn; it stays "0" if that call
	 * never completes.
	 */
	protected String firstLife = "0";
	protected boolean isOverTemperature = false;
	
	/**
	 * Active only for one customization value. It may send the over-temperature remote message,
	 * then, if local over-temperature shutdown is enabled, sends a delayed UPS off and runs the
	 * script. After waiting for the script time it sends the off command again, with the restart
	 * delay when turn-on is configured. It then shuts the OS down unless local shutdown is
	 * disabled.
	 */
	protected void shutdownOverTemperature() {
		if(!"ATMUSE".equalsIgnoreCase(MyConstants.Customized)){
			return;
		}
		Shutdownconfigure shutdown = PropertiesUtils.getShutdownconfigure();
		int minutes = 30;
		RemoteShutdown remoteShutdown = new RemoteShutdown();
		PropertiesUtils.wrapProperties(remoteShutdown);
		if(remoteShutdown.isOverTemperatureRemoteShutdown()){
			RemoteShutdownProcesser processer = new RemoteShutdownProcesser();
			processer.sendOverTempRemoteShutdownMsg();
			logger.info("----------Over temperature execute remote shutdown!");
		}
		if(!shutdown.isOverTemperatureShutdown()){
			return;
		}
		minutes = shutdown.getTurnOnUPSdelay();
		runBeforeExcuteFileForOverTemp(shutdown);
		logger.info("----------Over temperature execute file begin...");
		executeFile(shutdown);
		logger.info("----------Over temperature execute file end!");
		try {
			Thread.sleep(shutdown.getExcuteProgramTimeMillis());
		} catch (InterruptedException e) {
		}
		if(shutdown.isBatModeShutdownUps()){
			try {
				if(shutdown.isTurnOnUPS())
					offSwitchCtrl(minutes);
				else
					offSwitchCtrl();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(!shutdown.isNoShutLocalExecute())
			SystemShutdown.shutdown(getDeviceName(),getProtocol().getProtocolID(),getDeviceId());
		isExcuteShutFile=false;
		isOverTemperature = false;
	}
	/**
	 * When over-temperature shutdown and turn-on are both set, this sends "S<delay>R<minutes>" so
	 * the UPS restarts itself; otherwise it sends the plain off command.
	 */
	private void runBeforeExcuteFileForOverTemp(Shutdownconfigure shutdown){
		if(shutdown.isBatModeShutdownUps()){
			try {
				float shut = shutdown.getExcuteProgramTime() + shutdown.getShutdownTime();
				String delayShutdownTime = getFormatUPSShutdownTime(shut);
				if(shutdown.isOverTemperatureShutdown() && shutdown.isTurnOnUPS()){
					int minutes = shutdown.getTurnOnUPSdelay();
					offSwitchCtrl(delayShutdownTime,minutes);
				}else{
					offSwitchCtrl();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Same formatting as getDelayShutdownTime but for a caller-given value: 1.5 gives "01" and 0.8
	 * gives ".8".
	 */
	private String getFormatUPSShutdownTime(float shutdownTime){
		String delayShutdownTime = "";
		if (shutdownTime < 1) {
			delayShutdownTime += String.valueOf(shutdownTime).substring(1, 3);
		} else if (shutdownTime < 10) {
			delayShutdownTime += "0" + (int) shutdownTime;
		} else {
			delayShutdownTime += String.valueOf((int) shutdownTime);
		}
		return delayShutdownTime;
	}
	
	@Override
	public String setBULKV(float value) throws IOException {
		return null;
	}
	@Override
	public String setFLATV(float value) throws IOException {
		return null;
	}
	@Override
	public String setCTFT(int value) throws IOException {
		return null;
	}
	@Override
	public String setUSID(String value) throws IOException {
		return null;
	}
	@Override
	public String setBATT(int value) throws IOException {
		return null;
	}

	@Override
	public String setNewParameter(String type, String value) throws IOException {
		return null;
	}
	// 字符串 转 换成 16进制(无需Unicode编码)
	public  String str2Hex(String str) {
	    // Each char becomes its hex code without padding: "A1" gives "4131", but a char below 0x10
	    // yields a single digit, so the output width is not fixed per char.
	    char[] chars = str.toCharArray();
	    StringBuffer hex = new StringBuffer();
	    for (int i = 0; i < chars.length; i++) {
	        hex.append(Integer.toHexString(chars[i]));
	    }
	 
	    return hex.toString();
	}
	/**
	 * Each helper creates its own BatteryLifeDao and passes the port and protocol id through as
	 * the key.
	 */
	public boolean insertBatteryLife(String port,String ptid,String start,String life){
		BatteryLifeDao dao = new BatteryLifeDao();
		return dao.insert(port, ptid, start, life);
	}
	public boolean updateBatteryLife(String port,String ptid,String start,String life){
		BatteryLifeDao dao = new BatteryLifeDao();
		return dao.updateLife(port, ptid, start, life);
	}
	public String getLife(String port,String ptid){
		BatteryLifeDao dao = new BatteryLifeDao();
		return dao.qryLife(port, ptid);
	}
	public void delLife(String port,String ptid){
		BatteryLifeDao dao = new BatteryLifeDao();
		dao.deleteLife(port, ptid);
	}
	@Override
	public String cancelSwitchCtrl() throws IOException {
		return null;
	}
	@Override
	public String deepBatteryTestCtrl() throws IOException, UnsupportException {
		return null;
	}
	@Override
	public String munitesBatteryTestCtrl(float minute) throws IOException, UnsupportException {
		return null;
	}

	@Override
	public String offBuzzerCtrl() throws IOException {
		return null;
	}

	@Override
	public String offSwitchCtrlOntime() throws IOException {
		return null;
	}

	@Override
	public String offSwitchCtrlOntime(int minutes) throws IOException {
		return null;
	}

	@Override
	public String onBuzzerCtrl() throws IOException {
		return null;
	}

	@Override
	public String tenSencondsBatteryTestCtrl() throws IOException {
		return null;
	}
	@Override
	public void testOperation() throws IOException {
	}
	@Override
	public boolean isSupportBatNum() throws IOException {
		return false;
	}
	/**
	 * Replies shorter than 4 characters are never flagged. QS must split into 8 space-separated
	 * fields, QI into 5 and F into 4; any other command always passes.
	 */
	public boolean wrongFormat(String cmd, String ret) {
		if (ret.length() < 4) 
			return false;
		String[] arr = ret.split(" ");
		if (cmd.equals("QS") && arr.length != 8)
			return true;
		if (cmd.equals("QI") && arr.length != 5)
			return true;
		if (cmd.equals("F") && arr.length != 4)
			return true;
		return false;
	}
	
	@Override
	public String getStartTime() {
		return starttime;
	}
	
	/**
	 * Sends speed as four digits, temperature as two and load as "00.0000". Speed 2400,
	 * temperature 55 and load 12.5 give "CPU2400 55 12.5000". DecimalFormat uses the default
	 * locale's decimal separator.
	 */
	public void setCUP(CpuInfo info){
		int speed = info.getSpeed();
		int temp = info.getTemp();
		double load = info.getLoad();
		DecimalFormat df3 = new DecimalFormat("0000");
		String speed1 = df3.format(speed);
		DecimalFormat df2 = new DecimalFormat("00");
		String temp1 = df2.format(temp);
		DecimalFormat df = new DecimalFormat("00.0000");
		String load1 = df.format(load);
		String cmd = "CPU"+speed1+" "+temp1+" "+load1;
		excuteCommand(cmd, true);
	}
}
