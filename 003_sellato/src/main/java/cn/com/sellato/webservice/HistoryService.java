/*
 * Exposes history queries and deletions as plain Java methods by forwarding each call to a remote
 * history service fetched once when the object is built. Lookup methods return ports, protocol ids
 * per port and serial numbers per port and protocol, which are the filter values the column, log,
 * chart and event queries take. Every query and delete method catches RemoteException, prints its
 * stack trace and returns a default instead of throwing: null for lists and column objects, an
 * empty string for single or looped deletes, and false for filter deletes. Other runtime
 * exceptions from the remote stub are not caught and reach the caller.
 */
package cn.com.sellato.webservice;

import cn.com.sellato.data.bean.EventInfo;
import cn.com.sellato.data.bean.EventStatis;
import cn.com.sellato.data.bean.HistoryDataColumns;
import cn.com.sellato.data.bean.HistoryMonitorColumns;
import cn.com.sellato.data.bean.WorkInfo;
import cn.com.sellato.rmiInterface.HistoryServiceInterface;
import cn.com.sellato.servlet.ContextUtil;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryService {

	/**
	 * Set only in the constructor and used by all methods; if ContextUtil.getHistoryRMI returns
	 * null, every call throws NullPointerException, which the RemoteException handlers do not
	 * catch.
	 */
	private HistoryServiceInterface rmiHistoryService = null;

	public HistoryService() {
		// Fetched once here rather than per call, so all methods of one instance go through the
		// same remote reference.
		this.rmiHistoryService = ContextUtil.getHistoryRMI();
	}

	/**
	 * 获取监控或通讯记录的串口列表
	 */
	public List<String> getLogComs() {
		List<String> result = null;
		try {
			result = this.rmiHistoryService.getLogComs();
		} catch (RemoteException e) {
			// A remote failure is only printed; callers get null and cannot tell it from a null
			// returned by the remote side.
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 根据串口获取监控或通讯记录的协议列表
	 */
	public List<String> getLogPtidsByCom(String com) {
		List<String> result = null;
		try {
			result = this.rmiHistoryService.getLogPtidsByCom(com);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 根据串口和ptid获取序列号列表
	 */
	public List<String> getLogSNByPtid(String com, String ptid) {
		List<String> result = null;
		try {
			result = this.rmiHistoryService.getLogSNByPtid(com, ptid);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 获取监控表格列标题
	 * 
	 * @param portName
	 *            端口名称 com1 com2 ...
	 * @param protocolID
	 *            协议名称
	 */
	public HistoryMonitorColumns getMonitorColumns(String portName, String protocolID) {
		HistoryMonitorColumns result = null;
		try {
			result = this.rmiHistoryService.getMonitorColumns(portName, protocolID);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 获取监控表格列标题
	 * 
	 * @param portName
	 *            端口名称 com1 com2 ...
	 * @param protocolID
	 *            协议名称
	 * @param iophase
	 *            第几组
	 */
	public HistoryMonitorColumns getMonitorColumns(String portName, String protocolID, String iophase) {
		HistoryMonitorColumns result = null;
		try {
			// Same lookup as the two-argument overload plus the group selector iophase, which is
			// passed as a string without any parsing or range check.
			result = this.rmiHistoryService.getMonitorColumns(portName, protocolID, iophase);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 获取历史数据表格列标题,无组
	 * 
	 * @param portName
	 *            端口名称 com1 com2 ...
	 * @param protocolID
	 *            协议名称
	 */
	public HistoryDataColumns getColumns(String portName, String protocolID) {
		HistoryDataColumns result = null;
		try {
			result = this.rmiHistoryService.getColumns(portName, protocolID);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 获取历史数据表格列标题
	 * 
	 * @param portName
	 *            端口名称 com1 com2 ...
	 * @param protocolID
	 *            协议名称
	 * @param iophase
	 *            第几组
	 */
	public HistoryDataColumns getColumns(String portName, String protocolID, String iophase) {
		HistoryDataColumns result = null;
		try {
			result = this.rmiHistoryService.getColumns(portName, protocolID, iophase);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 历史数据-数据历史查询
	 * 
	 * @param startDate
	 *            查询的开始日期
	 * @param endDate
	 *            查询的结束日期
	 * @param portName
	 *            查询的端口名
	 * @param ptid
	 *            查询的协议id
	 */
	public List<WorkInfo> queryCommLogs(Date startDate, Date endDate, String portName, String ptid) {
		List<WorkInfo> result = null;
		try {
			// Dates are forwarded as given; nothing here checks that startDate precedes endDate or
			// that either is non-null.
			result = this.rmiHistoryService.queryCommLogs(startDate, endDate, portName, ptid);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 历史数据-按序列号的数据历史查询
	 * 
	 * @param startDate
	 *            查询开始时间
	 * @param endDate
	 *            查询结束时间
	 * @param portName
	 *            端口名称
	 * @param ptid
	 *            协议ID
	 * @param sn
	 *            设备序列号
	 */
	public List<WorkInfo> queryCommLogs_SN(Date startDate, Date endDate,
			String portName, String ptid, String sn) {
		List<WorkInfo> result = null;
		try {
			// Same query as queryCommLogs with one extra trailing serial-number filter sn; every
			// _SN method in this class follows that pattern.
			result = this.rmiHistoryService.queryCommLogs_SN(startDate, endDate, portName, ptid, sn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 历史数据-年历史数据查询
	 * 
	 * @param year
	 *            查询的年份
	 */
	public List<WorkInfo> queryWorkYearChart(int year, String portName, String ptid) {
		List<WorkInfo> result = null;
		try {
			// year is an int with no range check, so a value such as 0 or a negative year reaches
			// the remote side unchanged.
			result = this.rmiHistoryService.queryWorkYearChart(year, portName, ptid);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public List<WorkInfo> queryWorkYearChart_SN(int year, String portName, String ptid, String sn) {
		List<WorkInfo> result = null;
		try {
			result = this.rmiHistoryService.queryWorkYearChart_SN(year, portName, ptid, sn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 历史数据-月历史数据查询
	 * 
	 * @param year
	 *            查询的年份
	 * @param month
	 *            查询的月份
	 */
	public List<WorkInfo> queryWorkMonthChart(int year, int month, String portName, String ptid) {
		List<WorkInfo> result = null;
		try {
			// month goes through untouched, so whether it counts from 0 or 1 is whatever the
			// remote implementation expects.
			result = this.rmiHistoryService.queryWorkMonthChart(year, month, portName, ptid);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public List<WorkInfo> queryWorkMonthChart_SN(int year, int month, String portName, String ptid, String sn) {
		List<WorkInfo> result = null;
		try {
			result = this.rmiHistoryService.queryWorkMonthChart_SN(year, month, portName, ptid, sn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 历史数据-日历史数据查询
	 * 
	 * @param queryDate
	 *            查询的日期
	 */
	public List<WorkInfo> queryWorkDayChart(Date queryDate, String portName, String ptid) {
		List<WorkInfo> result = null;
		try {
			result = this.rmiHistoryService.queryWorkDayChart(queryDate, portName, ptid);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public List<WorkInfo> queryWorkDayChart_SN(Date queryDate, String portName, String ptid, String sn) {
		List<WorkInfo> result = null;
		try {
			result = this.rmiHistoryService.queryWorkDayChart_SN(queryDate, portName, ptid, sn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 历史数据-小时历史数据查询
	 * 
	 * @param queryDate
	 *            查询的日期
	 * @param hour
	 *            查询的小时
	 */
	public List<WorkInfo> queryWorkHourChart(Date queryDate, int hour, String portName, String ptid) {
		List<WorkInfo> result = null;
		try {
			// hour travels as a separate int next to queryDate; nothing here merges it into the
			// date.
			result = this.rmiHistoryService.queryWorkHourChart(queryDate, hour, portName, ptid);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public List<WorkInfo> queryWorkHourChart_SN(Date queryDate, int hour, String portName, String ptid, String sn) {
		List<WorkInfo> result = null;
		try {
			result = this.rmiHistoryService.queryWorkHourChart_SN(queryDate, hour, portName, ptid, sn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 删除选择的工况数据
	 * 
	 * @param workId
	 *            需要删除工况的ID
	 */
	public String removeWorkData(int workId) {
		// The empty string is also what a caller gets after a RemoteException, because the catch
		// leaves result untouched.
		String result = "";
		try {
			result = this.rmiHistoryService.removeWorkData(workId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 删除查询的所有工况数据
	 * 
	 * @param works
	 *            查询的工况List
	 * @return 最后一次删除的结果
	 */
	public String removeAllWorkDatas(ArrayList<WorkInfo> works) {
		String result = "";
		try {
			// A null list throws NullPointerException here; an empty list makes no remote call and
			// returns "".
			for (WorkInfo workInfo : works) {
				// Each deletion is its own remote call and overwrites result, so only the last
				// reply survives; for works with ids 5, 7 and 9 the method returns the reply for
				// 9.
				result = this.rmiHistoryService.removeWorkData(workInfo.getWorkId());
			}
		} catch (RemoteException e) {
			// The catch sits outside the loop, so the first RemoteException stops the remaining
			// deletions: if the call for id 7 fails, 5 stays deleted, 9 is never attempted, and
			// the reply for 5 is returned.
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 查询事件和事件统计
	 * @param startADate	查询A统计开始时间
	 * @param endADate		查询A统计结束时间
	 * @param startBDate	查询B对比统计开始时间
	 * @param endBDate		查询B对比统计结束时间
	 * @param port			端口名称
	 * @param ptid			协议编号
	 */
	public List<EventStatis> queryPortEventStatis(Date startADate,
			Date endADate, Date startBDate, Date endBDate, String port,
			String ptid) {
		List<EventStatis> result = null;
		try {
			// Both ranges go out in one remote call; nothing here checks that the A and B dates
			// are non-null or ordered.
			result = this.rmiHistoryService.queryPortEventStatis(startADate, endADate, startBDate, endBDate, port, ptid);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public List<EventInfo> queryPortEvents(Date startDate, Date endDate,
			String port, String ptid) {
		List<EventInfo> result = null;
		try {
			// Events use their own lookups (getEventPorts, getEventPtidsByCom,
			// getEventSNByPortPID) rather than the log lookups at the top of the class.
			result = this.rmiHistoryService.queryPortEvents(startDate, endDate, port, ptid);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public List<EventStatis> queryPortEventStatis_SN(Date startADate,
			Date endADate, Date startBDate, Date endBDate, String port,
			String ptid, String sn) {
		List<EventStatis> result = null;
		try {
			result = this.rmiHistoryService.queryPortEventStatis_SN(startADate, endADate, startBDate, endBDate, port, ptid, sn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public List<EventInfo> queryPortEvents_SN(Date startDate, Date endDate,
			String port, String ptid, String sn) {
		List<EventInfo> result = null;
		try {
			result = this.rmiHistoryService.queryPortEvents_SN(startDate, endDate, port, ptid, sn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public List<String> getEventPorts() {
		List<String> result = null;
		try {
			result = this.rmiHistoryService.getEventPorts();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public List<String> getEventPtidsByCom(String com) {
		List<String> result = null;
		try {
			result = this.rmiHistoryService.getEventPtidsByCom(com);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 删除指定的事件记录
	 * @param recordId
	 */
	public String removeEvent(int recordId) {
		String result = "";
		try {
			result = this.rmiHistoryService.removeEvent(recordId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 删除满足条件所有事件记录
	 * @param startDate
	 * @param endDate
	 * @param port
	 * @param ptid
	 * @param sn
	 */
	public boolean delEventRecordAll(Date startDate, Date endDate, String port,
			String ptid, String sn) {
		boolean result = false;
		try {
			// One remote call removes every match of the filter, unlike removeAllEvents, which
			// deletes record by record; false means either the remote side returned false or a
			// RemoteException occurred.
			result = this.rmiHistoryService.removeEvents(startDate, endDate, port, ptid, sn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 删除满足条件所有历史数据记录
	 * @param startDate
	 * @param endDate
	 * @param port
	 * @param ptid
	 * @param sn
	 */
	public boolean delHistoryDataAll(Date startDate, Date endDate,
			String port, String ptid, String sn) {
		boolean result = false;
		try {
			// Calls removeCommLogs, which takes the same date, port, protocol and serial filters
			// as queryCommLogs_SN.
			result = this.rmiHistoryService.removeCommLogs(startDate, endDate, port, ptid, sn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 删除查询所有的事件
	 * @param events 需要删除的所有事件
	 * @return 最后一次删除的结果
	 */
	public String removeAllEvents(ArrayList<EventInfo> events) {
		String result = "";
		try {
			for (EventInfo eventInfo : events) {
				// Same loop as removeAllWorkDatas keyed by recordId: the last reply wins, a null
				// list throws NullPointerException, and the first RemoteException aborts the
				// deletions still pending.
				result = this.rmiHistoryService.removeEvent(eventInfo.getRecordId());
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 事件查询第一个查询条件设备序列号的联动
	 * @param port
	 * @param pid
	 * @return List
	 */
	public List<String> getEventSNByPortPID(String port, String pid) {
		List<String> result = null;
		try {
			// port and pid are forwarded unchanged; a RemoteException yields null like the other
			// lookups.
			result = this.rmiHistoryService.getEventSNByPortPID(port, pid);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
	
}
