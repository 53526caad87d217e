package cn.com.sellato.mail;

import cn.com.sellato.data.bean.EmailInfo;

/**
 * 邮件发送基类: MailUtil 实现 send, EmailSendUtil 实现 sendMail
 */
public class EmailUtil {

	public boolean send(EmailInfo info, String receiver, String subject, String content) {
		return false;
	}

	public boolean sendMail(String receiver, String subject, String content) {
		return false;
	}
}
