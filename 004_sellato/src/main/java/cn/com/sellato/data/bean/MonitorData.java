/*
 * Gathers the state one view needs into a single serializable holder: identity strings such as
 * host, server, port and selected device, references to separately built info objects, and flags
 * that switch display sections and tree refreshes. Every member is a plain get/set pair with no
 * checks, so callers fill it step by step and the last setter call wins. Serializing it also
 * writes the referenced objects, so each non-null one must itself be serializable or writeObject
 * throws NotSerializableException.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;

public class MonitorData implements Serializable
{
	/**
	 * This value is fixed so that streams written earlier still deserialize after recompiling;
	 * changing it makes them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -502995974335481820L;
	private String hostName;
	/**
	 * This field starts as an empty string rather than null, so getProtocolType can be compared or
	 * concatenated before any setter runs; hostName, serverName and portName have no such default
	 * and start null.
	 */
	private String protocolType="";
	/**
	 * This defaults to a fixed non-empty name that stays in place until setCustomized replaces it.
	 */
	private String customized = "ViewPower";
	private String customer;
	private String customerLogo;
	private String customerViewpower;
	private String serverName;
	private String portName;
	private String selectDevice;
	
	private WorkInfo workInfo;
	private SnmpEnvInfo snmpInfo;
	private Capability capability;
	/**
	 * Fields with a leading underscore are reached through accessors whose names drop it and
	 * change case, for example _statuspowerflow through getStatuspowerflow and _eventfilename
	 * through getEventFileName. Search by accessor name when tracing their use.
	 */
	private StatusPowerFlow _statuspowerflow;
	/**
	 * _modules and _statusupsinfo share the StatusUPSInfo type but are separate fields, set by
	 * setModules and setStatusupsinfo; setting one leaves the other unchanged.
	 */
	private StatusUPSInfo _modules;
	private StatusUPSInfo _statusupsinfo;
	private String _eventfilename;
	private HistoryDataColumns _historycolumns;
	private WebMapping _webmapping;
	private AutoMenuList _menuList;
	
	private boolean showNetSNMP;
	private boolean showLocalUPS;
	private boolean snmp;
	private String refreshTree;
	/**
	 * This is explicitly false, which matches the boolean default; the other flags here also start
	 * false until they are set.
	 */
	private boolean refreshSearchingUPS = false;
	private String refreshSearchUPSTree;
	
	/**
	 * This starts empty, so getVersion returns null only if null is passed to setVersion.
	 */
	private String version = "";
	private boolean supportBatNum;
	
	
	public String getCustomized() {
		return customized;
	}
	public void setCustomized(String customized) {
		this.customized = customized;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getRefreshTree() {
		return refreshTree;
	}
	public void setRefreshTree(String refreshTree) {
		this.refreshTree = refreshTree;
	}
	public boolean isSnmp() {
		return snmp;
	}
	public void setSnmp(boolean snmp) {
		this.snmp = snmp;
	}
	public boolean isShowNetSNMP() {
		return showNetSNMP;
	}
	public void setShowNetSNMP(boolean showNetSNMP) {
		this.showNetSNMP = showNetSNMP;
	}
	public boolean isShowLocalUPS() {
		return showLocalUPS;
	}
	public void setShowLocalUPS(boolean showLocalUPS) {
		this.showLocalUPS = showLocalUPS;
	}
	public SnmpEnvInfo getSnmpInfo() {
		return snmpInfo;
	}
	public void setSnmpInfo(SnmpEnvInfo snmpInfo) {
		this.snmpInfo = snmpInfo;
	}
	public String getCustomer() {
		return customer;
	}
	public void setCustomer(String customer) {
		this.customer = customer;
	}
	public String getCustomerViewpower() {
		return customerViewpower;
	}
	public void setCustomerViewpower(String customerViewpower) {
		this.customerViewpower = customerViewpower;
	}
	public String getCustomerLogo() {
		return customerLogo;
	}
	public void setCustomerLogo(String customerLogo) {
		this.customerLogo = customerLogo;
	}
	public AutoMenuList getMenuList() {
		return _menuList;
	}
	public void setMenuList(AutoMenuList menulist) {
		_menuList = menulist;
	}
	public WebMapping getWebMapping() {
		return _webmapping;
	}
	public void setWebMapping(WebMapping webmapping) {
		_webmapping = webmapping;
	}
	public StatusPowerFlow getStatuspowerflow() {
		return _statuspowerflow;
	}
	public void setStatuspowerflow(StatusPowerFlow statuspowerflow) {
		_statuspowerflow = statuspowerflow;
	}
	public StatusUPSInfo getStatusupsinfo() {
		return _statusupsinfo;
	}
	public void setStatusupsinfo(StatusUPSInfo statusupsinfo) {
		_statusupsinfo = statusupsinfo;
	}

	public String getEventFileName() {
		return _eventfilename;
	}
	public void setEventFileName(String filename) {
		_eventfilename = filename;
	}
	public Capability getCapability() {
		return capability;
	}
	public void setCapability(Capability capability) {
		this.capability = capability;
	}
	
	public WorkInfo getWorkInfo() {
		return workInfo;
	}
	public void setWorkInfo(WorkInfo workInfo) {
		this.workInfo = workInfo;
	}
	public String getHostName() {
		return hostName;
	}
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	
	public String getProtocolType() {
		return protocolType;
	}
	public void setProtocolType(String protocolType) {
		this.protocolType = protocolType;
	}
	
	public String getPortName() {
		return portName;
	}
	public void setPortName(String portName) {
		this.portName = portName;
	}
	
	public HistoryDataColumns getHistoryColumns() {
		return _historycolumns;
	}
	public void setHistoryColumns(HistoryDataColumns columns) {
		_historycolumns = columns;
	}
	public boolean isRefreshSearchingUPS() {
		return refreshSearchingUPS;
	}
	public void setRefreshSearchingUPS(boolean refreshSearchingUPS) {
		this.refreshSearchingUPS = refreshSearchingUPS;
	}
	public String getRefreshSearchUPSTree() {
		return refreshSearchUPSTree;
	}
	public void setRefreshSearchUPSTree(String refreshSearchUPSTree) {
		this.refreshSearchUPSTree = refreshSearchUPSTree;
	}
	public String getServerName() {
		return serverName;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	public void setSelectDevice(String selectDevice) {
		this.selectDevice = selectDevice;
	}
	public String getSelectDevice() {
		return selectDevice;
	}
	public boolean isSupportBatNum() {
		return supportBatNum;
	}
	public void setSupportBatNum(boolean supportBatNum) {
		this.supportBatNum = supportBatNum;
	}
	public StatusUPSInfo getModules() {
		return _modules;
	}
	public void setModules(StatusUPSInfo modules) {
		this._modules = modules;
	}
	
}
