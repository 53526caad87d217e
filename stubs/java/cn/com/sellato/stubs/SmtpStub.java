/*
 * Stand-in for a mail server (GreenMail, not a real one): SMTP and SMTPS (self-signed certificate)
 * on 127.0.0.1; accepts any sender and recipient, takes logins as they come, and prints each received mail.
 * Run: sh stubs/smtp/run.sh [3025 3465]
 */
package cn.com.sellato.stubs;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

public class SmtpStub {

	public static void main(String[] args) throws Exception {
		int smtp = args.length > 0 ? Integer.parseInt(args[0]) : 3025;
		int smtps = args.length > 1 ? Integer.parseInt(args[1]) : 3465;
		GreenMail mail = new GreenMail(new ServerSetup[] { new ServerSetup(smtp, "127.0.0.1", ServerSetup.PROTOCOL_SMTP),
				new ServerSetup(smtps, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS) });
		mail.start();
		System.out.println("smtp stand-in on 127.0.0.1:" + smtp + " (smtps " + smtps + "), Ctrl-C to stop");
		int seen = 0;
		while (true) {
			mail.waitForIncomingEmail(Long.MAX_VALUE, seen + 1);
			MimeMessage[] msgs = mail.getReceivedMessages();
			for (; seen < msgs.length; seen++)
				System.out.println("mail to " + java.util.Arrays.toString(msgs[seen].getAllRecipients()) + ": " + msgs[seen].getSubject());
		}
	}
}
