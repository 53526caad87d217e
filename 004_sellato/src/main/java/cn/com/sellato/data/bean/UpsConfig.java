/*
 * Holds two shutdown timing settings: how long after power loss the system shuts down, and how
 * early before that an alert is raised.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;

public class UpsConfig implements Serializable {
    private static final long serialVersionUID = 3085285371663413326L;

    private int systemShutupTime;// 系统停电2分钟后关机
    private int beforeShutupAlertTime;// 距离关机提前2分钟报警

    /**
     * Both values start at 2, so a new config is never zero; the setters accept any int, negatives
     * included.
     */
    public UpsConfig() {
        this.systemShutupTime = 2;
        this.beforeShutupAlertTime = 2;
    }

    public int getSystemShutupTime() {
        return systemShutupTime;
    }

    public void setSystemShutupTime(int systemShutupTime) {
        this.systemShutupTime = systemShutupTime;
    }

    public int getBeforeShutupAlertTime() {
        return beforeShutupAlertTime;
    }

    public void setBeforeShutupAlertTime(int beforeShutupAlertTime) {
        this.beforeShutupAlertTime = beforeShutupAlertTime;
    }

}
