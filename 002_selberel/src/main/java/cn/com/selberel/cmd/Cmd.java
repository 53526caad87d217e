package cn.com.selberel.cmd;

import cn.com.sellato.monitorconstants.MyConstants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.apache.log4j.Logger;

/**
 * Operating system commands of the console: keytool runs, port checks, Windows services.
 */
public class Cmd {
	public static final Logger logger = Logger.getLogger(Cmd.class);

	// Windows services of the monitor and of the web server
	public static final String MONITOR_SERVICE = "upsMonitor";
	public static final String WEB_SERVICE = "upsWebServer";

	// the state code of "sc query" when the service runs
	public static final int SERVICE_RUNNING = 4;

	public static void execnoreturn(String cmdline) throws IOException {
		Runtime.getRuntime().exec(cmdline);
	}

	// Linux/Solaris/Mac: the shell takes the "..." quotes of the command line
	public static void execnoreturnLinux(String cmdline) throws IOException {
		Runtime.getRuntime().exec(new String[] { "/bin/sh", "-c", cmdline });
	}

	public static boolean modifyAuto() throws Exception {
		return setStartType("auto");
	}

	public static boolean modifyManually() throws Exception {
		return setStartType("demand");
	}

	private static boolean setStartType(String type) throws Exception {
		boolean ok = true;
		for (String service : new String[] { MONITOR_SERVICE, WEB_SERVICE }) {
			Process p = Runtime.getRuntime().exec(new String[] { "sc", "config", service, "start=", type });
			ok = (p.waitFor() == 0) && ok;
		}
		return ok;
	}

	// the port is listed as listening by netstat
	public static boolean isUsed(String port) {
		String cmd = MyConstants.IS_OS_WINDOWS ? "netstat -ano" : "netstat -an";
		try {
			Process p = Runtime.getRuntime().exec(cmd);
			BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line;
			boolean used = false;
			while ((line = br.readLine()) != null) {
				String l = line.toUpperCase();
				if (l.contains("LISTEN") && (l.contains(":" + port + " ") || l.contains("." + port + " "))) {
					used = true;
				}
			}
			br.close();
			return used;
		} catch (IOException e) {
			// no netstat here: isBind tells
			logger.info("netstat: " + e.getMessage());
			return false;
		}
	}

	// the port cannot be bound
	public static boolean isBind(String port) {
		ServerSocket ss = null;
		try {
			ss = new ServerSocket(Integer.parseInt(port), 1, InetAddress.getLoopbackAddress());
			return false;
		} catch (IOException e) {
			return true;
		} finally {
			if (ss != null) {
				try {
					ss.close();
				} catch (IOException e) {
				}
			}
		}
	}

	// state code of the web server's Windows service (4 = RUNNING); elsewhere 0: StartTomcat then restarts the one of this process
	public static int serverstatusinapprun() throws Exception {
		if (!MyConstants.IS_OS_WINDOWS) {
			return 0;
		}
		Process p = Runtime.getRuntime().exec(new String[] { "sc", "query", WEB_SERVICE });
		BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
		String line;
		int state = 0;
		while ((line = br.readLine()) != null) {
			if (line.trim().startsWith("STATE")) {
				state = Integer.parseInt(line.substring(line.indexOf(':') + 1).trim().split("\\s+")[0]);
			}
		}
		br.close();
		return state;
	}
}
