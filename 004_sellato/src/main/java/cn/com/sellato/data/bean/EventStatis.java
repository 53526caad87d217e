/*
 * Carries per-event statistics: an id, a name, a type and a level, a type/name string pair for
 * each of several languages, event counts for calendar windows from today to last year, and two
 * counts for chosen periods, periodA and periodB. The only logic is calChange, which compares the
 * two period counts and stores a whole-number percent in changePercent. Callers set both periods
 * first, then call calChange, then read getChangePercent. All other members just store and return
 * values, and the class is Serializable so instances can be written out whole.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;

public class EventStatis implements Serializable{

	/**
	 * Fixed stream version for Java serialization; changing it makes previously serialized
	 * instances fail to deserialize.
	 */
	private static final long serialVersionUID = 5955282330155627285L;
	private String id;
	private String name;// 名称
	private String type;// 类型
	private String level;// 级别
	/**
	 * Each language below is a pair of a type string and a name string, set and read
	 * independently; nothing here chooses a pair from a language setting.
	 */
	private String twName;// 繁体中文名称
	private String twType;

	private String enName;// 英文名称
	private String enType;

	private String frName;// 法文名称
	private String frType;

	private String deType;// 德文名称
	private String deName;

	private String itType;// 意大利名称
	private String itName;

	private String plType;// 波兰名称
	private String plName;

	private String ptType;// 葡萄牙名称
	private String ptName;

	private String rusType;// 俄罗斯名称
	private String rusName;

	private String spType;// 西班牙名称
	private String spName;

	private String ukrType;// 乌克兰名称
	private String ukrName;
	
	private String csType;//捷克名称
	private String csName;

	private String turType;// 土耳其名称
	private String turName;

	/**
	 * Counts for fixed calendar windows; plain ints that default to 0 and are never derived from
	 * one another here.
	 */
	private int today;

	private int yesterday;

	private int thisWeek;// 本周

	private int lastWeek;// 上周

	private int thisMonth;// 本月

	private int lastMonth;// 上月

	private int thisYear;// 本年

	private int lastYear;// 上年
	
	/**
	 * periodA is the base of the comparison in calChange and periodB is the value compared with
	 * it, so swapping them changes both the sign and the size of the result.
	 */
	private int periodA;//选定时间段一
	
	private int periodB;//选定时间段二
	
	/**
	 * Stays 0 until calChange or setChangePercent runs; setting periodA or periodB later does not
	 * update it.
	 */
	private int changePercent;// 比较的上期事件变化,是周同比还是月同比

	/**
	 * Computes (periodB / periodA - 1) * 100 in float and truncates toward zero through the int
	 * cast. For example, periodA 20 and periodB 25 give 1.25 - 1 = 0.25, so 25. periodA 3 and
	 * periodB 1 give -66.67, which is stored as -66.
	 */
	public void calChange() {
		// Equal counts, including both zero, give 0 before any division is attempted.
		if (periodA==periodB) {
			changePercent = 0;
		} else {
			// A zero base with a nonzero periodB cannot be divided, so a flat 100 is stored
			// whatever periodB is; for example, 0 to 7 and 0 to 500 both yield 100.
			if (periodA == 0) {
				changePercent = 100;
			} else {
				changePercent = (int) (((1.0f * periodB / periodA) - 1) * 100);
			}
		}
	}
	
	public int getPeriodA() {
		return periodA;
	}

	public void setPeriodA(int periodA) {
		this.periodA = periodA;
	}

	public int getPeriodB() {
		return periodB;
	}

	public void setPeriodB(int periodB) {
		this.periodB = periodB;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFrName() {
		return frName;
	}

	public void setFrName(String frName) {
		this.frName = frName;
	}

	public String getFrType() {
		return frType;
	}

	public void setFrType(String frType) {
		this.frType = frType;
	}

	public String getDeType() {
		return deType;
	}

	public void setDeType(String deType) {
		this.deType = deType;
	}

	public String getDeName() {
		return deName;
	}

	public void setDeName(String deName) {
		this.deName = deName;
	}

	public String getItType() {
		return itType;
	}

	public void setItType(String itType) {
		this.itType = itType;
	}

	public String getItName() {
		return itName;
	}

	public void setItName(String itName) {
		this.itName = itName;
	}

	public String getPlType() {
		return plType;
	}

	public void setPlType(String plType) {
		this.plType = plType;
	}

	public String getPlName() {
		return plName;
	}

	public void setPlName(String plName) {
		this.plName = plName;
	}

	public String getPtType() {
		return ptType;
	}

	public void setPtType(String ptType) {
		this.ptType = ptType;
	}

	public String getPtName() {
		return ptName;
	}

	public void setPtName(String ptName) {
		this.ptName = ptName;
	}

	public String getRusType() {
		return rusType;
	}

	public void setRusType(String rusType) {
		this.rusType = rusType;
	}

	public String getRusName() {
		return rusName;
	}

	public void setRusName(String rusName) {
		this.rusName = rusName;
	}

	public String getSpType() {
		return spType;
	}

	public void setSpType(String spType) {
		this.spType = spType;
	}

	public String getSpName() {
		return spName;
	}

	public void setSpName(String spName) {
		this.spName = spName;
	}

	public String getUkrType() {
		return ukrType;
	}

	public void setUkrType(String ukrType) {
		this.ukrType = ukrType;
	}

	public String getUkrName() {
		return ukrName;
	}

	public void setUkrName(String ukrName) {
		this.ukrName = ukrName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getEnName() {
		return enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public String getEnType() {
		return enType;
	}

	public void setEnType(String enType) {
		this.enType = enType;
	}

	public int getYesterday() {
		return yesterday;
	}

	public void setYesterday(int yesterday) {
		this.yesterday = yesterday;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getThisWeek() {
		return thisWeek;
	}

	public void setThisWeek(int thisWeek) {
		this.thisWeek = thisWeek;
	}

	public int getLastWeek() {
		return lastWeek;
	}

	public void setLastWeek(int lastWeek) {
		this.lastWeek = lastWeek;
	}

	public int getThisMonth() {
		return thisMonth;
	}

	public void setThisMonth(int thisMonth) {
		this.thisMonth = thisMonth;
	}

	public int getLastMonth() {
		return lastMonth;
	}

	public void setLastMonth(int lastMonth) {
		this.lastMonth = lastMonth;
	}

	public int getThisYear() {
		return thisYear;
	}

	public void setThisYear(int thisYear) {
		this.thisYear = thisYear;
	}

	public int getLastYear() {
		return lastYear;
	}

	public void setLastYear(int lastYear) {
		this.lastYear = lastYear;
	}

	public int getToday() {
		return today;
	}

	public void setToday(int today) {
		this.today = today;
	}

	/**
	 * Returns the stored value only; it does not recompute from the periods.
	 */
	public int getChangePercent() {
		return changePercent;
	}

	public void setChangePercent(int changePercent) {
		this.changePercent = changePercent;
	}

	public String getTurType() {
		return turType;
	}

	public void setTurType(String turType) {
		this.turType = turType;
	}

	public String getTurName() {
		return turName;
	}

	public void setTurName(String turName) {
		this.turName = turName;
	}

	public static void main(String[] args) {
		int dd = -35;
		System.out.println(dd);
	}

	public String getTwName() {
		return twName;
	}

	public void setTwName(String twName) {
		this.twName = twName;
	}

	public String getTwType() {
		return twType;
	}

	public void setTwType(String twType) {
		this.twType = twType;
	}

	public String getCsType() {
		return csType;
	}

	public void setCsType(String csType) {
		this.csType = csType;
	}

	public String getCsName() {
		return csName;
	}

	public void setCsName(String csName) {
		this.csName = csName;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}
}
