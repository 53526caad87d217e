package cn.com.sellato.work;

import cn.com.sellato.data.bean.Shutdownconfigure;
import cn.com.sellato.monitorconstants.MyConstants;
import cn.com.sellato.utilities.PropertiesUtils;

import cynevel.WinShutdown;
import usb.MacUSBRemote;
import usb.USBCommEx;

import org.apache.log4j.Logger;

/**
 * 本机关机: 按操作系统选择实现, 按 Shutdownconfigure.shutdownMode 关机或休眠
 */
public class SystemShutdown {
	private static final Logger logger = Logger.getLogger(SystemShutdown.class);

	private static ShutdownInterface shutdownObj = null;

	/**
	 * 本机的关机对象, 不能加载时为null
	 */
	public static synchronized ShutdownInterface getShutdownObj() {
		if (shutdownObj == null) {
			try {
				if (MyConstants.IS_OS_WINDOWS) {
					shutdownObj = new WinShutdown();
				} else if (MyConstants.IS_OS_MAC_OSX || MyConstants.IS_OS_MAC) {
					shutdownObj = new MacUSBRemote();
				} else {
					shutdownObj = new USBCommEx();
				}
			} catch (Throwable e) {
				logger.error("can not load the shutdown library: " + e);
			}
		}
		return shutdownObj;
	}

	public static void shutdown(String port, String ptid, String sn) {
		Shutdownconfigure shutdown = PropertiesUtils.getShutdownconfigure();
		ShutdownInterface obj = getShutdownObj();
		if (obj == null) {
			logger.error("local shutdown from " + port + " (" + ptid + " " + sn + ") failed: no shutdown library");
			return;
		}
		if (shutdown.isShutdownMode()) {
			logger.info("local shutdown from " + port + " (" + ptid + " " + sn + ")");
			obj.shutdownOS();
		} else {
			logger.info("local sleep from " + port + " (" + ptid + " " + sn + ")");
			obj.suspendOS();
		}
	}
}
