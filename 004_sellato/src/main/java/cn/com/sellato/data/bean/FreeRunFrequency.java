/*
 * Serializable holder for two float values, freh and frel, each stored and returned unchanged with
 * no checks and no relation enforced between them.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;

public class FreeRunFrequency implements Serializable{
	private static final long serialVersionUID = -6710822840777548820L;
	private float freh;
	private float frel;
	
	public float getFreh() {
		return freh;
	}
	public void setFreh(float freh) {
		this.freh = freh;
	}
	public float getFrel() {
		return frel;
	}
	public void setFrel(float frel) {
		this.frel = frel;
	}

}
