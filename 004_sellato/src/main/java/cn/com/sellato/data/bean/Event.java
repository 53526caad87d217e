package cn.com.sellato.data.bean;

import java.io.Serializable;

public class Event implements Serializable {
	private static final long serialVersionUID = 7461586283746175239L;
	private String id;
	private String level;
	private String type;
	private String name;

	public Event() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
