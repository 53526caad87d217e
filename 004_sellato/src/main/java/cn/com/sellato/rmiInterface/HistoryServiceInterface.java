package cn.com.sellato.rmiInterface;

import cn.com.sellato.data.bean.EventInfo;
import cn.com.sellato.data.bean.EventStatis;
import cn.com.sellato.data.bean.HistoryDataColumns;
import cn.com.sellato.data.bean.HistoryMonitorColumns;
import cn.com.sellato.data.bean.WorkInfo;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**  
 * 功能说明:历史记录相关接口类
 */ 
public interface HistoryServiceInterface extends Remote {

	/***
	* @Title: getLogComs   
	* @Description: 获取通讯日志端口    
	* @param: @return
	* @param: @throws RemoteException      
	* @return: ArrayList<String>      
	* @throws   
	 */
	public ArrayList<String> getLogComs() throws RemoteException;
	
	/** 
	* @Title: getLogPtidsByCom   
	* @Description:  通过端口获取datatable
	* @param: @param com
	* @param: @return
	* @param: @throws RemoteException      
	* @return: ArrayList<String>      
	* @throws   
	 */
	public ArrayList<String> getLogPtidsByCom(String com) throws RemoteException;
	
	/** 
	* @Title: getLogSNByPtid   
	* @Description: 通过端口和table获取SN  
	* @param: @param com
	* @param: @param ptid
	* @param: @return
	* @param: @throws RemoteException      
	* @return: ArrayList<String>      
	* @throws   
	 */
	public ArrayList<String> getLogSNByPtid(String com, String ptid) throws RemoteException;

	/**
	 * 
	* @Title: getMonitorColumns   
	* @Description: 根据com port 获取列数据 
	* @param: @return
	* @param: @throws RemoteException      
	* @return: HistoryMonitorColumns      
	* @throws   
	 */
	public HistoryMonitorColumns getMonitorColumns(String com, String ptid) throws RemoteException;

	// 按UPS输入输出相数(ioPhase)获取列数据
	public HistoryMonitorColumns getMonitorColumns(String com, String ptid, String ioPhase) throws RemoteException;
	
	/** 
	* @Title: getColumns   
	* @Description: 获取柱状图列数据
	* @param: @param com
	* @param: @param ptid
	* @param: @return
	* @param: @throws RemoteException      
	* @return: HistoryDataColumns      
	* @throws   
	 */
	public HistoryDataColumns getColumns(String com, String ptid) throws RemoteException;

	// 按UPS输入输出相数(ioPhase)获取柱状图列数据
	public HistoryDataColumns getColumns(String com, String ptid, String ioPhase) throws RemoteException;
	
	/***
	* @Title: queryCommLogs   
	* @Description: 查询通讯日志    
	* @param: @param start
	* @param: @param end
	* @param: @param com
	* @param: @param ptid
	* @param: @return
	* @param: @throws RemoteException      
	* @return: ArrayList<WorkInfo>      
	* @throws   
	 */
	public ArrayList<WorkInfo> queryCommLogs(Date start, Date end, String com, String ptid) throws RemoteException;
	
	/** 
	* @Title: queryCommLogs_SN   
	* @Description: 查询某一SN通讯日志 
	* @param: @param start
	* @param: @param end
	* @param: @param com
	* @param: @param ptid
	* @param: @param sn
	* @param: @return
	* @param: @throws RemoteException      
	* @return: ArrayList<WorkInfo>      
	* @throws   
	 */
	public ArrayList<WorkInfo> queryCommLogs_SN(Date start, Date end, String com, String ptid, String sn) throws RemoteException;

	/** 
	* @Title: queryWorkYearChart   
	* @Description: 年图表 
	* @param: @param year
	* @param: @param com
	* @param: @param ptid
	* @param: @return
	* @param: @throws RemoteException      
	* @return: ArrayList<WorkInfo>      
	* @throws   
	 */
	public ArrayList<WorkInfo> queryWorkYearChart(int year, String com, String ptid) throws RemoteException;
	
	/** 
	* @Title: queryWorkYearChart_SN   
	* @Description: 年图表
	* @param: @param year
	* @param: @param com
	* @param: @param ptid
	* @param: @param sn
	* @param: @return
	* @param: @throws RemoteException      
	* @return: ArrayList<WorkInfo>      
	* @throws   
	 */
	public ArrayList<WorkInfo> queryWorkYearChart_SN(int year, String com, String ptid, String sn) throws RemoteException;
	
	/**
	* @Title: queryWorkMonthChart   
	* @Description:月图表
	* @param: @param year
	* @param: @param month
	* @param: @param com
	* @param: @param ptid
	* @param: @return
	* @param: @throws RemoteException      
	* @return: ArrayList<WorkInfo>      
	* @throws   
	 */
	public ArrayList<WorkInfo> queryWorkMonthChart(int year, int month, String com, String ptid) throws RemoteException;
	
	/** 
	* @Title: queryWorkMonthChart_SN   
	* @Description: 月图表
	* @param: @param year
	* @param: @param month
	* @param: @param com
	* @param: @param ptid
	* @param: @param sn
	* @param: @return
	* @param: @throws RemoteException      
	* @return: ArrayList<WorkInfo>      
	* @throws   
	 */
	public ArrayList<WorkInfo> queryWorkMonthChart_SN(int year, int month, String com, String ptid, String sn) throws RemoteException;
	
	/** 
	* @Title: queryWorkDayChart   
	* @Description: 日图表
	* @param: @param date
	* @param: @param com
	* @param: @param ptid
	* @param: @return
	* @param: @throws RemoteException      
	* @return: ArrayList<WorkInfo>      
	* @throws   
	 */
	public ArrayList<WorkInfo> queryWorkDayChart(Date date, String com, String ptid) throws RemoteException;
	
	/** 
	* @Title: queryWorkDayChart_SN   
	* @Description: 日图表   
	* @param: @param date
	* @param: @param com
	* @param: @param ptid
	* @param: @param sn
	* @param: @return
	* @param: @throws RemoteException      
	* @return: ArrayList<WorkInfo>      
	* @throws   
	 */
	public ArrayList<WorkInfo> queryWorkDayChart_SN(Date date, String com, String ptid, String sn) throws RemoteException;
	
	/**
	* @Title: queryWorkHourChart   
	* @Description: 小时图表
	* @param: @param date
	* @param: @param hour
	* @param: @param com
	* @param: @param ptid
	* @param: @return
	* @param: @throws RemoteException      
	* @return: ArrayList<WorkInfo>      
	* @throws   
	 */
	public ArrayList<WorkInfo> queryWorkHourChart(Date date, int hour, String com,String ptid) throws RemoteException;
 
	/**
	* @Title: queryWorkHourChart_SN   
	* @Description: 查询某一SN小时图表  
	* @param: @param date
	* @param: @param hour
	* @param: @param com
	* @param: @param ptid
	* @param: @param sn
	* @param: @return
	* @param: @throws RemoteException      
	* @return: ArrayList<WorkInfo>      
	* @throws   
	 */
	public ArrayList<WorkInfo> queryWorkHourChart_SN(Date date, int hour, String com, String ptid, String sn) throws RemoteException;
	
	/**
	* @Title: removeWorkData   
	* @Description:删除历史数据   
	* @param: @param id
	* @param: @return 
	* @param: @throws RemoteException      
	* @return: String      
	* @throws   
	 */
	public String removeWorkData(int id) throws RemoteException;
	
	/**
	* @Title: removeEvent   
	* @Description:删除事件   
	* @param: @param id
	* @param: @return
	* @param: @throws RemoteException      
	* @return: String      
	* @throws   
	 */
	public String removeEvent(int id) throws RemoteException;
	
	/**
	* @Title: removeAllWorkDatas   
	* @Description:删除所有历史数据  
	* @param: @param ids
	* @param: @return
	* @param: @throws RemoteException      
	* @return: String      
	* @throws   
	 */
	public String removeAllWorkDatas(List<WorkInfo> ids) throws RemoteException;
	
	/** 
	* @Title: queryPortEventStatis   
	* @Description: 按端口查询统计事件
	* @param: @param start
	* @param: @param end
	* @param: @param compareStart
	* @param: @param compareEnd
	* @param: @param com
	* @param: @param ptid
	* @param: @return
	* @param: @throws RemoteException      
	* @return: ArrayList<EventStatis>      
	* @throws   
	 */
	public ArrayList<EventStatis> queryPortEventStatis(Date start, Date end,
			Date compareStart, Date compareEnd, String com, String ptid) throws RemoteException;
	
	/**
	* @Title: queryPortEvents   
	* @Description:事件日志
	* @param: @param start
	* @param: @param end
	* @param: @param com
	* @param: @param ptid
	* @param: @return
	* @param: @throws RemoteException      
	* @return: ArrayList<EventInfo>      
	* @throws   
	 */
	public ArrayList<EventInfo> queryPortEvents(Date start, Date end, String com, String ptid) throws RemoteException;

	/**
	* @Title: queryPortEventStatis_SN   
	* @Description: 查询某一SN事件统计
	* @param: @param start
	* @param: @param end
	* @param: @param compareStart
	* @param: @param compareEnd
	* @param: @param com
	* @param: @param ptid
	* @param: @param sn
	* @param: @return
	* @param: @throws RemoteException      
	* @return: ArrayList<EventStatis>      
	* @throws   
	 */
	public ArrayList<EventStatis> queryPortEventStatis_SN(Date start, Date end,
			Date compareStart, Date compareEnd, String com, String ptid, String sn) throws RemoteException;
	
	/** 
	* @Title: queryPortEvents_SN   
	* @Description: 查询某一SN事件日志
	* @param: @param start
	* @param: @param end
	* @param: @param com
	* @param: @param ptid
	* @param: @param sn
	* @param: @return
	* @param: @throws RemoteException      
	* @return: ArrayList<EventInfo>      
	* @throws   
	 */
	public ArrayList<EventInfo> queryPortEvents_SN(Date start, Date end, String com, String ptid, String sn) throws RemoteException;
 
	/**
	* @Title: getEventPorts   
	* @Description:获取事件端口 
	* @param: @return
	* @param: @throws RemoteException      
	* @return: ArrayList<String>      
	* @throws   
	 */
	public ArrayList<String> getEventPorts() throws RemoteException ;
	
	/** 
	* @Title: getEventPtidsByCom   
	* @Description: 获取事件DataTable
	* @param: @param portName
	* @param: @return
	* @param: @throws RemoteException      
	* @return: ArrayList<String>      
	* @throws   
	 */
	public ArrayList<String> getEventPtidsByCom(String portName) throws RemoteException;
	
	/**
	 * getEventSNByPortPID:(获取事件日志中的SN)
	 * @param com  端口
	 * @param ptid 协议名
	 * @return
	 * @throws RemoteException
	 */
	public ArrayList<String> getEventSNByPortPID( String com, String ptid) throws RemoteException;
	
	/**
	* @Title: removeAllEvents   
	* @Description: 删除事件日志
	* @param: @param eventInfos
	* @param: @return
	* @param: @throws RemoteException      
	* @return: String      
	* @throws   
	 */
	public String removeAllEvents(List<EventInfo> eventInfos) throws RemoteException;
 
	/**
	 * 
	* @Title: getDateFormat   
	* @Description: 获取日期格式
	* @param: @return
	* @param: @throws RemoteException      
	* @return: String      
	* @throws   
	 */
	public String getDateFormat() throws RemoteException; 
	
	/**
	 * removeEvents:(删除事件)
	 * @param compareStart 开始时间
	 * @param compareEnd 结束时间
	 * @param com 端口
	 * @param ptid 协议名
	 * @param sn
	 * @return
	 * @throws RemoteException
	 */
	public boolean removeEvents(Date compareStart, Date compareEnd, String com, String ptid, String sn) throws RemoteException;
	
	/**
	 * removeCommLogs:(删除通讯日志)
	 * @param compareStart 开始时间
	 * @param compareEnd 结束时间
	 * @param com 端口
	 * @param ptid 协议名
	 * @param sn
	 * @return
	 * @throws RemoteException
	 */
	public boolean removeCommLogs(Date compareStart, Date compareEnd, String com, String ptid, String sn) throws RemoteException;
	
}
