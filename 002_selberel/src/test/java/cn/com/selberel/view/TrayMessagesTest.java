package cn.com.selberel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.cmd.Cmd;
import cn.com.selberel.console.AbstractConsole;
import cn.com.selberel.console.linux.LinuxMonitorConsole;
import cn.com.selberel.socket.SystemTrayUDPClient;
import cn.com.sellato.WebConsoleTest;
import cn.com.sellato.exception.EventsHandler;
import cn.com.sellato.monitorconstants.MyConstants;
import cn.com.sellato.utilities.PropertiesUtils;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The console's UDP listeners: the server's messages on 33654, the web's RESTART on 51222.
 */
public class TrayMessagesTest {

	private static LinuxMonitorConsole console;

	@BeforeClass
	public static void start() throws Exception {
		Gui.display();
		console = Gui.edt(() -> new LinuxMonitorConsole());
		console.listen();
	}

	@AfterClass
	public static void stop() throws Exception {
		console.closeListeners();
		console.stopMonitor("test");
	}

	@Test
	public void eventLandsInMessagesAndExecIsAnswered() throws Exception {
		// as the server sends an event with the "window warning" option on
		EventsHandler.trayClient("Warning", "ttyUSB0", "Utility power failure", "004");
		EventInfoDialog16 d = (EventInfoDialog16) Gui.dialog("Messages");
		String text = "";
		for (int i = 0; i < 50 && !text.contains("Utility power failure"); i++) {
			Thread.sleep(100);
			text = Gui.edt(() -> d.eventTextPanel.getText());
		}
		assertTrue(text, text.startsWith("[localhost_ttyUSB0] [") && text.trim().endsWith("[Warning] Utility power failure"));

		// the program of the shutdown settings, as AbstractMonitorProcessor sends it (spaces as " ")
		File mark = new File("exec-mark").getAbsoluteFile();
		File other = new File("other-mark").getAbsoluteFile();
		mark.delete();
		other.delete();
		File program = new File("exec mark.sh").getAbsoluteFile();
		Files.writeString(program.toPath(), "#!/bin/sh\ntouch '" + mark + "'\n");
		program.setExecutable(true);
		PropertiesUtils.initProperties();
		PropertiesUtils.updateProperty("Shutdownconfigure.excuteProgram", program.getPath());
		SystemTrayUDPClient client = new SystemTrayUDPClient("localhost", AbstractConsole.TRAY_PORT);
		try {
			client.send(("exec###" + program.getPath().replace(" ", "\" \"")).getBytes("UTF-8"));
			assertEquals("(ACK", client.receiveString());
			for (int i = 0; i < 50 && !mark.exists(); i++) {
				Thread.sleep(100);
			}
			assertTrue(mark.exists());
			// a command that is not a program of the shutdown settings is not run: the server runs its own
			client.send(("exec###touch " + other).getBytes("UTF-8"));
			assertEquals("(NAK", client.receiveString());
			Thread.sleep(500);
			assertFalse(other.exists());
		} finally {
			client.close();
			PropertiesUtils.updateProperty("Shutdownconfigure.excuteProgram", "");
		}
	}

	@Test
	public void restartStartsTheMonitor() throws Exception {
		assertFalse("a monitor runs already", Cmd.isBind(AbstractConsole.RMI_PORT));
		SystemTrayUDPClient client = new SystemTrayUDPClient("localhost", AbstractConsole.RESTART_PORT);
		try {
			client.send("RESTART".getBytes("UTF-8"));
			assertEquals("(OK", client.receiveString());
		} finally {
			client.close();
		}
		// StartMonitor in its own process binds the RMI registry (asked by connecting: a bind would take the port
		// from the console's check and from the registry)
		for (int i = 0; i < 300 && !listening(51099); i++) {
			Thread.sleep(100);
		}
		assertTrue(listening(51099));
		// it finds the UPS stand-in and tells the console how many UPSes it monitors
		WebConsoleTest.ups("start");
		try {
			JLabel label = null;
			for (Window w : Window.getWindows()) {
				if (w instanceof JFrame && MyConstants.VIEWPOWER_NAME.equals(((JFrame) w).getTitle())) {
					label = Gui.find((JFrame) w, JLabel.class, null);
				}
			}
			String text = "";
			for (int i = 0; i < 300 && !text.equals("UPS: 1"); i++) {
				Thread.sleep(100);
				text = label.getText();
			}
			assertEquals("UPS: 1", text);
		} finally {
			console.stopMonitor("test");
			WebConsoleTest.ups("stop");
		}
		assertFalse(Cmd.isBind(AbstractConsole.RMI_PORT));
	}

	private static boolean listening(int port) {
		try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
