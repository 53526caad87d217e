/*
 * Describes one column with four strings: header text, data field, id and label function. All four
 * are set together by the only constructor and can be changed through setters.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;

public class HistoryDataItem implements Serializable{
	private static final long serialVersionUID = 1363851705030325638L;
	private String _headertext;
	private String _datafield;
	private String _id;
	private String _labelFunction;//默认为空，不进行数据格式化

	/**
	 * With only this four-argument constructor there is no no-argument constructor. Arguments of
	 * the same type are not checked, so passing them out of order compiles and silently swaps
	 * fields.
	 */
	public HistoryDataItem(String headertext,String datafield,String id,String labelfunction){
		_headertext = headertext;
		_datafield = datafield;
		_id = id;
		_labelFunction=labelfunction;
	}
	
	public String getHeadertext() {
		return _headertext;
	}

	public void setHeadertext(String headertext) {
		this._headertext = headertext;
	}

	public String getDatafield() {
		return _datafield;
	}

	public void setDatafield(String datafield) {
		this._datafield = datafield;
	}
	
	public String getId() {
		return _id;
	}

	public void setId(String id) {
		this._id = id;
	}
	
	public String getLabelFunction() {
		return _labelFunction;
	}

	public void setLabelFunction(String labelFunction) {
		_labelFunction = labelFunction;
	}
	
}
