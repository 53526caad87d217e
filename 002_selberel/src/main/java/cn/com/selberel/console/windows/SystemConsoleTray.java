package cn.com.selberel.console.windows;

import cn.com.selberel.console.AbstractConsole;
import cn.com.sellato.configure.Config;
import cn.com.sellato.monitorconstants.MyConstants;

import java.awt.AWTException;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.ActionListener;

/**
 * The tray icon on Windows; ConfigFrame adds and removes certItem of its menu.
 */
public class SystemConsoleTray extends AbstractConsole {

	public static PopupMenu popup;

	public static MenuItem configItem;

	public static MenuItem certItem;

	public static MenuItem logList;

	public static MenuItem openMonitor;

	public static MenuItem exitItem;

	private TrayIcon trayIcon;

	// on the Swing thread
	public SystemConsoleTray() {
		popup = new PopupMenu();
		configItem = item("Configuration", e -> showConfig());
		certItem = item("Certificate", e -> showCertificate());
		logList = item("Messages", e -> showMessages());
		openMonitor = item("Open monitor", e -> openMonitor());
		exitItem = item("Exit", e -> exit());
		popup.add(configItem);
		if (Config.getBoolean("useHttps")) {
			popup.add(certItem);
		}
		popup.add(logList);
		popup.add(openMonitor);
		popup.add(exitItem);
		trayIcon = new TrayIcon(Toolkit.getDefaultToolkit().getImage(MyConstants.getPicPath("tray.gif")),
				MyConstants.VIEWPOWER_NAME, popup);
		trayIcon.setImageAutoSize(true);
		trayIcon.addActionListener(e -> openMonitor());
		if (SystemTray.isSupported()) {
			try {
				SystemTray.getSystemTray().add(trayIcon);
			} catch (AWTException e) {
				logger.error("tray: " + e.getMessage());
			}
		} else {
			logger.error("no system tray on this desktop");
		}
	}

	private MenuItem item(String text, ActionListener l) {
		MenuItem i = new MenuItem(text);
		i.addActionListener(l);
		return i;
	}

	protected void showUPSNumber(int n) {
		trayIcon.setToolTip(MyConstants.VIEWPOWER_NAME + " (UPS: " + n + ")");
	}
}
