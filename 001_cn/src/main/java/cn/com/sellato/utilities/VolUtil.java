package cn.com.sellato.utilities;

/**
 * 回复数据的格式检查
 */
public class VolUtil {

	// QWS 回复："(" 后跟告警位（仅 0/1）
	public static boolean isCorrectQWS(String data) {
		if (data == null || data.length() < 2 || data.charAt(0) != '(')
			return false;
		for (int i = 1; i < data.length(); i++) {
			char c = data.charAt(i);
			if (c != '0' && c != '1')
				return false;
		}
		return true;
	}
}
