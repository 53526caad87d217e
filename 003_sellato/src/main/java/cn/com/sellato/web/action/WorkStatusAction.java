/*
 * Each public action reads the "portName" request parameter and loads that port's monitor data
 * into the inherited monitorData field, which the result view then reads. The diagram and chart
 * actions also fetch history columns for the port and protocol. The chart actions then pass those
 * columns to WorkStatusService, which builds the Chart that getChart exposes. The view actions
 * call initActionLocale before reading the parameter and return SUCCESS, while reqMonitorData
 * skips the locale and writes JSON straight to the response.
 */
package cn.com.sellato.web.action;

import cn.com.sellato.bean.Chart;
import cn.com.sellato.data.bean.HistoryMonitorColumns;
import cn.com.sellato.web.service.WorkStatusService;

import java.rmi.RemoteException;

import net.sf.json.JSONObject;

public class WorkStatusAction extends BaseAction {

	private static final long serialVersionUID = 1L;
	/**
	 * One service instance per action object, reused by all three chart actions.
	 */
	private WorkStatusService service = new WorkStatusService();
	private HistoryMonitorColumns hisColumns;

	/**
	 * Starts as an empty Chart so getChart returns an object even when no chart action has run.
	 */
	private Chart chart = new Chart();

	public String initPowerFlow() throws RemoteException {
		this.initActionLocale();

		String portName = getParameter("portName");

		this.monitorData = monitor.getMonitorData(portName);

		return SUCCESS;
	}

	public String initUPSinfo() throws RemoteException {
		this.initActionLocale();

		String portName = getParameter("portName");
		this.monitorData = monitor.getMonitorData(portName);

		return SUCCESS;
	}

	public String initDiagram() throws RemoteException {
		this.initActionLocale();	
		String portName = getParameter("portName");
		this.monitorData = monitor.getMonitorData(portName);
		String protocolType = monitorData.getProtocolType();
		// When the protocol type is empty, both the protocol and the port are replaced by
		// defaults. History columns then come from "COM"/"P01", not from the requested port.
		if (protocolType.equals("")) {
			protocolType = "P01";
			portName = "COM";
		}

		this.hisColumns = history.getMonitorColumns(portName, protocolType);

		return SUCCESS;
	}

	public String createchart() throws RemoteException {
		this.initActionLocale();
		String portName = getParameter("portName");
		this.monitorData = monitor.getMonitorData(portName);
		String protocolType = monitorData.getProtocolType();
		if (protocolType.equals("")) {
			protocolType = "P01";
			portName = "COM";
		}

		this.hisColumns = history.getMonitorColumns(portName, protocolType);
		// The last argument joins port and protocol with an underscore; for example, an empty
		// protocol gives "COM_P01".
		this.chart = this.service.createChart(this.monitorData, this.hisColumns.getColumns(), getParameter("itemid"), portName + "_" + protocolType);
	
		return SUCCESS;
	}

	
	
	/**
	 * Runs the same steps as createchart, including the same defaults.
	 */
	public String createchart1() throws RemoteException {
		this.initActionLocale();
		String portName = getParameter("portName");
		this.monitorData = monitor.getMonitorData(portName);
		String protocolType = monitorData.getProtocolType();
		if (protocolType.equals("")) {
			protocolType = "P01";
			portName = "COM";
		}
		
		
		this.hisColumns = history.getMonitorColumns(portName, protocolType);
		this.chart = this.service.createChart(this.monitorData, this.hisColumns.getColumns(), getParameter("itemid"), portName + "_" + protocolType);
	  
		return SUCCESS;
	}
	
	/**
	 * Runs the same steps as createchart and createchart1.
	 */
	public String createchart2() throws RemoteException {
		this.initActionLocale();
		String portName = getParameter("portName");
		this.monitorData = monitor.getMonitorData(portName);
		String protocolType = monitorData.getProtocolType();
		if (protocolType.equals("")) {
			protocolType = "P01";
			portName = "COM";
		}
		
		
		this.hisColumns = history.getMonitorColumns(portName, protocolType);
		this.chart = this.service.createChart(this.monitorData, this.hisColumns.getColumns(), getParameter("itemid"), portName + "_" + protocolType);
	
		return SUCCESS;
	}

	
	/***
	 * 提供单路监视数据
	 ***/
	public void reqMonitorData() throws RemoteException {
		String portName = getParameter("portName");
		this.monitorData = monitor.getMonitorData(portName);		
	    // json-lib builds the JSON from the bean's getter properties. The method returns void, so
	    // no result view follows.
	    JSONObject json = JSONObject.fromObject(this.monitorData);
		String data = json.toString();
		this.response(data);
	}

	public HistoryMonitorColumns getHisColumns() {
		return hisColumns;
	}

	public void setHisColumns(HistoryMonitorColumns hisColumns) {
		this.hisColumns = hisColumns;
	}

	public Chart getChart() {
		return chart;
	}

	public void setChart(Chart chart) {
		this.chart = chart;
	}
	
	/*** UPS外接模块信息 ****/
	public String initModulesInfo() throws RemoteException {
		this.initActionLocale();
		// Loads only the monitor data, with no history columns or chart.
		String portName = getParameter("portName");
		this.monitorData = monitor.getMonitorData(portName);
		return SUCCESS;
	}
	

}
