package cn.com.sellato.data.bean;

import java.io.Serializable;

public class StatusPowerFlowItem implements Serializable {

	private static final long serialVersionUID = -8712620740642218961L;

	private String _caption;

	private String _textvalue;

	private String _unit;

	public StatusPowerFlowItem(String caption, String textvalue, String unit) {

		_caption = caption;
		_textvalue = textvalue;
		_unit = unit;
	}

	public String getCaption() {
		return _caption;
	}

	public String getTextvalue() {
		return _textvalue;
	}

	public String getUnit() {
		return _unit;
	}

	/**
	 * @param _unit
	 *            the _unit to set
	 */
	public void setUnit(String _unit) {
		this._unit = _unit;
	}

	/**
	 * @param _caption
	 *            the _caption to set
	 */
	public void setCaption(String _caption) {
		this._caption = _caption;
	}

	/**
	 * @param _textvalue
	 *            the _textvalue to set
	 */
	public void setTextvalue(String _textvalue) {
		this._textvalue = _textvalue;
	}

}
