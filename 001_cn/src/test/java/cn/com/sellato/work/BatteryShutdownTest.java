package cn.com.sellato.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import cn.com.sellato.data.bean.Shutdownconfigure;
import cn.com.sellato.monitor.MonitorProcesserManager;
import cn.com.sellato.monitor.MonitorProcessor;
import cn.com.sellato.monitorcommunicate.SerialPortHandler;
import cn.com.sellato.StubEnv;
import cn.com.sellato.utilities.PropertiesUtils;

import com.fazecast.jSerialComm.SerialPort;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Arrays;

import org.junit.Test;

/**
 * battery mode past the set time runs the local shutdown command (a harmless one leaving a mark):
 * a P73 processor on the UPS stand-in (stubs/ups) at /dev/ttyUSB5. Needs the USB driver stand-in on java.library.path.
 */
public class BatteryShutdownTest {

	@Test
	public void batteryModePastTheSetTimeRunsTheShutdownCommand() throws Exception {
		StubEnv.init();
		assumeTrue("USBDevice stand-in library not on java.library.path", SystemShutdown.getShutdownObj() != null);
		File mark = new File(System.getProperty("user.dir"), "battery-shutdown.mark");
		mark.delete();
		// the program to run before the shutdown: runs once, its mode is left as it was
		File runs = new File(System.getProperty("user.dir"), "battery-script.runs");
		runs.delete();
		File script = new File(System.getProperty("user.dir"), "battery-script.sh");
		Files.write(script.toPath(), ("#!/bin/sh\necho run >> " + runs.getAbsolutePath() + "\n").getBytes());
		Files.setPosixFilePermissions(script.toPath(), PosixFilePermissions.fromString("rwxr-xr-x"));
		Shutdownconfigure old = PropertiesUtils.getShutdownconfigure();
		Shutdownconfigure s = new Shutdownconfigure();
		s.setBatModeShutdown(true);
		s.setBatModeShutdownTime(0);
		s.setBatModeShutdownSeconds(2);
		s.setExcuteProgramTime(0);
		s.setBeforeAlertTime(0);
		s.setLinuxCMD("touch " + mark.getAbsolutePath());
		s.setExcuteProgram(script.getAbsolutePath());
		PropertiesUtils.updateProperties(s);
		PropertiesUtils.setShutdownconfigure(s);
		ups("start");
		MonitorProcessor p = null;
		try {
			for (SerialPort port : SerialPort.getCommPorts()) {
				if (port.getSystemPortName().equals("ttyUSB5") && port.openPort())
					p = MonitorProcesserManager.getMonitorProcesser(new SerialPortHandler(port));
			}
			assertNotNull(p);
			assertEquals("P73", p.getProtocol().getProtocolID());
			p.queryWorkInfo();
			ups("battery");
			p.queryWorkInfo();
			Thread.sleep(1000);
			assertTrue("shut down before the set time", !mark.exists());
			for (int i = 0; i < 100 && !mark.exists(); i++)
				Thread.sleep(100);
			assertTrue(mark.exists());
			Thread.sleep(1000);
			assertEquals(Arrays.asList("run"), Files.readAllLines(runs.toPath()));
			assertEquals("rwxr-xr-x", PosixFilePermissions.toString(Files.getPosixFilePermissions(script.toPath())));
		} finally {
			if (p != null)
				p.close();
			ups("stop");
			PropertiesUtils.updateProperties(old);
			PropertiesUtils.setShutdownconfigure(old);
		}
	}

	private static void ups(String command) throws Exception {
		Process p = new ProcessBuilder("sh", System.getProperty("stubs", "../stubs") + "/ups/ups.sh", command, StubEnv.MODEM_LINK)
				.inheritIO().start();
		assertEquals("ups.sh " + command, 0, p.waitFor());
	}
}
