/*
 * Serves a device's configuration screens as a Struts2-style action, using ActionContext. The init
 * methods, getEventConfig and getComSetStatus load current settings from the system service into
 * fields and return "success", so a result view can read them through the getters at the end. The
 * void methods handle form posts and test requests. Most of them first call vidaLogin and stop
 * with "nologin" when it returns "failure". They then read request parameters, build an SmsInfo,
 * EmailInfo, EletricEvent or ModBusConfig bean, or update `global`, and end with a status string
 * passed to response. Fields hold per-request state: an init method must run before its page's
 * getters return meaningful data.
 */
package cn.com.sellato.web.action;

import cn.com.sellato.data.bean.EletricEvent;
import cn.com.sellato.data.bean.EmailInfo;
import cn.com.sellato.data.bean.EmailSelection;
import cn.com.sellato.data.bean.Event;
import cn.com.sellato.data.bean.LocalComs;
import cn.com.sellato.data.bean.MobileSelection;
import cn.com.sellato.data.bean.ModBusConfig;
import cn.com.sellato.data.bean.SmsInfo;

import com.alibaba.fastjson.JSON;
import com.opensymphony.xwork2.ActionContext;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Each public method is a separate request entry point; apart from the shared fields, none depends
 * on another having run in the same request.
 */
public class ConfigAction extends BaseAction{

	private static final long serialVersionUID = 1L;
	private SmsInfo smsInfo;
	private List<String> comPorts;
	/**
	 * Starts as an empty list so initSMS can append directly; after that call it holds the
	 * non-blank pieces of the stored comma-separated mobile string.
	 */
	private List<String> smsMobiles = new LinkedList<String>();
	
	private EmailInfo emailInfo;
	private List<String> emailRecs = new LinkedList<String>();
	
	/**
	 * The events list comes from the protocol-specific or default event file; events1 always comes
	 * from the EXT event file.
	 */
	private List<Event> events;
	private List<Event> events1;
	private EletricEvent eventConf;
	
	/**
	 * Filled only by initNetWeakUp; it stays empty for every other request.
	 */
	private List<String> weakUpMac = new ArrayList<String>();
	
	/**
	 * The int form of the boolean scan flag (1 = true, 0 = false); it stays at 1 until initComSet
	 * reads the real value.
	 */
	private int scanComPort = 1;
	private List<LocalComs> localComs;
	
	/**
	 * The port list for the Modbus page, kept separate from comPorts, which serves the SMS page.
	 */
	private List<String> comPort;
	
	private String modbusPassword;
	
	/**
	 * 初始化短信配置
	 * @return
	 * @throws RemoteException
	 */
	public String initSMS() throws RemoteException{
		initActionLocale();
		comPorts = system.getPorts();
		smsInfo = system.getSmsInfo();
		// split drops trailing empty pieces but keeps inner ones, so "138,,139," gives "138", "",
		// "139". The trim check then skips the blank one. Kept pieces are stored untrimmed, so "
		// 139" keeps its space. An empty stored string yields [""], which leaves the list empty.
		String[] mobiles = smsInfo.getMobileNums().split(",");
		for (String mobile : mobiles) {
			if(!mobile.trim().equals(""))
				this.smsMobiles.add(mobile);
		}
		return "success";
	}
	
	/**
	 * 初始化邮箱配置
	 * @return
	 * @throws RemoteException
	 */
	public String initEmail() throws RemoteException{
		this.initActionLocale();
		// Only RemoteException is caught here. If getEmailInfo fails, emailInfo stays null and
		// emailRecs stays empty, yet the page still gets "success".
		try {
			emailInfo = system.getEmailInfo();
			System.out.println("1998" + emailInfo.getRecievers());
			// Same splitting rule as initSMS: blank or whitespace-only entries are skipped, and
			// the others are added as they appear.
			String[] emails = emailInfo.getRecievers().split(",");
			for (String email : emails) {
				if(!email.trim().equals(""))
					emailRecs.add(email);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return "success";
	}
	
	/**
	 * 初始化事件列表
	 * @return
	 * @throws RemoteException
	 */
	public String initEvent() throws RemoteException{
		initActionLocale();
		String fileName = "eletricEvents.xml";
		String protocolType = getParameter("protocolType");
		// An empty protocolType keeps the default "eletricEvents.xml". A value such as "X" selects
		// "eletricEvents_X.xml" instead.
		if(!protocolType.equals("")){
			fileName = "eletricEvents_"+protocolType+".xml";
		}
		events = system.getEvents(fileName);
		// The second list is loaded from the fixed EXT file whatever protocolType was given.
		fileName = "eletricEvents_EXT.xml";
		events1 = system.getEvents(fileName);
		return "success";
	}
	
	/**
	 * 初始化网络唤醒MAC地址
	 * @return
	 * @throws RemoteException 
	 */
	public String initNetWeakUp() throws RemoteException{
		initActionLocale();
		// Unlike initSMS, pieces are not trimmed before the empty check, so "A, ,B" keeps " " as
		// an entry.
		String[] macAddrs = system.getMacAddress().split(",");
		for (String addr : macAddrs) {
			if(!addr.equals(""))
				weakUpMac.add(addr);
		}
		return "success";
	}
	
	/**
	 * 初始化串口配置
	 * @return
	 * @throws RemoteException 
	 */
	public String initComSet() throws RemoteException{
		initActionLocale();
		// Converts the service's boolean into the 1/0 value the page reads through getScanComPort.
		if(system.getScanComPort()){
			scanComPort = 1;
		}else{
			scanComPort = 0;
		}
		return "success";
	}
	
	/**
	 * 初始化日志设置界面
	 * @return
	 */
	public String initLogSet(){
		initActionLocale();
		return "success";
	}
	
	/**
	 * 初始Modbus设置界面
	 * @return
	 * @throws RemoteException 
	 */
	public String initModbusSet() throws RemoteException{
		initActionLocale();
		comPort = system.getPorts();
		modbusPassword = system.getModbusPassword();
		return "success";
	}
	
	/**
	 * 更新短信配置信息
	 * @throws RemoteException
	 */
	public void updateSmsInfo() throws RemoteException{
		ActionContext context = ActionContext.getContext();
		// Every update or test method below repeats this guard: when vidaLogin reports "failure",
		// the reply is "nologin" and no parameter is read or stored.
		String res = vidaLogin(context);
		if(res.equals("failure")){
			response("nologin");
			return;
		}
		String mobiles = getParameter("mobiles");
		String comport = getParameter("comport");
		String bit = getParameter("bit");
		String pdu = getParameter("smsPDU");
		
		//兼容GPRS modem设置
		String smsId = getParameter("smsId");
		String smsName = getParameter("smsName");
		String smsPasswd = getParameter("smsPasswd");
		String smsTimestamp = getParameter("smsTimestamp");
		String smsUseProxy = getParameter("smsUseProxy");
		String smsProxy = getParameter("smsProxy");
		String smsProxyPort = getParameter("smsProxyPort");
		
		String chid = getParameter("chid");
		
		SmsInfo smsinfo = new SmsInfo();
		smsinfo.setBit(bit);
		smsinfo.setComPort(comport);
		smsinfo.setMobileNums(mobiles);
		// Only an exact "1" turns PDU mode on; any other value, including " 1" (parameters here
		// are not trimmed), gives false.
		smsinfo.setPdu((pdu.equals("1")?true:false));
		//兼容USR modem 设置
		smsinfo.setId(smsId);
		smsinfo.setName(smsName);
		smsinfo.setPassword(smsPasswd);
		//时间戳
		smsinfo.setTimestamp(smsTimestamp);
		//使用代理商设置
		smsinfo.setUseProxySet(Boolean.parseBoolean(smsUseProxy));
		smsinfo.setProxy(smsProxy);
		smsinfo.setProxyPort(smsProxyPort);
		//渠道ID
		smsinfo.setChid(chid);
		
		// Any exception thrown while saving becomes an "error" reply; "success" is sent only after
		// updateSmsInfo returns normally.
		try {
			system.updateSmsInfo(smsinfo);
			response("success");
		} catch (Exception e) {
			response("error");
		}
	}
	
	/**
	 * USR GPRS 测试短信设备
	 */
	public void testSmsByWebService(){
		// Builds the same full bean as updateSmsInfo, but the first four fields are trimmed. A
		// RemoteException is only printed, so in that case no reply is sent.
		ActionContext context = ActionContext.getContext();
		String res;
		try {
			res = vidaLogin(context);
			if(res.equals("failure")){
				response("nologin");
				return;
			}
			// trim is called directly on each of these four values, so they must be present in the
			// request for the bean to be built.
			String mobiles = getParameter("mobiles").trim();
			String comport = getParameter("comport").trim();
			String bit = getParameter("bit").trim();
			String pdu = getParameter("smsPDU").trim();
			String smsId = getParameter("smsId");
			String smsName = getParameter("smsName");
			String smsPasswd = getParameter("smsPasswd");
			String smsTimestamp = getParameter("smsTimestamp");
			String smsUseProxy = getParameter("smsUseProxy");
			String smsProxy = getParameter("smsProxy");
			String smsProxyPort = getParameter("smsProxyPort");
			String chid = getParameter("chid");
			SmsInfo smsinfo = new SmsInfo();
			smsinfo.setBit(bit);
			smsinfo.setComPort(comport);
			smsinfo.setMobileNums(mobiles);
			smsinfo.setPdu((pdu.equals("1")?true:false));
			smsinfo.setId(smsId);
			smsinfo.setName(smsName);
			smsinfo.setPassword(smsPasswd);
			smsinfo.setTimestamp(smsTimestamp);
			smsinfo.setUseProxySet(Boolean.parseBoolean(smsUseProxy));
			smsinfo.setProxy(smsProxy);
			smsinfo.setProxyPort(smsProxyPort);
			smsinfo.setChid(chid);
			response(system.testSmsByWebService(smsinfo));
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 测试短信设备
	 * @throws RemoteException
	 */
	public void testSms() throws RemoteException{

		// Sends only port, bit, PDU flag and mobiles, without the GPRS or proxy fields. A
		// RemoteException from testSms propagates out of the method.
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if(res.equals("failure")){
			response("nologin");
			return;
		}
		String mobiles = getParameter("mobiles").trim();
		String comport = getParameter("comport").trim();
		String bit = getParameter("bit").trim();
		String pdu = getParameter("smsPDU").trim();
		SmsInfo smsinfo = new SmsInfo();
		smsinfo.setBit(bit);
		smsinfo.setComPort(comport);
		smsinfo.setMobileNums(mobiles);
		smsinfo.setPdu((pdu.equals("1")?true:false));
		// The reply is whatever status string the service returns for the test.
		response(system.testSms(smsinfo));
	}

	public void applyExchangeCert() throws RemoteException {
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if (res.equals("failure")) {
			response("nologin");
			return;
		}
		String domain = getParameter("domain");
		// The domain is passed untrimmed, and the service's return value is sent back as the
		// reply.
		response(system.applyExchangeCert(domain));
	}
	
	/**
	 * 更新邮箱配置
	 * @throws RemoteException
	 */
	public void updateEmailInfo() throws RemoteException{
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if(res.equals("failure")){
			response("nologin");
			return;
		}
		String recievers = getParameter("emails").trim();
		String smtp = getParameter("smtp").trim();
		String smtpPort = getParameter("smtpPort").trim();
		String sender = getParameter("sender").trim();
		String account = getParameter("account").trim();
		String password = getParameter("emailPassword").trim();
		String needauth = getParameter("needauth").trim();
		String rdoNone = getParameter("rdoNone").trim();
		String rdoSSL = getParameter("rdoSSL").trim();
		String rdoTLS = getParameter("rdoTLS").trim();
		
		try {
			// Parsing happens inside the try, so a port such as "25a" throws NumberFormatException
			// and produces "error" before anything is saved.
			int port = Integer.parseInt(smtpPort);
			
			EmailInfo info = new EmailInfo();
			info.setRecievers(recievers);
			info.setSmtp(smtp);
			info.setPort(port);
			info.setSender(sender);
			info.setAccount(account);
			info.setPassword(password);
			// Each flag is set on its own from its parameter being exactly "1", so the three
			// encryption options are not forced to exclude one another here.
			info.setNeedAuth((needauth.equals("1")?true:false));
			info.setEnableNone((rdoNone.equals("1")?true:false));
			info.setEnableSSL((rdoSSL.equals("1")?true:false));			
			info.setEnableTLS((rdoTLS.equals("1")?true:false));
			system.updateEmailInfo(info);
			response("success");
		} catch (Exception e) {
			response("error");
		}
	}
	
	/**
	 * 测试邮件配置
	 * @throws RemoteException
	 */
	public void testMailConfig() throws RemoteException{
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if(res.equals("failure")){
			response("nologin");
			return;
		}
		String to = getParameter("emails").trim();
		String smtp = getParameter("smtp").trim();
		String smtpPort = getParameter("smtpPort").trim();
		String sender = getParameter("sender").trim();
		String account = getParameter("account").trim();
		String password = getParameter("emailPassword").trim();
		String needauth = getParameter("needauth").trim();
		String rdoNone = getParameter("rdoNone").trim();
		String rdoSSL = getParameter("rdoSSL").trim();
		String rdoTLS = getParameter("rdoTLS").trim();
		try {
			int port = Integer.parseInt(smtpPort);
			// The test bean carries no receivers; the recipient string is passed separately as
			// `to` next to the server settings.
			EmailInfo info = new EmailInfo();
			info.setSmtp(smtp);
			info.setPort(port);
			info.setSender(sender);
			info.setAccount(account);
			info.setPassword(password);
			info.setNeedAuth((needauth.equals("1")?true:false));
			info.setEnableNone((rdoNone.equals("1")?true:false));
			info.setEnableSSL((rdoSSL.equals("1")?true:false));
			info.setEnableTLS((rdoTLS.equals("1")?true:false));
			String result = system.testMailConfig(info,to);
			response(result);
		} catch (Exception e) {
			response("error");
		}
	}
	
	/**
	 * 获得事件配置
	 * @return
	 * @throws RemoteException 
	 */
	public String getEventConfig() throws RemoteException{
		this.initActionLocale();
		String eventid = this.getParameter("eventid");
		// The eventid parameter is passed as-is, and the found configuration is exposed to the
		// view through getEventConf.
		this.eventConf = system.getEventConfigById(eventid);
		return "success";
	}

	/**
	 * 设置事件配置
	 * @throws RemoteException 
	 */
	public void setEventConfig() throws RemoteException{
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if(res.equals("failure")){
			response("nologin");
			return;
		}
		
		String eventId = getParameter("eventid");
		String recordMethod = getParameter("recordMethod");
		String buzzerMethod = getParameter("buzzerMethod");
		String warningMethod = getParameter("warningMethod");
		String broadcastMethod = getParameter("broadcastMethod");
		
		List<MobileSelection> mobileSelections = new ArrayList<MobileSelection>();
		// getParameters gives null when the field is absent. In that case the list stays empty
		// rather than null; otherwise every submitted number becomes a selected MobileSelection.
		String[] eventMobiles = this.getParameters("eventMobiles");
		if(eventMobiles!=null){
			for (String mobile : eventMobiles) {
				MobileSelection p = new MobileSelection();
				p.setMobile(mobile);
				p.setSelected(true);
				
				mobileSelections.add(p);
			}
		}
		
		List<EmailSelection> emailSelections = new ArrayList<EmailSelection>();
		String[] eventEmails = this.getParameters("eventEmails");
		if(eventEmails!=null){
			for (String email : eventEmails) {
				EmailSelection p = new EmailSelection();
				p.setEmail(email);
				p.setSelected(true);
				
				emailSelections.add(p);
			}
		}
		
		EletricEvent event = new EletricEvent();
		event.setEventId(eventId);
		// A method counts as enabled for any non-empty value, so both "on" and "0" give true; only
		// an empty string gives false.
		event.setRecordMethod((recordMethod.equals("")?false:true));
		event.setBuzzerMethod((buzzerMethod.equals("")?false:true));
		event.setWarningMethod((warningMethod.equals("")?false:true));
		event.setBroadcastMethod((broadcastMethod.equals("")?false:true));
		event.setMobileSelections(mobileSelections);
		event.setEmailSelections(emailSelections);
		this.system.setEventConfig(event);
		this.response("success");
	}
	
	/**
	 * 更新唤醒MAC地址
	 * @throws RemoteException 
	 */
	public void updateMacAddress() throws RemoteException{
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if(res.equals("failure")){
			response("nologin");
			return;
		}
		
		// The whole MAC list is stored as one comma-separated string and is rewritten in full by
		// each change.
		String macAddress = system.getMacAddress();
		
		String type = getParameter("type");
		if(type.equals("add")){
			String mac = getParameter("macAddr");
			
			// With an empty store the MAC is written without a leading comma: "" becomes "AA".
			// Otherwise ",AA" is appended.
			if(macAddress.equals("")){
				macAddress += mac;
				this.system.updateMacAddress(macAddress);
				response("success");
			}else if(!macAddress.contains(mac)){
				macAddress += (","+mac);
				this.system.updateMacAddress(macAddress);
				response("success");
			}else{
				response("error");
			}
		}else if(type.equals("del")){
			String[] delmacs = getParameters("macs");
			// When no macs are sent, the method returns without any reply.
			if(delmacs==null){//参数错误
				return;
			}
			
			List<String> list = new LinkedList<String>();
			for (String item : macAddress.split(",")) {
				list.add(item);
			}
			
			for (String item : delmacs) {
				// LinkedList.remove(Object) drops only the first equal entry, and names that are
				// not in the list are ignored.
				list.remove(item);
			}
			
			String newMacAddr = "";
			int size = list.size();
			// Rejoins the entries with commas between them: [A, C] gives "A,C", and an emptied
			// list gives "".
			for (int i = 0; i < size; i++) {
				if(i!=size-1)
					newMacAddr += (list.get(i)+",");
				else
					newMacAddr += list.get(i);
			}
			this.system.updateMacAddress(newMacAddr);
			this.response("success");
		}
	}
	
	/**
	 * 验证地址有效性
	 * @throws RemoteException 
	 */
	public void testNetWeakUp() throws RemoteException{
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if(res.equals("failure")){
			response("nologin");
			return;
		}
		
		String[] macAddr = getParameters("macs");
		
		// Like the delete branch, a missing macs parameter ends the request with no reply.
		if(macAddr==null){//参数错误
			return;
		}
		
		String result = system.testNetworkWake(macAddr);
		response(result);
	}
	
	/**
	 * 获得串口设置
	 * @return
	 * @throws RemoteException 
	 */
	public String getComSetStatus() throws RemoteException{
		this.initActionLocale();
		this.localComs = this.system.getLocalComs();
		
		return "success";
	}
	
	/**
	 * 更新串口状态和设置参数
	 * @throws RemoteException 
	 */
	public void updataComStatus() throws RemoteException{
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if(res.equals("failure")){
			response("nologin");
			return;
		}
		
		String type = getParameter("type");
		// Only these two type values are handled; any other value gets no reply. isRemoved "1"
		// means true.
		if(type.equals("UPDATE_STATUES")){
			String comPort = getParameter("comPort");
			String isRemoved = getParameter("isRemoved");//是否取消
			this.system.updateState(comPort,isRemoved.equals("1")?true:false);
			this.response("success");
		}else if(type.equals("UPDATE_FUNCTION")){
			String isScan = getParameter("isScan");
			this.system.setScanComPort(isScan.equals("1")?true:false);
			this.response("success");
		}
	}
	
	/**
	 * 更新日志存储设置
	 * @throws RemoteException 
	 */
	public void updateLogSet() throws RemoteException{
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if(res.equals("failure")){
			response("nologin");
			return;
		}
		
		String dataRecordInterval = getParameter("dataRecordInterval");
		String maxdata = getParameter("maxdata");
		String maxevents = getParameter("maxevents");
		try {
			// The three values are parsed and stored in order. With interval "5" and maxdata "x",
			// the interval is already saved when the second parse fails, so the reply is "error"
			// even though one setting changed.
			int interval = Integer.parseInt(dataRecordInterval);
			global.setDataRecordInterval2(interval);
			
			int dataLimit = Integer.parseInt(maxdata);
			// The maxdata value is passed to setDataRecordInterval, while the interval itself went
			// to setDataRecordInterval2.
			global.setDataRecordInterval(dataLimit);
			
			int eventLimit = Integer.parseInt(maxevents);
			// Only when all three parses and setters succeed does the reply become "success".
			global.setEventLimit(eventLimit);
			
			response("success");
		} catch (Exception e) {
			response("error");
		}
	}
	
	public void getModbusConfig() throws RemoteException{
		
		
		String comport = getParameter("comport");
		
		// The port name is put on the returned bean before it is turned into JSON with fastjson,
		// so the page can tell which port the settings belong to.
		ModBusConfig conf = system.getModBusConfig(comport);
		conf.setComPort(comport);
		
		this.response(JSON.toJSONString(conf));
	}
	
	public void updateModBusConfig() throws RemoteException{
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if(res.equals("failure")){
			response("nologin");
			return;
		}
		String comport = getParameter("comport");
		String modbusid = getParameter("modbusid");
		String baudRate = getParameter("baudRate");
		String databit = getParameter("databit");
		String stopbit = getParameter("stopbit");
		String efficacy = getParameter("efficacy");
		ModBusConfig conf = new ModBusConfig();
		
		conf.setComPort(comport);
		// These parses are outside any try, so a non-numeric field throws before
		// updateModBusConfig is called and no "success" reply is sent.
		conf.setBaudRate(Integer.parseInt(baudRate));
		conf.setMachineId(Integer.parseInt(modbusid));
		conf.setDataBit(Integer.parseInt(databit));
		conf.setStopBit(Integer.parseInt(stopbit));
		conf.setEfficacy(Integer.parseInt(efficacy));
		
		system.updateModBusConfig(conf);
		this.response("success");
	}
	
	public void updateModbusPassword() throws RemoteException{
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if(res.equals("failure")){
			response("nologin");
			return;
		}
		
		String password = getParameter("password");
		// The password is stored as sent, without trimming.
		system.updateModbusPassword(password);
		
		this.response("success");
	}
	
	/**
	 * 修改日期格式
	 */
	public void setDateFormat(){
		// Unlike the update methods above, this does not call vidaLogin; the format is trimmed
		// before it is stored in global.
		String format = getParameter("format");
		global.setDateFormat(format.trim());
		this.response("success");
	}
	
	//getters and setters
	public SmsInfo getSmsInfo() {
		// Each getter returns the field filled by the matching init or get method, or its initial
		// value when that method did not run in this request.
		return smsInfo;
	}

	public void setSmsInfo(SmsInfo smsInfo) {
		this.smsInfo = smsInfo;
	}

	public List<String> getComPorts() {
		return comPorts;
	}

	public void setComPorts(List<String> comPorts) {
		this.comPorts = comPorts;
	}

	public List<String> getSmsMobiles() {
		return smsMobiles;
	}

	public void setSmsMobiles(List<String> smsMobiles) {
		this.smsMobiles = smsMobiles;
	}

	public EmailInfo getEmailInfo() {
		return emailInfo;
	}

	public void setEmailInfo(EmailInfo emailInfo) {
		this.emailInfo = emailInfo;
	}

	public List<String> getEmailRecs() {
		return emailRecs;
	}

	public void setEmailRecs(List<String> emailRecs) {
		this.emailRecs = emailRecs;
	}

	public List<Event> getEvents() {
		return events;
	}

	public void setEvents(List<Event> events) {
		this.events = events;
	}

	public EletricEvent getEventConf() {
		return eventConf;
	}

	public void setEventConf(EletricEvent eventConf) {
		this.eventConf = eventConf;
	}

	public List<String> getWeakUpMac() {
		return weakUpMac;
	}

	public void setWeakUpMac(List<String> weakUpMac) {
		this.weakUpMac = weakUpMac;
	}

	public int getScanComPort() {
		return scanComPort;
	}

	public void setScanComPort(int scanComPort) {
		this.scanComPort = scanComPort;
	}

	public List<LocalComs> getLocalComs() {
		return localComs;
	}

	public void setLocalComs(List<LocalComs> localComs) {
		this.localComs = localComs;
	}

	public List<String> getComPort() {
		return comPort;
	}

	public void setComPort(List<String> comPort) {
		this.comPort = comPort;
	}

	public String getModbusPassword() {
		return modbusPassword;
	}

	public void setModbusPassword(String modbusPassword) {
		this.modbusPassword = modbusPassword;
	}

	public List<Event> getEvents1() {
		// Holds the event list read from "eletricEvents_EXT.xml" by initEvent.
		return events1;
	}

	public void setEvents1(List<Event> events1) {
		this.events1 = events1;
	}

	public void formatTemp(){
		// Same pattern as setDateFormat: the trimmed format is stored as the temperature setting
		// and "success" is returned, with no vidaLogin call.
		String format = getParameter("format");
		global.setTemperature(format.trim());
		this.response("success");
	}
}
