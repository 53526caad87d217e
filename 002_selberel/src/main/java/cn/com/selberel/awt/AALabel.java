package cn.com.selberel.awt;

import javax.swing.JLabel;

/**
 * JLabel whose text is a message key of I18NListener.bd.
 */
public class AALabel extends JLabel {

	private static final long serialVersionUID = 1L;

	public AALabel() {
		super();
	}

	public AALabel(String key) {
		super(key);
	}

	@Override
	public void setText(String key) {
		super.setText(I18NListener.getText(key));
	}
}
