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

	private HistoryServiceInterface rmiHistoryService = ContextUtil.getHistoryRMI();

	
	public List<String> getLogComs (){
		List<String> result = null;
		try {
			result = this.rmiHistoryService.getLogComs();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public List<String> getLogPtidsByCom (String com){
		List<String> result = null;
		try {
			result = this.rmiHistoryService.getLogPtidsByCom(com);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public List<String> getLogSNByPtid(String com, String ptid){
		List<String> result = null;
		try {
			result = this.rmiHistoryService.getLogSNByPtid(com, ptid);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public HistoryMonitorColumns getMonitorColumns(String portName, String protocolID){
		HistoryMonitorColumns result = null;
		try {
			result = this.rmiHistoryService.getMonitorColumns(portName, protocolID);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public HistoryDataColumns getColumns(String portName, String protocolID){
		HistoryDataColumns result = null;
		try {
			result = this.rmiHistoryService.getColumns(portName, protocolID);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	
	public List<WorkInfo> queryCommLogs (Date startDate, Date endDate, String portName, String protocolID){
		List<WorkInfo> result = null;
		try {
			result = this.rmiHistoryService.queryCommLogs(startDate, endDate, portName, protocolID);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	
	public List<WorkInfo> queryCommLogs_SN (Date startDate, Date endDate, String portName, String protocolID, String sn){
		List<WorkInfo> result = null;
		try {
			result = this.rmiHistoryService.queryCommLogs_SN(startDate, endDate, portName, protocolID, sn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public List<WorkInfo> queryWorkYearChart (int year, String portName, String protocolID){
		List<WorkInfo> result = null;
		try {
			result = this.rmiHistoryService.queryWorkYearChart(year, portName, protocolID);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public List<WorkInfo> queryWorkYearChart_SN (int year, String portName, String protocolID, String sn){
		List<WorkInfo> result = null;
		try {
			result = this.rmiHistoryService.queryWorkYearChart_SN(year, portName, protocolID, sn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	
	public List<WorkInfo> queryWorkMonthChart (int year, int month, String portName, String protocolID){
		List<WorkInfo> result = null;
		try {
			result = this.rmiHistoryService.queryWorkMonthChart(year, month, portName, protocolID);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public List<WorkInfo> queryWorkMonthChart_SN (int year, int month, String portName, String protocolID, String sn){
		List<WorkInfo> result = null;
		try {
			result = this.rmiHistoryService.queryWorkMonthChart_SN(year, month, portName, protocolID, sn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	
	public List<WorkInfo> queryWorkDayChart (Date queryDay, String portName, String protocolID){
		List<WorkInfo> result = null;
		try {
			result = this.rmiHistoryService.queryWorkDayChart(queryDay, portName, protocolID);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public List<WorkInfo> queryWorkDayChart_SN (Date queryDay, String portName, String protocolID, String sn){
		List<WorkInfo> result = null;
		try {
			result = this.rmiHistoryService.queryWorkDayChart_SN(queryDay, portName, protocolID, sn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	
	public List<WorkInfo> queryWorkHourChart (Date queryDay, int hour, String portName, String protocolID){
		List<WorkInfo> result = null;
		try {
			result = this.rmiHistoryService.queryWorkHourChart(queryDay, hour, portName, protocolID);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public List<WorkInfo> queryWorkHourChart_SN (Date queryDay, int hour, String portName, String protocolID, String sn){
		List<WorkInfo> result = null;
		try {
			result = this.rmiHistoryService.queryWorkHourChart_SN(queryDay, hour, portName, protocolID, sn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	

	public String removeWorkData(int workId){
		String result="";
		try {
			result = this.rmiHistoryService.removeWorkData(workId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}


	public String removeAllWorkDatas(ArrayList<WorkInfo> works){
		String result="";
		try {
		
			for (WorkInfo workInfo : works) {
				result = this.rmiHistoryService.removeWorkData(workInfo.getWorkId());
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
	
    public List<EventStatis> queryPortEventStatis(Date startADate, Date endADate, Date startBDate, Date endBDate, String port, String ptid){
    	List<EventStatis> result = null;
    	try {
			result= this.rmiHistoryService.queryPortEventStatis(startADate, endADate, startBDate, endBDate, port, ptid);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
    	return result;
    }
	
    public List<EventInfo> queryPortEvents (Date startDate, Date endDate, String port, String ptid){
    	List<EventInfo> result = null;
    	try {
			result= this.rmiHistoryService.queryPortEvents(startDate, endDate, port, ptid);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
    	return result;
    } 
    
    
    public List<EventStatis> queryPortEventStatis_SN(Date startADate, Date endADate, Date startBDate, Date endBDate, String port, String ptid, String sn){
    	List<EventStatis> result = null;
    	try {
			result= this.rmiHistoryService.queryPortEventStatis_SN(startADate, endADate, startBDate, endBDate, port, ptid, sn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
    	return result;
    }
	
    public List<EventInfo> queryPortEvents_SN (Date startDate, Date endDate, String port, String ptid, String sn){
    	List<EventInfo> result = null;
    	try {
			result= this.rmiHistoryService.queryPortEvents_SN(startDate, endDate, port, ptid, sn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
    	return result;
    }
    
    public List<String> getEventPorts(){
    	List<String> result = null;
    	try {
			result= this.rmiHistoryService.getEventPorts();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
    	return result;
    }
    
    public List<String> getEventPtidsByCom(String com){
    	List<String> result = null;
    	try {
			result= this.rmiHistoryService.getEventPtidsByCom(com);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
    	return result;
    }
    
    
    /**
     * 移除单个事件
     */
	public String removeEvent(int recordId){
		String result="";
		try {
			result = this.rmiHistoryService.removeEvent(recordId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	public boolean delEventRecordAll(Date startDate, Date endDate, String com,String ptid, String sn){
		boolean flag = false;
		try {
			flag =  this.rmiHistoryService.removeEvents(startDate, endDate, com,ptid, sn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	
	public boolean delHistoryDataAll(Date startDate, Date endDate, String com,String ptid, String sn){
		boolean flag = false;
		try {
			System.out.println("----------delAlldata----1---:"+startDate+","+endDate+","+com+","+ptid);
			flag = this.rmiHistoryService.removeCommLogs(startDate, endDate,com,ptid, sn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	
	public String removeAllEvents(ArrayList<EventInfo> events){
		String result="";
		try {
			
			for (EventInfo eventInfo : events) {
				result = this.rmiHistoryService.removeEvent(eventInfo.getRecordId());
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	public List<String> getEventSNByPortPID(String com,String ptid){
		List<String> result=null;
		try {
			
			
			result = this.rmiHistoryService.getEventSNByPortPID(com, ptid);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
}
