package cn.com.selberel.awt;

import javax.swing.JButton;

/**
 * JButton whose text is a message key of I18NListener.bd.
 */
public class AAButton extends JButton {

	private static final long serialVersionUID = 1L;

	public AAButton() {
		super();
	}

	public AAButton(String key) {
		super(key);
	}

	@Override
	public void setText(String key) {
		super.setText(I18NListener.getText(key));
	}
}
