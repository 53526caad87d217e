package cn.com.sellato.rmiclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.com.sellato.DataTestHome;
import cn.com.sellato.configure.Config;
import cn.com.sellato.configure.SystemEnv;
import cn.com.sellato.constants.SimConstants;
import cn.com.sellato.data.bean.BuyInfo;
import cn.com.sellato.data.bean.SSHInfo;
import cn.com.sellato.data.bean.Shutdownconfigure;
import cn.com.sellato.data.bean.TestPlan;
import cn.com.sellato.data.dao.BatteryWarnDao;
import cn.com.sellato.data.dao.SSHInfoDao;
import cn.com.sellato.monitor.MonitorProcessor;
import cn.com.sellato.monitorcommunicate.CommConnector;
import cn.com.sellato.rmiInterface.ConfigServiceInterface;
import cn.com.sellato.rmiInterface.ControlServiceInterface;
import cn.com.sellato.rmiInterface.SearchServiceInterface;
import cn.com.sellato.StubEnv;
import cn.com.sellato.utilities.PropertiesUtils;
import cn.com.sellato.work.UpsScheduler;

import java.rmi.Naming;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * ConfigService, SearchService and ControlService bound on the RMI registry (51099) as StartMonitor binds them,
 * with the UPS stand-in (stubs/ups, P73) on /dev/ttyUSB6 found by CommConnector's port search.
 */
public class ConfigSearchServiceTest {
	private static final String PORT = "ttyUSB6";
	private static final String SHUTDOWN_CMD = "touch shutdown-mark";

	private static Registry registry;
	private static List<Remote> services = new ArrayList<Remote>();
	private static ConfigServiceInterface config;
	private static SearchServiceInterface search;
	private static ControlServiceInterface control;
	private static MonitorProcessor processer;

	@BeforeClass
	public static void startServer() throws Exception {
		StubEnv.ups(PORT, "start");
		// only the stand-in's link is searched; shutdown runs a harmless command
		StubEnv.limitComs(PORT, "Shutdownconfigure.linuxCMD", SHUTDOWN_CMD, "GlobalConfig.dataAnalysisInterval", "1");
		DataTestHome.prepare();
		PropertiesUtils.refreshProperties();
		Config.updateProperty("showLocalUPS", "true");

		registry = LocateRegistry.createRegistry(51099, null, ServiceSupport.LOCAL_SOCKETS);
		bind(SimConstants.RMI_CONFIG, new ConfigService());
		bind(SimConstants.RMI_CONTROL, new ControlService());
		bind(SimConstants.RMI_SEARCH, new SearchService());
		config = (ConfigServiceInterface) Naming.lookup(SimConstants.RMI_CONFIG);
		control = (ControlServiceInterface) Naming.lookup(SimConstants.RMI_CONTROL);
		search = (SearchServiceInterface) Naming.lookup(SimConstants.RMI_SEARCH);

		// one pass of the server's port search: finds the stand-in and starts its WorkMonitor
		CommConnector.getInstance().autoSearchLocalcomms();
		processer = CommConnector.getInstance().getCommProcesser(PORT);
		assertNotNull("UPS stand-in not found on " + PORT, processer);
	}

	@AfterClass
	public static void stopServer() throws Exception {
		SystemEnv.stopping = true;
		try {
			Thread.sleep(2500);
			if (processer != null) {
				processer.close();
				CommConnector.getInstance().removeCommProcesser(PORT);
			}
			for (Remote service : services) {
				UnicastRemoteObject.unexportObject(service, true);
			}
			if (registry != null) {
				UnicastRemoteObject.unexportObject(registry, true);
			}
		} finally {
			SystemEnv.stopping = false;
			StubEnv.ups(PORT, "stop");
		}
	}

	@Test
	public void parameterSetReachesUpsAndReadsBack() throws Exception {
		assertEquals("success", config.setOutputSocketDelayTime(PORT, "1", 7));
		assertEquals(7, config.getOutputSocketDelayTime(PORT, "1"));
		assertEquals("success,R", config.setCapability(PORT, "R", true));
		// the stand-in knows no MBATHI: the processor's failure comes back as text
		assertEquals("failure", config.setNewParameter(PORT, "MBATHI", "27.5"));
	}

	@Test
	public void purchaseDataStoredAndKept() throws Exception {
		BuyInfo info = config.getBuyInfo(PORT);
		info.setBatteryLifetime(24);
		info.setUpsCName("rack 2");
		assertTrue(config.setBuyInfo(PORT, info));
		assertEquals("rack 2", config.getBuyInfo(PORT).getUpsCName());
		assertEquals(24, new BatteryWarnDao().getBuyInfo(processer.getDeviceId(), "P73", PORT).getBatteryLifetime());
	}

	@Test
	public void unknownPortAnswersFailure() throws Exception {
		assertEquals("failure", config.setBypassHighVoltage("ttyNONE", 250));
		assertEquals("failure", config.setNewParameter("ttyNONE", "PCP", "1"));
		assertEquals("failure", config.setDefault("ttyNONE"));
		assertEquals(-1, config.getOutputSocketDelayTime("ttyNONE", "1"));
		assertEquals("failure", control.controlNew("ttyNONE", "deepTestStart:record", null));
		assertEquals("failure", control.getQSKT("ttyNONE", "12"));
	}

	@Test
	public void shutdownSettingsSavedAndReadBack() throws Exception {
		Shutdownconfigure shutdown = config.getShutdown();
		shutdown.setBatCapacity(42);
		shutdown.setBatModeShutdownTime(25);
		shutdown.setLinuxCMD(SHUTDOWN_CMD);
		config.setShutdown(shutdown);
		assertEquals("success", config.setNewParameter("Config", "linuxCMD", SHUTDOWN_CMD + " 2"));

		// read again from config/ups.properties
		PropertiesUtils.refreshProperties();
		Shutdownconfigure read = config.getShutdown();
		assertEquals(42, read.getBatCapacity());
		assertEquals(25, read.getBatModeShutdownTime());
		assertEquals(SHUTDOWN_CMD + " 2", read.getLinuxCMD());
	}

	@Test
	public void sshTargetListedMaskedAndKeepsPassword() throws Exception {
		String ip = "192.0.2.10";
		assertTrue(config.setSSHInfos(ssh(ip, "root", "s3cret")));
		assertEquals("******", find(config.getSSHInfos(), ip).getPassword());

		// the page sends the mask back when only the user changes
		assertTrue(config.setSSHInfos(ssh(ip, "admin", "******")));
		SSHInfo stored = new SSHInfoDao().getSSHInfos(ip);
		assertEquals("admin", stored.getUser());
		assertEquals("s3cret", stored.getPassword());

		assertEquals(ip, config.removeRemoteIP(ip));
		assertEquals(null, find(config.getSSHInfos(), ip));
	}

	@Test
	public void deviceTreeListsStandInPort() throws Exception {
		// parsed as InitializeAction.initDeviceTree/queryUpsInfo do
		Document document = DocumentHelper.parseText(search.getUpsTree());
		Element computer = document.getRootElement().elementIterator("node").next();
		assertEquals("computer", computer.attributeValue("bool"));
		List<String> ports = new ArrayList<String>();
		for (Element port : computer.elements("node")) {
			ports.add(port.attributeValue("label"));
		}
		assertTrue(ports.toString(), ports.contains(PORT + "_P73"));
		String label = computer.attributeValue("label");
		assertEquals("P73", search.getUpsInfo(label, label, PORT).getProtocolType());
	}

	@Test
	public void dueBatteryTestPlanStartsTest() throws Exception {
		waitFor("Line mode", 20000);
		UpsScheduler scheduler = new UpsScheduler();
		scheduler.start();
		// plans keep whole minutes: the next minute, or the one after when too close
		Calendar at = Calendar.getInstance();
		at.add(Calendar.MINUTE, at.get(Calendar.SECOND) > 48 ? 2 : 1);
		at.set(Calendar.SECOND, 0);
		TestPlan plan = new TestPlan();
		plan.setCycle("once");
		plan.setPlanDate(at.getTime());
		plan.setPlanTime(at.getTime());
		plan.setOperation("minutes");
		plan.setDelayMinute(1);
		plan.setPorts(PORT);
		plan = control.addTestPlan(plan);
		try {
			long end = at.getTimeInMillis() + 5000;
			String mode = "";
			while (System.currentTimeMillis() < end && !"(T".equals(mode)) {
				Thread.sleep(1000);
				mode = processer.excuteCommand("QMOD", true);
			}
			assertEquals("battery test running on the stand-in", "(T", mode);
			assertEquals("success", control.cancelBatteryTestCtrl(PORT));
			assertEquals("(L", processer.excuteCommand("QMOD", true));
		} finally {
			control.removeTestPlan(plan.getPlanId());
		}
	}

	private static void waitFor(String mode, long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (!mode.equals(processer.getWorkInfo().getWorkMode()) && System.currentTimeMillis() < end) {
			Thread.sleep(500);
		}
		assertEquals(mode, processer.getWorkInfo().getWorkMode());
	}

	private static SSHInfo ssh(String ip, String user, String password) {
		SSHInfo info = new SSHInfo();
		info.setIp(ip);
		info.setUser(user);
		info.setPassword(password);
		info.setSshMode(true);
		info.setCommand("echo test");
		info.setPort("22");
		return info;
	}

	private static SSHInfo find(List<SSHInfo> infos, String ip) {
		for (SSHInfo info : infos) {
			if (ip.equals(info.getIp())) {
				return info;
			}
		}
		return null;
	}

	private static void bind(String name, Remote service) throws Exception {
		services.add(service);
		Naming.rebind(name, service);
	}
}
