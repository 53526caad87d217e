package cn.com.sellato.modem;

import com.fazecast.jSerialComm.SerialPort;

import java.io.InputStream;
import java.io.OutputStream;

import org.apache.log4j.Logger;

/**
 * 通过串口GSM模块发送短信, 文本(AT)模式或PDU(UCS2)模式
 */
public class ModemAdapter {
	private static final Logger logger = Logger.getLogger(ModemAdapter.class);
	private static final long TIMEOUT = 30000;
	private static final char CTRL_Z = 26;

	private String comPort;
	private int baud;
	private String[] destinations;
	private String content;

	private SerialPort port;
	private InputStream in;
	private OutputStream out;

	public ModemAdapter(String comPort, int baud, String[] destinations, String content) {
		this.comPort = comPort;
		this.baud = baud;
		this.destinations = destinations;
		this.content = content;
	}

	/**
	 * 文本模式发送
	 */
	public boolean startSendForAT() {
		return send("AT+CMGF=1", "sms", dest -> command("AT+CMGS=\"" + dest + "\"", ">") && command(content + CTRL_Z, "OK", false));
	}

	/**
	 * PDU模式发送(UCS2编码)
	 */
	public boolean startSendForPDU() {
		return send("AT+CMGF=0", "sms(pdu)", dest -> {
			String pdu = toPDU(dest, content);
			// 长度不含短信中心部分("00")
			int len = (pdu.length() - 2) / 2;
			return command("AT+CMGS=" + len, ">") && command(pdu + CTRL_Z, "OK", false);
		});
	}

	/** 向一个号码发送一条 */
	private interface Sender {
		boolean send(String dest) throws Exception;
	}

	/**
	 * 打开串口, 设置模式(cmgf)后逐个号码发送, 全部成功才返回true
	 */
	private boolean send(String cmgf, String name, Sender sender) {
		boolean result = false;
		try {
			open();
			if (command("AT", "OK") && command(cmgf, "OK")) {
				result = true;
				for (String dest : destinations) {
					dest = dest.trim();
					if (dest.equals(""))
						continue;
					boolean sent = sender.send(dest);
					logger.info(name + " to " + dest + (sent ? " success" : " failure"));
					result = result && sent;
				}
			}
		} catch (Exception e) {
			logger.error("sms:" + e.getMessage());
			result = false;
		} finally {
			close();
		}
		return result;
	}

	/**
	 * SMS-SUBMIT PDU: 默认短信中心, UCS2
	 */
	public static String toPDU(String number, String text) throws Exception {
		StringBuilder sb = new StringBuilder();
		sb.append("00"); // 使用SIM卡中的短信中心
		sb.append("11"); // SMS-SUBMIT, 相对有效期
		sb.append("00"); // TP-MR
		String type = "81";
		if (number.startsWith("+")) {
			type = "91";
			number = number.substring(1);
		}
		sb.append(hex(number.length())).append(type);
		String digits = number.length() % 2 == 0 ? number : number + "F";
		for (int i = 0; i < digits.length(); i += 2) {
			sb.append(digits.charAt(i + 1)).append(digits.charAt(i));
		}
		sb.append("00"); // TP-PID
		sb.append("08"); // TP-DCS: UCS2
		sb.append("AA"); // TP-VP: 4天
		byte[] ud = text.getBytes("UTF-16BE");
		sb.append(hex(ud.length));
		for (byte b : ud) {
			sb.append(hex(b & 0xFF));
		}
		return sb.toString();
	}

	private static String hex(int v) {
		String s = Integer.toHexString(v).toUpperCase();
		return s.length() < 2 ? "0" + s : s;
	}

	private void open() throws Exception {
		port = SerialPort.getCommPort(comPort);
		port.setComPortParameters(baud, 8, SerialPort.ONE_STOP_BIT, SerialPort.NO_PARITY);
		port.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 500, 0);
		if (!port.openPort()) {
			throw new Exception("can not open " + comPort);
		}
		in = port.getInputStream();
		out = port.getOutputStream();
	}

	private void close() {
		if (port != null) {
			port.closePort();
			port = null;
		}
	}

	private boolean command(String cmd, String expect) throws Exception {
		return command(cmd, expect, true);
	}

	/**
	 * 发送命令并等待期望的应答, 遇到ERROR返回false
	 */
	private boolean command(String cmd, String expect, boolean cr) throws Exception {
		out.write((cr ? cmd + "\r" : cmd).getBytes("UTF-8"));
		out.flush();
		StringBuilder reply = new StringBuilder();
		long end = System.currentTimeMillis() + TIMEOUT;
		byte[] buf = new byte[256];
		while (System.currentTimeMillis() < end) {
			int n = 0;
			try {
				n = in.read(buf);
			} catch (Exception e) {
				// 读超时
			}
			if (n > 0) {
				reply.append(new String(buf, 0, n, "UTF-8"));
				String r = reply.toString();
				// 模块开启回显时, 跳过回显的命令本身
				int echo = 0;
				while (echo < r.length() && echo < cmd.length() && r.charAt(echo) == cmd.charAt(echo))
					echo++;
				r = r.substring(echo);
				if (r.contains(expect)) {
					return true;
				}
				if (r.contains("ERROR")) {
					logger.info(cmd + " -> " + r.trim());
					return false;
				}
			}
		}
		logger.info(cmd + " -> timeout " + reply.toString().trim());
		return false;
	}
}
