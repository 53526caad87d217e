/*
 * Provides shared helpers for services: looking up translated messages for the configured
 * language, and turning request strings into int, boolean or float with fallback defaults.
 * getLocaleString reads the language code from GlobalService on every call, maps it to a Locale
 * through initLocale, then looks the key up in the "messages" bundle. The parse helpers return 0
 * or false on null, empty or unparsable input instead of throwing.
 */
package cn.com.sellato.web.service;

import cn.com.sellato.webservice.GlobalService;

import java.util.Locale;
import java.util.ResourceBundle;

public class BaseService {

	/**
	 * Locale offers no predefined constants for these languages, so they are built here for
	 * initLocale.
	 */
	public static final Locale LOCALE_PL = new Locale("pl", "PL");
	public static final Locale LOCALE_PT = new Locale("pt", "PT");
	public static final Locale LOCALE_RUS = new Locale("ru", "RU");
	public static final Locale LOCALE_SP = new Locale("es", "ES");
	public static final Locale LOCALE_TUR = new Locale("tr", "TR");
	public static final Locale LOCALE_UKR = new Locale("uk", "UA");

	public static final String EN_US = "en_US";
	public static final String FR_FR = "fr_FR";
	public static final String DE_DE = "de_DE";
	public static final String IT_IT = "it_IT";
	public static final String PL_PL = "pl_PL";
	public static final String PT_PT = "pt_PT";
	public static final String RU_RU = "ru_RU";
	public static final String ES_ES = "es_ES";
	public static final String UK_UA = "uk_UA";
	public static final String TR_TR = "tr_TR";
	public static final String ZH_CN = "zh_CN";
	/**
	 * initLocale has no branch for CS_CS, so that code resolves to Locale.US.
	 */
	public static final String CS_CS = "cs_CS";
	public static final String ZH_TW = "zh_TW";
	public static final String JA_JP = "ja_JP";


	public BaseService() {
	}

	@SuppressWarnings("static-access")
	public String getLocaleString(String key) {
		GlobalService global = new GlobalService();
		// The config is re-read per lookup, so a language change applies to the next call; a null
		// language throws NullPointerException in initLocale.
		String locale = global.getGlobalConfig("").getLanguage();
		ResourceBundle resource = ResourceBundle.getBundle("messages", initLocale(locale));
		// An absent key throws MissingResourceException.
		return resource.getString(key);
	}

	private Locale initLocale(String locale){
		// Matching is exact and case-sensitive: "en-US" or "fr_fr" falls through to Locale.US.
		if (locale.equals(EN_US)) {
			return Locale.US;
		} else if (locale.equals(FR_FR)) {
			return Locale.FRANCE;
		} else if (locale.equals(DE_DE)) {
			return Locale.GERMANY;
		} else if (locale.equals(IT_IT)) {
			return Locale.ITALY;
		} else if (locale.equals(PL_PL)) {
			return LOCALE_PL;
		} else if (locale.equals(PT_PT)) {
			return LOCALE_PT;
		} else if (locale.equals(RU_RU)) {
			return LOCALE_RUS;
		} else if (locale.equals(ES_ES)) {
			return LOCALE_SP;
		} else if (locale.equals(UK_UA)) {
			return LOCALE_UKR;
		} else if (locale.equals(TR_TR)) {
			return LOCALE_TUR;
		} else if (locale.equals(ZH_CN)) {
			return Locale.CHINA;
		} else if (locale.equals(ZH_TW)) {
			return Locale.TAIWAN;
		} else if (locale.equals(JA_JP)) {
			return Locale.JAPAN;
		}else{
			return Locale.US;
		}
	}

	/**
	 * 将String类型转成Int类型
	 */
	public int parseInt(String str) {
		if (str == null || str.equals("")) {
			return 0;
		}

		int value = 0;
		try {
			// Input such as "3.5" or "12a" is caught and yields 0, indistinguishable from "0".
			value = Integer.parseInt(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public static boolean parseBoolean(String str) {
		if (str == null || str.equals("")) {
			return false;
		}
		
		boolean value = false;
		try {
			// Only "true", in any letter case, gives true; "yes" or "1" give false.
			value = Boolean.parseBoolean(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public float parseFloat(String str) {
		if (str == null || str.equals("")) {
			return 0;
		}

		float value = 0;
		try {
			// Accepts forms like "1e3" (1000.0); unparsable text yields 0.
			value = Float.parseFloat(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Whitespace-only strings such as " " count as non-empty.
	 */
	public boolean isEmpty(String str) {
		if (str == null) {
			return true;
		}
		
		if (str.equals("")) {
			return true;
		}

		return false;
	}
}
