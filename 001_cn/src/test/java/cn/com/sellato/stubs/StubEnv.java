package cn.com.sellato.stubs;

import cn.com.sellato.data.tools.DBManager;
import cn.com.sellato.utilities.PropertiesUtils;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.server.RMISocketFactory;

/**
 * Test set-up shared by the notification tests: config and database of the test home (user.dir),
 * RMI objects exported on 127.0.0.1 only, free ports, and the GSM modem stand-in (stubs/gsm-modem).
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
}
