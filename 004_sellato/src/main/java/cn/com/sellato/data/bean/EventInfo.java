package cn.com.sellato.data.bean;

import java.io.Serializable;
import java.util.Date;

public class EventInfo implements Serializable {
	private static final long serialVersionUID = 6705861572088394151L;
	private int recordId;// 记录ID
	private String eventId;// 事件ID
	private String portName;
	private String ptid;// 协议ID
	private String sn;
	private Date occurTime;// 发生时间
	private String level;
	private String name;// 名称
	private String type;// 类型
	private String twName;
	private String twType;
	private String enName;
	private String enType;
	private String frName;
	private String frType;
	private String deName;
	private String deType;
	private String itName;
	private String itType;
	private String plName;
	private String plType;
	private String ptName;
	private String ptType;
	private String rusName;
	private String rusType;
	private String spName;
	private String spType;
	private String ukrName;
	private String ukrType;
	private String turName;
	private String turType;
	private String csName;
	private String csType;

	public EventInfo() {
	}

	public int getRecordId() {
		return recordId;
	}

	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getPortName() {
		return portName;
	}

	public void setPortName(String portName) {
		this.portName = portName;
	}

	public String getPtid() {
		return ptid;
	}

	public void setPtid(String ptid) {
		this.ptid = ptid;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public Date getOccurTime() {
		return occurTime;
	}

	public void setOccurTime(Date occurTime) {
		this.occurTime = occurTime;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	public String getDeName() {
		return deName;
	}

	public void setDeName(String deName) {
		this.deName = deName;
	}

	public String getDeType() {
		return deType;
	}

	public void setDeType(String deType) {
		this.deType = deType;
	}

	public String getItName() {
		return itName;
	}

	public void setItName(String itName) {
		this.itName = itName;
	}

	public String getItType() {
		return itType;
	}

	public void setItType(String itType) {
		this.itType = itType;
	}

	public String getPlName() {
		return plName;
	}

	public void setPlName(String plName) {
		this.plName = plName;
	}

	public String getPlType() {
		return plType;
	}

	public void setPlType(String plType) {
		this.plType = plType;
	}

	public String getPtName() {
		return ptName;
	}

	public void setPtName(String ptName) {
		this.ptName = ptName;
	}

	public String getPtType() {
		return ptType;
	}

	public void setPtType(String ptType) {
		this.ptType = ptType;
	}

	public String getRusName() {
		return rusName;
	}

	public void setRusName(String rusName) {
		this.rusName = rusName;
	}

	public String getRusType() {
		return rusType;
	}

	public void setRusType(String rusType) {
		this.rusType = rusType;
	}

	public String getSpName() {
		return spName;
	}

	public void setSpName(String spName) {
		this.spName = spName;
	}

	public String getSpType() {
		return spType;
	}

	public void setSpType(String spType) {
		this.spType = spType;
	}

	public String getUkrName() {
		return ukrName;
	}

	public void setUkrName(String ukrName) {
		this.ukrName = ukrName;
	}

	public String getUkrType() {
		return ukrType;
	}

	public void setUkrType(String ukrType) {
		this.ukrType = ukrType;
	}

	public String getTurName() {
		return turName;
	}

	public void setTurName(String turName) {
		this.turName = turName;
	}

	public String getTurType() {
		return turType;
	}

	public void setTurType(String turType) {
		this.turType = turType;
	}

	public String getCsName() {
		return csName;
	}

	public void setCsName(String csName) {
		this.csName = csName;
	}

	public String getCsType() {
		return csType;
	}

	public void setCsType(String csType) {
		this.csType = csType;
	}

}
