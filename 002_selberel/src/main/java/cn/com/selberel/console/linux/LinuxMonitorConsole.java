package cn.com.selberel.console.linux;

import cn.com.selberel.console.AbstractConsole;
import cn.com.sellato.configure.Config;
import cn.com.sellato.monitorconstants.MyConstants;

import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * The console on Linux/Solaris: a small window whose menu opens the windows (no system tray here).
 */
public class LinuxMonitorConsole extends AbstractConsole {

	private static LinuxMonitorConsole console = null;

	protected JFrame frame;

	protected JMenu menu;

	protected JLabel upsLabel;

	public JMenuItem configItem;

	public JMenuItem certItem;

	public JMenuItem logList;

	public JMenuItem openMonitor;

	public JMenuItem exitItem;

	public static LinuxMonitorConsole getConsoleTray() {
		return console;
	}

	// on the Swing thread
	public LinuxMonitorConsole() {
		frame = new JFrame(MyConstants.VIEWPOWER_NAME);
		frame.setIconImage(Toolkit.getDefaultToolkit().getImage(MyConstants.getPicPath("tray.gif")));
		menu = new JMenu("Menu");
		configItem = item("Configuration", e -> showConfig());
		certItem = item("Certificate", e -> showCertificate());
		logList = item("Messages", e -> showMessages());
		openMonitor = item("Open monitor", e -> openMonitor());
		exitItem = item("Exit", e -> exit());
		menu.add(configItem);
		menu.add(logList);
		menu.add(openMonitor);
		menu.add(exitItem);
		setHTTPS(Config.getBoolean("useHttps"));
		JMenuBar bar = new JMenuBar();
		bar.add(menu);
		frame.setJMenuBar(bar);
		upsLabel = new JLabel("UPS: 0", SwingConstants.CENTER);
		frame.getContentPane().add(upsLabel);
		frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				exit();
			}
		});
		frame.setSize(300, 120);
		frame.setAlwaysOnTop(Config.getBoolean("alwaysOnTop"));
		frame.setVisible(true);
	}

	private JMenuItem item(String text, ActionListener l) {
		JMenuItem i = new JMenuItem(text);
		i.addActionListener(l);
		return i;
	}

	// the certificate item is there while HTTPS is on
	public void setHTTPS(boolean https) {
		menu.remove(certItem);
		if (https) {
			menu.insert(certItem, 1);
		}
	}

	protected void showUPSNumber(final int n) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				upsLabel.setText("UPS: " + n);
			}
		});
	}

	// "Keep window always on top" of the configuration
	protected void configClosed() {
		frame.setAlwaysOnTop(Config.getBoolean("alwaysOnTop"));
	}

	public static void main(String[] args) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				console = new LinuxMonitorConsole();
			}
		});
		console.start();
	}
}
