/*
 * Collects HistoryDataItem column definitions in a list together with an int colid, as a
 * serializable bean.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HistoryDataColumns implements Serializable{
	private static final long serialVersionUID = -7193509495305043143L;
	//data grid

	private List<HistoryDataItem> _columns = new ArrayList<HistoryDataItem>();
	private int colid;

	/**
	 * Returns the internal list itself, so changes the caller makes show up in this bean.
	 */
	public List<HistoryDataItem> getColumns() {
		return _columns;
	}

	// appends to the existing columns instead of replacing them
	public void setColumns(List<HistoryDataItem> columns) {
		// Calling this twice adds both lists and keeps duplicates; a null argument makes addAll
		// throw a NullPointerException.
		this._columns.addAll(columns);
	}

	public int getColid() {
		return colid;
	}

	public void setColid(int colid) {
		this.colid = colid;
	}
}
