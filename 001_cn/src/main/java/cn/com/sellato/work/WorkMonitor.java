package cn.com.sellato.work;

import cn.com.sellato.configure.SystemEnv;
import cn.com.sellato.data.dao.WorkDataDao;
import cn.com.sellato.monitor.MonitorProcessor;
import cn.com.sellato.monitorcommunicate.CommConnector;
import cn.com.sellato.utilities.PropertiesUtils;

import org.apache.log4j.Logger;

/**
 * 一台UPS的轮询线程：每隔dataAnalysisInterval秒查询一次工作信息，
 * 端口关闭或程序停止时退出，并从CommConnector中移除该端口
 */
public class WorkMonitor extends Thread {
	private static final Logger logger = Logger.getLogger(WorkMonitor.class);
	private MonitorProcessor processor;

	public WorkMonitor(MonitorProcessor processor) {
		this.processor = processor;
		setName("WorkMonitor-" + processor.getDeviceName());
	}

	public void run() {
		String portName = processor.getDeviceName();
		while (!SystemEnv.stopping && !processor.closed()) {
			try {
				processor.queryWorkInfo();
				// 每dataRecordInterval秒记录一条历史数据
				WorkDataDao.recordWorkInfo(portName, processor.getProtocol().getProtocolID(), processor.getDeviceId(), processor.getWorkInfo());
			} catch (Exception e) {
				logger.error(portName + " query work info failed", e);
			}
			try {
				// 没有配置时为0
				int interval = Math.max(1, PropertiesUtils.getGlobalConfig().getDataAnalysisInterval());
				sleep(interval * 1000L);
			} catch (InterruptedException e) {
				break;
			}
		}
		CommConnector.getInstance().removeCommProcesser(portName);
		logger.info(portName + " monitor stopped");
	}
}
