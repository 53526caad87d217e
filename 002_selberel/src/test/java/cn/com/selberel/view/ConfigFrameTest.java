package cn.com.selberel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.consoleutil.ModifyTomcatXML;
import cn.com.sellato.StartTomcat;
import cn.com.sellato.configure.Config;
import cn.com.sellato.data.tools.DBManager;
import cn.com.sellato.utilities.ExportAndImport;
import cn.com.sellato.utilities.PropertiesUtils;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The configuration windows: Apply of the ports, import/export.
 */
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
	public void exportThenImportBringsTheSettingsBack() throws Exception {
		// the database as the monitor leaves it
		DBManager.getConnection();
		DBManager.initTables();
		PropertiesUtils.initProperties();
		String key = "GlobalConfig.dataRecordInterval";
		PropertiesUtils.updateProperty(key, "77");
		File dir = Files.createTempDirectory(new File(".").getAbsoluteFile().toPath(), "backup").toFile();

		ConfigFrame16 f = Gui.edt(() -> ConfigFrame16.getInstance());
		Gui.edt(() -> {
			f.exportRadio.doClick();
			// what the folder chooser of "select" sets
			ExportAndImport.path = dir.getPath();
			f.executeBut.doClick();
			return null;
		});
		File backup = new File(dir, "ViewPower_bakup");
		assertTrue(backup.exists());

		PropertiesUtils.updateProperty(key, "5");
		Gui.edt(() -> {
			f.importRadio.doClick();
			ExportAndImport.path = backup.getPath();
			f.executeBut.doClick();
			f.dispose();
			return null;
		});
		PropertiesUtils.initProperties();
		assertEquals("77", PropertiesUtils.getProperty(key));
	}
}
