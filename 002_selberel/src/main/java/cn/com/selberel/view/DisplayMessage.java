package cn.com.selberel.view;

import cn.com.selberel.awt.I18NListener;

import javax.swing.JOptionPane;

/**
 * Message boxes of the configuration windows; texts are message keys.
 */
public class DisplayMessage {

	public static void showErrorDialog(String msgKey, String titleKey) {
		JOptionPane.showMessageDialog(null, I18NListener.getText(msgKey), I18NListener.getText(titleKey),
				JOptionPane.ERROR_MESSAGE);
	}

	// value is shown after the message, e.g. the port in use
	public static void showErrorDialog(String msgKey, String value, String titleKey) {
		JOptionPane.showMessageDialog(null, I18NListener.getText(msgKey) + " " + value,
				I18NListener.getText(titleKey), JOptionPane.ERROR_MESSAGE);
	}

	public static void showInfoDialog(String msgKey, String titleKey) {
		JOptionPane.showMessageDialog(null, I18NListener.getText(msgKey), I18NListener.getText(titleKey),
				JOptionPane.INFORMATION_MESSAGE);
	}
}
