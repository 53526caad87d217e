/*
 * Wraps AES in CBC mode with no padding, so every plaintext is first padded with spaces to a
 * multiple of 16 bytes. Two groups of methods share the low-level encrypt and decrypt. One takes a
 * caller key and puts a fresh random IV in front of the ciphertext. The other uses the fixed bytes
 * from getPublicKey as both key and IV, and turns ciphertext into text either as comma-separated
 * signed byte values or as one char per byte. The hex helpers let encryptLocal and descryptLocal
 * turn any string into ASCII before it is encrypted.
 */
package cn.com.sellato.utilities;

import cn.com.sellato.data.dao.ConfigDao;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang3.StringUtils;

public class AES128CBC {
    /**
     * Returns the UTF-8 bytes of a fixed 16-character literal, which makes a 16-byte AES key; the
     * fixed-key methods also use it as the IV.
     */
    public static byte[] getPublicKey() throws Exception {
        String key = "PLACEHOLDERKEY16";
        return key.getBytes("utf-8");
    }

    public static byte[] generateIVorPrivateKey() throws Exception {
        SecureRandom random = new SecureRandom();
        byte iv[] = new byte[16];
        for (int i = 0; i < 16; i++) {
            // nextInt(255) yields 0 to 254, and the cast to byte turns values above 127 into
            // negative bytes.
            iv[i] = (byte) random.nextInt(255);
        }
        return iv;
    }

    public static byte[] encrypt(byte[] raw, byte[] iv, byte[] clear) throws Exception {
        // With NoPadding, doFinal throws if clear is not a whole number of 16-byte blocks, so
        // callers must pad first.
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv));
        return cipher.doFinal(clear);
    }

    public static byte[] decrypt(byte[] raw, byte[] iv, byte[] encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv));
        return cipher.doFinal(encrypted);
    }

    public static byte[] encryptAndGenerateIV(byte[] raw, String clear) throws Exception {
        // The remainder is taken on the UTF-8 byte count, not the char count, and each added space
        // is one byte; for example, 20 bytes leaves 4, so 12 spaces make 32.
        int len = clear.getBytes("utf-8").length % 16;
        if (len > 0) {
            clear += StringUtils.repeat(" ", 16 - len);
        }

        return encryptAndGenerateIV(raw, clear.getBytes("utf-8"));
    }

    // Result layout: 16-byte IV followed by the ciphertext
    public static byte[] encryptAndGenerateIV(byte[] raw, byte[] clear) throws Exception {
        byte[] iv = generateIVorPrivateKey();
        byte[] encypt = encrypt(raw, iv, clear);
        byte[] ciphertextwithiv = new byte[iv.length + encypt.length];
        System.arraycopy(iv, 0, ciphertextwithiv, 0, iv.length);
        System.arraycopy(encypt, 0, ciphertextwithiv, iv.length, encypt.length);
        return ciphertextwithiv;
    }

    public static byte[] descryptWithIV(byte[] raw, byte[] ciphertextwithiv) throws Exception {
        // Anything shorter than the 16-byte IV plus one block, or not block-aligned, returns null
        // instead of throwing; for example, 48 bytes splits into a 16-byte IV and 32 bytes of
        // ciphertext.
        if (ciphertextwithiv.length < 32 || ciphertextwithiv.length % 16 != 0) {
            return null;
        }

        byte[] iv = new byte[16];
        byte[] ciphertext = new byte[ciphertextwithiv.length - 16];
        System.arraycopy(ciphertextwithiv, 0, iv, 0, 16);
        System.arraycopy(ciphertextwithiv, 16, ciphertext, 0, ciphertext.length);
        return decrypt(raw, iv, ciphertext);

    }

    public static String decryptWithoutPrivateKey(String msg) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            byte[] raw = getPublicKey();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            byte iv[] = AES128CBC.getPublicKey();
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv));

            // Parses the format that encryptWithoutPrivateKey writes; Byte.parseByte accepts -128
            // to 127, which matches the signed values from Arrays.toString.
            String msgs[] = msg.split(",");
            byte decode[] = new byte[msgs.length];
            for (int i = 0; i < msgs.length; i++) {
                decode[i] = Byte.parseByte(msgs[i]);
            }

            // This init replaces the ENCRYPT_MODE init above, so only decryption takes effect.
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv));
            byte[] decrypt = cipher.doFinal(decode);
            String res = new String(decrypt);

            // Plaintext starts with one digit giving the width of the length field, then the length itself
            int lenlen = Integer.parseInt(res.substring(0, 1));
            // For example, "15hello" plus padding gives lenlen 1, len 5 and begin 2, so
            // substring(2, 7) is "hello" and the trailing spaces are dropped.
            int len = Integer.parseInt(res.substring(1, 1 + lenlen));
            int begin = lenlen + 1;
            res = res.substring(begin, len + begin);
            return res;
        } catch (Exception e) {
            // Any parse or cipher failure ends here and the method returns null.
            e.printStackTrace();
            return null;
        }
    }

    public static String encryptWithoutPrivateKey(String msg) {
        String len = msg.length() + "";
        // Prepends the width of the length and then the length itself; for example, "hello"
        // becomes "15hello", which is 7 bytes, so 9 spaces pad it to 16.
        String lenlen = len.length() + "" + len;
        msg = lenlen + msg;

        // getBytes here and below uses the platform default charset, not UTF-8.
        int reminder = msg.getBytes().length % 16;
        if (reminder != 0) {
            for (int i = 0; i < 16 - reminder; i++) {
                msg += " ";
            }
        }

        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            byte[] raw = getPublicKey();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");

            byte iv[] = AES128CBC.getPublicKey();
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv));
            byte[] encrypt = cipher.doFinal(msg.getBytes());

            // Produces text such as "12,-7,88" with no brackets or spaces.
            return Arrays.toString(encrypt).replace("[", "").replace("]", "").replace(" ", "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public static String encryptLocal(String message) {
        if (message == null || message.trim().equals("")) {
            return "";
        }
        // The hex form is pure ASCII, so the char count that drives the padding equals the byte
        // count.
        message = str2Hex(message);
        int len = message.length() % 16;
        StringBuffer sb = new StringBuffer(message);
        // Pads to the next multiple of 16; a length already a multiple of 16 still gets 16 more
        // spaces.
        while ((16 - len) != 0) {
            sb.append(" ");
            len++;
        }
        message = sb.toString();
        String res = "";
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            byte[] raw = getPublicKey();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(raw));
            byte[] encrypt = cipher.doFinal(message.getBytes());
            for (byte msg : encrypt) {
                // Each signed byte becomes a char; negative bytes map to chars from 0xFF80 up,
                // which descryptLocal recovers with a cast back to byte.
                res += (char) msg;
            }
            return res;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // After an exception this returns whatever res held, which is normally the empty string.
        return res;
    }

    public static String descryptLocal(String password) {
        if (password == null || password.trim().equals("")) {
            return null;
        }
        String res = "";
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            byte[] raw = getPublicKey();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(raw));
            byte[] encrypted = new byte[password.length()];
            for (int i = 0; i < password.length(); i++) {
                // The byte cast keeps only the low 8 bits of each char, undoing the char mapping
                // in encryptLocal.
                encrypted[i] = (byte) password.charAt(i);
            }
            byte[] decrypt = cipher.doFinal(encrypted);
            res = new String(decrypt);
            // The padding spaces become empty tokens at the end of the split, which String.split
            // drops, so hex2str sees only real codes.
            res = hex2str(res);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }


    public static String str2Hex(String str) {
        String hex = "";
        for (int i = 0; i < str.length(); i++) {
            int ch = str.charAt(i);
            // Writes each char code in lower-case hex with no leading zeros; for example, "A1"
            // becomes "41 31", and an empty string gives "".
            hex += Integer.toHexString(ch) + " ";
        }
        hex = hex.trim();
        return hex;
    }

    public static String hex2str(String hex) {
        String[] chs = hex.split(" ");
        String str = "";
        for (int i = 0; i < chs.length; i++) {
            // Each token is read as base-16 and cast to one UTF-16 char, so codes above 0xFFFF
            // would be cut short.
            char ch = (char) Integer.parseInt(chs[i], 16);
            str += ch;
        }
        return str;
    }


    public static void main(String[] args) throws Exception {
        String password = "1234qwer.";
        // Round-trips a sample value through the fixed-key char encoding and prints both forms.
        String password1 = AES128CBC.encryptLocal(password);
        String password2 = AES128CBC.descryptLocal(password1);
        System.out.println(password1);
        System.out.println(password2);
        new ConfigDao();
        System.out.println(ConfigDao.qryValue("EmailInfo.password"));
        // Decrypts a stored config value, which therefore must have been written by encryptLocal.
        System.out.println(AES128CBC.descryptLocal(ConfigDao.qryValue("EmailInfo.password")));

    }
}
