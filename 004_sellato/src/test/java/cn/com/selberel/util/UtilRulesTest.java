package cn.com.selberel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

// 规则: 解析失败返回null, 格式化null返回"", 不抛异常
public class UtilRulesTest {

	@Test
	public void parseReturnsNullOnBlankOrBadInput() {
		assertNull(DateUtils.parseDate_yyyy_MM_dd(""));
		assertNull(DateUtils.parseDate_yyyy_MM_dd(null));
		assertNull(DateUtils.getFormatyyyyMMdd(""));
		assertNull(DateUtils.parseDate("25:99", "HH:mm"));
		assertNull(DateUtils.parseTimestamp("2024-01-02"));
	}

	@Test
	public void mmddyyyyAcceptsRearrangedAndRawReply() {
		Date a = DateUtils.parseFormatMMddyyyy("2024-03-15");
		Date b = DateUtils.parseFormatMMddyyyy("03/15/2024");
		assertEquals("2024-03-15", DateUtils.getFormatDate(a));
		assertEquals(a, b);
		// PBRPD命令用的格式, 与QBRPD回复一致
		assertEquals("03/15/2024", DateUtils.getFormatMMddyyyy(a));
		assertEquals("20240315", DateUtils.getFormatyyyyMMdd(a));
	}

	@Test
	public void formatIsNullSafe() {
		assertEquals("", DateUtils.getFormatDate(null));
		assertEquals("", DateUtils.getFormatDate(null, "HH:mm:ss"));
		assertEquals("", DateUtils.getFormatyyyyMMdd((Date) null));
	}

	@Test
	public void roundIpAndReflect() {
		assertEquals(2.5, MathUtils.round(2.45, 1), 0);
		assertEquals(-2.5, MathUtils.round(-2.45, 1), 0);
		assertTrue(VolStr.isIP("192.168.0.1"));
		assertFalse(VolStr.isIP("256.1.1.1"));
		assertFalse(VolStr.isIP("1.2.3"));
		assertFalse(VolStr.isIP("1.2.3.4."));
		assertEquals(255, VolStr.hexStringToInteger("FF"));
		assertEquals("", ReflectUtil.getValue("getNoSuchThing", "x"));
		assertEquals(1, ReflectUtil.getValue("length", "x"));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.encodeByMD5("abc"));
	}
}
