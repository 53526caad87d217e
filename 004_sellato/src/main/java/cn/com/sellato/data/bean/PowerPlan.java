/*
 * Describes one scheduled off/on plan and turns it into a single comma-separated text line through
 * toString. The cycle string decides which day fields go into the line: dates for once, blank
 * placeholders for daily, week numbers for weekly and month numbers for monthly. The off and on
 * times and the port text follow in every case.
 */
package cn.com.sellato.data.bean;

import cn.com.selberel.util.DateUtils;

import java.io.Serializable;
import java.util.Date;

public class PowerPlan implements Serializable{
	private static final long serialVersionUID = 3192698616598814029L;
	private int planId;
	private String cycle;
	private Date onDate;
	private Date offDate;
	private int onWeek;
	private int offWeek;
	private int onMonth;
	private int offMonth;
	private Date offTime;
	private Date onTime;
	private String ports;
	
	// Line format: cycle,offDay,onDay,offTime,onTime,ports
	public String toString()
	{
		String str="";
		str=cycle+",";
		// cycle must be set before toString runs, because equals is called on it. The match is
		// case-sensitive, and any other value adds no day fields, so the line then holds only the
		// times and ports after the cycle.
		if(cycle.equals("once"))
		{
			str+=DateUtils.getFormatDate(offDate)+","+DateUtils.getFormatDate(onDate)+",";
		}
		else if(cycle.equals("daily"))
		{
			// The blank placeholders keep the times in the same field positions as the other
			// cycles.
			str+=" , ,";
		}
		else if(cycle.equals("weekly"))
		{
			str+=offWeek+","+onWeek+",";
		}
		else if(cycle.equals("monthly"))
		{
			str+=offMonth+","+onMonth+",";
		}
		// For example, weekly with offWeek 1, onWeek 5, off 18:00:00, on 08:00:00 and ports 1
		// gives weekly,1,5,18:00:00,08:00:00,1 followed by CR LF.
		str+=DateUtils.getFormatDate(offTime,"HH:mm:ss")+","+DateUtils.getFormatDate(onTime,"HH:mm:ss")+","+ports+"\r\n";
		
		return str;
	}
	
	public String getCycle() {
		return cycle;
	}
	public void setCycle(String cycle) {
		this.cycle = cycle;
	}
	public Date getOnDate() {
		return onDate;
	}
	public void setOnDate(Date onDate) {
		this.onDate = onDate;
	}
	public Date getOffDate() {
		return offDate;
	}
	public void setOffDate(Date offDate) {
		this.offDate = offDate;
	}
	public int getOnWeek() {
		return onWeek;
	}
	public void setOnWeek(int onWeek) {
		this.onWeek = onWeek;
	}
	public int getOffWeek() {
		return offWeek;
	}
	public void setOffWeek(int offWeek) {
		this.offWeek = offWeek;
	}
	public int getOnMonth() {
		return onMonth;
	}
	public void setOnMonth(int onMonth) {
		this.onMonth = onMonth;
	}
	public int getOffMonth() {
		return offMonth;
	}
	public void setOffMonth(int offMonth) {
		this.offMonth = offMonth;
	}
	public Date getOnTime() {
		return onTime;
	}
	public void setOnTime(Date onTime) {
		this.onTime = onTime;
	}
	public Date getOffTime() {
		return offTime;
	}
	public void setOffTime(Date offTime) {
		this.offTime = offTime;
	}
	public String getPorts() {
		return ports;
	}
	public void setPorts(String ports) {
		this.ports = ports;
	}


	public int getPlanId() {
		return planId;
	}


	public void setPlanId(int planId) {
		this.planId = planId;
	}

	
}
