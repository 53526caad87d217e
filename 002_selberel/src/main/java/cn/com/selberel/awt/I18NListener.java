package cn.com.selberel.awt;

import java.util.ResourceBundle;

/**
 * Shared translation bundle of the console windows (message*.properties in this package).
 */
public interface I18NListener {

	ResourceBundle bd = ResourceBundle.getBundle("cn.com.selberel.awt.message");

	void changeLang();

	// the translation of a key, or the text itself when it is no key
	static String getText(String key) {
		if (key == null || !bd.containsKey(key)) {
			return key;
		}
		return bd.getString(key);
	}
}
