package cn.com.sellato;

import cn.com.sellato.configure.Config;
import cn.com.sellato.configure.SystemEnv;
import cn.com.sellato.constants.SimConstants;
import cn.com.sellato.data.tools.DBManager;
import cn.com.sellato.monitorcommunicate.CommConnector;
import cn.com.sellato.monitorconstants.MyConstants;
import cn.com.sellato.rmiclass.ConfigService;
import cn.com.sellato.rmiclass.ControlService;
import cn.com.sellato.rmiclass.GlobalService;
import cn.com.sellato.rmiclass.HistoryService;
import cn.com.sellato.rmiclass.MonitorService;
import cn.com.sellato.rmiclass.SearchService;
import cn.com.sellato.rmiclass.ServiceSupport;
import cn.com.sellato.rmiclass.SystemService;
import cn.com.sellato.utilities.PropertiesUtils;
import cn.com.sellato.work.BatteryWarnHandler;
import cn.com.sellato.work.UpsScheduler;

import java.rmi.Naming;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import org.apache.log4j.Logger;

import usb.IUSBComm;
import usb.MacUSBRemote;
import usb.USBCommEx;

/**
 * 监控服务程序入口，在安装目录(user.dir)下运行
 */
public class StartMonitor {
	private static final Logger logger = Logger.getLogger(StartMonitor.class);
	// 停止时等待退出的线程：CommConnector, USBConnector, UpsScheduler, BatteryWarnHandler
	private static final int THREADS = 4;
	private static Registry registry;

	public static void main(String[] args) throws Exception {
		PropertiesUtils.initProperties();
		PropertiesUtils.setModBusConfigs();
		Config.refreashProperties();
		DBManager.getConnection();
		DBManager.initTables();

		registry = LocateRegistry.createRegistry(51099, null, ServiceSupport.LOCAL_SOCKETS);
		Naming.rebind(SimConstants.RMI_CONFIG, new ConfigService());
		Naming.rebind(SimConstants.RMI_CONTROL, new ControlService());
		Naming.rebind(SimConstants.RMI_GLOBAL, new GlobalService());
		Naming.rebind(SimConstants.RMI_HISTORY, new HistoryService());
		Naming.rebind(SimConstants.RMI_MONITOR, new MonitorService());
		Naming.rebind(SimConstants.RMI_SEARCH, new SearchService());
		Naming.rebind(SimConstants.RMI_SYSTEM, new SystemService());

		CommConnector connector = CommConnector.getInstance();
		connector.setUsbDriver(getUsbDriver());
		connector.start();
		new UpsScheduler().start();
		new BatteryWarnHandler().start();
		Runtime.getRuntime().addShutdownHook(new Thread(StartMonitor::stop));
		logger.info("monitor started");
	}

	// 本机USB驱动(native库USBDevice，-Djava.library.path)，加载不了时找不到USB设备
	private static IUSBComm getUsbDriver() {
		try {
			return MyConstants.IS_OS_MAC_OSX ? new MacUSBRemote() : new USBCommEx();
		} catch (Throwable e) {
			logger.error("USB driver not loaded: " + e);
			System.err.println("USB driver not loaded: " + e);
		}
		return new IUSBComm() {
			public String findUSBDevices() {
				return "";
			}

			public String sendCommand(String usbID, String command) {
				return "";
			}

			public String sendCommand(String usbID, String command, boolean useCRC) {
				return "";
			}

			public void closeUSBPort(String usbID) {
			}
		};
	}

	public static synchronized void stop() {
		SystemEnv.stopping = true;
		long end = System.currentTimeMillis() + 15000;
		while (SystemEnv.stoped < THREADS && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				break;
			}
		}
		CommConnector.getInstance().closeAllProcessers();
		try {
			if (registry != null) {
				UnicastRemoteObject.unexportObject(registry, true);
				registry = null;
			}
		} catch (Exception e) {
			logger.error("unexport registry failed", e);
		}
		logger.info("monitor stopped");
	}
}
