/*
 * Records one named entry with two independent flags, used and selected, which start false and
 * change only through their own setters; nothing ties one flag to the other or to the name.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;

public class LocalComs implements Serializable{

	private static final long serialVersionUID = -4512316891642931881L;
	private String comName;
	private boolean used;
	private boolean selected;
	public boolean isUsed() {
		return used;
	}
	public void setUsed(boolean used) {
		this.used = used;
	}
	public String getComName() {
		return comName;
	}
	public void setComName(String comName) {
		this.comName = comName;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	
}
