package cn.com.selberel.consoleutil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.apache.log4j.Logger;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * Edits the web server's user.dir/tomcat/conf/server.xml.
 */
public class ModifyTomcatXML {
	public static final Logger logger = Logger.getLogger(ModifyTomcatXML.class);

	public static File getServerXml() {
		return new File(System.getProperty("user.dir") + File.separator + "tomcat" + File.separator + "conf"
				+ File.separator + "server.xml");
	}

	/**
	 * Sets the port of the element that has an attribute equal to match:
	 * "HTTP/1.1" the HTTP connector (not the scheme="https" one), "SHUTDOWN" the Server.
	 */
	public static boolean xmlUpdate(String value, String match) {
		try {
			Document doc = new SAXReader().read(getServerXml());
			boolean found = false;
			for (Element e : all(doc.getRootElement())) {
				if ("https".equals(e.attributeValue("scheme"))) {
					continue;
				}
				for (Attribute a : e.attributes()) {
					if (match.equals(a.getValue())) {
						e.addAttribute("port", value);
						found = true;
						break;
					}
				}
			}
			return found && write(doc);
		} catch (Exception ex) {
			logger.error("server.xml: " + ex.getMessage());
			return false;
		}
	}

	/**
	 * Sets attr=value on the element whose matchAttr is matchValue (the scheme="https" connector).
	 */
	public static boolean xmlUpdate(String attr, String value, String matchAttr, String matchValue) {
		try {
			Document doc = new SAXReader().read(getServerXml());
			boolean found = false;
			for (Element e : all(doc.getRootElement())) {
				if (matchValue.equals(e.attributeValue(matchAttr))) {
					e.addAttribute(attr, value);
					found = true;
				}
			}
			return found && write(doc);
		} catch (Exception ex) {
			logger.error("server.xml: " + ex.getMessage());
			return false;
		}
	}

	private static List<Element> all(Element root) {
		List<Element> list = new java.util.ArrayList<Element>();
		list.add(root);
		for (Element e : root.elements()) {
			list.addAll(all(e));
		}
		return list;
	}

	private static boolean write(Document doc) throws Exception {
		OutputStream out = new FileOutputStream(getServerXml());
		try {
			XMLWriter writer = new XMLWriter(out, new OutputFormat());
			writer.write(doc);
			writer.flush();
		} finally {
			out.close();
		}
		return true;
	}
}
