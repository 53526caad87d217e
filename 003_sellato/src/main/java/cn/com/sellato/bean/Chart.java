package cn.com.sellato.bean;

/**
 * 图表数据: dataPoints 为 [{label:x,y:v},...]
 */
public class Chart {
	private String dataPoints = "[]";
	private String dataType;
	private String title;

	public String getDataPoints() {
		return dataPoints;
	}

	public void setDataPoints(String dataPoints) {
		this.dataPoints = dataPoints;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
