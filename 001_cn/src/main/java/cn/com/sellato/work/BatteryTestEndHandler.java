package cn.com.sellato.work;

import cn.com.sellato.exception.EventsHandler;

/**
 * 电池测试结束：记住已启动的测试(4009)，处理器发现测试位由1变0时记录测试结束事件(4011)
 */
public class BatteryTestEndHandler {
	private static String testEvent = null;

	public static synchronized void putBatteryTestEvent(String code) {
		testEvent = code;
	}

	// 测试取消(4010)后不再记录结束事件
	public static synchronized void clearTest() {
		testEvent = null;
	}

	public static synchronized void endEvent(String portName, String ptid, String sn) {
		if (testEvent == null) {
			return;
		}
		testEvent = null;
		EventsHandler.handleEvent(portName, "4011", ptid, sn, false);
	}
}
