/*
 * Records purchase, warranty and lifetime details for one UPS and its battery, tied to a deviceId,
 * ptid and portName. Every field has a non-null default and plain accessors, with no checks and no
 * derived values.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;
import java.util.Date;

public class BuyInfo implements Serializable {
    private static final long serialVersionUID = 2321398289403353788L;

    /**
     * Strings default to empty rather than null, so a fresh instance can be read with string
     * methods without a null check.
     */
    private String deviceId = "";

    private String ptid = "";
    private String portName = "";
    // UPS购买日期
    private Date upsBuyDate = new Date();
    // 蓄电池购买日期
    private Date batteryBuyDate = new Date();
    // UPS保修期（单位为月）
    private int upsWarranty = 0;
    // 蓄电池保修期（单位为月）
    private int batteryWarranty = 0;

    /** 电池寿命信息（单位“月“） **/
    private int batteryLifetime = 0;

    private String upspn = "";
    /**
     * Starts false until setUsePrompt is called.
     */
    private boolean usePrompt = false;
    private String upsCName = "";//UPS别名

    /**
     * Returns the stored Date object itself. Date is mutable, so a caller that changes it changes
     * this record too. Both dates default to the moment the object was built, not null.
     */
    public Date getUpsBuyDate() {
        return upsBuyDate;
    }

    public void setUpsBuyDate(Date upsBuyDate) {
        this.upsBuyDate = upsBuyDate;
    }

    public Date getBatteryBuyDate() {
        return batteryBuyDate;
    }

    public void setBatteryBuyDate(Date batteryBuyDate) {
        this.batteryBuyDate = batteryBuyDate;
    }

    public int getUpsWarranty() {
        return upsWarranty;
    }

    /**
     * Warranty values are whole months, for example 24 means two years. 0 is the default and no
     * range is checked.
     */
    public void setUpsWarranty(int upsWarranty) {
        this.upsWarranty = upsWarranty;
    }

    public int getBatteryWarranty() {
        return batteryWarranty;
    }

    public void setBatteryWarranty(int batteryWarranty) {
        this.batteryWarranty = batteryWarranty;
    }

    public String getUpspn() {
        return upspn;
    }

    /**
     * The parameter is named upsPN but is stored in upspn, so tools that read bean properties see
     * the property as upspn.
     */
    public void setUpspn(String upsPN) {
        this.upspn = upsPN;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPtid() {
        return ptid;
    }

    public void setPtid(String ptid) {
        this.ptid = ptid;
    }

    public String getPortName() {
        return portName;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public boolean isUsePrompt() {
        return usePrompt;
    }

    public void setUsePrompt(boolean usePrompt) {
        this.usePrompt = usePrompt;
    }

    public int getBatteryLifetime() {
        return batteryLifetime;
    }

    public void setBatteryLifetime(int batteryLifetime) {
        this.batteryLifetime = batteryLifetime;
    }

    public String getUpsCName() {
        return upsCName;
    }

    public void setUpsCName(String upsCName) {
        this.upsCName = upsCName;
    }
}
