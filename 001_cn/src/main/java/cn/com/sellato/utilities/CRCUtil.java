package cn.com.sellato.utilities;

/**
 * 串口命令的2字节CRC（CRC-16/XMODEM，高字节在前；
 * 值为0x28 '(' 、0x0D CR、0x0A LF 的字节加1，避免与帧字符冲突）
 */
public class CRCUtil {

	public static int crc16(String data) {
		int crc = 0;
		for (int i = 0; i < data.length(); i++) {
			crc ^= (data.charAt(i) & 0xFF) << 8;
			for (int j = 0; j < 8; j++) {
				if ((crc & 0x8000) != 0)
					crc = (crc << 1) ^ 0x1021;
				else
					crc <<= 1;
			}
			crc &= 0xFFFF;
		}
		int high = crc >> 8;
		int low = crc & 0xFF;
		if (high == 0x28 || high == 0x0D || high == 0x0A)
			high++;
		if (low == 0x28 || low == 0x0D || low == 0x0A)
			low++;
		return (high << 8) | low;
	}

	// 返回命令的2个CRC字符
	public static String getCRC(String data) {
		int crc = crc16(data);
		return new String(new char[] { (char) (crc >> 8), (char) (crc & 0xFF) });
	}

	// 校验末尾2个CRC字符
	public static boolean checkCRC(String data) {
		if (data == null || data.length() < 3)
			return false;
		String body = data.substring(0, data.length() - 2);
		return getCRC(body).equals(data.substring(data.length() - 2));
	}
}
