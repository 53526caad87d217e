package cn.com.selberel.cer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.com.selberel.console.linux.LinuxMonitorConsole;
import cn.com.selberel.view.ConfigFrame_HTTPS;
import cn.com.selberel.view.Gui;
import cn.com.sellato.StartTomcat;
import cn.com.sellato.configure.Config;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.Test;

/**
 * The certificate window runs home/openJDK/bin/keytool and makes tomcat/ups.jks; with Https chosen in the
 * configuration the console (its canStart listener) then serves the web console over HTTPS on the web port.
 */
public class CertificateJFrameTest {

	private static SSLContext ssl;

	// where the console's start page sends the browser; null when the console does not answer there
	private static String console(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		if (c instanceof HttpsURLConnection) {
			((HttpsURLConnection) c).setSSLSocketFactory(ssl.getSocketFactory());
			((HttpsURLConnection) c).setHostnameVerifier((host, session) -> true);
		}
		c.setInstanceFollowRedirects(false);
		return c.getHeaderField("Location");
	}

	private static String await(String url) throws Exception {
		for (int i = 0; i < 600 && console(url) == null; i++) {
			Thread.sleep(100);
		}
		return console(url);
	}

	// Configuration → Http or Https → Apply
	private static void apply(String protocol) throws Exception {
		ConfigFrame_HTTPS f = Gui.edt(() -> ConfigFrame_HTTPS.getInstance());
		Gui.press(f, protocol);
		Gui.press(f, "Apply");
		for (int i = 0; i < 100 && f.isDisplayable(); i++) {
			Thread.sleep(100);
		}
	}

	@Test
	public void httpsServesTheConsoleOnceTheKeystoreIsMade() throws Exception {
		Gui.display();
		System.setProperty("ups.webapp", System.getProperty("ups.webapp", System.getProperty("stubs") + "/../003_sellato/target/003_sellato-1.0"));
		// the resource copy of home/ drops the executable bit
		new File("openJDK/bin/keytool").setExecutable(true);
		File jks = new File("tomcat/ups.jks").getAbsoluteFile();
		jks.delete();
		LinuxMonitorConsole tray = Gui.edt(() -> new LinuxMonitorConsole());
		tray.listen();
		String port = Config.getString("port");
		try {
			apply("Https");
			CertificateJFrame f = Gui.edt(() -> new CertificateJFrame());
			Gui.press(f, "Apply");
			// the information is shown for confirmation
			Gui.press(Gui.dialog("Confirm"), "Yes");
			for (int i = 0; i < 400 && f.isDisplayable(); i++) {
				Thread.sleep(100);
			}
			// the browser trusts the new certificate
			TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX");
			tmf.init(KeyStore.getInstance(jks, "changeit".toCharArray()));
			ssl = SSLContext.getInstance("TLS");
			ssl.init(null, tmf.getTrustManagers(), null);
			assertEquals("Initialize_initMonitor.action", await("https://localhost:" + port + "/"));
			assertNull(console("http://localhost:" + port + "/"));

			apply("Http");
			assertEquals("Initialize_initMonitor.action", await("http://localhost:" + port + "/"));
			assertNull(console("https://localhost:" + port + "/"));
		} finally {
			tray.closeListeners();
			// the web console's RESTART (no monitor answers it here) may have started one
			tray.stopMonitor("test");
			StartTomcat.stopInProcess();
		}
	}
}
