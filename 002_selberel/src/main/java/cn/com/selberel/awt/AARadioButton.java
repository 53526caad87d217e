package cn.com.selberel.awt;

import javax.swing.JRadioButton;

/**
 * JRadioButton whose text is a message key of I18NListener.bd.
 */
public class AARadioButton extends JRadioButton {

	private static final long serialVersionUID = 1L;

	public AARadioButton() {
		super();
	}

	public AARadioButton(String key) {
		super(key);
	}

	@Override
	public void setText(String key) {
		super.setText(I18NListener.getText(key));
	}
}
