package cn.com.sellato.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.sellato.data.bean.EmailInfo;
import cn.com.sellato.rmiclass.SystemService;
import cn.com.sellato.StubEnv;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.rmi.server.UnicastRemoteObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** test mail (SystemService.testMailConfig) against the SMTP stand-in (GreenMail) */
public class MailTest {
	private GreenMail mail;
	private int smtp, smtps;
	private SystemService system;

	@Before
	public void setUp() throws Exception {
		StubEnv.init();
		smtp = StubEnv.freePort();
		smtps = StubEnv.freePort();
		ServerSetup[] setups = { new ServerSetup(smtp, "127.0.0.1", ServerSetup.PROTOCOL_SMTP),
				new ServerSetup(smtps, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS) };
		for (ServerSetup setup : setups)
			setup.setServerStartupTimeout(20000);
		mail = new GreenMail(setups);
		mail.start();
		system = new SystemService();
	}

	@After
	public void tearDown() throws Exception {
		if (system != null)
			UnicastRemoteObject.unexportObject(system, true);
		mail.stop();
	}

	private EmailInfo info(int port) {
		EmailInfo info = new EmailInfo();
		info.setSmtp("127.0.0.1");
		info.setPort(port);
		info.setSender("ups@test.example");
		info.setAccount("UPS");
		info.setPassword("pw");
		info.setEnableNone(true);
		return info;
	}

	@Test
	public void testMailReachesEveryRecipient() throws Exception {
		assertEquals("success", system.testMailConfig(info(smtp), "a@test.example,b@test.example"));
		assertEquals(2, mail.getReceivedMessages().length);
	}

	@Test
	public void oneFailedRecipientFailsTheTest() throws Exception {
		// the last recipient succeeds, the first does not
		assertEquals("failure", system.testMailConfig(info(smtp), "not an address,b@test.example"));
		assertEquals(1, mail.getReceivedMessages().length);
	}

	@Test
	public void emptyRecipientListIsRefused() throws Exception {
		assertEquals("failure", system.testMailConfig(info(smtp), ""));
		assertEquals(0, mail.getReceivedMessages().length);
	}

	@Test
	public void sslAfterTrustingTheServerCertificate() throws Exception {
		EmailInfo info = info(smtps);
		info.setEnableNone(false);
		info.setEnableSSL(true);
		info.setNeedAuth(true);
		mail.setUser("ups@test.example", "ups@test.example", "pw");
		assertFalse(new EmailSendUtil(info).sendMail("a@test.example", "ssl", "untrusted"));
		assertEquals("success", system.applyExchangeCert("127.0.0.1:" + smtps));
		assertTrue(new EmailSendUtil(info).sendMail("a@test.example", "ssl", "trusted"));
		assertEquals(1, mail.getReceivedMessages().length);
	}
}
