package cn.com.sellato.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.sellato.communicate.CommunicateHandlerInterface;
import cn.com.sellato.data.bean.WorkInfo;
import cn.com.sellato.data.tools.DBManager;
import cn.com.sellato.monitor.processor.P71Processor;
import cn.com.sellato.monitor.processor.P73Processor;
import cn.com.sellato.monitor.processor.PMV_JProcessor;
import cn.com.sellato.monitor.protocol.P71;
import cn.com.sellato.monitor.protocol.P73;
import cn.com.sellato.monitor.protocol.PMV;
import cn.com.sellato.monitor.protocol.ProtocolIDS;
import cn.com.sellato.monitorcommunicate.CommConnector;
import cn.com.sellato.monitorcommunicate.SerialPortHandler;
import cn.com.sellato.utilities.PropertiesUtils;
import cn.com.sellato.utilities.VolUtil;

import com.fazecast.jSerialComm.SerialPort;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import usb.IUSBComm;

/**
 * 协议识别与回复解析：UPS 替身(stubs/ups，P73 协议)在 /dev/ttyUSB0 上，经 SerialPortHandler 访问
 */
public class MonitorProcesserManagerTest {

	private static final String LINK = "/dev/ttyUSB0";
	private MonitorProcessor processer;
	private SerialPortHandler handler;

	static void ups(String... args) throws Exception {
		String[] cmd = new String[args.length + 2];
		cmd[0] = "sh";
		cmd[1] = System.getProperty("stubs") + File.separator + "ups" + File.separator + "ups.sh";
		System.arraycopy(args, 0, cmd, 2, args.length);
		Process p = new ProcessBuilder(cmd).inheritIO().start();
		assertEquals(0, p.waitFor());
	}

	@BeforeClass
	public static void startUps() throws Exception {
		ups("start", LINK);
		PropertiesUtils.initProperties();
		DBManager.initTables();
	}

	@AfterClass
	public static void stopUps() throws Exception {
		ups("stop", LINK);
	}

	@After
	public void closePort() throws Exception {
		if (processer != null)
			processer.close();
		else if (handler != null)
			handler.close();
		ups("set", LINK, "pi=73", "warn=");
	}

	private MonitorProcessor detect() {
		for (SerialPort port : SerialPort.getCommPorts()) {
			if (port.getSystemPortName().equals("ttyUSB0")) {
				assertTrue("open " + port.getSystemPortPath() + " error " + port.getLastErrorCode(), port.openPort());
				handler = new SerialPortHandler(port);
				assertEquals("ttyUSB0", handler.getDeviceName());
				return MonitorProcesserManager.getMonitorProcesser(handler);
			}
		}
		throw new AssertionError("ttyUSB0 not listed");
	}

	@Test
	public void detectsP73AndReadsStatus() {
		processer = detect();
		assertTrue(processer instanceof P73Processor);
		assertEquals("P73", processer.getProtocol().getProtocolID());
		assertEquals("ttyUSB0", processer.getDeviceName());
		// QMD / QID / QRI / QBV read by the constructor
		assertEquals("SIMSOL1K", processer.getIdentity().getUpsModelName());
		assertEquals("92932107100068", processer.getDeviceId());
		assertEquals("1000", processer.getRatingInfo().getRatedCapacity());
		assertEquals("24.0", processer.getRatingInfo().getBatteryVoltage());
		assertEquals(2, processer.getBatteryNumber().getBatn());
		assertEquals("on-line", processer.getIdentity().getMorphological());

		WorkInfo info = processer.queryWorkInfo();
		assertFalse(info.isFirst());
		assertEquals("Line mode", info.getWorkMode());
		assertEquals("230.1", info.getInputVoltage());
		assertEquals("229.9", info.getOutputVoltage());
		assertEquals(100, info.getBatteryCapacity());
		assertEquals(480, info.getBatteryRemainTime());
		assertEquals(218, processer.getHighEfficiencyVoltage().getHel());
		assertTrue(info.getWarnings().isEmpty());
	}

	@Test
	public void qwsWarningBitsBecomeWarnings() throws Exception {
		processer = detect();
		ups("warn", LINK, "12,21");
		WorkInfo info = processer.queryWorkInfo();
		assertEquals(2, info.getWarnings().size());
		assertTrue(info.getWarnings().contains("a12:[warning.a12]"));
		assertTrue(info.getWarnings().contains("a21:[warning.a21]"));
		ups("warn", LINK, "");
		assertTrue(processer.queryWorkInfo().getWarnings().isEmpty());
	}

	@Test
	public void unknownProtocolIsNotMonitored() throws Exception {
		ups("set", LINK, "pi=30");
		assertNull(detect());
		handler.close();
		// (PI01 matches P01, which has no processor in this version
		ups("set", LINK, "pi=01");
		assertNull(detect());
	}

	@Test
	public void qwsReplyFormat() {
		assertTrue(VolUtil.isCorrectQWS("(0001"));
		assertFalse(VolUtil.isCorrectQWS("(NAK"));
		assertFalse(VolUtil.isCorrectQWS(""));
	}

	/** 按命令表回答的端口(没有的回答 (ACK), 记下最后一条命令 */
	static class FakePort implements CommunicateHandlerInterface {
		final Map<String, String> replies = new HashMap<String, String>();
		String last;

		public String getDeviceName() {
			return "fake0";
		}

		public String excuteCommand(String command, boolean addCR) {
			last = command;
			return replies.containsKey(command) ? replies.get(command) : "(ACK";
		}

		public String excuteSimpleCommand(String command) {
			return excuteCommand(command, true);
		}

		public String excuteSimpleCommandP40(String command) {
			return excuteCommand(command, true);
		}

		public String excuteCommandP40(String command, boolean addCR) {
			return excuteCommand(command, true);
		}

		public String excuteSetCommand(String command, boolean addCR) {
			return excuteCommand(command, true);
		}

		public String excuteSetCommandP40(String command, boolean addCR) {
			return excuteCommand(command, true);
		}

		public void setCrcCheck(boolean haveCrc) {
		}

		public void setCheckSum(boolean sumCheck) {
		}

		public void close() {
		}
	}

	@Test
	public void qflagOutletFlagIsTrue() throws Exception {
		processer = detect();
		ups("set", LINK, "flags_e=abj");
		try {
			assertEquals("true", processer.queryWorkInfo().getMaps().get("supportOutlet"));
		} finally {
			ups("set", LINK, "flags_e=ab");
		}
	}

	@Test
	public void settingsUseADecimalPointInAnyLocale() throws Exception {
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			FakePort p73 = new FakePort();
			new P73Processor(p73, new P73()).setNewParameter("MBATLO", "11.5");
			assertEquals("MBATLO11.50", p73.last);
			FakePort p71 = new FakePort();
			new P71Processor(p71, new P71()).setNewParameter("PSDV", "10.5");
			assertEquals("PSDV10.5", p71.last);
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void pmvJKeepsQiInputFrequencyAndOutputCurrent() throws Exception {
		FakePort port = new FakePort();
		port.replies.put("QS", "(208.4 140.0 208.4 034 59.9 52.8 35.0 00110000");
		port.replies.put("QI", "(99 7000 50.0 59.9 34 222 v1.00 0000100000000000");
		port.replies.put("QF", "(1500 100 05 0 1 0");
		port.replies.put("QLED", "(1 1 3 5 3 000255078255000001000255000");
		PMV pmvJ = new PMV();
		pmvJ.setProtocolPMV(ProtocolIDS.PMV_J);
		WorkInfo info = new PMV_JProcessor(port, pmvJ).queryWorkInfo();
		assertEquals("59.9", info.getInputFrequency());
		assertEquals("3.4", info.getOutputCurrent());
	}

	@Test
	public void unpluggedUsbIsClosedNextToASerialPort() throws Exception {
		CommConnector connector = CommConnector.getInstance();
		connector.setUsbDriver(new IUSBComm() {
			public String findUSBDevices() {
				return "";
			}

			public String sendCommand(String usbID, String command) {
				return command.startsWith("QPI") ? "(PI73" : "(NAK";
			}

			public String sendCommand(String usbID, String command, boolean useCRC) {
				return sendCommand(usbID, command);
			}

			public void closeUSBPort(String usbID) {
			}
		});
		// ttyUSB0 comes before USB1 in the map
		connector.getProcesserMap().put("ttyUSB0", new P73Processor(new FakePort(), new P73()));
		try {
			connector.searchUSB("1");
			assertNotNull(connector.getCommProcesser("USB1"));
			for (int i = 0; i < 4; i++)
				connector.removeUSB("");
			assertNull(connector.getCommProcesser("USB1"));
			assertNotNull(connector.getCommProcesser("ttyUSB0"));
		} finally {
			connector.getProcesserMap().clear();
		}
	}
}
