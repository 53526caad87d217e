package cn.com.selberel.console;

import cn.com.selberel.cer.CertificateJFrame;
import cn.com.selberel.cmd.Cmd;
import cn.com.selberel.console.windows.MyanmarThread;
import cn.com.selberel.view.ConfigFrame_HTTPS;
import cn.com.selberel.view.EventInfoDialog16;
import cn.com.sellato.StartTomcat;
import cn.com.sellato.StopTomcat;
import cn.com.sellato.configure.Config;
import cn.com.sellato.data.bean.Shutdownconfigure;
import cn.com.sellato.monitorconstants.MyConstants;
import cn.com.sellato.utilities.PropertiesUtils;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * What the tray (Windows) and the console windows (Linux, Mac) share: the UDP listeners for the
 * server's messages, the monitor process (StartMonitor), the web server and the windows of the menu.
 */
public abstract class AbstractConsole {
	public static final Logger logger = Logger.getLogger(AbstractConsole.class);

	// server -> tray: UPS_NUMBER###n, (Event:..., exec###cmd, shutdown
	public static final int TRAY_PORT = 33654;
	// CertificateJFrame -> tray: canStart
	public static final int CERT_PORT = 43654;
	// web -> tray: RESTART (the monitor does not answer RMI)
	public static final int RESTART_PORT = 51222;
	public static final String RMI_PORT = "51099";

	protected Process monitor = null;

	protected EventInfoDialog16 messages = null;

	protected int upsNumber = 0;

	private ConfigFrame_HTTPS config = null;

	private MyanmarThread myanmar = null;

	private final List<DatagramSocket> sockets = new ArrayList<DatagramSocket>();

	// the number of UPSes the server monitors (UPS_NUMBER###n)
	protected abstract void showUPSNumber(int n);

	// the configuration window was closed
	protected void configClosed() {
	}

	public void start() {
		listen();
		startMonitor("start");
		startWeb();
	}

	// the UDP listeners, on 127.0.0.1
	public void listen() {
		listen(TRAY_PORT);
		listen(CERT_PORT);
		listen(RESTART_PORT);
	}

	private void listen(final int port) {
		final DatagramSocket ds;
		try {
			ds = new DatagramSocket(port, InetAddress.getByName("127.0.0.1"));
		} catch (IOException e) {
			logger.error("UDP " + port + ": " + e.getMessage());
			return;
		}
		sockets.add(ds);
		Thread t = new Thread("udp-" + port) {
			public void run() {
				byte[] buf = new byte[8192];
				while (!ds.isClosed()) {
					DatagramPacket p = new DatagramPacket(buf, buf.length);
					try {
						ds.receive(p);
						String answer = handle(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8));
						if (answer != null) {
							byte[] b = answer.getBytes(StandardCharsets.UTF_8);
							ds.send(new DatagramPacket(b, b.length, p.getSocketAddress()));
						}
					} catch (Exception e) {
						if (!ds.isClosed()) {
							logger.error("UDP " + port + ": " + e.getMessage());
						}
					}
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	public void closeListeners() {
		for (DatagramSocket ds : sockets) {
			ds.close();
		}
		sockets.clear();
	}

	// a message on one of the ports; returns the answer or null
	protected String handle(String msg) {
		logger.info("message: " + msg.trim());
		if (msg.startsWith("UPS_NUMBER###")) {
			upsNumber = Integer.parseInt(msg.substring("UPS_NUMBER###".length()).trim());
			showUPSNumber(upsNumber);
		} else if (msg.startsWith("(Event:")) {
			event(msg);
		} else if (msg.startsWith("exec###")) {
			return exec(msg.substring("exec###".length())) ? "(ACK" : "(NAK";
		} else if (msg.trim().equals("shutdown")) {
			return shutdown() ? "(ACK" : "(NAK";
		} else if (msg.trim().equals("canStart")) {
			restartWeb();
		} else if (msg.trim().equals("RESTART")) {
			new Thread("restart-monitor") {
				public void run() {
					stopMonitor("restart");
					startMonitor("restart");
				}
			}.start();
			return "(OK";
		}
		return null;
	}

	// (Event:[localhost_port] [time] [type] name13*eventId\r into the Messages dialog
	protected void event(String msg) {
		String text = msg.substring("(Event:".length()).trim();
		int star = text.lastIndexOf('*');
		if (star >= 0) {
			text = text.substring(0, star);
		}
		if (text.endsWith("13")) {
			text = text.substring(0, text.length() - 2);
		}
		final String line = text;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				showMessages();
				messages.appendEvent(line);
			}
		});
		// the customer "Myanmar" gets the warning window
		if (myanmar == null && "Myanmar".equals(Config.getString("Myanmar"))) {
			myanmar = new MyanmarThread();
			myanmar.setDaemon(true);
			myanmar.start();
		}
	}

	// runs the server's command in the user's session; false: the server runs it itself.
	// Only a program of the shutdown settings (excuteProgram, cancelShutExcute) as AbstractMonitorProcessor sends it
	// (spaces as " ", .bat/.exe on Windows through cmd /C start), run as an argument list
	protected boolean exec(String cmdline) {
		PropertiesUtils.initProperties();
		Shutdownconfigure s = PropertiesUtils.getShutdownconfigure();
		String[] cmd = null;
		for (String program : new String[] { s.getExcuteProgram(), s.getCancelShutExcute() }) {
			String sent = program == null ? "" : program.trim().replace(" ", "\" \"");
			boolean start = (sent.contains(".bat") || sent.contains(".exe")) && MyConstants.IS_OS_WINDOWS;
			if (!"".equals(sent) && cmdline.trim().equals(start ? "cmd /C start " + sent : sent)) {
				cmd = start ? new String[] { "cmd", "/C", "start", "\"\"", program.trim() } : new String[] { program.trim() };
			}
		}
		if (cmd == null) {
			logger.error("exec " + cmdline + ": not a program of the shutdown settings");
			return false;
		}
		try {
			Runtime.getRuntime().exec(cmd);
			return true;
		} catch (IOException e) {
			logger.error("exec " + cmdline + ": " + e.getMessage());
			return false;
		}
	}

	// Windows only: the server asks the user's session to shut down
	protected boolean shutdown() {
		if (!MyConstants.IS_OS_WINDOWS) {
			return false;
		}
		try {
			Runtime.getRuntime().exec(new String[] { System.getProperty("user.dir") + File.separator + "ShutDownExe.exe", "shutdown" });
			return true;
		} catch (IOException e) {
			logger.error("shutdown: " + e.getMessage());
			return false;
		}
	}

	// the monitor server (StartMonitor) as its own process, with this classpath, library path and user.dir
	public synchronized void startMonitor(String reason) {
		logger.info("start monitor: " + reason);
		if (monitor != null && monitor.isAlive()) {
			return;
		}
		if (Cmd.isBind(RMI_PORT)) {
			logger.info("a monitor is running already (port " + RMI_PORT + ")");
			return;
		}
		String home = System.getProperty("user.dir");
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		ProcessBuilder pb = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
				"-Djava.library.path=" + System.getProperty("java.library.path"), "-Duser.dir=" + home,
				"cn.com.sellato.StartMonitor");
		pb.directory(new File(home));
		// its output goes to logs/monitor.log
		new File(home, "logs").mkdirs();
		pb.redirectErrorStream(true);
		pb.redirectOutput(ProcessBuilder.Redirect.appendTo(new File(home, "logs" + File.separator + "monitor.log")));
		try {
			monitor = pb.start();
		} catch (IOException e) {
			logger.error("start monitor: " + e.getMessage());
		}
	}

	// stops the monitor this console started (its shutdown hook closes it down)
	public synchronized void stopMonitor(String reason) {
		logger.info("stop monitor: " + reason);
		if (monitor == null) {
			return;
		}
		monitor.destroy();
		try {
			if (!monitor.waitFor(30, TimeUnit.SECONDS)) {
				monitor.destroyForcibly();
			}
		} catch (InterruptedException e) {
			monitor.destroyForcibly();
		}
		monitor = null;
	}

	public void startWeb() {
		if (!Cmd.isBind(Config.getString("port", "15178").trim())) {
			new StartTomcat().start();
		}
	}

	// as ConfigFrame does after a change
	public void restartWeb() {
		try {
			if (Cmd.serverstatusinapprun() == Cmd.SERVICE_RUNNING) {
				new StopTomcat().start();
			} else {
				new StartTomcat().start();
			}
		} catch (Exception e) {
			logger.error("web server: " + e.getMessage());
		}
	}

	/* the windows of the menu (on the Swing thread) */

	public void showConfig() {
		ConfigFrame_HTTPS f = ConfigFrame_HTTPS.getInstance();
		if (f != config) {
			config = f;
			f.addWindowListener(new WindowAdapter() {
				public void windowClosed(WindowEvent e) {
					configClosed();
				}
			});
		}
		f.setVisible(true);
		f.toFront();
	}

	public void showCertificate() {
		new CertificateJFrame();
	}

	public void showMessages() {
		if (messages == null) {
			messages = new EventInfoDialog16();
			messages.jButton1.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					messages.setVisible(false);
				}
			});
		} else {
			messages.setVisible(true);
		}
	}

	// the web console in the browser
	public void openMonitor() {
		String url = (Config.getBoolean("useHttps") ? "https" : "http") + "://localhost:"
				+ Config.getString("port", "15178").trim();
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(url));
			} else if (MyConstants.IS_OS_WINDOWS) {
				Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + url);
			} else if (MyConstants.IS_OS_MAC || MyConstants.IS_OS_MAC_OSX) {
				Runtime.getRuntime().exec(new String[] { "open", url });
			} else {
				Runtime.getRuntime().exec(new String[] { "xdg-open", url });
			}
		} catch (Exception e) {
			logger.error("browser " + url + ": " + e.getMessage());
		}
	}

	public void exit() {
		if (Config.getBoolean("exitMonitor")) {
			stopMonitor("exit");
		}
		closeListeners();
		System.exit(0);
	}
}
