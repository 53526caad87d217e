/*
 * Holds one snapshot of load readings as plain strings, in three groups each split by an R, S and
 * T suffix. The groups are maximum load percent with a total, VA and watt percentages with totals,
 * and raw VA and watt values without a total. Callers fill the object through the setters and read
 * it back through the matching getters. Nothing is parsed, checked or derived, so every value
 * keeps whatever text the setter was given, including null.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;

public class LoadInfo implements Serializable{
	/**
	 * This value is fixed so that instances serialized earlier still deserialize after the class
	 * is recompiled; changing it makes reading old streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -7405660548533817442L;
	private String maxLoadPercentR;
	private String maxLoadPercentS;
	private String maxLoadPercentT;
	/**
	 * Unlike the VA and watt totals, this name has no Load prefix, and its accessors are
	 * getMaxTotalPercent and setMaxTotalPercent.
	 */
	private String maxTotalPercent;
	private String loadVAPercentR;
	private String loadVAPercentS;
	private String loadVAPercentT;
	private String loadVATotalPercent;
	private String loadWattPercentR;
	private String loadWattPercentS;
	private String loadWattPercentT;
	private String loadWattTotalPercent;
	public String getMaxLoadPercentR() {
		return maxLoadPercentR;
	}
	public String getMaxLoadPercentS() {
		return maxLoadPercentS;
	}
	public String getMaxLoadPercentT() {
		return maxLoadPercentT;
	}
	public String getMaxTotalPercent() {
		return maxTotalPercent;
	}
	public String getLoadVAPercentR() {
		return loadVAPercentR;
	}
	public String getLoadVAPercentS() {
		return loadVAPercentS;
	}
	public String getLoadVAPercentT() {
		return loadVAPercentT;
	}
	public String getLoadVATotalPercent() {
		return loadVATotalPercent;
	}
	/**
	 * The raw VA and watt fields have no total counterpart, unlike the percentage groups above, so
	 * any sum has to be formed from the three separate strings.
	 */
	private String loadVAR;
	private String loadVAS;
	private String loadVAT;
	
	private String loadWattR;
	private String loadWattS;
	private String loadWattT;
	public String getLoadVAR() {
		return loadVAR;
	}
	public String getLoadVAS() {
		return loadVAS;
	}
	public String getLoadVAT() {
		return loadVAT;
	}
	public String getLoadWattR() {
		return loadWattR;
	}
	public String getLoadWattS() {
		return loadWattS;
	}
	public String getLoadWattT() {
		return loadWattT;
	}
	/**
	 * Setters only assign and check nothing numeric, so an empty or non-numeric string is stored
	 * and later returned exactly as given.
	 */
	public void setMaxLoadPercentR(String maxLoadPercentR) {
		this.maxLoadPercentR = maxLoadPercentR;
	}
	public void setMaxLoadPercentS(String maxLoadPercentS) {
		this.maxLoadPercentS = maxLoadPercentS;
	}
	public void setMaxLoadPercentT(String maxLoadPercentT) {
		this.maxLoadPercentT = maxLoadPercentT;
	}
	public void setMaxTotalPercent(String maxTotalPercent) {
		this.maxTotalPercent = maxTotalPercent;
	}
	public void setLoadVAPercentR(String loadVAPercentR) {
		this.loadVAPercentR = loadVAPercentR;
	}
	public void setLoadVAPercentS(String loadVAPercentS) {
		this.loadVAPercentS = loadVAPercentS;
	}
	public void setLoadVAPercentT(String loadVAPercentT) {
		this.loadVAPercentT = loadVAPercentT;
	}
	public void setLoadVATotalPercent(String loadVATotalPercent) {
		this.loadVATotalPercent = loadVATotalPercent;
	}

	public String getLoadWattPercentR() {
		return loadWattPercentR;
	}
	public String getLoadWattPercentS() {
		return loadWattPercentS;
	}
	public String getLoadWattPercentT() {
		return loadWattPercentT;
	}
	public String getLoadWattTotalPercent() {
		return loadWattTotalPercent;
	}
	public void setLoadWattPercentR(String loadWattPercentR) {
		this.loadWattPercentR = loadWattPercentR;
	}
	public void setLoadWattPercentS(String loadWattPercentS) {
		this.loadWattPercentS = loadWattPercentS;
	}
	public void setLoadWattPercentT(String loadWattPercentT) {
		this.loadWattPercentT = loadWattPercentT;
	}
	public void setLoadWattTotalPercent(String loadWattTotalPercent) {
		this.loadWattTotalPercent = loadWattTotalPercent;
	}
	public void setLoadVAR(String loadVAR) {
		this.loadVAR = loadVAR;
	}
	public void setLoadVAS(String loadVAS) {
		this.loadVAS = loadVAS;
	}
	public void setLoadVAT(String loadVAT) {
		this.loadVAT = loadVAT;
	}
	public void setLoadWattR(String loadWattR) {
		this.loadWattR = loadWattR;
	}
	public void setLoadWattS(String loadWattS) {
		this.loadWattS = loadWattS;
	}
	public void setLoadWattT(String loadWattT) {
		this.loadWattT = loadWattT;
	}
	
	
}
