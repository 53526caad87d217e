package cn.com.sellato.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CRCUtilTest {

	@Test
	public void xmodemCrcHighByteFirst() {
		// CRC-16/XMODEM("123456789") = 0x31C3
		assertEquals("\u0031\u00C3", CRCUtil.getCRC("123456789"));
		assertTrue(CRCUtil.checkCRC("123456789\u0031\u00C3"));
		assertFalse(CRCUtil.checkCRC("123456780\u0031\u00C3"));
	}

	@Test
	public void frameBytesAreAvoided() {
		// no CRC byte may be '(' CR or LF: those values are sent one higher
		for (int i = 0; i < 2000; i++) {
			String crc = CRCUtil.getCRC("QPI" + i);
			for (char c : crc.toCharArray()) {
				assertTrue(c != 0x28 && c != 0x0D && c != 0x0A);
			}
		}
	}

	@Test
	public void aesPadsMultibyteTextToWholeBlocks() throws Exception {
		// AES128CBC: the blank padding counts UTF-8 bytes, not characters
		String text = "密码pässwort";
		byte[] key = AES128CBC.getPublicKey();
		assertEquals(text, new String(AES128CBC.descryptWithIV(key, AES128CBC.encryptAndGenerateIV(key, text)), "utf-8").trim());
		assertEquals(text, AES128CBC.decryptWithoutPrivateKey(AES128CBC.encryptWithoutPrivateKey(text)));
	}
}
