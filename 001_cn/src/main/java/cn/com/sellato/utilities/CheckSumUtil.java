package cn.com.sellato.utilities;

/**
 * 1字节校验和：前面所有字符之和的低8位
 */
public class CheckSumUtil {

	public static char getCheckSum(String data) {
		int sum = 0;
		for (int i = 0; i < data.length(); i++)
			sum += data.charAt(i) & 0xFF;
		return (char) (sum & 0xFF);
	}

	// 校验末尾的校验和字符
	public static boolean doValidate(String data) {
		if (data == null || data.length() < 2)
			return false;
		String body = data.substring(0, data.length() - 1);
		return getCheckSum(body) == data.charAt(data.length() - 1);
	}
}
