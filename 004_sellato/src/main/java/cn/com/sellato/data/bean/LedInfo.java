package cn.com.sellato.data.bean;

import java.io.Serializable;

public class LedInfo implements Serializable {
	private static final long serialVersionUID = 2701845790155759688L;
	private int ledStatus;
	private int speed;
	private int effect;
	private int brightness;
	private int colors;
	private String info;// 颜色1(十六进制)
	private String info2;// 颜色2
	private String info3;// 颜色3

	public LedInfo() {
	}

	public int getLedStatus() {
		return ledStatus;
	}

	public void setLedStatus(int ledStatus) {
		this.ledStatus = ledStatus;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getEffect() {
		return effect;
	}

	public void setEffect(int effect) {
		this.effect = effect;
	}

	public int getBrightness() {
		return brightness;
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public int getColors() {
		return colors;
	}

	public void setColors(int colors) {
		this.colors = colors;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getInfo2() {
		return info2;
	}

	public void setInfo2(String info2) {
		this.info2 = info2;
	}

	public String getInfo3() {
		return info3;
	}

	public void setInfo3(String info3) {
		this.info3 = info3;
	}

}
