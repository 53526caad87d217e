package cn.com.selberel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.console.AbstractConsole;
import cn.com.selberel.console.linux.LinuxMonitorConsole;
import cn.com.selberel.consoleutil.ModifyTomcatXML;
import cn.com.selberel.socket.SystemTrayUDPClient;
import cn.com.sellato.StartTomcat;
import cn.com.sellato.configure.Config;
import cn.com.sellato.constants.SimConstants;
import cn.com.sellato.data.bean.EmailInfo;
import cn.com.sellato.data.tools.DBManager;
import cn.com.sellato.rmiInterface.SystemServiceInterface;

import com.sun.net.httpserver.HttpServer;

import java.awt.Frame;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.rmi.Naming;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The configuration windows: Apply of the ports, import/export, the connection test.
 * By name: the export test, which leaves the console of main() behind, comes after Apply (which would start its monitor).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ConfigFrameTest {

	@BeforeClass
	public static void display() throws Exception {
		Gui.display();
	}

	@After
	public void stopWeb() {
		StartTomcat.stopInProcess();
	}

	private static String httpPort() throws Exception {
		Element server = new SAXReader().read(ModifyTomcatXML.getServerXml()).getRootElement();
		for (Element c : server.element("Service").elements("Connector")) {
			if ("HTTP/1.1".equals(c.attributeValue("protocol"))) {
				return c.attributeValue("port");
			}
		}
		return null;
	}

	@Test
	public void applyNewWebPortRewritesServerXmlAndConfig() throws Exception {
		byte[] xml = Files.readAllBytes(ModifyTomcatXML.getServerXml().toPath());
		byte[] config = Files.readAllBytes(new File("config.properties").toPath());
		ConfigFrame_HTTPS f = Gui.edt(() -> ConfigFrame_HTTPS.getInstance());
		Gui.edt(() -> {
			f.webPortTextField.setText("15979");
			f.applyBut.doClick();
			return null;
		});
		assertEquals("15979", httpPort());
		assertEquals("15979", Config.getString("port"));
		assertTrue(Files.readString(new File("config.properties").toPath()).contains("port=15979"));
		assertTrue(!f.isDisplayable());
		// the web port goes back for the tests that run after this one (the web console's on 15178)
		Files.write(ModifyTomcatXML.getServerXml().toPath(), xml);
		Files.write(new File("config.properties").toPath(), config);
		Config.refreashProperties();
	}

	@Test
	public void invalidPortIsRefused() throws Exception {
		String before = Files.readString(ModifyTomcatXML.getServerXml().toPath());
		String port = Config.getString("port");
		ConfigFrame_HTTPS f = Gui.edt(() -> ConfigFrame_HTTPS.getInstance());
		Gui.edt(() -> {
			f.webPortTextField.setText("65536");
			return null;
		});
		Gui.press(f, f.applyBut.getText());
		JDialog d = Gui.dialog("Info");
		assertEquals("Input error", Gui.message(d));
		Gui.press(d, "OK");
		Gui.edt(() -> {
			f.dispose();
			return null;
		});
		assertEquals(port, Config.getString("port"));
		assertEquals(before, Files.readString(ModifyTomcatXML.getServerXml().toPath()));
	}

	@Test
	public void exportThenImportWhileTheConsolesMonitorRuns() throws Exception {
		// this process must not hold the database that the console's monitor opens
		DBManager.shutdown();
		// the tray command: the console starts its monitor, a process of its own
		LinuxMonitorConsole.main(new String[0]);
		LinuxMonitorConsole console = LinuxMonitorConsole.getConsoleTray();
		try {
			smtp("127.0.0.7");
			File dir = Files.createTempDirectory(new File(".").getAbsoluteFile().toPath(), "backup").toFile();
			execute(console, false, dir.getPath());
			File backup = new File(dir, "ViewPower_bakup");
			assertTrue(Files.readString(backup.toPath()).contains("127.0.0.7"));

			// the monitor started again opens its database: the settings change, the import brings them back
			assertEquals("127.0.0.8", smtp("127.0.0.8"));
			execute(console, true, backup.getPath());
			assertEquals("127.0.0.7", system().getEmailInfo().getSmtp());
		} finally {
			console.stopMonitor("test");
			console.closeListeners();
		}
	}

	@Test
	public void exportOfConfigFrame16GoesToTheTypedPath() throws Exception {
		File dir = Files.createTempDirectory(new File(".").getAbsoluteFile().toPath(), "backup").toFile();
		ConfigFrame16 f = Gui.edt(() -> new ConfigFrame16());
		Gui.edt(() -> {
			f.exportRadio.doClick();
			f.jTextFieldbackpath.setText(dir.getPath());
			f.executeBut.doClick();
			f.dispose();
			return null;
		});
		assertTrue(new File(dir, "ViewPower_bakup").exists());
	}

	@Test
	public void importOfAMissingBackupIsNotShownAsSucceeded() throws Exception {
		ConfigFrame_HTTPS f = Gui.edt(() -> ConfigFrame_HTTPS.getInstance());
		String shown = Gui.edt(() -> {
			f.importRadio.doClick();
			f.jTextFieldbackpath.setText(new File("no-such-backup").getAbsolutePath());
			f.executeBut.doClick();
			f.dispose();
			// the newest import message (an earlier test's may still show)
			String text = null;
			for (Frame w : Frame.getFrames()) {
				if (w instanceof MesFrame && w.isShowing() && " Import ".equals(w.getTitle())) {
					text = Gui.find(w, JLabel.class, null).getText();
					w.dispose();
				}
			}
			return text;
		});
		assertEquals("   Import failed !", shown);
	}

	@Test
	public void proxyOfTheConnectionTestIsDroppedWhenUnticked() throws Exception {
		// a proxy on this machine answering every request
		AtomicInteger requests = new AtomicInteger();
		HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		proxy.createContext("/", x -> {
			requests.incrementAndGet();
			x.sendResponseHeaders(200, -1);
			x.close();
		});
		proxy.start();
		ConfigFrame_HTTPS f = Gui.edt(() -> ConfigFrame_HTTPS.getInstance());
		try {
			Gui.edt(() -> {
				f.downloadTextField.setText("http://ups-update.invalid/");
				f.hostIPTextField.setText("127.0.0.1");
				f.portTextField.setText("" + proxy.getAddress().getPort());
				f.jCheckBox1.setSelected(true);
				return null;
			});
			assertEquals("Connection succeeded.", connectionTest(f));
			Gui.edt(() -> {
				f.jCheckBox1.setSelected(false);
				return null;
			});
			// straight to the address, which has no name here
			assertEquals("Connection failed.", connectionTest(f));
			assertEquals(1, requests.get());
		} finally {
			proxy.stop(0);
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			Gui.edt(() -> {
				f.dispose();
				return null;
			});
		}
	}

	// Connection test of the window (its button is not laid out): its message
	private static String connectionTest(ConfigFrame_HTTPS f) throws Exception {
		SwingUtilities.invokeLater(() -> f.jButton1.doClick());
		JDialog d = Gui.dialog("Info");
		String message = Gui.message(d);
		Gui.press(d, "OK");
		for (int i = 0; i < 100 && d.isShowing(); i++) {
			Thread.sleep(100);
		}
		return message;
	}

	// Configuration of the console's menu: import or export, then the web's RESTART (the monitor no longer answers)
	private static void execute(LinuxMonitorConsole console, boolean importing, String path) throws Exception {
		Gui.edt(() -> {
			console.configItem.doClick();
			ConfigFrame_HTTPS f = ConfigFrame_HTTPS.getInstance();
			(importing ? f.importRadio : f.exportRadio).doClick();
			// typed into the path field (the file chooser of "select" sets it too)
			f.jTextFieldbackpath.setText(path);
			f.executeBut.doClick();
			f.dispose();
			return null;
		});
		SystemTrayUDPClient client = new SystemTrayUDPClient("localhost", AbstractConsole.RESTART_PORT);
		client.send("RESTART".getBytes("UTF-8"));
		client.close();
	}

	// the e-mail settings of the monitor, set and read as the web console does
	private static String smtp(String smtp) throws Exception {
		EmailInfo info = system().getEmailInfo();
		info.setSmtp(smtp);
		system().updateEmailInfo(info);
		return system().getEmailInfo().getSmtp();
	}

	private static SystemServiceInterface system() throws Exception {
		for (int i = 0;; i++) {
			try {
				return (SystemServiceInterface) Naming.lookup(SimConstants.RMI_SYSTEM);
			} catch (Exception e) {
				if (i == 300) {
					throw e;
				}
				Thread.sleep(100);
			}
		}
	}
}
