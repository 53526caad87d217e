package cn.com.selberel.awt;

import javax.swing.JCheckBox;

/**
 * JCheckBox whose text is a message key of I18NListener.bd.
 */
public class AACheckbox extends JCheckBox {

	private static final long serialVersionUID = 1L;

	public AACheckbox() {
		super();
	}

	public AACheckbox(String key) {
		super(key);
	}

	@Override
	public void setText(String key) {
		super.setText(I18NListener.getText(key));
	}
}
