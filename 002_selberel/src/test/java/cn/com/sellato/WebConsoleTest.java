package cn.com.sellato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.sellato.configure.SystemEnv;
import cn.com.sellato.data.dao.EventDao;

import com.fazecast.jSerialComm.SerialPort;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web console's pages through the built web app (003_sellato/target/003_sellato-1.0, or -Dups.webapp)
 * in Tomcat (StartTomcat), against the monitor server started in this process (StartMonitor)
 * and the UPS stand-in (stubs/ups, P73) on /dev/ttyUSB8.
 */
public class WebConsoleTest {
	private static final String URL = "http://127.0.0.1:15178/";
	private static final String PORT = "ttyUSB8";
	// the local shutdown page's settings, its command harmless
	private static final String LOCAL_SHUTDOWN = "alertIntervalTime=30&beforeAlertTime=60&excuteProgramTime=1&lowBatShutdownUPS=2&batCapacity=30"
			+ "&shutdownMode=0&shutdownTime=2&modeShutdown=1&batModeShutdownTime2=30&batModeShutdownSeconds2=0&oscmd=touch+/tmp/ups-monitor-shutdown.mark";

	// the browser's session cookie
	private static String session = "";

	@BeforeClass
	public static void start() throws Exception {
		File webapp = new File(System.getProperty("ups.webapp", System.getProperty("stubs") + "/../003_sellato/target/003_sellato-1.0"));
		Assume.assumeTrue("web app not built: " + webapp, new File(webapp, "WEB-INF/web.xml").exists());
		System.setProperty("ups.webapp", webapp.getCanonicalPath());
		limitComsToOwnLink();
		ups("start");
		StartMonitor.main(new String[0]);
		new StartTomcat().start();
		// the page answers once Tomcat is up, the UPS once the server found it
		long end = System.currentTimeMillis() + 120000;
		while (!status().contains("Line mode")) {
			assertTrue("no UPS on " + PORT, System.currentTimeMillis() < end);
			Thread.sleep(500);
		}
	}

	@AfterClass
	public static void stop() throws Exception {
		StopTomcat stop = new StopTomcat();
		stop.start();
		stop.join();
		StartMonitor.stop();
		SystemEnv.stopping = false;
		ups("stop");
	}

	@Test
	public void consoleJobs() throws Exception {
		assertEquals("success", call(true, "Login_userLogin.action", "loginType=&password=administrator"));
		assertTrue(call(true, "Initialize_initMonitor.action?portName=" + PORT, null).contains("login: 1"));

		// live status of the UPS
		assertTrue(status().contains("\"protocolType\":\"P73\""));
		assertTrue(call(true, "WorkStatus_initPowerFlow.action?portName=" + PORT, null).contains("230.1"));

		// a parameter is applied to the UPS and read back (the second outlet's delay)
		assertEquals("success", call(true, "Parameter_applyOutputSocketDelayTime.action", "portName=" + PORT + "&outlet=2&value=5"));
		String p05 = call(true, "Parameter_initParameterP05.action?portName=" + PORT, null);
		assertTrue(p05, p05.contains("<h3>outputSocketDelayTime2</h3><pre>5</pre>"));
		// a voltage with decimals goes on to the server
		assertFalse(call(true, "Parameter_applyParameter.action", "portName=" + PORT + "&type=batTestStopVol&value=10.5").isEmpty());

		// a power plan is added, listed and deleted
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertEquals("success", call(true, "Control_addPowerPlan.action", "portName=" + PORT + "&onDate=" + today + "&offDate=" + today
				+ "&onTime=08:00&offTime=18:00&onWeek=1&offWeek=1&cycle=daily"));
		String plans = call(true, "Control_initPowerPlanList.action", null);
		Matcher plan = Pattern.compile("planId\\D+(\\d+)").matcher(plans);
		assertTrue(plans, plan.find());
		assertEquals(plan.group(1), call(true, "Control_delPowerPlan.action", "planId=" + plan.group(1)));
		plans = call(true, "Control_initPowerPlanList.action", null);
		assertFalse(plans, plans.substring(plans.indexOf("<pre>"), plans.indexOf("</pre>")).contains("planId"));

		// a setting is saved and shown again
		assertEquals("success", call(true, "Config_updateLogSet.action", "dataRecordInterval=30&maxdata=1000&maxevents=500"));
		String logSet = call(true, "Config_initLogSet.action", null);
		assertTrue(logSet, logSet.matches("(?s).*dataLimit\\D+1000.*") && logSet.matches("(?s).*eventLimit\\D+500.*"));

		// the events of the UPS are queried
		new EventDao().addEventRecord("004", PORT, "P73");
		assertTrue(eventRows("comPort=" + PORT + "&startDate=" + today + "&endDate=" + today) > 0);
	}

	@Test
	public void parametersPageSetsAndReadsBack() throws Exception {
		assertEquals("success", call(true, "Login_userLogin.action", "loginType=&password=administrator"));
		// a capability switch, a bypass limit, a high-efficiency limit and the battery number go to the UPS
		assertEquals("success,a", call(true, "Parameter_applyCapability.action", "portName=" + PORT + "&capableType=a&value=0"));
		assertEquals("success", call(true, "Parameter_applyBypass.action", "portName=" + PORT + "&type=highvol&value=250"));
		assertEquals("success", call(true, "Parameter_applyHighEfficiencyVoltage.action", "portName=" + PORT + "&type=hel&value=215"));
		assertEquals("success", call(true, "Parameter_applyBatn.action", "portName=" + PORT + "&value=3"));
		// the page shows them changed once the server has polled the UPS again
		long end = System.currentTimeMillis() + 30000;
		String page;
		while (!(page = call(true, "Parameter_initParameterP00.action?portName=" + PORT, null)).matches(
				"(?s).*capableA&quot;:false.*bypassHighVoltage&quot;:250.*hel&quot;:215.*batn&quot;:3\\s.*")) {
			assertTrue(page, System.currentTimeMillis() < end);
			Thread.sleep(500);
		}
	}

	@Test
	public void pageNeedingLoginAnswersNologinWithoutIt() throws Exception {
		assertEquals("0", call(false, "Login_getLoginValue.action", null));
		assertEquals("nologin", call(false, "Parameter_applyParameter.action", "portName=" + PORT + "&type=batLowCapacity&value=20"));
		assertEquals("nologin", call(false, "Config_updateLogSet.action", "dataRecordInterval=30&maxdata=1000&maxevents=500"));
		assertEquals("nologin", call(false, "History_delEventRecordAll.action", "comPort=" + PORT + "&prodid=P73"));
		assertEquals("nologin", call(false, "Shutdown_updateLocalShutdown.action", LOCAL_SHUTDOWN + "&remoteAddrs=127.0.0.9"));
		assertEquals("nologin", call(false, "Shutdown_updatelocalpwd.action", "password=&command=touch+/tmp/ups-monitor-shutdown.mark"));
		assertEquals("nologin", call(false, "Shutdown_updateRemoteShutdown.action", "remoteIps=127.0.0.9&sshMode=true&sshUser=root&sshPassword=secret&sshCommand=&sshPort=2222"));
		assertEquals("nologin", call(false, "Shutdown_removeRemoteIP.action", "remoteIps=127.0.0.9"));
		assertEquals("nologin", call(false, "Control_realTimeCtrl.action", "portName=" + PORT + "&type=buzzerOFF"));
	}

	@Test
	public void localShutdownSettingsKeepEveryAddress() throws Exception {
		assertEquals("success", call(true, "Login_userLogin.action", "loginType=&password=administrator"));
		assertEquals("success", call(true, "Shutdown_updateLocalShutdown.action", LOCAL_SHUTDOWN + "&remoteAddrs=127.0.0.2,127.0.0.3"));
		String page = call(true, "Shutdown_initLocalShutdown.action?portName=" + PORT, null);
		assertTrue(page, page.contains("&quot;127.0.0.2&quot;") && page.contains("&quot;127.0.0.3&quot;"));
	}

	@Test
	public void searchAddsHostsThatAnswer() throws Exception {
		// every 127.x address reaches this machine's console, which answers with its UPS
		assertEquals("\"success\"", call(false, "Initialize_querySearchUps.action?searchAddr1=127.0.0.2&searchAddr2=127.0.0.3", null));
		String tree = call(false, "Initialize_initDeviceTree.action", null);
		Matcher host = Pattern.compile("\"name\":\"127.0.0.2\",\"pId\":\"0\",\"id\":\"(\\d+)\"").matcher(tree);
		assertTrue(tree, host.find());
		assertTrue(tree, tree.contains("\"name\":\"" + PORT + "_P73\",\"pId\":\"" + host.group(1) + "\""));
		// multicast addresses: the connection is refused on this machine, nothing answers
		assertEquals("\"success\"", call(false, "Initialize_querySearchUps.action?searchAddr1=224.0.0.1&searchAddr2=224.0.0.2", null));
		assertEquals(tree, call(false, "Initialize_initDeviceTree.action", null));
		assertEquals("\"failure\"", call(false, "Initialize_queryAutoSearch.action?searchInterfaces=nosuch0", null));
		// more than ten hosts under the root: every node keeps its own id
		assertEquals("\"success\"", call(false, "Initialize_querySearchUps.action?searchAddr1=127.0.0.4&searchAddr2=127.0.0.12", null));
		tree = call(false, "Initialize_initDeviceTree.action", null);
		Set<String> ids = new HashSet<String>();
		for (Matcher id = Pattern.compile("\"id\":\"(\\d+)\"").matcher(tree); id.find();) {
			assertTrue(tree, ids.add(id.group(1)));
		}
	}

	@Test
	public void eventStatisticsByCategory() throws Exception {
		// each event is counted under the category of its catalogue entry
		EventDao dao = new EventDao();
		dao.addEventRecord("1001", "COMS", "P73");
		dao.addEventRecord("4009", "COMS", "P73");
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		String stats = call(false, "History_qryEventStats.action?comPort=COMS&prodid=P73&sn=&startDateA=" + today + "&endDateA=" + today
				+ "&startDateB=" + today + "&endDateB=" + today, null);
		assertTrue(stats, stats.matches("(?s).*\"label.Inputevent\":\\[[^\\]]*\"id\":\"1001\"[^}]*\"periodA\":1,.*"));
		assertTrue(stats, stats.matches("(?s).*\"label.Batteryevent\":\\[[^\\]]*\"id\":\"4009\"[^}]*\"periodA\":1,.*"));
	}

	@Test
	public void dateFormatChosenFromTheMenu() throws Exception {
		assertEquals("success", call(true, "Login_userLogin.action", "loginType=&password=administrator"));
		String buy = "portName=" + PORT + "&upsalias=&upspn=&upsBuyDate=01/12/2026&upsWarranty=1&batteryBuyDate=02/12/2026&batteryWarranty=1&batteryLifetime=0&usePrompt=";
		try {
			assertEquals("success", call(true, "Config_setDateFormat.action", "format=DD/MM/YYYY"));
			new EventDao().addEventRecord("1001", "COMD", "P73");
			String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			String records = call(false, "History_qryEventRecords.action?prodid=P73&comPort=COMD&startDate=" + today + "&endDate=" + today, null);
			assertTrue(records, records.contains("<td>" + new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + " "));
			assertEquals("true", call(true, "Purchase_updateBuyInfo.action", buy));
			assertTrue(call(false, "Purchase_getBuyInfo.action?portName=" + PORT, null).contains("upsBuyDate 01/12/2026 batteryBuyDate 02/12/2026"));
		} finally {
			assertEquals("success", call(true, "Config_setDateFormat.action", "format=YYYY-MM-DD"));
		}
		assertTrue(call(false, "Purchase_getBuyInfo.action?portName=" + PORT, null).contains("upsBuyDate 2026-12-01 batteryBuyDate 2026-12-02"));
	}

	@Test
	public void emptyDateGivesNoRange() throws Exception {
		new EventDao().addEventRecord("004", "COMR", "P73");
		assertEquals(0, eventRows("comPort=COMR&startDate=1999-01-01&endDate=1999-01-02"));
		assertEquals(0, eventRows("comPort=COMR&startDate=&endDate=1999-01-02"));
		assertEquals(1, eventRows("comPort=COMR&startDate=1999-01-01&endDate="));
		assertEquals(1, eventRows("comPort=COMR&startDate=&endDate="));
	}

	private static String status() {
		try {
			return call(false, "WorkStatus_reqMonitorData.action?portName=" + PORT, null);
		} catch (IOException e) {
			return "";
		}
	}

	// rows of the event records page for the query
	private static int eventRows(String query) throws IOException {
		String page = call(false, "History_qryEventRecords.action?prodid=P73&" + query, null);
		return page.split("<tr><td>", -1).length - 1;
	}

	private static String call(boolean inSession, String path, String form) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(URL + path).openConnection();
		c.setInstanceFollowRedirects(false);
		if (inSession && !session.isEmpty()) {
			c.setRequestProperty("Cookie", session);
		}
		if (form != null) {
			c.setDoOutput(true);
			c.getOutputStream().write(form.getBytes("UTF-8"));
		}
		int code = c.getResponseCode();
		String cookie = c.getHeaderField("Set-Cookie");
		if (inSession && cookie != null) {
			session = cookie.split(";")[0];
		}
		try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
			String body = in == null ? "" : new String(in.readAllBytes(), "UTF-8");
			if (code != 200) {
				throw new AssertionError(path + " answered " + code + ": " + body);
			}
			return body;
		}
	}

	// the server must query only the stand-in's link: every other port goes to limitComs
	private static void limitComsToOwnLink() throws IOException {
		Set<String> others = new LinkedHashSet<String>();
		others.add("ttyS0");
		for (int i = 0; i < 10; i++) {
			others.add("ttyUSB" + i);
		}
		for (SerialPort p : SerialPort.getCommPorts()) {
			others.add(p.getSystemPortName());
		}
		others.remove(PORT);
		File file = new File(System.getProperty("user.dir"), "config/ups.properties");
		Properties props = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			props.load(in);
		}
		props.setProperty("limitComs", String.join(",", others));
		try (OutputStream out = new FileOutputStream(file)) {
			props.store(out, null);
		}
	}

	// the UPS stand-in on /dev/ttyUSB8 (PORT)
	public static void ups(String command) throws Exception {
		Process p = new ProcessBuilder("sh", System.getProperty("stubs") + "/ups/ups.sh", command, "/dev/" + PORT).inheritIO().start();
		assertEquals("ups.sh " + command, 0, p.waitFor());
	}
}
