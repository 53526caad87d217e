package cn.com.selberel.util;

public class VolStr {

	// 十六进制字符串转整数
	public static int hexStringToInteger(String hex) {
		return Integer.parseInt(hex.trim(), 16);
	}

	// IPv4点分十进制校验
	public static boolean isIP(String ip) {
		if (ip == null)
			return false;
		String[] parts = ip.split("\\.", -1);
		if (parts.length != 4)
			return false;
		for (String p : parts) {
			if (p.length() == 0 || p.length() > 3)
				return false;
			for (int i = 0; i < p.length(); i++) {
				if (p.charAt(i) < '0' || p.charAt(i) > '9')
					return false;
			}
			if (Integer.parseInt(p) > 255)
				return false;
		}
		return true;
	}
}
