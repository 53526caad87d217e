package cn.com.sellato.configure;

import cn.com.sellato.constants.SimConstants;
import cn.com.sellato.monitorconstants.MyConstants;

import java.net.InetAddress;

/**
 * 运行状态：停止标志、已停止的线程数、设备树刷新标记
 */
public class SystemEnv {
	// 置为true后各线程退出循环
	public static volatile boolean stopping = false;
	// 已退出的线程数(CommConnector, USBConnector, UpsScheduler, BatteryWarnHandler)
	public static volatile int stoped = 0;
	// 测试模式：通讯数据经SaveEvent记录
	public static boolean IS_TEST_MODE = false;
	public static String refreshTree = MyConstants.getRefreshTree();
	public static boolean useTCPShutdown = !Config.getBoolean(SimConstants.USE_UDP_SHUTDOWN);

	public static String getLocalHostAddress() {
		try {
			return InetAddress.getLocalHost().getHostAddress();
		} catch (Exception e) {
			return "127.0.0.1";
		}
	}

	// 搜索本机的主机所用的本机地址 (SearchServlet的destIP), 没有时为本机地址
	public static String getLocalHostAddress(String clientIP) {
		if (clientIP == null || "".equals(clientIP.trim())) {
			return getLocalHostAddress();
		}
		return clientIP.trim();
	}
}
