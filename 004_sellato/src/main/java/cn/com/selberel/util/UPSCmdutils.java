package cn.com.selberel.util;

// 组装发给本地usbserver(UDP 33656)的消息, 与"addVidPid#vid#pid"一样以#分隔
public class UPSCmdutils {

	public static String cmdtoString(String userId, String command) {
		return userId + "#" + command;
	}

	public static String actiontoString(String action, String arg) {
		return action + "#" + arg;
	}
}
