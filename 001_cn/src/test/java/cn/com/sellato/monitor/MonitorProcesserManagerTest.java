package cn.com.sellato.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.sellato.data.bean.WorkInfo;
import cn.com.sellato.data.tools.DBManager;
import cn.com.sellato.monitor.processor.P73Processor;
import cn.com.sellato.monitorcommunicate.SerialPortHandler;
import cn.com.sellato.utilities.PropertiesUtils;
import cn.com.sellato.utilities.VolUtil;

import com.fazecast.jSerialComm.SerialPort;

import java.io.File;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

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
}
