/*
 * Serves history data to remote clients: the ports, protocol ids and serial numbers found in
 * work-data and event records, work logs, charts, event statistics and deletions. Most methods
 * hand straight to WorkDataDao, EventDao or EventsHandler, and each overload without sn passes
 * null for it. Column lookups go through columns() and getProtocol(), which reuse the protocol of
 * the monitor running on the port or else build one by reflection from the protocol id. Chart
 * methods build a start Calendar, and chart() adds one period to it to get the end. Column and
 * event queries log errors and return empty results instead of throwing.
 */
package cn.com.sellato.rmiclass;

import cn.com.sellato.communicate.IProtocol;
import cn.com.sellato.data.bean.EventInfo;
import cn.com.sellato.data.bean.EventStatis;
import cn.com.sellato.data.bean.HistoryDataColumns;
import cn.com.sellato.data.bean.HistoryMonitorColumns;
import cn.com.sellato.data.bean.WorkInfo;
import cn.com.sellato.data.dao.EventDao;
import cn.com.sellato.data.dao.WorkDataDao;
import cn.com.sellato.exception.EventsHandler;
import cn.com.sellato.monitor.MonitorProcessor;
import cn.com.sellato.rmiInterface.HistoryServiceInterface;
import cn.com.sellato.utilities.PropertiesUtils;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.apache.log4j.Logger;

/**
 * 历史记录: 事件日志, 事件统计, 历史数据和图表
 */
public class HistoryService extends ServiceSupport implements HistoryServiceInterface {

	private static final long serialVersionUID = -2529834526335786163L;

	private static final Logger logger = Logger.getLogger(HistoryService.class);

	private EventDao eventDao = new EventDao();

	private WorkDataDao workDataDao = new WorkDataDao();

	public HistoryService() throws RemoteException {
		super();
	}

	@Override
	public ArrayList<String> getLogComs() throws RemoteException {
		return workDataDao.getPorts();
	}

	@Override
	public ArrayList<String> getLogPtidsByCom(String com) throws RemoteException {
		return workDataDao.getPtids(com);
	}

	@Override
	public ArrayList<String> getLogSNByPtid(String com, String ptid) throws RemoteException {
		return workDataDao.getSNs(com, ptid);
	}

	@Override
	public HistoryMonitorColumns getMonitorColumns(String com, String ptid) throws RemoteException {
		return getMonitorColumns(com, ptid, null);
	}

	/**
	 * 图表项, ioPhase(如 "3/1") 不为 null 时按该相别
	 */
	@Override
	public HistoryMonitorColumns getMonitorColumns(String com, String ptid, String ioPhase) throws RemoteException {
		// The method reference picks which protocol accessor is read, and the constructor
		// reference supplies an empty columns object when there is no protocol or no result.
		return columns(com, ptid, ioPhase, IProtocol::getHistoryMonitorColumns, HistoryMonitorColumns::new);
	}

	@Override
	public HistoryDataColumns getColumns(String com, String ptid) throws RemoteException {
		return getColumns(com, ptid, null);
	}

	/**
	 * 历史数据表格列, ioPhase 不为 null 时按该相别
	 */
	@Override
	public HistoryDataColumns getColumns(String com, String ptid, String ioPhase) throws RemoteException {
		return columns(com, ptid, ioPhase, IProtocol::getHistoryColumns, HistoryDataColumns::new);
	}

	/** 协议给出的列, 没有或出错时为空的 */
	private <T> T columns(String com, String ptid, String ioPhase, Function<IProtocol, T> get, Supplier<T> empty) {
		// A failed protocol lookup, a thrown exception and a null from the accessor all end in
		// empty.get(), so callers get an object, never null.
		T columns = null;
		try {
			IProtocol protocol = getProtocol(com, ptid, ioPhase);
			if (protocol != null) {
				columns = get.apply(protocol);
			}
		} catch (Exception e) {
			logger.error(e);
		}
		return columns == null ? empty.get() : columns;
	}

	/**
	 * 端口上正在监控且协议相同时用其协议, 否则按协议号新建; 指定相别时总是新建, 不改动监控中的协议
	 */
	private IProtocol getProtocol(String com, String ptid, String ioPhase) {
		IProtocol current = null;
		// A null com skips the processor lookup, so only a freshly built protocol can be used.
		MonitorProcessor processer = com == null ? null : getMoniotrProcesser(com);
		// The running protocol counts only when its id equals ptid; a null ptid never matches.
		if (processer != null && processer.getProtocol() != null
				&& processer.getProtocol().getProtocolID().equals(ptid)) {
			current = processer.getProtocol();
			// With a phase given, current is kept only as a fallback in case reflection fails, and
			// setIophase is applied only to a new instance.
			if (ioPhase == null) {
				return current;
			}
		}
		IProtocol protocol = null;
		try {
			// The class name is the protocol id appended to the package, so ptid "X" loads
			// cn.com.sellato.monitor.protocol.X through its no-argument constructor; catching
			// Throwable also covers a missing class and a failed cast.
			protocol = (IProtocol) Class.forName("cn.com.sellato.monitor.protocol." + ptid).getDeclaredConstructor().newInstance();
		} catch (Throwable e) {
			logger.debug("no protocol " + ptid);
			// Falls back to the running protocol, which is null unless it matched ptid; columns()
			// then returns the empty object.
			return current;
		}
		if (ioPhase != null) {
			protocol.setIophase(ioPhase);
		}
		return protocol;
	}

	@Override
	public ArrayList<WorkInfo> queryCommLogs(Date start, Date end, String com, String ptid) throws RemoteException {
		return workDataDao.getWorkDatas(start, end, com, ptid, null);
	}

	@Override
	public ArrayList<WorkInfo> queryCommLogs_SN(Date start, Date end, String com, String ptid, String sn) throws RemoteException {
		return workDataDao.getWorkDatas(start, end, com, ptid, sn);
	}

	@Override
	public ArrayList<WorkInfo> queryWorkYearChart(int year, String com, String ptid) throws RemoteException {
		return queryWorkYearChart_SN(year, com, ptid, null);
	}

	/** 年图表: 每月一点 */
	@Override
	public ArrayList<WorkInfo> queryWorkYearChart_SN(int year, String com, String ptid, String sn) throws RemoteException {
		Calendar cal = Calendar.getInstance();
		// clear() zeroes the time fields taken from now, so the chart starts exactly at midnight
		// on January 1.
		cal.clear();
		cal.set(year, Calendar.JANUARY, 1);
		return chart(cal, Calendar.YEAR, Calendar.MONTH, com, ptid, sn);
	}

	@Override
	public ArrayList<WorkInfo> queryWorkMonthChart(int year, int month, String com, String ptid) throws RemoteException {
		return queryWorkMonthChart_SN(year, month, com, ptid, null);
	}

	/** 月图表(month 为 1-12): 每天一点 */
	@Override
	public ArrayList<WorkInfo> queryWorkMonthChart_SN(int year, int month, String com, String ptid, String sn) throws RemoteException {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		// Calendar months start at 0, so month 3 becomes 2, which is March.
		cal.set(year, month - 1, 1);
		return chart(cal, Calendar.MONTH, Calendar.DATE, com, ptid, sn);
	}

	@Override
	public ArrayList<WorkInfo> queryWorkDayChart(Date date, String com, String ptid) throws RemoteException {
		return queryWorkDayChart_SN(date, com, ptid, null);
	}

	/** 日图表: 每小时一点 */
	@Override
	public ArrayList<WorkInfo> queryWorkDayChart_SN(Date date, String com, String ptid, String sn) throws RemoteException {
		// Midnight of the given day; the period is one day split into hourly buckets.
		return chart(dayStart(date, 0), Calendar.DATE, Calendar.HOUR_OF_DAY, com, ptid, sn);
	}

	@Override
	public ArrayList<WorkInfo> queryWorkHourChart(Date date, int hour, String com, String ptid) throws RemoteException {
		return queryWorkHourChart_SN(date, hour, com, ptid, null);
	}

	/** 小时图表: 每分钟一点 */
	@Override
	public ArrayList<WorkInfo> queryWorkHourChart_SN(Date date, int hour, String com, String ptid, String sn) throws RemoteException {
		return chart(dayStart(date, hour), Calendar.HOUR_OF_DAY, Calendar.MINUTE, com, ptid, sn);
	}

	private Calendar dayStart(Date date, int hour) {
		// A null date leaves the current time, so the chart covers today.
		Calendar cal = Calendar.getInstance();
		if (date != null) {
			cal.setTime(date);
		}
		// The hour is set as given; for the hour chart, hour 14 gives a start of 14:00:00.000 and
		// chart() makes the end 15:00.
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}

	/** 从 start 起一个 period 内的数据, 按 bucket 分段取平均 */
	private ArrayList<WorkInfo> chart(Calendar start, int period, int bucket, String com, String ptid, String sn) {
		// from must be read before add(), because add() changes start in place and start then
		// becomes the end; a month chart thus runs from the first of the month to the first of the
		// next.
		Date from = start.getTime();
		start.add(period, 1);
		return workDataDao.getChartDatas(from, start.getTime(), bucket, com, ptid, sn);
	}

	@Override
	public String removeWorkData(int id) throws RemoteException {
		// The DAO's boolean is turned into the "success"/"failure" strings the interface returns.
		return workDataDao.removeWorkData(id) ? "success" : "failure";
	}

	@Override
	public String removeEvent(int id) throws RemoteException {
		return eventDao.removeEvent(id) ? "success" : "failure";
	}

	@Override
	public String removeAllWorkDatas(List<WorkInfo> ids) throws RemoteException {
		// Each record is deleted on its own by its work id, through removeAll.
		return removeAll(ids, info -> workDataDao.removeWorkData(info.getWorkId()));
	}

	/** 逐条删除, 有一条没删掉时为 failure */
	private <T> String removeAll(List<T> items, Predicate<T> remove) {
		// A null or empty list gives "success".
		String result = "success";
		if (items != null) {
			for (T item : items) {
				// The loop keeps going after a failure, so every item is tried and one failure is
				// enough for "failure".
				if (!remove.test(item)) {
					result = "failure";
				}
			}
		}
		return result;
	}

	@Override
	public ArrayList<EventStatis> queryPortEventStatis(Date start, Date end, Date compareStart, Date compareEnd,
			String com, String ptid) throws RemoteException {
		return queryPortEventStatis_SN(start, end, compareStart, compareEnd, com, ptid, null);
	}

	@Override
	public ArrayList<EventInfo> queryPortEvents(Date start, Date end, String com, String ptid) throws RemoteException {
		return queryPortEvents_SN(start, end, com, ptid, null);
	}

	@Override
	public ArrayList<EventStatis> queryPortEventStatis_SN(Date start, Date end, Date compareStart, Date compareEnd,
			String com, String ptid, String sn) throws RemoteException {
		// The handler's result is copied into a new ArrayList; any Exception from the handler or
		// the copy becomes an empty list through orEmpty.
		return orEmpty(() -> new ArrayList<EventStatis>(EventsHandler.getEventPeriodStatis(start, end, compareStart, compareEnd, com, ptid, sn)));
	}

	@Override
	public ArrayList<EventInfo> queryPortEvents_SN(Date start, Date end, String com, String ptid, String sn) throws RemoteException {
		return orEmpty(() -> EventsHandler.queryPortEvents(start, end, com, ptid, sn));
	}

	/** 查询出错时为空表 */
	private <T> ArrayList<T> orEmpty(Supplier<ArrayList<T>> query) {
		// Only Exception is caught; an Error still reaches the caller.
		try {
			return query.get();
		} catch (Exception e) {
			logger.error(e);
			return new ArrayList<T>();
		}
	}

	@Override
	public ArrayList<String> getEventPorts() throws RemoteException {
		return eventDao.getPorts();
	}

	@Override
	public ArrayList<String> getEventPtidsByCom(String portName) throws RemoteException {
		return eventDao.getPtids(portName);
	}

	@Override
	public ArrayList<String> getEventSNByPortPID(String com, String ptid) throws RemoteException {
		return eventDao.getSNs(com, ptid);
	}

	@Override
	public String removeAllEvents(List<EventInfo> eventInfos) throws RemoteException {
		// Events are deleted one by one by record id, with the same "success"/"failure" rule as
		// work data.
		return removeAll(eventInfos, info -> eventDao.removeEvent(info.getRecordId()));
	}

	@Override
	public String getDateFormat() throws RemoteException {
		return PropertiesUtils.getGlobalConfig().getDateFormat();
	}

	@Override
	public boolean removeEvents(Date compareStart, Date compareEnd, String com, String ptid, String sn) throws RemoteException {
		// Unlike the single-record deletions, the range deletions return the DAO's boolean
		// directly.
		return eventDao.removeEvents(compareStart, compareEnd, com, ptid, sn);
	}

	@Override
	public boolean removeCommLogs(Date compareStart, Date compareEnd, String com, String ptid, String sn) throws RemoteException {
		return workDataDao.removeWorkDatas(compareStart, compareEnd, com, ptid, sn);
	}
}
