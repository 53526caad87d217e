package cn.com.sellato.data.bean;

import java.io.Serializable;

public class AutoMenuItem implements Serializable {
	private static final long serialVersionUID = 5725186622303022244L;
	private String label;
	private String data;
	private String type;
	private String group;

	public AutoMenuItem() {
	}

	public AutoMenuItem(String label, String data, String type, String group) {
		this.label = label;
		this.data = data;
		this.type = type;
		this.group = group;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

}
