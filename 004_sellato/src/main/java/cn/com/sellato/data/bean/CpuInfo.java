package cn.com.sellato.data.bean;

import java.io.Serializable;

public class CpuInfo implements Serializable {
	private static final long serialVersionUID = 4365857100081666114L;
	private int speed;
	private int temp;// 温度
	private double load;// 负载

	public CpuInfo() {
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getTemp() {
		return temp;
	}

	public void setTemp(int temp) {
		this.temp = temp;
	}

	public double getLoad() {
		return load;
	}

	public void setLoad(double load) {
		this.load = load;
	}

}
