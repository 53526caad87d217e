package cn.com.sellato.data.bean;

import java.io.Serializable;
import java.util.List;

public class EletricEvent implements Serializable {
	private static final long serialVersionUID = 4694221704641315979L;
	private int configId;
	private String eventId;
	private boolean recordMethod;// 记录
	private boolean buzzerMethod;// 蜂鸣
	private boolean warningMethod;// 告警
	private boolean broadcastMethod;// 广播
	private List<MobileSelection> mobileSelections;
	private List<EmailSelection> emailSelections;
	private String mobiles;// 导入导出用原始串
	private String emails;

	public EletricEvent() {
	}

	public EletricEvent(String eventId) {
		this.eventId = eventId;
	}

	public int getConfigId() {
		return configId;
	}

	public void setConfigId(int configId) {
		this.configId = configId;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public boolean isRecordMethod() {
		return recordMethod;
	}

	public void setRecordMethod(boolean recordMethod) {
		this.recordMethod = recordMethod;
	}

	public boolean isBuzzerMethod() {
		return buzzerMethod;
	}

	public void setBuzzerMethod(boolean buzzerMethod) {
		this.buzzerMethod = buzzerMethod;
	}

	public boolean isWarningMethod() {
		return warningMethod;
	}

	public void setWarningMethod(boolean warningMethod) {
		this.warningMethod = warningMethod;
	}

	public boolean isBroadcastMethod() {
		return broadcastMethod;
	}

	public void setBroadcastMethod(boolean broadcastMethod) {
		this.broadcastMethod = broadcastMethod;
	}

	public List<MobileSelection> getMobileSelections() {
		return mobileSelections;
	}

	public void setMobileSelections(List<MobileSelection> mobileSelections) {
		this.mobileSelections = mobileSelections;
	}

	public List<EmailSelection> getEmailSelections() {
		return emailSelections;
	}

	public void setEmailSelections(List<EmailSelection> emailSelections) {
		this.emailSelections = emailSelections;
	}

	public String getMobiles() {
		return mobiles;
	}

	public void setMobiles(String mobiles) {
		this.mobiles = mobiles;
	}

	public String getEmails() {
		return emails;
	}

	public void setEmails(String emails) {
		this.emails = emails;
	}

	// 已选中的号码, 逗号分隔
	public String getMobileStr() {
		StringBuilder sb = new StringBuilder();
		if (mobileSelections != null) {
			for (MobileSelection s : mobileSelections) {
				if (s != null && s.isSelected() && s.getMobile() != null) {
					if (sb.length() > 0)
						sb.append(",");
					sb.append(s.getMobile());
				}
			}
		}
		return sb.toString();
	}

	// 已选中的邮箱, 逗号分隔
	public String getEmailStr() {
		StringBuilder sb = new StringBuilder();
		if (emailSelections != null) {
			for (EmailSelection s : emailSelections) {
				if (s != null && s.isSelected() && s.getEmail() != null) {
					if (sb.length() > 0)
						sb.append(",");
					sb.append(s.getEmail());
				}
			}
		}
		return sb.toString();
	}

}
