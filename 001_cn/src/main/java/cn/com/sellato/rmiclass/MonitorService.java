package cn.com.sellato.rmiclass;

import cn.com.sellato.communicate.IProtocol;
import cn.com.sellato.configure.SystemEnv;
import cn.com.sellato.data.bean.MonitorData;
import cn.com.sellato.data.bean.StatusPowerFlow;
import cn.com.sellato.monitor.MonitorProcessor;
import cn.com.sellato.monitorcommunicate.CommConnector;
import cn.com.sellato.monitorconstants.MyConstants;
import cn.com.sellato.rmiInterface.MonitorServiceInterface;

import java.rmi.RemoteException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * 监控数据服务
 */
public class MonitorService extends ServiceSupport implements MonitorServiceInterface {
	private static final long serialVersionUID = -6431512837700318457L;
	private static final Logger logger = Logger.getLogger(MonitorService.class);

	public MonitorService() throws RemoteException {
		super();
	}

	// 端口的监控数据，没有该端口时protocolType为""
	@Override
	public MonitorData getMonitorData(String sn) throws RemoteException {
		MonitorData data = new MonitorData();
		data.setStatuspowerflow(new StatusPowerFlow());
		data.setCustomized(MyConstants.Customized);
		data.setCustomer(MyConstants.VIEWPOWER_NAME);
		data.setSelectDevice(MyConstants.SELECT_DEVICE);
		data.setRefreshTree(SystemEnv.refreshTree);
		MonitorProcessor p = getMoniotrProcesser(sn);
		if (p == null) {
			return data;
		}
		try {
			IProtocol prot = p.getProtocol();
			data.setPortName(sn);
			data.setProtocolType(prot.getProtocolID());
			data.setWorkInfo(p.getWorkInfo());
			data.setSnmpInfo(p.getSnmpInfo());
			data.setSupportBatNum(p.isSupportBatNum());
			if (prot.getStatusPowerFlow() != null) {
				data.setStatuspowerflow(prot.getStatusPowerFlow());
			}
			data.setStatusupsinfo(prot.getStatusUPSInfo());
			data.setModules(prot.getModulesInfo());
			data.setEventFileName(prot.getEventFileName());
			data.setHistoryColumns(prot.getHistoryColumns());
			data.setWebMapping(prot.getWebMapping());
			data.setMenuList(prot.getMenuList());
			data.setCapability(p.getCapability());
			prot.formatMonitorData(data);
		} catch (Exception e) {
			logger.error("monitor data of " + sn + " incomplete", e);
		}
		return data;
	}

	@Override
	public ArrayList<String> getConnectedPorts() throws RemoteException {
		return new ArrayList<String>(CommConnector.getInstance().getProcesserMap().keySet());
	}

	@Override
	public String testRMI() throws RemoteException {
		return "RMI_OK";
	}
}
