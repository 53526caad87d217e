package cn.com.sellato;

import java.io.File;
import java.io.OutputStream;
import java.net.Socket;

import org.apache.log4j.Logger;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * 停止web控制台的Tomcat: 本进程中运行的直接停止, 否则向 server.xml 的关闭端口发送关闭命令
 */
public class StopTomcat extends Thread {
	public static final Logger logger = Logger.getLogger(StopTomcat.class);

	public StopTomcat() {
		super("StopTomcat");
	}

	@Override
	public void run() {
		if (StartTomcat.stopInProcess()) {
			return;
		}
		try {
			Element server = new SAXReader().read(new File(StartTomcat.getBase(), "conf" + File.separator + "server.xml")).getRootElement();
			Socket socket = new Socket("localhost", Integer.parseInt(server.attributeValue("port")));
			try {
				OutputStream os = socket.getOutputStream();
				os.write(server.attributeValue("shutdown").getBytes("UTF-8"));
				os.flush();
			} finally {
				socket.close();
			}
		} catch (Exception e) {
			logger.error("Tomcat stop failed", e);
		}
	}
}
