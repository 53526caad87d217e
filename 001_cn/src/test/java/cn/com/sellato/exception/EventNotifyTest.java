package cn.com.sellato.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.sellato.data.bean.BuyInfo;
import cn.com.sellato.data.bean.EletricEvent;
import cn.com.sellato.data.bean.EmailSelection;
import cn.com.sellato.data.bean.MobileSelection;
import cn.com.sellato.data.dao.ConfigDao;
import cn.com.sellato.data.dao.EventConfigDao;
import cn.com.sellato.data.dao.EventDao;
import cn.com.sellato.StubEnv;
import cn.com.sellato.utilities.PropertiesUtils;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/** an event whose configuration asks for e-mail and SMS reaches the SMTP stand-in and the GSM modem stand-in */
public class EventNotifyTest {

	@Test
	public void eventIsMailedAndTexted() throws Exception {
		StubEnv.init();
		GreenMail mail = new GreenMail(new ServerSetup(StubEnv.freePort(), "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		mail.start();
		File log = File.createTempFile("gsm-modem", ".log");
		Process modem = StubEnv.startModem(log);
		try {
			ConfigDao.updateValue("EmailInfo.smtp", "127.0.0.1");
			ConfigDao.updateValue("EmailInfo.port", String.valueOf(mail.getSmtp().getPort()));
			ConfigDao.updateValue("EmailInfo.encrypt", "none");
			ConfigDao.updateValue("EmailInfo.needAuth", "false");
			ConfigDao.updateValue("EmailInfo.sender", "ups@test.example");
			ConfigDao.updateValue("EmailInfo.account", "UPS");
			ConfigDao.updateValue("EmailInfo.recievers", "ops@test.example,boss@test.example");
			PropertiesUtils.updateProperty("SmsInfo.comPort", "ttyUSB5");
			PropertiesUtils.updateProperty("SmsInfo.bit", "9600");
			PropertiesUtils.updateProperty("SmsInfo.pdu", "false");
			PropertiesUtils.updateProperty("SmsInfo.mobileNums", "+8613800000001,10086");

			// as the web's event page saves it: only the first mail and the first number selected
			EletricEvent event = recordOnly();
			EmailSelection ops = new EmailSelection("ops@test.example");
			ops.setSelected(true);
			event.setEmailSelections(Arrays.asList(ops, new EmailSelection("boss@test.example")));
			MobileSelection phone = new MobileSelection("+8613800000001");
			phone.setSelected(true);
			event.setMobileSelections(Arrays.asList(phone, new MobileSelection("10086")));
			configure(event);

			EventsHandler.handleEvent("ttyUSB0", "1001", "P73", "SN0001", false);

			assertTrue(mail.waitForIncomingEmail(30000, 1));
			MimeMessage msg = mail.getReceivedMessages()[0];
			assertEquals("ops@test.example", msg.getAllRecipients()[0].toString());
			assertEquals("Utility failure", msg.getSubject());
			List<String> sms = Files.readAllLines(log.toPath());
			assertEquals(1, sms.size());
			assertTrue(sms.get(0), sms.get(0).contains("\"to\": \"+8613800000001\"") && sms.get(0).contains("Event:Utility failure"));
			Thread.sleep(500);
			assertEquals(1, mail.getReceivedMessages().length);

			// battery replacement due: one mail when raised, one more at each later reminder
			EletricEvent battery = new EletricEvent("4019");
			battery.setRecordMethod(true);
			battery.setEmailSelections(Arrays.asList(ops));
			configure(battery);
			BuyInfo info = new BuyInfo();
			info.setPortName("ttyUSB3");
			info.setPtid("P73");
			info.setDeviceId("SN0003");
			EventsHandler.batteryWarnEvent(info);
			assertTrue(mail.waitForIncomingEmail(30000, 2));
			Thread.sleep(1000);
			assertEquals(2, mail.getReceivedMessages().length);
			assertEquals("Battery replacement due", mail.getReceivedMessages()[1].getSubject());
			EventsHandler.batteryWarnEvent(info);
			assertTrue(mail.waitForIncomingEmail(30000, 3));
			Thread.sleep(1000);
			assertEquals(3, mail.getReceivedMessages().length);
		} finally {
			// leave no recipients behind for other tests
			new EventConfigDao().setEventConfig(recordOnly());
			EletricEvent battery = new EletricEvent("4019");
			battery.setRecordMethod(true);
			new EventConfigDao().setEventConfig(battery);
			PropertiesUtils.updateProperty("SmsInfo.comPort", "");
			StubEnv.stopModem(modem);
			mail.stop();
		}
	}

	/** a fault that ends on one port is recorded again when it comes back, while another port's fault stays */
	@Test
	public void faultEventsAreClearedPerPort() throws Exception {
		StubEnv.init();
		for (String id : new String[] { "3021", "3022" }) {
			EletricEvent event = new EletricEvent(id);
			event.setRecordMethod(true);
			configure(event);
		}
		Date start = new Date(System.currentTimeMillis() - 60000);
		FaultHandler.doFaultEvent("01", "ttyS8", "P73", "SN8");
		FaultHandler.doFaultEvent("02", "ttyS9", "P73", "SN9");
		FaultHandler.removeFaultEvent("ttyS8");
		FaultHandler.doFaultEvent("01", "ttyS8", "P73", "SN8");
		FaultHandler.doFaultEvent("02", "ttyS9", "P73", "SN9");
		Date end = new Date(System.currentTimeMillis() + 60000);
		EventDao dao = new EventDao();
		assertEquals(2, dao.getEvents(start, end, "ttyS8", "P73").size());
		assertEquals(1, dao.getEvents(start, end, "ttyS9", "P73").size());
		FaultHandler.removeFaultEvent("ttyS8");
		FaultHandler.removeFaultEvent("ttyS9");
	}

	private static void configure(EletricEvent event) {
		EventConfigDao dao = new EventConfigDao();
		if (dao.isExistConfig(event.getEventId()))
			dao.setEventConfig(event);
		else
			dao.addEventConfig(event);
	}

	private static EletricEvent recordOnly() {
		EletricEvent event = new EletricEvent("1001");
		event.setRecordMethod(true);
		return event;
	}
}
