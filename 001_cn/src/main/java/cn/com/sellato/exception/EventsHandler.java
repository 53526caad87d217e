/*
 * Loads event definitions, with names and types in several languages, from XML files in the "xml"
 * folder under the working directory. Port events pass through a per-port in-memory cache and then
 * go to a database log, a CSV export, beeps, a voice broadcast, a local UDP tray message and a
 * mail or short message sender. The static block parses eletricEvents.xml once into the shared
 * document, which the query, record and battery-warning paths search by event id. eventsMap keeps,
 * for each port, the event codes already handled, so a code is acted on once until removeEvent or
 * removeDeviceEvents clears it. getEventPeriodStatis counts database events over two date ranges
 * against a chosen set of definition files.
 */
package cn.com.sellato.exception;

import cn.com.selberel.socket.SystemTrayUDPClient;
import cn.com.selberel.util.DateUtils;
import cn.com.sellato.data.bean.BuyInfo;
import cn.com.sellato.data.bean.EletricEvent;
import cn.com.sellato.data.bean.Event;
import cn.com.sellato.data.bean.EventInfo;
import cn.com.sellato.data.bean.EventStatis;
import cn.com.sellato.data.bean.GlobalConfig;
import cn.com.sellato.data.dao.EventConfigDao;
import cn.com.sellato.data.dao.EventDao;
import cn.com.sellato.data.tools.DBManager;
import cn.com.sellato.utilities.PropertiesUtils;
import cn.com.sellato.utilities.SaveEvent;
import cn.com.sellato.utilities.SendEventsUtil;
import cn.com.sellato.work.BroadcastHandler;
import cn.com.sellato.work.SystemShutdown;

import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class EventsHandler {
	
	/**
	 * Shared default definitions, parsed once in the static block; doDocument leaves it null when
	 * the file is absent or cannot be parsed.
	 */
	private static Document document = null;
	
	/**
	 * Port name mapped to the event codes seen for that port; lists are created on demand by
	 * handleEvent and putEvent, and a code in a list stops handleEvent from recording it again.
	 */
	private static Map<String, List<String>> eventsMap = new HashMap<String, List<String>>();
	
	private static Logger logger = Logger.getLogger(EventsHandler.class);
	
	static{
		// Runs on first use of the class, so every static method that reads the shared document
		// sees the same parsed default file.
		document = doDocument("eletricEvents.xml");
	}
	
	
	public static Document getDocument(){
		return document;
	}
	

	
	/**
	 * Reads the extension file fresh on every call rather than caching it, and returns the root's
	 * "event" children.
	 */
	public static List<Element> getExtEventDocument() {
		Document document = doDocument("eletricEvents_EXT.xml");
		return document.getRootElement().elements("event");
	}
	
	/**
	 * The file name comes from ptid: for example, "P31" gives eletricEvents_P31.xml, and an empty
	 * ptid falls back to eletricEvents_PMV.xml.
	 */
	public static List<Element> getEventDocument(String ptid) {
		String fileName = "eletricEvents_"+ptid+".xml";
		if("".equals(ptid)){
			fileName = "eletricEvents_PMV.xml";
		}
		Document document = doDocument(fileName);
		return document.getRootElement().elements("event");
	}
	
	/**
	 * Re-parses the default file on each call, independent of the cached document field.
	 */
	public static List<Element> getAllEvent() {
		Document document = doDocument("eletricEvents.xml");
		return document.getRootElement().elements("event");
	}
	
	/**
	 * Resolves fileName against user.dir/xml; returns null when the path does not exist, is not a
	 * regular file, or fails to parse (the message goes to stderr), and the finally block always
	 * closes the stream it opened.
	 */
	public static Document doDocument(String fileName) {
		Document document = null;
		SAXReader reader = new SAXReader();
		// 根据系统变量user.dir获取当前jar包的执行路径
		File fileExt = new File(System.getProperty("user.dir") + File.separator
				+ "xml" + File.separator + fileName);
		if (fileExt != null && fileExt.exists() && fileExt.isFile()) {
			FileInputStream fisExt = null;
			try {
				fisExt = new FileInputStream(fileExt);
				document = reader.read(fisExt);
			} catch (Exception e) {
				System.err.println(e.getMessage());
			} finally {
				if (fisExt != null) {
					try {
						fisExt.close();
					} catch (Exception ignore) {
					}
				}
			}
		}
		return document;
	}
	

	/**
	 * Picks the DAO overload by whether sn is empty (StringUtils.isEmpty treats null and ""
	 * alike), then copies level and every localized name/type from the matching definition onto
	 * each row; rows whose id has no definition keep what the DAO gave them.
	 */
	public static ArrayList<EventInfo> queryPortEvents(Date startDate, Date endDate, String port, String ptid, String sn) {
		// 先从数据库进行查询
		EventDao eventDao = new EventDao();
		ArrayList<EventInfo> events = null;
		if(StringUtils.isEmpty(sn)){
			events = eventDao.getEvents(startDate,endDate,port,ptid);
		}else{
			events = eventDao.getEvents(startDate,endDate,port,ptid,sn);
		}
		for(EventInfo event : events){
			// XPath lookup on the id attribute of any event element in the default document; it
			// yields null when no element matches, which the next check handles.
			Element eventEle = (Element) document.selectSingleNode("//event[@id='"+event.getEventId()+"']");
			if(eventEle != null){
				event.setLevel(eventEle.attributeValue("level"));
				event.setName(eventEle.attributeValue("name"));
				event.setType(eventEle.attributeValue("type"));
				event.setTwName(eventEle.attributeValue("twName"));
				event.setTwType(eventEle.attributeValue("twType"));
				event.setEnName(eventEle.attributeValue("enName"));
				event.setEnType(eventEle.attributeValue("enType"));
				event.setFrName(eventEle.attributeValue("frName"));
				event.setFrType(eventEle.attributeValue("frType"));
				event.setDeName(eventEle.attributeValue("deName"));
				event.setDeType(eventEle.attributeValue("deType"));
				event.setItName(eventEle.attributeValue("itName"));
				event.setItType(eventEle.attributeValue("itType"));
				event.setPlName(eventEle.attributeValue("plName"));
				event.setPlType(eventEle.attributeValue("plType"));
				event.setPtName(eventEle.attributeValue("ptName"));
				event.setPtType(eventEle.attributeValue("ptType"));
				event.setRusName(eventEle.attributeValue("rusName"));
				event.setRusType(eventEle.attributeValue("rusType"));
				event.setSpName(eventEle.attributeValue("spName"));
				event.setSpType(eventEle.attributeValue("spType"));
				event.setUkrName(eventEle.attributeValue("ukrName"));
				event.setUkrType(eventEle.attributeValue("ukrType"));
				event.setTurName(eventEle.attributeValue("turName"));
				event.setTurType(eventEle.attributeValue("turType"));
				event.setCsName(eventEle.attributeValue("csName"));
				event.setCsType(eventEle.attributeValue("csType"));
			}
		}
		return events;
	}


	
	/**
	 * 处理端口事件
	 * @param portName 端口
	 * @param eventCode 事件号
	 * @param isStore 是否保存监听
	 */
	public static void handleEvent(String portName, String eventCode, String ptid, String sn, boolean isStore) {
		List<String> events;

		// The part number is fetched first because it stands in for the serial number when the
		// given one is blank or a placeholder.
		String upsPN = getUPSPN(ptid,portName);
		if(sn != null)
			sn = sn.trim();
		// Null, empty, "----" and the twenty-zero value all count as no serial; "".equals(sn) is
		// safe to test before the null check because it returns false for null.
		if("".equals(sn) || sn==null || "----".equals(sn) || "00000000000000000000".equals(sn))
			sn = upsPN;
		// Gets or creates this port's list so the duplicate check below always has a list to read.
		events = eventsMap.get(portName);
		if (events == null) {
			events = new LinkedList<String>();
			eventsMap.put(portName, events);
		}
		// Only a code not yet cached for the port is recorded: two calls with the same port and
		// code and isStore true record once, while with isStore false the code is never cached and
		// every call records again.
		if (!events.contains(eventCode)) {
			if(isStore){
				events.add(eventCode);
			}
			reocrdEvent(portName, eventCode, ptid, sn);
		}
	}
	
	/**
	 * Returns UPS_PN for the ptid/port pair from BUYINFO, or "" when no row matches or the query
	 * throws; it closes the result set and statement, and leaves the connection obtained from
	 * DBManager to DBManager.
	 */
	public static String getUPSPN(String ptid, String portName) {
		String pn = "";
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement("select UPS_PN from BUYINFO where ptid=? and port_name=?");
			ps.setString(1, ptid);
			ps.setString(2, portName);
			rs = ps.executeQuery();
			// If several rows match, the loop leaves the value from the last row read.
			while (rs.next()) {
				pn = rs.getString("UPS_PN");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			}
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException ignore) {
				}
			}
		}
		return pn;
	}
	
	/**
	 * 清除事件缓存
	 * @param portName
	 * @param eventCode
	 */
	public static void removeEvent(String portName, String eventCode) {
		// Taking the code out of the cache lets the next handleEvent for it record and notify
		// again; an unknown port is a no-op.
		List<String> events = eventsMap.get(portName);
		if (events != null) {
			events.remove(eventCode);
		}
	}

	/**
	 * 缓存事件
	 * @param portName
	 * @param eventCode
	 */
	public static void putEvent(String portName, String eventCode) {
		// Marks a code as seen without recording it, so a later handleEvent for the same port and
		// code does nothing.
		List<String> events = eventsMap.get(portName);
		if (events == null) {
			events = new LinkedList<String>();
			eventsMap.put(portName, events);
		}
		if (!events.contains(eventCode)) {
			events.add(eventCode);
		}
	}
	
	/**
	 * 删除设备端口相关的事件
	 * @param portName 端口名
	 */
	public static void removeDeviceEvents(String portName) {
		// Drops the whole list for the port, so every event on it can be recorded again.
		eventsMap.remove(portName);
	}
	
	public static void batteryWarnEvent(BuyInfo info) {
		System.out.println("1998写入事件日志");
		// Kept as a string because both the cache lists and the XML id attributes hold ids as
		// text.
		String eventId = "" + 4019;
		String portName = "";
		portName = info.getPortName();
		List<String> events = eventsMap.get(portName);
		// Must be computed before handleEvent, because handleEvent with isStore true adds the code
		// to the list, and a check made afterwards would always find it.
		boolean isNew = events == null || !events.contains(eventId);
		// On the first warning this records, beeps and notifies through reocrdEvent; on later
		// warnings it finds the code cached and does nothing, leaving the re-notification below.
		handleEvent(portName, eventId, info.getPtid(), info.getDeviceId(), true);
		// 首次报警时handleEvent已记录并通知, 之后每次提醒才在下面通知
		if (isNew) {
			return;
		}
		
		// 事件配置
		EventConfigDao configDao = new EventConfigDao();
		// The per-event configuration decides which of the broadcast, tray and message channels
		// fire below.
		EletricEvent eventConfig = configDao.getEventConfigById(eventId);
		
		// 获取事件相关信息
		Element eventEle = (Element) document.selectSingleNode("//event[@id='" + eventId + "']");
		GlobalConfig config = PropertiesUtils.getGlobalConfig();
		String type = null;
		String name = null;
		// Each locale code selects its own attribute pair, and any unlisted language, including
		// one that is not an exact match, falls back to the English attributes.
		if (config.getLanguage().equals("zh_CN")) {
			type = eventEle.attributeValue("type");
			name = eventEle.attributeValue("name");
		} else if (config.getLanguage().equals("zh_TW")) {
			type = eventEle.attributeValue("twType");
			name = eventEle.attributeValue("twName");
		} else if (config.getLanguage().equals("fr_FR")) {
			type = eventEle.attributeValue("frType");
			name = eventEle.attributeValue("frName");
		} else if (config.getLanguage().equals("de_DE")) {
			type = eventEle.attributeValue("deType");
			name = eventEle.attributeValue("deName");
		} else if (config.getLanguage().equals("it_IT")) {
			type = eventEle.attributeValue("itType");
			name = eventEle.attributeValue("itName");
		} else if (config.getLanguage().equals("pl_PL")) {
			type = eventEle.attributeValue("plType");
			name = eventEle.attributeValue("plName");
		} else if (config.getLanguage().equals("pt_PT")) {
			type = eventEle.attributeValue("ptType");
			name = eventEle.attributeValue("ptName");
		} else if (config.getLanguage().equals("ru_RU")) {
			type = eventEle.attributeValue("rusType");
			name = eventEle.attributeValue("rusName");
		} else if (config.getLanguage().equals("es_ES")) {
			type = eventEle.attributeValue("spType");
			name = eventEle.attributeValue("spName");
		} else if (config.getLanguage().equals("uk_UA")) {
			type = eventEle.attributeValue("ukrType");
			name = eventEle.attributeValue("ukrName");
		} else if (config.getLanguage().equals("tr_TR")) {
			type = eventEle.attributeValue("turType");
			name = eventEle.attributeValue("turName");
		} else if (config.getLanguage().equals("cs_CS")) {
			type = eventEle.attributeValue("csType");
			name = eventEle.attributeValue("csName");
		} else {
			type = eventEle.attributeValue("enType");
			name = eventEle.attributeValue("enName");
		}
		// 语音播报
		if (eventConfig.isBroadcastMethod()) {
			BroadcastHandler handler = new BroadcastHandler(type, portName, name);
			handler.start();
		}

		// 窗口警告
		if (eventConfig.isWarningMethod()) {
			EventsHandler.trayClient(type, portName, name, eventId);
		}

		// 发送邮件/及short message
		SendEventsUtil eventsUtil = new SendEventsUtil(portName, type, name, eventConfig, config,null);
		eventsUtil.start();
	}
	
	/**
	 * 记录事件，并触发相应设置
	 * @param portName 端口
	 * @param eventId 事件号
	 */
	private static void reocrdEvent(String portName, String eventId, String ptid, String sn) {
		// 事件配置
		EventConfigDao configDao = new EventConfigDao();
		// Configuration loaded per call, so a change in the stored event settings takes effect on
		// the next event without a restart.
		EletricEvent eventConfig = configDao.getEventConfigById(eventId);
		
		// 获取事件相关信息
		Element eventEle = (Element) document.selectSingleNode("//event[@id='" + eventId + "']");
		GlobalConfig config = PropertiesUtils.getGlobalConfig();
		// Database insert and CSV export happen only when recording is enabled for this event; the
		// overload with sn is used only when the serial is non-empty.
		if (eventConfig.isRecordMethod()) {
			// 记录事件日志到数据库
			EventDao eventDao = new EventDao();
			// 记录设备序列号
			if(StringUtils.isEmpty(sn)){
				eventDao.addEventRecord(eventId,portName,ptid);
			}else{
				eventDao.addEventRecord(eventId,portName,ptid,sn);
			}
			// Export runs after the insert, so the new record can be part of the exported data.
			SaveEvent.exportDatasForCSV(portName,ptid,sn);
		}

		// The AWT beep always sounds when the buzzer is enabled; the extra beep(10) sounds only
		// when SystemShutdown holds an object.
		if (eventConfig.isBuzzerMethod()) {
			Toolkit.getDefaultToolkit().beep(); 
			//如果系统后台对象不为空，则用系统蜂鸣器发出异常声音
			if(SystemShutdown.getShutdownObj() != null)
				SystemShutdown.getShutdownObj().beep(10);
		}

		String type = null;
		String name = null;
		// Same language-to-attribute mapping as in batteryWarnEvent, with English as the fallback
		// for any other language.
		if (config.getLanguage().equals("zh_CN")) {
			type = eventEle.attributeValue("type");
			name = eventEle.attributeValue("name");
		} else if (config.getLanguage().equals("zh_TW")) {
			type = eventEle.attributeValue("twType");
			name = eventEle.attributeValue("twName");
		} else if (config.getLanguage().equals("fr_FR")) {
			type = eventEle.attributeValue("frType");
			name = eventEle.attributeValue("frName");
		} else if (config.getLanguage().equals("de_DE")) {
			type = eventEle.attributeValue("deType");
			name = eventEle.attributeValue("deName");
		} else if (config.getLanguage().equals("it_IT")) {
			type = eventEle.attributeValue("itType");
			name = eventEle.attributeValue("itName");
		} else if (config.getLanguage().equals("pl_PL")) {
			type = eventEle.attributeValue("plType");
			name = eventEle.attributeValue("plName");
		} else if (config.getLanguage().equals("pt_PT")) {
			type = eventEle.attributeValue("ptType");
			name = eventEle.attributeValue("ptName");
		} else if (config.getLanguage().equals("ru_RU")) {
			type = eventEle.attributeValue("rusType");
			name = eventEle.attributeValue("rusName");
		} else if (config.getLanguage().equals("es_ES")) {
			type = eventEle.attributeValue("spType");
			name = eventEle.attributeValue("spName");
		} else if (config.getLanguage().equals("uk_UA")) {
			type = eventEle.attributeValue("ukrType");
			name = eventEle.attributeValue("ukrName");
		} else if (config.getLanguage().equals("tr_TR")) {
			type = eventEle.attributeValue("turType");
			name = eventEle.attributeValue("turName");
		} else if (config.getLanguage().equals("cs_CS")) {
			type = eventEle.attributeValue("csType");
			name = eventEle.attributeValue("csName");
		} else {
			type = eventEle.attributeValue("enType");
			name = eventEle.attributeValue("enName");
		}
		// 语音播报
		if (eventConfig.isBroadcastMethod()) {
			BroadcastHandler handler = new BroadcastHandler(type, portName, name);
			handler.start();
		}

		// 窗口警告
		if (eventConfig.isWarningMethod()) {
			EventsHandler.trayClient(type, portName, name, eventId);
		}

		// 发送邮件/及short message
		SendEventsUtil eventsUtil = new SendEventsUtil(portName, type, name, eventConfig, config, sn);
		eventsUtil.start();
	}
	
	/**
	 * 客户端触发事件
	 * @param type
	 * @param portName
	 * @param name
	 * @param eventid
	 */
	public static void trayClient(String type, String portName, String name, String eventid) {
		// Sends one UTF-8 datagram to localhost port 33654 in the form "(Event:[localhost_PORT]
		// [TIME] [TYPE] NAME13*ID" ending in a carriage return; a null port drops the "PORT] ["
		// part so the time follows "localhost_" directly.
		SystemTrayUDPClient client = null;
		try {
			client = new SystemTrayUDPClient("localhost", 33654);
			String eventDescription = "(Event:[localhost_";
			if(portName == null){
				eventDescription +=  DateUtils.getFormatTimestamp(new Date()) + "] [" + type
				+ "] " + name + "13";
			}else{
				eventDescription +=  portName + "] [" + DateUtils.getFormatTimestamp(new Date()) + "] [" + type
				+ "] " + name + "13";
			}
			
			eventDescription += "*" + eventid;
			
			// The trailing carriage return closes the message text.
			eventDescription += '\r';
			byte[] cmdb = eventDescription.getBytes("UTF-8");
			client.send(cmdb);
		} catch (Exception e) {
			// Send failures are printed and swallowed, so event handling goes on without the tray
			// message; the finally block closes the client whenever it was created.
			e.printStackTrace();
		} finally {
			if(client!=null){
				client.close();
			}
		}
	}
	
	/**
	 * 
	 * 获取两个时间段之内的事件统计
	 * @param startADate
	 * @param endADate
	 * @param startBDate
	 * @param endBDate
	 * @return Collection<EventStatis>
	 */
	public static Collection<EventStatis> getEventPeriodStatis(Date startADate, Date endADate, Date startBDate, Date endBDate, String portName, String ptid, String sn) {
		// Returns one statistic per defined event id, with occurrence counts for period A and
		// period B and the result of calChange.
		Map<String, EventStatis> statisMap = new HashMap<String, EventStatis>();
		List<Element> eventEles = new ArrayList<Element>();
		// "All" uses the default file only, "P31" uses only its own file, and any other ptid
		// merges the extension file with eletricEvents_<ptid>.xml.
		if ("All".equals(ptid)) {
			eventEles.addAll(EventsHandler.getAllEvent());
		}else if("P31".equals(ptid)){
			eventEles.addAll(EventsHandler.getEventDocument(ptid));
		}else {
			eventEles.addAll(EventsHandler.getExtEventDocument());
			eventEles.addAll(EventsHandler.getEventDocument(ptid));
		}
		for(Element eventEle :eventEles){
			EventStatis statis = new EventStatis();
			statis.setName(eventEle.attributeValue("name"));
			statis.setType(eventEle.attributeValue("type"));
			statis.setTwName(eventEle.attributeValue("twName"));
			statis.setTwType(eventEle.attributeValue("twType"));
			statis.setEnName(eventEle.attributeValue("enName"));
			statis.setEnType(eventEle.attributeValue("enType"));
			statis.setFrName(eventEle.attributeValue("frName"));
			statis.setFrType(eventEle.attributeValue("frType"));
			statis.setDeName(eventEle.attributeValue("deName"));
			statis.setDeType(eventEle.attributeValue("deType"));
			statis.setItName(eventEle.attributeValue("itName"));
			statis.setItType(eventEle.attributeValue("itType"));
			statis.setPlName(eventEle.attributeValue("plName"));
			statis.setPlType(eventEle.attributeValue("plType"));
			statis.setPtName(eventEle.attributeValue("ptName"));
			statis.setPtType(eventEle.attributeValue("ptType"));
			statis.setRusName(eventEle.attributeValue("rusName"));
			statis.setRusType(eventEle.attributeValue("rusType"));
			statis.setSpName(eventEle.attributeValue("spName"));
			statis.setSpType(eventEle.attributeValue("spType"));
			statis.setUkrName(eventEle.attributeValue("ukrName"));
			statis.setUkrType(eventEle.attributeValue("ukrType"));
			statis.setTurName(eventEle.attributeValue("turName"));
			statis.setTurType(eventEle.attributeValue("turType"));
			// 捷克语
			statis.setCsType(eventEle.attributeValue("csType"));
			statis.setCsName(eventEle.attributeValue("csName"));
			statis.setLevel(eventEle.attributeValue("level"));
			statis.setId(eventEle.attributeValue("id"));
			// Keyed by id, so when an id appears in both files the later put wins; the ptid file
			// is added after the extension file, so its definition replaces the extension one.
			statisMap.put(statis.getId(), statis);
		}
		EventDao eventDao = new EventDao();
		//A时间段的事件
		List<EventInfo> periodAEvents= null;
		// The serial filter is applied only when sn is non-empty, the same rule as in
		// queryPortEvents.
		if(StringUtils.isEmpty(sn)){
			periodAEvents = eventDao.getEvents(startADate, endADate, portName, ptid);	
		}else{
			periodAEvents = eventDao.getEvents(startADate, endADate, portName, ptid, sn);	
		}
		// Each database row adds one to its id's count; ids with no definition are reported on
		// stderr and not counted, and any exception in this period-A loop is swallowed.
		for (EventInfo event : periodAEvents) {
			try{
				EventStatis statis = statisMap.get(event.getEventId());
				if(statis != null){
					statis.setPeriodA(statis.getPeriodA() + 1);
				}else{
					System.err.println("A Event Id not found:" + event.getEventId());
				}
			}catch(Exception e){
				
			}
		}
		//B时间段的事件
		List<EventInfo> periodBEvents = null;
		if(StringUtils.isEmpty(sn)){
			periodBEvents = eventDao.getEvents(startBDate, endBDate, portName, ptid);
		}else{
			periodBEvents = eventDao.getEvents(startBDate, endBDate, portName, ptid, sn);
		}
		// Same counting for period B, without the exception guard used for period A.
		for (EventInfo event : periodBEvents) {
			EventStatis statis = statisMap.get(event.getEventId());
			if(statis != null){
				statis.setPeriodB(statis.getPeriodB() + 1);
			}else{
				System.err.println("B Event Id not found:" + event.getEventId());
			}
		}
		// calChange runs only after both periods are fully counted, so each statistic sees its
		// final periodA and periodB values.
		for(EventStatis stat : statisMap.values()){
			stat.calChange();
		}
		// The returned collection is the map's values view, not a copy.
		return statisMap.values();
	}
	
	/**
	 * Reads the P71 definitions and prints the zh_CN name for each listed id in array order; an id
	 * missing from the file prints nothing, and the inner loop stops at the first match.
	 */
	public static void main(String[] args) {
		
		Document eventDocument = EventsHandler.doDocument("eletricEvents_P71.xml");
		
		int [] eventIds = {3755,3404,3757, 3758  , 3761  ,3762   ,3763
				   ,  5003  ,3301  ,3764   ,
				   3765  ,  3766   ,3767   ,3517,3768, 3412,9057  ,    
				   3769   ,3770  ,3751   ,3771,3414   ,3772,8029   , 
				   3773     ,3774  ,3775, 3776     };
		
		List<Element> eventElements = eventDocument.getRootElement().elements("event");
		
		for (int eventId : eventIds) {
			String id = eventId+"";
			for(Element eventEle :eventElements){
				if(id.equals(eventEle.attributeValue("id"))){
					System.out.println(eventEle.attributeValue("name"));
					break;
				}
			}
		}
		

	}


	/**
	 * 返回指定的事件
	 * @param fileName EventXML文件名
	 * @return 事件列表
	 */
	public static List<Event> getEvents(String fileName) {
		// Builds one Event per "event" element in file order, with id and level copied as they are
		// and type and name localized through getEventType and getEventName.
		List<Event> events = new LinkedList<Event>();
		Document document = EventsHandler.doDocument(fileName);
		List<Element> list = document.getRootElement().elements("event");
		for(Element eventEle : list){
			String id = eventEle.attributeValue("id");
			String level = eventEle.attributeValue("level");
			// Each helper reads GlobalConfig again, so the global configuration is read twice per
			// element.
			String type = getEventType(eventEle);
			String name = getEventName(eventEle);

			Event event = new Event();
			event.setId(id);
			event.setLevel(level);
			event.setType(type);
			event.setName(name);
			events.add(event);
		}
		return events;
	}

	/**
	 * Maps the configured language to the matching type attribute, with English as the fallback;
	 * zh_TW is tested later than in the inline chains, but the branches are exclusive, so the
	 * result is the same.
	 */
	public static String getEventType(Element eventEle){
		GlobalConfig config = PropertiesUtils.getGlobalConfig();
		String name = null;
		if (config.getLanguage().equals("zh_CN")) {
			name = eventEle.attributeValue("type");
		} else if (config.getLanguage().equals("fr_FR")) {
			name = eventEle.attributeValue("frType");
		} else if (config.getLanguage().equals("de_DE")) {
			name = eventEle.attributeValue("deType");
		} else if (config.getLanguage().equals("it_IT")) {
			name = eventEle.attributeValue("itType");
		} else if (config.getLanguage().equals("pl_PL")) {
			name = eventEle.attributeValue("plType");
		} else if (config.getLanguage().equals("pt_PT")) {
			name = eventEle.attributeValue("ptType");
		} else if (config.getLanguage().equals("ru_RU")) {
			name = eventEle.attributeValue("rusType");
		} else if (config.getLanguage().equals("es_ES")) {
			name = eventEle.attributeValue("spType");
		} else if (config.getLanguage().equals("uk_UA")) {
			name = eventEle.attributeValue("ukrType");
		} else if (config.getLanguage().equals("tr_TR")) {
			name = eventEle.attributeValue("turType");
		} else if (config.getLanguage().equals("zh_TW")) {
			name = eventEle.attributeValue("twType");
		} else if (config.getLanguage().equals("cs_CS")) {
			name = eventEle.attributeValue("csType");
		} else {
			name = eventEle.attributeValue("enType");
		}
		return  name;
	}

	/**
	 * Name counterpart of getEventType, with the same language order and the same English
	 * fallback.
	 */
	public static String getEventName(Element eventEle){
		GlobalConfig config = PropertiesUtils.getGlobalConfig();
		String name = null;
		if (config.getLanguage().equals("zh_CN")) {
			name = eventEle.attributeValue("name");
		} else if (config.getLanguage().equals("fr_FR")) {
			name = eventEle.attributeValue("frName");
		} else if (config.getLanguage().equals("de_DE")) {
			name = eventEle.attributeValue("deName");
		} else if (config.getLanguage().equals("it_IT")) {
			name = eventEle.attributeValue("itName");
		} else if (config.getLanguage().equals("pl_PL")) {
			name = eventEle.attributeValue("plName");
		} else if (config.getLanguage().equals("pt_PT")) {
			name = eventEle.attributeValue("ptName");
		} else if (config.getLanguage().equals("ru_RU")) {
			name = eventEle.attributeValue("rusName");
		} else if (config.getLanguage().equals("es_ES")) {
			name = eventEle.attributeValue("spName");
		} else if (config.getLanguage().equals("uk_UA")) {
			name = eventEle.attributeValue("ukrName");
		} else if (config.getLanguage().equals("tr_TR")) {
			name = eventEle.attributeValue("turName");
		} else if (config.getLanguage().equals("zh_TW")) {
			name = eventEle.attributeValue("twName");
		} else if (config.getLanguage().equals("cs_CS")) {
			name = eventEle.attributeValue("csName");
		} else {
			name = eventEle.attributeValue("enName");
		}
		return  name;
	}
}
