package cn.com.sellato.mail;

import cn.com.sellato.data.bean.EmailInfo;

import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.log4j.Logger;

/**
 * 通过SMTP发送邮件(javax.mail), 按EmailInfo设置验证及SSL/TLS
 */
public class EmailSendUtil extends EmailUtil {
	private static final Logger logger = Logger.getLogger(EmailSendUtil.class);
	public static final String ENCODEING = "UTF-8";

	private EmailInfo info;

	public EmailSendUtil(EmailInfo info) {
		this.info = info;
	}

	@Override
	public boolean sendMail(String receiver, String subject, String content) {
		try {
			Properties props = new Properties();
			props.put("mail.smtp.host", info.getSmtp());
			props.put("mail.smtp.port", String.valueOf(info.getPort()));
			props.put("mail.smtp.auth", String.valueOf(info.getNeedAuth()));
			props.put("mail.smtp.connectiontimeout", "30000");
			props.put("mail.smtp.timeout", "30000");
			if (info.isEnableSSL()) {
				props.put("mail.smtp.ssl.enable", "true");
			}
			if (info.isEnableTLS()) {
				props.put("mail.smtp.starttls.enable", "true");
				props.put("mail.smtp.starttls.required", "true");
			}
			Authenticator auth = null;
			if (info.getNeedAuth()) {
				// 与MailUtil一致: 以发件人地址登录
				auth = new Authenticator() {
					@Override
					protected PasswordAuthentication getPasswordAuthentication() {
						return new PasswordAuthentication(info.getSender(), info.getPassword());
					}
				};
			}
			Session session = Session.getInstance(props, auth);
			MimeMessage message = new MimeMessage(session);
			message.setFrom(new InternetAddress(info.getSender(), info.getAccount(), ENCODEING));
			for (String rcv : receiver.split(",")) {
				if (!rcv.trim().equals(""))
					message.addRecipient(Message.RecipientType.TO, new InternetAddress(rcv.trim()));
			}
			message.setSubject(subject, ENCODEING);
			message.setText(content, ENCODEING);
			message.setSentDate(new Date());
			Transport.send(message);
			logger.info(info.getSender() + " send mail to " + receiver);
			return true;
		} catch (Exception e) {
			logger.error("mail:" + e.getMessage());
			logger.info(info.getSender() + " send mail to " + receiver + " failure");
			return false;
		}
	}
}
