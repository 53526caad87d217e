/*
 * Sends a text message by SMTP through Apache Commons Email, using the server and account settings
 * held in an EmailInfo. Each send call builds one HtmlEmail, sets SSL and STARTTLS, host, port,
 * UTF-8 charset, recipients, sender, optional login and subject, then sends. An EmailException is
 * logged and returned as false instead of thrown. The main method shows a sample SSL setup.
 */
package cn.com.sellato.mail;

import cn.com.sellato.data.bean.EmailInfo;

import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.HtmlEmail;
import org.apache.log4j.Logger;

public class MailUtil extends EmailUtil {
	protected final Logger logger = Logger.getLogger(getClass());
	public static final String ENCODEING = "UTF-8";
	
	@Override
	public boolean send(EmailInfo mail,String receiver,String subject,String content) {
		
		// A new HtmlEmail per call, so no settings carry over between sends.
		final HtmlEmail email = new HtmlEmail();
		try {
			//SSL means Secure Sockets Layer
			//TLS means Transport Layer Security
			
			logger.info("-----TLS or SSL---send e_mail");
			
			if(mail.isEnableSSL()){
				logger.info("------------------SSL--------------");
				email.setSSLOnConnect(Boolean.TRUE);
				email.setMsg(content);
			} else {
				email.setSSLOnConnect(Boolean.FALSE);
				email.setMsg(content);
			}
			
			// STARTTLS is both enabled and required here, so the send fails rather than going on
			// unencrypted if the server does not offer it.
			if(mail.isEnableTLS()){
				logger.info("------------------TLS--------------");
				email.setStartTLSEnabled(true);
				email.setStartTLSRequired(true);
			} else {
				email.setStartTLSEnabled(false);
				email.setStartTLSRequired(false);
			}
			
			logger.info("------------HOSTNAME----------" + mail.getSmtp());
			email.setHostName(mail.getSmtp());
			
			logger.info("--------------HOSTPORT---------" + mail.getPort());
			email.setSmtpPort(mail.getPort());
			
			email.setCharset(ENCODEING);
			
			logger.info("--------receivers-----" + receiver);
			String[] receivers = receiver.split(",");
			for(String rcv : receivers) {
				email.addTo(rcv);              //收件人
			}
			
			logger.info("-------------setFrom-----------" + mail.getSender());
			// The account value becomes the display name of the From address.
			email.setFrom(mail.getSender(),mail.getAccount()); //发件人
		
			/**
			 * 此处机制为当需要验证时设置验证信息
			 */
			if(mail.getNeedAuth()) {				
				logger.info("-----getNeedAuth-------------");
				// The login user name is the sender address, not the account.
				email.setAuthentication(mail.getSender() , mail.getPassword());
			}
			
			logger.info("--------------Subject----------" + subject);
			email.setSubject(subject);
			
			logger.info("----------send start--------");
			email.send();
			
			if (this.logger.isDebugEnabled()) {
				this.logger.debug(mail.getSender() + "send mail to " + receiver );
				this.logger.debug("content:" + content );
			}
			
			return true;
		} catch (EmailException e) {
			e.printStackTrace();
			this.logger.error("mail:" + e.getLocalizedMessage());
			if (e.getCause() != null) {
				this.logger.error("mail:" + e.getCause().getMessage());
			}
			this.logger.info(mail.getSender() + " send mail to " + receiver + " failure");
			return false;
		}
	}
	

	
	public static void main(String[] args) {
		EmailInfo mail = new EmailInfo();
		
		//== For GMAIL ==
		mail.setSmtp("smtp.gmail.com"); 		// GMAIL
		// Port 465 matches SSL on connect, with TLS turned off below.
		mail.setPort(465);              		// GMAIL
		mail.setSender("sender@mail.example"); // sender e-mail address.
		mail.setRecievers("recipient@company.example");
		mail.setAccount("test");		// username
		mail.setPassword("PASSWORD"); // password
		mail.setNeedAuth(true);
		mail.setEnableSSL(true);		// SSL
		mail.setEnableTLS(false);		// TLS
		String subject = "请告知结果";
		String message = "网易是中国领先的互联网技术公司，为用户提供免费邮箱、游戏、搜索引擎服务，开设新闻、娱乐、体育等30多个内容频道，及博客、视频、论坛等互动交流，网聚人的力量。";
		EmailUtil mailUtil = new MailUtil();
		mailUtil.send(mail, mail.getRecievers(), subject, message);
	}
}
