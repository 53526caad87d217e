/*
 * Serializable wrapper around a list of HistoryMonitorItem entries, which starts empty.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//数据监控项信息
public class HistoryMonitorColumns implements Serializable{
	private static final long serialVersionUID = -3182812127779661938L;
	private List<HistoryMonitorItem> columns = new ArrayList<HistoryMonitorItem>();

	public List<HistoryMonitorItem> getColumns() {
		return columns;
	}

	/**
	 * Replaces the list reference rather than appending to it; a null argument is stored, so
	 * getColumns then returns null.
	 */
	public void setColumns(List<HistoryMonitorItem> columns) {
		this.columns = columns;
	}
	
	
}
