package cn.com.selberel.console.windows;

import javax.swing.SwingUtilities;

/**
 * The start on Windows: the tray icon with its menu.
 */
public class MonitorConsole {

	private static SystemConsoleTray tray = null;

	// null until main has built the tray
	public static SystemConsoleTray getConsoleTray() {
		return tray;
	}

	public static void main(String[] args) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				tray = new SystemConsoleTray();
			}
		});
		tray.start();
	}
}
