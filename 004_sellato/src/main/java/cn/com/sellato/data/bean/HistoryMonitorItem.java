/*
 * Holds the settings of one chart entry: labels and titles, a chart id, an int maximum, a line
 * series id, a y field, a display name and a datatip. It is serializable, and every field can be
 * edited through setters.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;

public class HistoryMonitorItem implements Serializable{
	private static final long serialVersionUID = -5395371065048587067L;
	private String vboxLabel;
	private String chartId;
	private int maximum;
	private String vtitle;
	private String lineSeriesId;
	private String yfield;
	private String displayName;
	private String datatip;
	
	/**
	 * Takes seven values in the order label, chart id, maximum, title, series id, y field, display
	 * name. datatip is not among them, so it stays null until setDatatip is called.
	 */
	public HistoryMonitorItem(String vBoxLabel,String chartId,int maximun,
			String vTitle,String lineSeriesId,String yField,String displayName){
		this.vboxLabel = vBoxLabel;
		this.chartId = chartId;
		this.maximum = maximun;
		this.vtitle = vTitle;
		this.lineSeriesId = lineSeriesId;
		this.yfield = yField;
		this.displayName = displayName;
	}
	
	public String getVboxLabel() {
		return vboxLabel;
	}
	public void setVboxLabel(String boxLabel) {
		this.vboxLabel = boxLabel;
	}
	public String getChartId() {
		return chartId;
	}
	public void setChartId(String chartId) {
		this.chartId = chartId;
	}
	public int getMaximum() {
		return maximum;
	}
	/**
	 * Stores the int as given; no check ties it to any other field.
	 */
	public void setMaximum(int maximun) {
		this.maximum = maximun;
	}
	public String getLineSeriesId() {
		return lineSeriesId;
	}
	public void setLineSeriesId(String lineSeriesId) {
		this.lineSeriesId = lineSeriesId;
	}
	public String getYfield() {
		return yfield;
	}
	public void setYfield(String field) {
		this.yfield = field;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getVtitle() {
		return vtitle;
	}

	public void setVtitle(String title) {
		this.vtitle = title;
	}

	public String getDatatip() {
		return datatip;
	}

	public void setDatatip(String datatip) {
		this.datatip = datatip;
	}
	
}
