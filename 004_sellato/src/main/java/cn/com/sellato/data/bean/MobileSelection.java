package cn.com.sellato.data.bean;

import java.io.Serializable;

public class MobileSelection implements Serializable {
	private static final long serialVersionUID = 7204327226838812395L;
	private String mobile;
	private boolean selected;

	public MobileSelection() {
	}

	public MobileSelection(String mobile) {
		this.mobile = mobile;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
