package cn.com.sellato.servlet;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.log4j.Logger;

/**
 * web应用启动时开始检测RMI(TestRMI), 停止时结束检测
 */
public class TomcatSocket implements ServletContextListener {
	private static final Logger logger = Logger.getLogger(TomcatSocket.class);

	public static volatile boolean stopping = false;

	private TestRMI testRMI;

	public void contextInitialized(ServletContextEvent sce) {
		stopping = false;
		testRMI = new TestRMI();
		testRMI.setDaemon(true);
		testRMI.start();
		logger.info("TestRMI started");
	}

	public void contextDestroyed(ServletContextEvent sce) {
		stopping = true;
		if (testRMI != null) {
			testRMI.interrupt();
		}
		logger.info("TestRMI stopping");
	}
}
