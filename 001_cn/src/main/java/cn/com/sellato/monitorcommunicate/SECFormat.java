package cn.com.sellato.monitorcommunicate;

/**
 * SEC 帧格式（TAURUS_SEC）：
 * 查询 ^P + 3位长度 + 命令，设置 ^S + 3位长度 + 命令（长度含结尾CR）；
 * 回复 ^D + 3位长度 + 数据，^1 = 成功，^0 = 失败。
 */
public class SECFormat {

	public static String addPollHeader(String command) {
		return "^P" + String.format("%03d", command.length() + 1) + command;
	}

	public static String addSetHeader(String command) {
		return "^S" + String.format("%03d", command.length() + 1) + command;
	}

	// 回复转成 "(数据" / "(ACK" / "(NAK" 的普通格式
	public static String getNodeData(String data) {
		if (data == null || data.length() == 0)
			return "";
		if (data.startsWith("^D") && data.length() >= 5)
			return "(" + data.substring(5);
		if (data.startsWith("^1"))
			return "(ACK";
		if (data.startsWith("^0"))
			return "(NAK";
		return data;
	}

	// P40 回复数据带填充空格
	public static String getNodeDataP40(String data) {
		return getNodeData(data == null ? null : data.trim()).trim();
	}
}
