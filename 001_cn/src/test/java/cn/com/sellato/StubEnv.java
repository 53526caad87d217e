package cn.com.sellato;

import static org.junit.Assert.assertEquals;

import cn.com.sellato.data.tools.DBManager;
import cn.com.sellato.utilities.PropertiesUtils;

import com.fazecast.jSerialComm.SerialPort;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.server.RMISocketFactory;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

/**
 * Test set-up shared by the notification tests: config and database of the test home (user.dir),
 * RMI objects exported on 127.0.0.1 only, free ports, and the GSM modem stand-in (stubs/gsm-modem);
 * for the server tests the UPS stand-in (stubs/ups) and limitComs.
 */
public class StubEnv {
	public static final String MODEM_LINK = "/dev/ttyUSB5";
	private static boolean done = false;

	public static synchronized void init() throws Exception {
		if (done)
			return;
		PropertiesUtils.initProperties();
		DBManager.initTables();
		try {
			RMISocketFactory.setSocketFactory(new RMISocketFactory() {
				public ServerSocket createServerSocket(int port) throws IOException {
					return new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
				}

				public Socket createSocket(String host, int port) throws IOException {
					return new Socket(host, port);
				}
			});
		} catch (IOException e) {
			// already set
		}
		done = true;
	}

	public static int freePort() throws IOException {
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return s.getLocalPort();
		}
	}

	/** starts the GSM modem stand-in on /dev/ttyUSB5; messages are appended to log */
	public static Process startModem(File log) throws Exception {
		String stubs = System.getProperty("stubs", "../stubs");
		Process p = new ProcessBuilder("sh", stubs + "/gsm-modem/run.sh", MODEM_LINK, log.getAbsolutePath())
				.redirectErrorStream(true).redirectOutput(new File(log.getPath() + ".out")).start();
		for (int i = 0; i < 50 && !new File(MODEM_LINK).exists(); i++)
			Thread.sleep(100);
		// let socat finish setting up the line and start the responder
		Thread.sleep(500);
		return p;
	}

	public static void stopModem(Process p) throws Exception {
		if (p != null) {
			p.destroy();
			p.waitFor();
		}
		for (int i = 0; i < 20 && new File(MODEM_LINK).exists(); i++)
			Thread.sleep(100);
	}

	/** runs the UPS stand-in's ups.sh (start, stop, battery, line) on /dev/port */
	public static void ups(String port, String command) throws Exception {
		String script = System.getProperty("stubs") + "/ups/ups.sh";
		Process p = new ProcessBuilder("sh", script, command, "/dev/" + port).inheritIO().start();
		assertEquals("ups.sh " + command, 0, p.waitFor());
	}

	/**
	 * config/ups.properties of the test home: every other port goes to limitComs, so the server queries only
	 * the stand-in's link; settings are further key, value pairs
	 */
	public static void limitComs(String port, String... settings) throws Exception {
		Set<String> others = new LinkedHashSet<String>();
		others.add("ttyS0");
		for (int i = 0; i < 10; i++) {
			others.add("ttyUSB" + i);
		}
		for (SerialPort p : SerialPort.getCommPorts()) {
			others.add(p.getSystemPortName());
		}
		others.remove(port);
		File file = new File(System.getProperty("user.dir"), "config/ups.properties");
		file.getParentFile().mkdirs();
		Properties props = new Properties();
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				props.load(in);
			}
		}
		props.setProperty("limitComs", String.join(",", others));
		for (int i = 0; i + 1 < settings.length; i += 2) {
			props.setProperty(settings[i], settings[i + 1]);
		}
		try (OutputStream out = new FileOutputStream(file)) {
			props.store(out, null);
		}
	}
}
