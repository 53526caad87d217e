/*
 * Holds one UPS record as a serializable bean: a protocol type string plus identity, rating,
 * battery count, purchase and load objects, each read or replaced through its getter and setter.
 * The constructor fills every field except the load info, which is attached later through
 * setLoadInfo.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;

public class UpsInfo implements Serializable {
	/**
	 * A fixed version id lets Java serialization read back stored instances after recompiling, as
	 * long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 7788467998411020850L;

	private String protocolType;
	private UpsIdentity identity;
	private RatingInfo ratingInfo;
	private BatteryNumber batteryNumber;
	private BuyInfo buyInfo;
	/**
	 * Stays null after construction until setLoadInfo is called, so readers must handle a missing
	 * value.
	 */
	private LoadInfo loadInfo;

	public BuyInfo getBuyInfo() {
		return buyInfo;
	}

	public void setBuyInfo(BuyInfo buyInfo) {
		this.buyInfo = buyInfo;
	}

	public UpsIdentity getIdentity() {
		return identity;
	}

	public void setIdentity(UpsIdentity identity) {
		this.identity = identity;
	}

	public RatingInfo getRatingInfo() {
		return ratingInfo;
	}

	public void setRatingInfo(RatingInfo ratingInfo) {
		this.ratingInfo = ratingInfo;
	}

	public BatteryNumber getBatteryNumber() {
		return batteryNumber;
	}

	public void setBatteryNumber(BatteryNumber batteryNumber) {
		this.batteryNumber = batteryNumber;
	}

	/**
	 * Stores the given references as passed, with no null checks.
	 */
	public UpsInfo(String protocolType, UpsIdentity identity,
			RatingInfo ratingInfo, BatteryNumber batteryNumber, BuyInfo buyInfo) {
		this.protocolType = protocolType;
		this.identity = identity;
		this.ratingInfo = ratingInfo;
		this.batteryNumber = batteryNumber;
		this.buyInfo = buyInfo;
	}

	public String getProtocolType() {
		return protocolType;
	}

	public void setProtocolType(String protocolType) {
		this.protocolType = protocolType;
	}

	public LoadInfo getLoadInfo() {
		return loadInfo;
	}

	public void setLoadInfo(LoadInfo loadInfo) {
		this.loadInfo = loadInfo;
	}

}
