package cn.com.selberel.cer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.consoleutil.ModifyTomcatXML;
import cn.com.selberel.view.Gui;

import java.io.File;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.Test;

/**
 * The certificate window runs home/openJDK/bin/keytool and makes tomcat/ups.jks.
 */
public class CertificateJFrameTest {

	@Test
	public void applyMakesTheKeystore() throws Exception {
		Gui.display();
		// the resource copy of home/ drops the executable bit
		new File("openJDK/bin/keytool").setExecutable(true);
		File jks = new File("tomcat/ups.jks").getAbsoluteFile();
		jks.delete();
		CertificateJFrame f = Gui.edt(() -> new CertificateJFrame());
		Gui.press(f, "Apply");
		// the information is shown for confirmation
		Gui.press(Gui.dialog("Confirm"), "Yes");
		for (int i = 0; i < 400 && f.isDisplayable(); i++) {
			Thread.sleep(100);
		}
		assertTrue(jks.length() > 0);
		Element server = new SAXReader().read(ModifyTomcatXML.getServerXml()).getRootElement();
		for (Element c : server.element("Service").elements("Connector")) {
			if ("https".equals(c.attributeValue("scheme"))) {
				assertEquals("changeit", c.attributeValue("keystorePass"));
			}
		}
	}
}
