package cn.com.sellato.monitorcommunicate;

import cn.com.sellato.communicate.CommunicateHandlerInterface;
import cn.com.sellato.configure.SystemEnv;
import cn.com.sellato.utilities.CRCUtil;
import cn.com.sellato.utilities.CheckSumUtil;
import cn.com.sellato.utilities.SaveEvent;
import cn.com.sellato.utilities.VolUtil;

import com.fazecast.jSerialComm.SerialPort;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 本地串口通讯：命令 + CR 发送，读取回复到 CR（与 USBHandler 相同的重试与校验）
 */
public class SerialPortHandler implements CommunicateHandlerInterface {

	public static final Logger logger = Logger.getLogger(SerialPortHandler.class);
	private static final int BAUD_RATE = 2400;
	// 等待一条回复的最长时间(毫秒)
	private static final int REPLY_TIMEOUT = 1000;
	private SerialPort comPort;
	private boolean useCRC = false;
	private boolean useCheckSum = false;

	// 端口已由 CommConnector 打开
	public SerialPortHandler(SerialPort comPort) {
		this.comPort = comPort;
		comPort.setComPortParameters(BAUD_RATE, 8, SerialPort.ONE_STOP_BIT, SerialPort.NO_PARITY);
		comPort.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 100, 0);
	}

	// 发送一行，需要时读取回复到 CR（不含 CR）
	private String sendCommand(String sdata, boolean wait) {
		byte[] one = new byte[1];
		while (comPort.bytesAvailable() > 0 && comPort.readBytes(one, 1) > 0) {
			// 丢弃上次未读的数据
		}
		byte[] out = sdata.getBytes(StandardCharsets.ISO_8859_1);
		if (comPort.writeBytes(out, out.length) != out.length || !wait)
			return "";
		StringBuilder sb = new StringBuilder();
		long end = System.currentTimeMillis() + REPLY_TIMEOUT;
		while (System.currentTimeMillis() < end) {
			int n = comPort.readBytes(one, 1);
			if (n < 0)
				break;
			if (n == 0)
				continue;
			if (one[0] == '\r')
				return sb.toString();
			sb.append((char) (one[0] & 0xFF));
		}
		return "";
	}

	private String checkReply(String returnValue) {
		if (useCRC) {
			if (CRCUtil.checkCRC(returnValue)) {
				returnValue = returnValue.substring(0, returnValue.length() - 2);
			} else {
				returnValue = "";
			}
		}
		if (useCheckSum) {
			if (CheckSumUtil.doValidate(returnValue)) {
				returnValue = returnValue.substring(0, returnValue.length() - 1);
			} else {
				returnValue = "";
			}
		}
		return returnValue;
	}

	private void timeout(String command) throws IOException {
		if (SystemEnv.IS_TEST_MODE) {
			SaveEvent.saveData("Command:" + command + "-----Exception: Receive time out!");
		}
		throw new IOException("通讯异常");
	}

	// 查询命令: SEC_ 换成轮询头, 需要时加 CRC
	private String pollCommand(String command) {
		if (command.contains("SEC_")) {
			command = SECFormat.addPollHeader(command.substring(4));
		}
		if (useCRC) {
			command += CRCUtil.getCRC(command);
		}
		return command;
	}

	// P40 查询命令: SEC_ 补两个空格后换成轮询头
	private String pollCommandP40(String command) {
		if (command.contains("SEC_")) {
			command += "  ";
			command = SECFormat.addPollHeader(command.substring(4));
		}
		return command.trim();
	}

	// 没有回复时重发, 最多 times 次, 仍没有则超时
	private String resend(String command, String returnValue, int times) throws IOException {
		for (int time = 0; returnValue.length() == 0 && time < times; time++) {
			returnValue = sendCommand(command + "\r", true);
		}
		if (returnValue.length() == 0) {
			timeout(command);
		}
		return returnValue;
	}

	// 记录回复, SEC 回复取节点数据后校验
	private String reply(String command, String returnValue) {
		if (SystemEnv.IS_TEST_MODE) {
			SaveEvent.saveData(getDeviceName() + ",Command:" + command + "-----Return value:" + returnValue);
		}
		if (command.contains("^P") || command.contains("^S")) {
			returnValue = SECFormat.getNodeData(returnValue);
		}
		return checkReply(returnValue);
	}

	// P40: 先校验, SEC 回复再取节点数据
	private String replyP40(String command, String returnValue) {
		returnValue = checkReply(returnValue);
		if (command.contains("^P") || command.contains("^S")) {
			returnValue = SECFormat.getNodeDataP40(returnValue);
		}
		return returnValue;
	}

	// 设置命令: 回复为空或 NAK 时重发一次
	private String sendSet(String command, String senddata, boolean isResponse) throws IOException {
		String returnValue = "";
		if (isResponse) {
			for (int time = 0; (StringUtils.isEmpty(returnValue) || returnValue.startsWith("(NAK")) && time < 2; time++) {
				returnValue = SECFormat.getNodeData(sendCommand(senddata + "\r", true));
			}
			if (StringUtils.isEmpty(returnValue)) {
				timeout(command);
			}
		} else {
			sendCommand(senddata + "\r", false);
		}
		return returnValue;
	}

	@Override
	public synchronized String excuteSimpleCommand(String command) throws IOException {
		command = pollCommand(command);
		return reply(command, resend(command, "", 3));
	}

	@Override
	public synchronized String excuteCommand(String command, boolean isResponse) throws IOException {
		command = pollCommand(command);
		String sdata = command + "\r";
		String returnValue = sendCommand(sdata, true);
		if (isResponse) {
			boolean qws = command.startsWith("QWS");
			if (qws && !VolUtil.isCorrectQWS(checkReply(returnValue))) {
				returnValue = "";
			}
			for (int time = 0; (returnValue.length() == 0 || returnValue.trim().equals("(NAK")) && time < 2; time++) {
				returnValue = sendCommand(sdata, true);
				if (qws && !VolUtil.isCorrectQWS(checkReply(returnValue))) {
					returnValue = "";
				}
			}
			if (returnValue.length() == 0) {
				timeout(command);
			}
		}
		return reply(command, returnValue);
	}

	@Override
	public synchronized String excuteSetCommand(String command, boolean isResponse) throws IOException {
		String returnValue = sendSet(command, SECFormat.addSetHeader(command), isResponse);
		if (SystemEnv.IS_TEST_MODE) {
			SaveEvent.saveData("Command:" + command + "-----Return value:" + returnValue);
		}
		return returnValue;
	}

	@Override
	public synchronized String excuteSimpleCommandP40(String command) throws IOException {
		command = pollCommandP40(command);
		return replyP40(command, resend(command, "", 3));
	}

	@Override
	public synchronized String excuteCommandP40(String command, boolean isResponse) throws IOException {
		command = pollCommandP40(command);
		String returnValue = sendCommand(command + "\r", true);
		if (isResponse) {
			returnValue = resend(command, returnValue, 2);
		}
		return replyP40(command, returnValue);
	}

	@Override
	public synchronized String excuteSetCommandP40(String command, boolean isResponse) throws IOException {
		String senddata = SECFormat.addSetHeader(command);
		if (command.contains("SET_") || command.contains("SEC_")) {
			command += "  ";
			senddata = SECFormat.addSetHeader(command.substring(4)).trim();
		}
		return sendSet(command, senddata, isResponse);
	}

	@Override
	public void setCrcCheck(boolean haveCrc) {
		this.useCRC = haveCrc;
	}

	@Override
	public void setCheckSum(boolean sumCheck) {
		this.useCheckSum = sumCheck;
	}

	// CommConnector 以系统端口名为键
	@Override
	public String getDeviceName() {
		return comPort.getSystemPortName();
	}

	@Override
	public synchronized void close() {
		comPort.closePort();
	}
}
