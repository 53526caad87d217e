package cn.com.selberel.console.mac;

import cn.com.selberel.console.linux.LinuxMonitorConsole;

import javax.swing.SwingUtilities;

/**
 * The console on Mac: the same window as on Linux.
 */
public class MacMonitorConsole extends LinuxMonitorConsole {

	private static MacMonitorConsole macTray = null;

	public static MacMonitorConsole getMacTray() {
		return macTray;
	}

	public static void main(String[] args) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				macTray = new MacMonitorConsole();
			}
		});
		macTray.start();
	}
}
