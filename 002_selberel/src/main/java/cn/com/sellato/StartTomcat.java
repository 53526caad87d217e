package cn.com.sellato;

import java.io.File;

import org.apache.catalina.Context;
import org.apache.catalina.connector.Connector;
import org.apache.catalina.core.StandardServer;
import org.apache.catalina.startup.Tomcat;
import org.apache.log4j.Logger;
import org.apache.tomcat.util.IntrospectionUtils;
import org.apache.tomcat.util.scan.StandardJarScanner;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * 启动web控制台的Tomcat, 基目录为 user.dir/tomcat, 端口等取自 tomcat/conf/server.xml
 * (HTTP/1.1 端口, https 端口 0 为关闭, 关闭端口). 服务的web应用为 Context 的 docBase, 或系统属性 ups.webapp.
 * 本进程中已在运行时先停止再按新的配置启动. 线程一直等到收到关闭命令 (StopTomcat).
 */
public class StartTomcat extends Thread {
	public static final Logger logger = Logger.getLogger(StartTomcat.class);

	// 本进程中正在运行的Tomcat的线程
	private static volatile StartTomcat running = null;

	private Tomcat tomcat;

	public StartTomcat() {
		super("StartTomcat");
	}

	public static File getBase() {
		return new File(System.getProperty("user.dir"), "tomcat");
	}

	@Override
	public void run() {
		synchronized (StartTomcat.class) {
			stopInProcess();
			try {
				tomcat = create();
				tomcat.start();
			} catch (Exception e) {
				logger.error("Tomcat start failed", e);
				try {
					tomcat.stop();
					tomcat.destroy();
				} catch (Exception ex) {
				}
				return;
			}
			running = this;
			logger.info("Tomcat started, base " + getBase());
		}
		// 等待关闭命令
		tomcat.getServer().await();
		try {
			tomcat.stop();
			tomcat.destroy();
		} catch (Exception e) {
			logger.error("Tomcat stop failed", e);
		}
		if (running == this) {
			running = null;
		}
		logger.info("Tomcat stopped");
	}

	/** 停止本进程中运行的Tomcat, 没有时返回false */
	public static boolean stopInProcess() {
		StartTomcat t = running;
		if (t == null) {
			return false;
		}
		((StandardServer) t.tomcat.getServer()).stopAwait();
		try {
			t.join(60000);
		} catch (InterruptedException e) {
		}
		return true;
	}

	private Tomcat create() throws Exception {
		File base = getBase();
		Document doc = new SAXReader().read(new File(base, "conf" + File.separator + "server.xml"));
		Element server = doc.getRootElement();
		Tomcat t = new Tomcat();
		t.setBaseDir(base.getAbsolutePath());
		t.getServer().setPort(Integer.parseInt(server.attributeValue("port")));
		t.getServer().setShutdown(server.attributeValue("shutdown"));
		Element service = server.element("Service");
		for (Element c : service.elements("Connector")) {
			// 端口0: 该连接器关闭
			if (Integer.parseInt(c.attributeValue("port")) == 0) {
				continue;
			}
			Connector connector = new Connector(c.attributeValue("protocol"));
			for (Attribute a : c.attributes()) {
				String value = a.getValue();
				if (a.getName().equals("protocol")) {
					continue;
				}
				if (a.getName().equals("keystoreFile") && !new File(value).isAbsolute()) {
					value = new File(base, value).getAbsolutePath();
				}
				IntrospectionUtils.setProperty(connector, a.getName(), value);
			}
			t.getService().addConnector(connector);
		}
		Element host = service.element("Engine").element("Host");
		File appBase = new File(base, host.attributeValue("appBase"));
		appBase.mkdirs();
		t.getHost().setAppBase(appBase.getAbsolutePath());
		Element context = host.element("Context");
		File docBase = new File(appBase, context.attributeValue("docBase"));
		if (System.getProperty("ups.webapp") != null) {
			docBase = new File(System.getProperty("ups.webapp")).getAbsoluteFile();
		}
		Context webapp = t.addWebapp(context.attributeValue("path"), docBase.getAbsolutePath());
		// the web app's tag libraries are in its own jars: the class path that started Tomcat is not scanned
		((StandardJarScanner) webapp.getJarScanner()).setScanClassPath(false);
		return t;
	}

	public static void main(String[] args) throws InterruptedException {
		StartTomcat tomcat = new StartTomcat();
		tomcat.start();
		tomcat.join();
	}
}
