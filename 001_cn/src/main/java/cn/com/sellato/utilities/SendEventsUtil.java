/*
 * Sends one event notice on its own thread. run first builds an SMS text and delivers it, through
 * an HTTP SMS service in the customized mode or through a serial modem otherwise, splitting long
 * texts into parts. It then builds an e-mail from settings read through ConfigDao and mails the
 * listed receivers. SMS settings come from the shared properties, while destinations and language
 * come from the event and global config passed in. A failure in the SMS step is printed and does
 * not stop the e-mail step.
 */
package cn.com.sellato.utilities;

import cn.com.selberel.util.DateUtils;
import cn.com.sellato.configure.Config;
import cn.com.sellato.data.bean.EletricEvent;
import cn.com.sellato.data.bean.EmailInfo;
import cn.com.sellato.data.bean.GlobalConfig;
import cn.com.sellato.data.bean.SmsInfo;
import cn.com.sellato.data.dao.ConfigDao;
import cn.com.sellato.mail.EmailSendUtil;
import cn.com.sellato.mail.EmailUtil;
import cn.com.sellato.mail.MailUtil;
import cn.com.sellato.modem.ModemAdapter;
import cn.com.sellato.modem.SendSMSByHttp;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class SendEventsUtil extends Thread {

	private static final Logger logger = Logger.getLogger(SendEventsUtil.class);

	private String portName;
	private String eventName;
	private String eventType;
	private EletricEvent eventConfig;
	private GlobalConfig globalConfig;
	private String sn;

	/**
	 * Charset used by smsMessage to measure and cut parts. run sets it to UTF-16BE for PDU mode or
	 * UTF-8 for AT mode before any split, and that order must be kept.
	 */
	private String encode = "UTF-8";

	public SendEventsUtil() {
	}

	/**
	 * eventConfig and globalConfig must be non-null before start, since run dereferences both
	 * without checks.
	 */
	public SendEventsUtil(String portName, String eventType, String eventName, EletricEvent eventConfig,
			GlobalConfig globalConfig, String sn) {
		this.portName = portName;
		this.eventType = eventType;
		this.eventName = eventName;
		this.eventConfig = eventConfig;
		this.globalConfig = globalConfig;
		this.sn = sn;
	}

	// main function for test
	public static void main(String[] args) {
		SendEventsUtil seu = new SendEventsUtil("COM3", null,
				"--0000000000000000000---1/nCommunication estabulish---1", null, null, "");

		seu.start();
	}

	// send the event by SMS and e-mail
	public void run() {

		SmsInfo smsInfo = new SmsInfo();
		PropertiesUtils.wrapProperties(smsInfo);
		// An empty mobile list splits to a single empty string, which the check below treats as
		// having no destinations.
		String[] destinations = eventConfig.getMobileStr().split(",");

		if (destinations != null && destinations.length > 0 && !"".equals(destinations[0])) {
			try {

				String content = null;
				// The Chinese text with the full port name is used only for zh_CN together with
				// the customized mode. Otherwise the English text keeps only what follows the last
				// underscore of the port name; for example, A_COM3 becomes COM3.
				if (globalConfig.getLanguage().equals("zh_CN")
						&& "LADIS".equalsIgnoreCase(Config.getString("Customized"))) {
					content = "发送来自: " + portName + "_" + sn + "\r\n事件: " + eventName + "\r\n类型: " + eventType;
					
				}
				else {
					content = "Send from: " + portName.substring(portName.lastIndexOf("_") + 1) + "_" + sn + "\r\nEvent:"
							+ eventName;
				}
				content = content + "\r\nDate_Time:" + DateUtils.getFormatTimestamp(new Date());
				// In the customized mode the text goes to smsServiceHandle in one piece, and only
				// the modem path splits it.
				if ("LADIS".equalsIgnoreCase(Config.getString("Customized"))) {
					content = "【示例UPS】" + content;
					System.out.println("示例UPS内容:" + content.length() + "\n" + content);
					smsServiceHandle(smsInfo, destinations, content);
				} else {
					ModemAdapter adapter = new ModemAdapter(smsInfo.getComPort(), Integer.parseInt(smsInfo.getBit()),
							destinations, content);

					if (smsInfo.isPdu()) {

						// UTF-16BE costs two bytes per character here, so the 140-byte limit
						// allows at most 70 characters per part.
						encode = "UTF-16BE";

						if (content.getBytes(encode).length >= 140) {

							// Each part gets its own adapter and is sent as a separate message to
							// all destinations.
							List<String> smss = smsMessage(content, 140);
							for (String sms : smss) {

								ModemAdapter adapterPDU = new ModemAdapter(smsInfo.getComPort(),
										Integer.parseInt(smsInfo.getBit()), destinations, sms);

								adapterPDU.startSendForPDU();
							}

						} else
							adapter.startSendForPDU();

					}

					else {
						// AT mode measures the text against 160 bytes of UTF-8.
						encode = "UTF-8";

						if (content.getBytes(encode).length >= 160) {
							List<String> smss = smsMessage(content, 160);

							for (String sms : smss) {

								ModemAdapter adapterAT = new ModemAdapter(smsInfo.getComPort(),
										Integer.parseInt(smsInfo.getBit()), destinations, sms);

								adapterAT.startSendForAT();
							}

						} else {
							adapter.startSendForAT();
						}
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		EmailInfo info = new EmailInfo();
		info.setAccount(ConfigDao.qryValue("EmailInfo.account"));
		info.setRecievers(ConfigDao.qryValue("EmailInfo.recievers"));
		info.setSender(ConfigDao.qryValue("EmailInfo.sender"));
		info.setSmtp(ConfigDao.qryValue("EmailInfo.smtp"));
		// A missing or non-numeric port throws here and ends run before any mail is sent.
		info.setPort(Integer.parseInt(ConfigDao.qryValue("EmailInfo.port")));
		info.setNeedAuth(Boolean.parseBoolean(ConfigDao.qryValue("EmailInfo.needAuth")));
		info.setPassword(AES128CBC.descryptLocal(ConfigDao.qryValue("EmailInfo.password")));

		String encrypt = ConfigDao.qryValue("EmailInfo.encrypt");

		// Any value other than none or TLS, compared case-insensitively, selects SSL.
		if (encrypt.equalsIgnoreCase("none")) {
			info.setEnableNone(true);
			info.setEnableSSL(false);
			info.setEnableTLS(false);
		} else if (encrypt.equalsIgnoreCase("TLS")) {
			info.setEnableNone(false);
			info.setEnableSSL(false);
			info.setEnableTLS(true);
		} else {
			info.setEnableNone(false);
			info.setEnableSSL(true);
			info.setEnableTLS(false);
		}

		String emailReceivers = eventConfig.getEmailStr();
		EmailUtil sendmail = null;
		// Plain connections use EmailSendUtil.sendMail, while TLS and SSL go through MailUtil.send
		// with the full settings.
		if (info.isEnableNone()) {
			sendmail = new EmailSendUtil(info);
		} else {
			sendmail = new MailUtil();
		}

		logger.info("---------emailReceivers.length()-----" + emailReceivers.length());

		// Mail is sent only when the SMTP host, the account and the receiver list are all
		// non-empty.
		if (info.getSmtp().length() != 0 && info.getAccount().length() != 0 && emailReceivers.length() != 0) {

			String content = null;
			if (globalConfig.getLanguage().equals("zh_CN")) {
				content = "来自 " + portName + "_" + sn + "；  \r\n事件: " + eventName + "；  \r\n类型: " + eventType;

			} else {
				content = "From " + portName + "_" + sn + ";  \r\nEvent: " + eventName + ";  \r\nType: " + eventType;

			}

			content = content + ";  \r\nContact: " + info.getAccount() + ";  \r\nDateTime: "
					+ DateUtils.getFormatTimestamp(new Date());

			String[] strs = null;
			// Without a comma, the whole string is one untrimmed receiver. With commas, each entry
			// is trimmed and mailed separately.
			if (emailReceivers.indexOf(",") != -1) {
				strs = emailReceivers.split(",");
			}
			if (strs != null) {
				for (int i = 0; i < strs.length; i++) {
					String receiver = strs[i].trim();
					if (info.isEnableNone()) {
						sendmail.sendMail(receiver, eventName, content);
					} else {
						sendmail.send(info, receiver, eventName, content);
					}
				}
			} else {
				if (info.isEnableNone()) {
					sendmail.sendMail(emailReceivers, eventName, content);
				} else {
					sendmail.send(info, emailReceivers, eventName, content);
				}

			}
		}

	}

	/**
	 * Splits message into parts of at most len bytes in the current encode charset. For zh_CN,
	 * zh_TW and jp_JP it cuts by bytes. For example, 100 Chinese characters in UTF-16BE are 200
	 * bytes, so with len 140 the first part is the 69 characters decoded from 138 bytes, and the
	 * remaining 31 characters (62 bytes) form the last part. Other languages are packed word by
	 * word on spaces.
	 */
	private List<String> smsMessage(String message, int len) {
		String language = globalConfig.getLanguage();
		List<String> sms = new ArrayList<String>();

		try {
			if (language.equals("zh_CN") || language.equals("zh_TW") || language.equals("jp_JP")) {
				byte[] bytes = message.getBytes(encode);

				String split = "";

				while (bytes.length > len) {
					split = new String(bytes, 0, len - 2, encode);
					split = stringSplit(bytes, message, split, 0, len - 2);
					sms.add(split);
					// The rest is cut by the part's character length and re-encoded for the next
					// loop test.
					message = message.substring(split.length());
					bytes = message.getBytes(encode);
				}
				sms.add(message);
				return sms;
			} else {
				String split = "";
				String[] array = message.split(" ");
				String temp = "";

				int item = 0;
				while (item < array.length) {

					split = temp;
					// Each word is appended with a trailing space, so parts end with a space.
					temp += array[item] + " ";

					byte[] bytes = temp.getBytes(encode);
					if (bytes.length > len) {
						// A word that alone exceeds len stays in temp and is later emitted as its
						// own part, longer than len.
						if (split.equals("")) {
							item++;
							continue;
						}

						// the current word starts the next part
						sms.add(split);
						temp = "";
						// item is not advanced, so the overflowing word is retried into the now
						// empty temp.
						continue;
					}
					item++;
				}
				if (!temp.equals(""))
					sms.add(temp);

				return sms;

			}
		} catch (Exception e) {
			// On an encoding error the parts gathered so far are returned.
			e.printStackTrace();
		}

		return sms;
	}

	private String stringSplit(byte[] bytes, String message, String split, int head, int tail)
			throws UnsupportedEncodingException {

		// Drops one byte from the end per retry until the decoded prefix occurs in message, which
		// rejects cuts inside a character. If nothing matches, the last decode is returned.
		while (tail > head) {
			if (message.contains(split)) {
				message = message.substring(split.length());
				return split;
			} else {
				split = new String(bytes, head, --tail, "UTF-8");
			}
		}
		return split;
	}

	public String smsServiceHandle(SmsInfo smsInfo, String[] destinations, String content) throws Exception {

		String phones = "";
		int length = destinations.length;
		String result = "";

		for (int i = 0; i < length; i++) {

			// Every hundredth index from 100 on gets an underscore instead of a comma, and the
			// string is then split on underscores. With 250 numbers, the batches are numbers 0 to
			// 100 (101 numbers), 101 to 200, and 201 to 249, each sent in its own call.
			if (i != 0 && i % 100 == 0) {
				phones += destinations[i] + "_";
			} else {
				if (i == length - 1) {
					phones += destinations[i];
				} else {
					phones += destinations[i] + ",";
				}
			}
		}

		if (length >= 100) {
			String[] hundredPhones = phones.split("_");
			for (int i = 0; i < hundredPhones.length; i++) {
				if (hundredPhones[i] != null && hundredPhones[i].length() != 0) {
					SendSMSByHttp ssb = new SendSMSByHttp();
					result = ssb.callWebService(smsInfo, hundredPhones[i], content);
				}
			}
		} else {
			SendSMSByHttp ssb = new SendSMSByHttp();
			result = ssb.callWebService(smsInfo, phones, content);
		}
		// With several batches, only the last call's result is returned.
		return result;
	}
}
