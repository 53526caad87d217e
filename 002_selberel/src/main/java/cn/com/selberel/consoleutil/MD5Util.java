package cn.com.selberel.consoleutil;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Reversible encoding of the proxy password kept in Config (not a hash).
 */
public class MD5Util {

	public static String transform(String s) {
		if (s == null || s.equals("")) {
			return "";
		}
		return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
	}

	public static String restore(String s) {
		if (s == null || s.equals("")) {
			return "";
		}
		try {
			return new String(Base64.getDecoder().decode(s), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			// not encoded: kept as it is
			return s;
		}
	}
}
