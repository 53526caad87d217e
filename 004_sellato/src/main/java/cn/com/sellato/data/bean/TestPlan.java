/*
 * Describes one scheduled test entry and renders it through toString as one comma-separated text
 * line.
 */
package cn.com.sellato.data.bean;

import cn.com.selberel.util.DateUtils;

import java.io.Serializable;
import java.util.Date;

public class TestPlan implements Serializable{
    private static final long serialVersionUID = 3841626188326516317L;
    
    private int planId; //编号
    private String cycle;    //周期
    private Date planDate;  //计划日期
    private int planWeek;   //星期
    private int planMonth;  //月份
    private Date planTime;  //测试时间
    private String operation;   //是开启测试还是结束
    /**
     * Fractional minutes are allowed; toString writes the float as Java prints it, so 5 becomes
     * "5.0".
     */
    private float delayMinute;//延迟的分钟
    private String ports;  //某些端口
    
    /**
     * Fields go out in a fixed order with planId left out, and the line ends with CRLF, so joined
     * outputs form one record per line; the time keeps only HH:mm:ss. Example: cycle "day", week
     * 3, month 0, a time of 08:30, operation "start", delay 5 and ports "1" give
     * "day,<date>,3,0,08:30:00,start,5.0,1" plus CRLF, where <date> is DateUtils' one-argument
     * format. A null String field is written as "null".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(cycle).append(",").
        append(DateUtils.getFormatDate(planDate)).append(",").
        append(planWeek).append(",").
        append(planMonth).append(",").
        append(DateUtils.getFormatDate(planTime, "HH:mm:ss")).append(",").
        append(operation).append(",").
        append(delayMinute).append(",").
        append(ports).append("\r\n");
        return sb.toString();
    }
    
    public String getOperation() {
        return operation;
    }
    public void setOperation(String operation) {
        this.operation = operation;
    }
    public String getCycle() {
        return cycle;
    }
    public void setCycle(String cycle) {
        this.cycle = cycle;
    }
    public Date getPlanDate() {
        return planDate;
    }
    public void setPlanDate(Date planDate) {
        this.planDate = planDate;
    }
    public int getPlanWeek() {
        return planWeek;
    }
    public void setPlanWeek(int planWeek) {
        this.planWeek = planWeek;
    }
    public Date getPlanTime() {
        return planTime;
    }
    public void setPlanTime(Date planTime) {
        this.planTime = planTime;
    }
    public String getPorts() {
        return ports;
    }
    public void setPorts(String ports) {
        this.ports = ports;
    }
    public int getPlanMonth() {
        return planMonth;
    }
    public void setPlanMonth(int planMonth) {
        this.planMonth = planMonth;
    }
    public float getDelayMinute() {
        return delayMinute;
    }
    public void setDelayMinute(float delayMinute) {
        this.delayMinute = delayMinute;
    }
    public int getPlanId() {
        return planId;
    }
    public void setPlanId(int planId) {
        this.planId = planId;
    }
}
