/*
 * Serves the history pages: init methods fill the port lists, query methods read event records,
 * event statistics, logged work data and chart series through history, and delete and export
 * methods change or stream that data. Most handlers read the same request parameters (comPort,
 * prodid, sn, dates). They switch to an SN-scoped query only when prodid is P33 or P39 and sn is
 * neither empty nor the text "null". Results are kept in fields and exposed through getters after
 * a method returns "success" or "excel"; void methods write their reply directly with response.
 * Column and chart item sets are first fetched per port and product, then replaced by a set chosen
 * by the ioPhase found in the returned rows.
 */
package cn.com.sellato.web.action;

import cn.com.selberel.util.DateUtils;
import cn.com.sellato.bean.Chart;
import cn.com.sellato.data.bean.EventInfo;
import cn.com.sellato.data.bean.EventStatis;
import cn.com.sellato.data.bean.HistoryDataColumns;
import cn.com.sellato.data.bean.HistoryDataItem;
import cn.com.sellato.data.bean.HistoryMonitorItem;
import cn.com.sellato.data.bean.WorkInfo;
import cn.com.sellato.web.service.HistoryService;

import com.alibaba.fastjson.JSON;
import com.opensymphony.xwork2.ActionContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

@SuppressWarnings({ "serial", "unchecked", "unused" })
public class HistoryAction extends BaseAction {
	
	private static final long serialVersionUID = 1L;
	
	// One HistoryService per action instance; it turns rows fetched through history into table
	// fields, charts and Excel workbooks.
	private HistoryService service = new HistoryService();
	
	private List<String> ports;
	private List<EventInfo> eventInfos; //返回画面数据list
	private List<EventStatis> eventStatis; //返回画面数据list
	private List<HistoryDataColumns> dataFields; //返回画面数据list
	private List<HistoryDataItem> dataHeads; //返回画面数据list
	private List<HistoryMonitorItem> chartItems; //返回画面数据list
	private Chart historyChart;
	private InputStream inputStream;
	private String xlsname;
	// Default pattern for event times. Only qryEventRecords replaces it, so every other method
	// leaves this value for getFormat.
	private String format = "yyyy-MM-dd HH:mm:ss";
	
	public String initHistory(){
		initActionLocale();
		// Event pages list the ports that have event data, while the data and chart pages below
		// list log ports from getLogComs.
		ports = history.getEventPorts();
		return "success";
	}
	
	public String initEventRecord() {
		initActionLocale();
		ports = history.getEventPorts();
		return "success";
	}
	
	public String initEventStats(){
		initActionLocale();
		ports = history.getEventPorts();
		return "success";
	}
	
	public String initHistoryData(){
		initActionLocale();
		ports = history.getLogComs();
		return "success";
	}
	public String initHistoryChart(){
		initActionLocale();
		ports = history.getLogComs();
		return "success";
	}
	public String initHistoryChartItmes(){
		initActionLocale();
		String comPort = getParameter("comPort");
		String prodid = getParameter("prodid");
		// Column set for the port and product only, without the ioPhase refinement that
		// qryHistoryDatas and the chart methods apply once rows are known.
		chartItems = history.getMonitorColumns(comPort, prodid).getColumns();
		return "success";
	}
	
	//查询事件记录
	public String qryEventRecords() {
		initActionLocale();
		String comPort = getParameter("comPort");
		String prodid = getParameter("prodid");
		String sn = getParameter("sn");
		String startDateStr = getParameter("startDate");
		String endDateStr = getParameter("endDate");
		// Dates come in as yyyy-MM-dd text and are parsed before the query.
		Date startDate = DateUtils.parseDate_yyyy_MM_dd(startDateStr);
		Date endDate = DateUtils.parseDate_yyyy_MM_dd(endDateStr);
		// SN-scoped query only for products P33 and P39 with a real serial; an empty sn or the
		// literal text "null" falls back to the port-wide query. The same test recurs in every
		// query, delete and export method below.
		if ((prodid.equals("P33") || prodid.equals("P39")) && !(sn.equals("")) && !(sn.equals("null"))) {
			eventInfos = history.queryPortEvents_SN(startDate, endDate, comPort, prodid, sn);
		}else {
			eventInfos = history.queryPortEvents(startDate, endDate, comPort, prodid);
		}
		// Derives the display pattern from the configured date format by turning mm into MM and
		// appending a time part; for example "yyyy-mm-dd" becomes "yyyy-MM-dd HH:mm:ss". A format
		// already using MM passes through unchanged apart from the suffix.
		format = globalConfig.getDateFormat().replace("mm","MM") + " HH:mm:ss"; 
		return "success";
	}
	
	//查询事件统计
	public void qryEventStats() {
		// Compares two date ranges, A and B, for one port and product. The grouped result is sent
		// as JSON text through response instead of a result page, which is why the method returns
		// nothing.
		initActionLocale();
		String comPort = getParameter("comPort");
		String prodid = getParameter("prodid");
		String sn = getParameter("sn");
		String startDateAStr = getParameter("startDateA");
		String endDateAStr = getParameter("endDateA");
		String startDateBStr = getParameter("startDateB");
		String endDateBStr = getParameter("endDateB");
		Date startDateA = DateUtils.parseDate_yyyy_MM_dd(startDateAStr);
		Date endDateA = DateUtils.parseDate_yyyy_MM_dd(endDateAStr);
		Date startDateB = DateUtils.parseDate_yyyy_MM_dd(startDateBStr);
		Date endDateB = DateUtils.parseDate_yyyy_MM_dd(endDateBStr);
		if ((prodid.equals("P33") || prodid.equals("P39")) && !(sn.equals("")) && !(sn.equals("null"))) {
			eventStatis = history.queryPortEventStatis_SN(startDateA, endDateA, startDateB, endDateB, comPort, prodid, sn);
		}else {
			eventStatis = history.queryPortEventStatis(startDateA, endDateA, startDateB, endDateB, comPort, prodid);
		}
		// statist2map also overwrites the statisMap field with the map it returns, so field and
		// local value are the same object.
		statisMap = statist2map(eventStatis);
		// Serialized with net.sf.json, while getProdids and getSNs use fastjson; each map value
		// becomes a JSON array of the grouped rows.
		JSONObject json = JSONObject.fromObject(statisMap);
		response(json.toString());
	}
	
	// Holds the last grouping made by statist2map; it is rebuilt on every call.
	private Map<String, ArrayList<EventStatis>> statisMap;
	// Groups statistics rows into eight lists keyed by label text, building a fresh map each call.
	public Map<String, ArrayList<EventStatis>> statist2map(List<EventStatis> hisStatiss){
		statisMap = new HashMap<String, ArrayList<EventStatis>>();
		ArrayList<EventStatis> internal = new ArrayList<EventStatis>();
		ArrayList<EventStatis> external = new ArrayList<EventStatis>();
		ArrayList<EventStatis> bypass = new ArrayList<EventStatis>();
		ArrayList<EventStatis> battery = new ArrayList<EventStatis>();
		ArrayList<EventStatis> software = new ArrayList<EventStatis>();
		ArrayList<EventStatis> load = new ArrayList<EventStatis>();
		ArrayList<EventStatis> input = new ArrayList<EventStatis>();
		ArrayList<EventStatis> parallel = new ArrayList<EventStatis>();
		// Each row goes to at most one list by exact, case-sensitive match on getEnType; the
		// continue statements stop further checks once a row is placed. A row whose type matches
		// none of the eight texts is dropped.
		for (EventStatis evt : hisStatiss) {
			if(evt.getEnType().equals("UPS internal event")){
				internal.add(evt);continue;
			}
			if(evt.getEnType().equals("UPS external event")){
				external.add(evt);continue;
			}
			if(evt.getEnType().equals("Bypass event")){
				bypass.add(evt);continue;
			}
			if(evt.getEnType().equals("Battery event")){
				battery.add(evt);continue;
			}
			if(evt.getEnType().equals("Software event")){
				software.add(evt);continue;
			}
			if(evt.getEnType().equals("Load event")){
				load.add(evt);continue;
			}
			if(evt.getEnType().equals("Input event")){
				input.add(evt);continue;
			}
			if(evt.getEnType().equals("Parallel system event")){
				parallel.add(evt);
			}
		}
		// All eight keys are put even when their list is empty, so the JSON always carries them;
		// the key texts are the output as written, and changing one changes what the reply
		// contains.
		statisMap.put("label.UPSinternal", internal);
		statisMap.put("label.UPSexternal", external);
		statisMap.put("label.Bypassevent", bypass);
		statisMap.put("label.Batteryevent", battery);
		statisMap.put("label.Softwafeexternal", software);
		statisMap.put("label.Loadevent", load);
		statisMap.put("label.Inputevent", input);
		statisMap.put("label.parallel", parallel);
		return statisMap;
	}
	
	
	//查询历史数据
	public String qryHistoryDatas() {
		// Loads logged work rows for a date range and turns them into table headers (dataHeads)
		// and rows (dataFields) for the history data page.
		initActionLocale();
		String comPort = getParameter("comPort");
		String prodid = getParameter("prodid");
		String sn = getParameter("sn");
		String startDateStr = getParameter("startDate");
		String endDateStr = getParameter("endDate");
		Date startDate = DateUtils.parseDate_yyyy_MM_dd(startDateStr);
		Date endDate = DateUtils.parseDate_yyyy_MM_dd(endDateStr);
		List<WorkInfo> workInfos = null;
		if ((prodid.equals("P33") || prodid.equals("P39")) && !(sn.equals("")) && !(sn.equals("null"))) {
			workInfos = history.queryCommLogs_SN(startDate, endDate, comPort, prodid, sn);
		}else {
			workInfos = history.queryCommLogs(startDate, endDate, comPort, prodid);
		}
		// Default column set, kept when the query returns no rows.
		HistoryDataColumns workInfoCols = history.getColumns(comPort, prodid);
		chartItems = history.getMonitorColumns(comPort, prodid).getColumns();
		String iophase = "";
		// With rows present, the first row's ioPhase alone picks the column set; unlike the chart
		// methods, a blank or "null" phase is not skipped here.
		if(workInfos.size()>0){
			iophase = workInfos.get(0).getIoPhase();
			workInfoCols = history.getColumns(comPort, prodid, iophase);
		}
		dataHeads = workInfoCols.getColumns();
		// Rows are formatted against the chosen columns and globalConfig.
		dataFields = service.getDataFields(workInfos,workInfoCols,globalConfig);
		return "success";
	}
	
	//删除事件或历史数据
	public void delRecord() throws RemoteException{
		// Login is checked first; a "failure" result sends "nologin" and stops before any
		// parameter is read or anything is deleted.
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if(res.equals("failure")){
			response("nologin");return;
		}
		String recordId = getParameter("recordId");
		String type = getParameter("type");
		// The record id arrives as text and is turned into an int before the delete call.
		int id = parseInt(recordId);
		// Only EventRecord and HistoryData are handled; any other type sends no reply at all.
		if(type.equals("EventRecord")) {
			String result = history.removeEvent(id);
			// Whatever text history returns for the delete is passed to the client unchanged.
			response(result);
		}else if (type.equals("HistoryData")) {
			String result = history.removeWorkData(id);
			response(result);
		}
	}
	
	//批量删除事件
	public void delEventRecordAll() throws RemoteException {
		// Deletes all events for a port and product in a date range, after the same login check as
		// delRecord.
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if (res.equals("failure")) {
			response("nologin");
			return;
		}
		String comPort = getParameter("comPort");
		String prodid = getParameter("prodid");
		String startDateStr = getParameter("startDate");
		String endDateStr = getParameter("endDate");
		Date startDate = DateUtils.parseDate_yyyy_MM_dd(startDateStr);
		Date endDate = DateUtils.parseDate_yyyy_MM_dd(endDateStr);
		String sn = getParameter("sn");
		boolean result = false;
		if ((prodid.equals("P33") || prodid.equals("P39")) && !(sn.equals("")) && !(sn.equals("null"))) {
			result = history.delEventRecordAll(startDate, endDate, comPort, prodid, sn);
		}else {
			// Passes null for sn, so the call carries no serial, where the branch above passes the
			// given serial.
			result = history.delEventRecordAll(startDate, endDate, comPort, prodid, null);
		}
		// The boolean from history becomes the reply text "success" or "error".
		if(result){
			response("success");
		}else{
			response("error");
		}
	}
	
	//批量删除历史数据
	public void delHistoryDataAll() throws RemoteException {
		// Same flow as delEventRecordAll, applied to logged history data instead of events.
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if (res.equals("failure")) {
			response("nologin");
			return;
		}
		String comPort = getParameter("comPort");
		String prodid = getParameter("prodid");
		String startDateStr = getParameter("startDate");
		String endDateStr = getParameter("endDate");
		Date startDate = DateUtils.parseDate_yyyy_MM_dd(startDateStr);
		Date endDate = DateUtils.parseDate_yyyy_MM_dd(endDateStr);
		String sn = getParameter("sn");
		boolean result = false;
		if ((prodid.equals("P33") || prodid.equals("P39")) && !(sn.equals("")) && !(sn.equals("null"))) {
			result = history.delHistoryDataAll(startDate, endDate, comPort, prodid, sn);
		}else {
			result = history.delHistoryDataAll(startDate, endDate, comPort, prodid, null);
		}
		if(result){
			response("success");
		}else{
			response("error");
		}
	}
	
	//creataHIStoryChart
	public String createHistoryChart(){
		// Builds one chart series for itemid over a chosen period and stores it in historyChart.
		initActionLocale();
		String comPort = getParameter("comPort");
		String prodid = getParameter("prodid");
		String sn = getParameter("sn");
		String itemid = getParameter("itemid");
		String cycle = getParameter("cycle");
		List<WorkInfo> workinfos = null;
		// cycle chooses the query and the parameters read: year reads year, month reads year and
		// month, day reads a yyyy-MM-dd day, hour reads that day plus an hour. Only these four
		// values pick a query.
		if(cycle.equals("year")){
			String yearParam =getParameter("year");
			int year =parseInt(yearParam);
			if ((prodid.equals("P33") || prodid.equals("P39")) && !(sn.equals("")) && !(sn.equals("null"))) {
				workinfos = history.queryWorkYearChart_SN(year, comPort, prodid, sn);
			}else {
				workinfos = history.queryWorkYearChart(year, comPort, prodid);
			}
		}else if(cycle.equals("month")){
			String yearParam =getParameter("year");
			String monthParam =getParameter("month");
			int year = parseInt(yearParam);
			int month =parseInt(monthParam);
			if ((prodid.equals("P33") || prodid.equals("P39")) && !(sn.equals("")) && !(sn.equals("null"))) {
				workinfos = history.queryWorkMonthChart_SN(year, month, comPort, prodid, sn);
			}else {
				workinfos = history.queryWorkMonthChart(year, month, comPort, prodid);
			}
		}else if(cycle.equals("day")){
			String dayParam =getParameter("day");
			Date queryDate = DateUtils.parseDate_yyyy_MM_dd(dayParam);
			if ((prodid.equals("P33") || prodid.equals("P39")) && !(sn.equals("")) && !(sn.equals("null"))) {
				workinfos = history.queryWorkDayChart_SN(queryDate, comPort, prodid, sn);
			}else {
				workinfos = history.queryWorkDayChart(queryDate, comPort, prodid);
			}
		}else if(cycle.equals("hour")){
			String dayParam =getParameter("day");
			String hourParam =getParameter("hour");
			Date queryDate = DateUtils.parseDate_yyyy_MM_dd(dayParam);
			int hour =parseInt(hourParam);
			if ((prodid.equals("P33") || prodid.equals("P39")) && !(sn.equals("")) && !(sn.equals("null"))) {
				workinfos = history.queryWorkHourChart_SN(queryDate, hour, comPort, prodid, sn);
			}else {
				workinfos = history.queryWorkHourChart(queryDate, hour, comPort, prodid);
			}
		}
		// Default chart items, kept when no rows came back.
		chartItems = history.getMonitorColumns(comPort, prodid).getColumns();
		String iophase = "";
		int i = 0;
		if(workinfos.size()>0){
			// Scans rows from the start for the first ioPhase that is not null, blank or "null"
			// (case-insensitive, after trim), stopping at the end of the list or after 100 rows.
			// The starting "" makes the loop run at least once. For rows with phases null, " ",
			// "3/1" it reads indexes 0, 1 and 2 and stops with "3/1".
			while((iophase == null||iophase.trim().equals("")||iophase.trim().equalsIgnoreCase("null"))&&i<100){
				if(i==workinfos.size()){
					break;
				}
				iophase = workinfos.get(i).getIoPhase();
				i++;
			}
			// If no usable phase turned up, for example 150 rows all null stopping at i = 100,
			// "1/1" is used instead.
			if(iophase == null||iophase.trim().equals("")||iophase.trim().equalsIgnoreCase("null")){
				iophase = "1/1";
			}
			chartItems = history.getMonitorColumns(comPort, prodid,iophase).getColumns();
		}
		// The chart is built from the rows, the phase-specific items, the chosen item id and the
		// cycle.
		historyChart = service.createHistChart(workinfos,chartItems,itemid,cycle);
		return "success";
	}
	
	//creataHIStoryChart
	public String createHistoryChart1(){
		// Same steps, parameters and outputs as createHistoryChart; only the method name differs.
		initActionLocale();
		String comPort = getParameter("comPort");
		String prodid = getParameter("prodid");
		String sn = getParameter("sn");
		String itemid = getParameter("itemid");
		String cycle = getParameter("cycle");
		List<WorkInfo> workinfos = null;
		if(cycle.equals("year")){
			String yearParam =getParameter("year");
			int year =parseInt(yearParam);
			if ((prodid.equals("P33") || prodid.equals("P39")) && !(sn.equals("")) && !(sn.equals("null"))) {
				workinfos = history.queryWorkYearChart_SN(year, comPort, prodid, sn);
			}else {
				workinfos = history.queryWorkYearChart(year, comPort, prodid);
			}
		}else if(cycle.equals("month")){
			String yearParam =getParameter("year");
			String monthParam =getParameter("month");
			int year = parseInt(yearParam);
			int month =parseInt(monthParam);
			if ((prodid.equals("P33") || prodid.equals("P39")) && !(sn.equals("")) && !(sn.equals("null"))) {
				workinfos = history.queryWorkMonthChart_SN(year, month, comPort, prodid, sn);
			}else {
				workinfos = history.queryWorkMonthChart(year, month, comPort, prodid);
			}
		}else if(cycle.equals("day")){
			String dayParam =getParameter("day");
			Date queryDate = DateUtils.parseDate_yyyy_MM_dd(dayParam);
			if ((prodid.equals("P33") || prodid.equals("P39")) && !(sn.equals("")) && !(sn.equals("null"))) {
				workinfos = history.queryWorkDayChart_SN(queryDate, comPort, prodid, sn);
			}else {
				workinfos = history.queryWorkDayChart(queryDate, comPort, prodid);
			}
		}else if(cycle.equals("hour")){
			String dayParam =getParameter("day");
			String hourParam =getParameter("hour");
			Date queryDate = DateUtils.parseDate_yyyy_MM_dd(dayParam);
			int hour =parseInt(hourParam);
			if ((prodid.equals("P33") || prodid.equals("P39")) && !(sn.equals("")) && !(sn.equals("null"))) {
				workinfos = history.queryWorkHourChart_SN(queryDate, hour, comPort, prodid, sn);
			}else {
				workinfos = history.queryWorkHourChart(queryDate, hour, comPort, prodid);
			}
		}
		chartItems = history.getMonitorColumns(comPort, prodid).getColumns();
		String iophase = "";
		int i = 0;
		if(workinfos.size()>0){
			while((iophase == null||iophase.trim().equals("")||iophase.trim().equalsIgnoreCase("null"))&&i<100){
				if(i==workinfos.size()){
					break;
				}
				iophase = workinfos.get(i).getIoPhase();
				i++;
			}
			if(iophase == null||iophase.trim().equals("")||iophase.trim().equalsIgnoreCase("null")){
				iophase = "1/1";
			}
			chartItems = history.getMonitorColumns(comPort, prodid,iophase).getColumns();
		}
		historyChart = service.createHistChart(workinfos,chartItems,itemid,cycle);
		return "success";
	}
	
	//creataHIStoryChart
	public String createHistoryChart2(){
		// Same steps, parameters and outputs as createHistoryChart; only the method name differs.
		initActionLocale();
		String comPort = getParameter("comPort");
		String prodid = getParameter("prodid");
		String sn = getParameter("sn");
		String itemid = getParameter("itemid");
		String cycle = getParameter("cycle");
		List<WorkInfo> workinfos = null;
		if(cycle.equals("year")){
			String yearParam =getParameter("year");
			int year =parseInt(yearParam);
			if ((prodid.equals("P33") || prodid.equals("P39")) && !(sn.equals("")) && !(sn.equals("null"))) {
				workinfos = history.queryWorkYearChart_SN(year, comPort, prodid, sn);
			}else {
				workinfos = history.queryWorkYearChart(year, comPort, prodid);
			}
		}else if(cycle.equals("month")){
			String yearParam =getParameter("year");
			String monthParam =getParameter("month");
			int year = parseInt(yearParam);
			int month =parseInt(monthParam);
			if ((prodid.equals("P33") || prodid.equals("P39")) && !(sn.equals("")) && !(sn.equals("null"))) {
				workinfos = history.queryWorkMonthChart_SN(year, month, comPort, prodid, sn);
			}else {
				workinfos = history.queryWorkMonthChart(year, month, comPort, prodid);
			}
		}else if(cycle.equals("day")){
			String dayParam =getParameter("day");
			Date queryDate = DateUtils.parseDate_yyyy_MM_dd(dayParam);
			if ((prodid.equals("P33") || prodid.equals("P39")) && !(sn.equals("")) && !(sn.equals("null"))) {
				workinfos = history.queryWorkDayChart_SN(queryDate, comPort, prodid, sn);
			}else {
				workinfos = history.queryWorkDayChart(queryDate, comPort, prodid);
			}
		}else if(cycle.equals("hour")){
			String dayParam =getParameter("day");
			String hourParam =getParameter("hour");
			Date queryDate = DateUtils.parseDate_yyyy_MM_dd(dayParam);
			int hour =parseInt(hourParam);
			if ((prodid.equals("P33") || prodid.equals("P39")) && !(sn.equals("")) && !(sn.equals("null"))) {
				workinfos = history.queryWorkHourChart_SN(queryDate, hour, comPort, prodid, sn);
			}else {
				workinfos = history.queryWorkHourChart(queryDate, hour, comPort, prodid);
			}
		}
		chartItems = history.getMonitorColumns(comPort, prodid).getColumns();
		String iophase = "";
		int i = 0;
		if(workinfos.size()>0){
			while((iophase == null||iophase.trim().equals("")||iophase.trim().equalsIgnoreCase("null"))&&i<100){
				if(i==workinfos.size()){
					break;
				}
				iophase = workinfos.get(i).getIoPhase();
				i++;
			}
			if(iophase == null||iophase.trim().equals("")||iophase.trim().equalsIgnoreCase("null")){
				iophase = "1/1";
			}
			chartItems = history.getMonitorColumns(comPort, prodid,iophase).getColumns();
		}
		historyChart = service.createHistChart(workinfos,chartItems,itemid,cycle);
		return "success";
	}
	
	//导出点击数据至Excel文件
	public String exportExcel() throws IOException {
		// Exports either event records or history data for a date range as an .xls workbook held
		// in memory.
		initActionLocale();
		String comPort = getParameter("comPort");
		String prodid = getParameter("prodid");
		String startDateStr = getParameter("startDate");
		String endDateStr = getParameter("endDate");
		Date startDate = DateUtils.parseDate_yyyy_MM_dd(startDateStr);
		Date endDate = DateUtils.parseDate_yyyy_MM_dd(endDateStr);
		String sn = getParameter("sn");
		String type = getParameter("type");
		if(type.equals("EventRecord")){
			if ((prodid.equals("P33") || prodid.equals("P39")) && !(sn.equals("")) && !(sn.equals("null"))) {
				eventInfos = history.queryPortEvents_SN(startDate, endDate, comPort, prodid, sn);
			}else {
				eventInfos = history.queryPortEvents(startDate, endDate, comPort, prodid);
			}
			//完成查询之后开始写EXCEL到流
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			// The workbook is written into a byte buffer, then those bytes are wrapped in a new
			// input stream that getInputStream exposes.
			service.createEventRecordExcel(eventInfos,outputStream,type);
			inputStream = new ByteArrayInputStream(outputStream.toByteArray()); 
			// The file name is service.nowtime() plus ".xls".
			xlsname = service.nowtime() + ".xls";
		}else if(type.equals("HistoryData")){
			List<WorkInfo> workInfos = null;
			if ((prodid.equals("P33") || prodid.equals("P39")) && !(sn.equals("")) && !(sn.equals("null"))) {
				workInfos = history.queryCommLogs_SN(startDate, endDate, comPort, prodid, sn);
			}else {
				workInfos = history.queryCommLogs(startDate, endDate, comPort, prodid);
			}
			HistoryDataColumns workInfoCols = history.getColumns(comPort, prodid);
			String iophase = "";
			// Columns are chosen from the first row's ioPhase, as in qryHistoryDatas, without the
			// blank-phase scan the chart methods use.
			if(workInfos.size()>0){
				iophase = workInfos.get(0).getIoPhase();
				workInfoCols = history.getColumns(comPort, prodid,iophase);
			}
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			service.createHistoryDataExcel(workInfos,workInfoCols.getColumns(),outputStream,globalConfig);
			inputStream = new ByteArrayInputStream(outputStream.toByteArray()); 
			xlsname = service.nowtime() + ".xls";
		}
		// "excel" is returned for every type; a type other than the two handled leaves inputStream
		// and xlsname as they were.
		return "excel";
	}
	
	//根据串口号获取在此串口下曾经使用过的prodid
	public void getProdids(){
		// Lists product ids seen on a port: from the event side for event pages, from the log side
		// for data and chart pages, written as a JSON array.
		String comPort = getParameter("port");
		String type = getParameter("type");
		if(type.equals("EventRecord") || type.equals("EventStats")){
			List<String> prodids = history.getEventPtidsByCom(comPort);
			response(JSON.toJSONString(prodids));
		}
		// The two type sets don't overlap, so at most one reply is written; any other type gets
		// none.
		if(type.equals("HistoryData") || type.equals("HistoryChart")){
			List<String> prodids = history.getLogPtidsByCom(comPort);
			response(JSON.toJSONString(prodids));
		}
	}
	//根据串口号跟prodid获取在此机器上使用过的SN
	public void getSNs(){
		// Lists serial numbers for a port and product, choosing event or log storage by the same
		// type sets as getProdids.
		String comPort = getParameter("port");
		String prodid = getParameter("prodid");
		String type = getParameter("type");
		if(type.equals("EventRecord") || type.equals("EventStats")){
			List<String> sns = history.getEventSNByPortPID(comPort,prodid);
			response(JSON.toJSONString(sns));
		}
		if(type.equals("HistoryData") || type.equals("HistoryChart")){
			List<String> sns = history.getLogSNByPtid(comPort,prodid);
			response(JSON.toJSONString(sns));
		}
	}
	
	
	
	public List<String> getPorts() {
		return ports;
	}
	public void setPorts(List<String> ports) {
		this.ports = ports;
	}
	public List<EventInfo> getEventInfos() {
		return eventInfos;
	}
	public void setEventInfos(List<EventInfo> eventInfos) {
		this.eventInfos = eventInfos;
	}
	public List<EventStatis> getEventStatis() {
		return eventStatis;
	}
	public void setEventStatis(List<EventStatis> eventStatis) {
		this.eventStatis = eventStatis;
	}
	public InputStream getInputStream() {
		return inputStream;
	}
	public void setInputStream(InputStream inputStream) {
		this.inputStream = inputStream;
	}
	public String getXlsname() {
		return xlsname;
	}
	public void setXlsname(String xlsname) {
		this.xlsname = xlsname;
	}
	public List<HistoryDataItem> getDataHeads() {
		return dataHeads;
	}

	public void setDataHeads(List<HistoryDataItem> dataHeads) {
		this.dataHeads = dataHeads;
	}

	public List<HistoryDataColumns> getDataFields() {
		return dataFields;
	}

	public void setDataFields(List<HistoryDataColumns> dataFields) {
		this.dataFields = dataFields;
	}

	public List<HistoryMonitorItem> getChartItems() {
		return chartItems;
	}

	public void setChartItems(List<HistoryMonitorItem> chartItems) {
		this.chartItems = chartItems;
	}

	public Chart getHistoryChart() {
		return historyChart;
	}

	public void setHistoryChart(Chart historyChart) {
		this.historyChart = historyChart;
	}

	// No setter exists, so only qryEventRecords changes format.
	public String getFormat() {
		return format;
	}
}
