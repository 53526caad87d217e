package cn.com.sellato.modem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.sellato.data.bean.SmsInfo;
import cn.com.sellato.data.dao.ConfigDao;
import cn.com.sellato.monitorconstants.MyConstants;
import cn.com.sellato.rmiclass.SystemService;
import cn.com.sellato.stubs.SmsWebServiceStub;
import cn.com.sellato.StubEnv;

import java.io.File;
import java.nio.file.Files;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** test SMS (SystemService.testSms / testSmsByWebService) through the GSM modem and web service stand-ins */
public class SmsTest {
	private SystemService system;

	@Before
	public void setUp() throws Exception {
		StubEnv.init();
		system = new SystemService();
	}

	@After
	public void tearDown() throws Exception {
		UnicastRemoteObject.unexportObject(system, true);
	}

	private SmsInfo info(boolean pdu) {
		SmsInfo info = new SmsInfo();
		info.setComPort("ttyUSB5");
		info.setBit("9600");
		info.setMobileNums("+8613800000001,10086");
		info.setPdu(pdu);
		info.setTimestamp("");
		info.setName("user");
		info.setPassword("pw");
		info.setChid("0");
		return info;
	}

	@Test
	public void testSmsThroughModemInTextAndPduMode() throws Exception {
		File log = File.createTempFile("gsm-modem", ".log");
		Process modem = StubEnv.startModem(log);
		try {
			assertEquals("success", system.testSms(info(false)));
			assertEquals("success", system.testSms(info(true)));
		} finally {
			StubEnv.stopModem(modem);
		}
		List<String> sent = Files.readAllLines(log.toPath());
		assertEquals(4, sent.size());
		assertTrue(sent.get(0), sent.get(0).contains("\"mode\": \"text\", \"to\": \"+8613800000001\", \"text\": \"send test success\""));
		assertTrue(sent.get(1), sent.get(1).contains("\"to\": \"10086\""));
		// the PDU decodes back to the same number and text
		assertTrue(sent.get(2), sent.get(2).contains("\"mode\": \"pdu\", \"to\": \"+8613800000001\", \"text\": \"send test success\""));
		assertTrue(sent.get(3), sent.get(3).contains("\"mode\": \"pdu\", \"to\": \"10086\""));
	}

	@Test
	public void noModemIsAFailure() throws Exception {
		SmsInfo info = info(false);
		info.setComPort("ttyUSB_none");
		assertEquals("failure", system.testSms(info));
	}

	@Test
	public void testSmsThroughWebService() throws Exception {
		SmsWebServiceStub service = new SmsWebServiceStub(0, "user", "pw");
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(service.getPort()));
		try {
			assertEquals("success", system.testSmsByWebService(info(false)));
			// a wrong password: the service answers an error
			SmsInfo wrong = info(false);
			wrong.setPassword("wrong");
			assertEquals("failure", system.testSmsByWebService(wrong));
			// the form's values reach the service whole
			new SendSMSByHttp().callWebService(info(false), "+8613800000001", "UPS 1 & 2: load=50% + 中文");
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			service.close();
		}
		Map<String, String> form = service.forms.get(0);
		assertEquals("/WebAPI/SmsAPI.asmx/SendSmsExt", form.get("path"));
		assertEquals("+8613800000001,10086", form.get("mobiles"));
		assertEquals("user", form.get("user"));
		assertEquals("UPS 1 & 2: load=50% + 中文", service.forms.get(2).get("contents"));
	}

	@Test
	public void ladisSettingsKeepPduAndProxy() throws Exception {
		String customized = MyConstants.Customized;
		MyConstants.Customized = "LADIS";
		try {
			SmsInfo info = info(false);
			info.setUseProxySet(false);
			system.updateSmsInfo(info);
			assertEquals("false", ConfigDao.qryValue("pdu"));
			assertEquals("false", ConfigDao.qryValue("useProxySet"));
			info.setPdu(true);
			system.updateSmsInfo(info);
			assertTrue(system.getSmsInfo().isPdu());
		} finally {
			MyConstants.Customized = customized;
		}
	}
}
