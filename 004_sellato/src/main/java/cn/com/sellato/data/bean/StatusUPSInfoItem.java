/*
 * Holds one display row of UPS status: a caption, a value already rendered as text, and its unit,
 * all kept as plain strings with no parsing or checking.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;

public class StatusUPSInfoItem implements Serializable {

    private static final long serialVersionUID = -7292465015173582957L;

    private String _caption; // 标题
    private String _textvalue; // 文字显示数值
    private String _unit; // 单位

    /**
     * All three parts are set together here; any may be null, and the setters below can replace
     * each one later.
     */
    public StatusUPSInfoItem(String caption, String textValue, String unit) {
        this._caption = caption;
        this._textvalue = textValue;
        this._unit = unit;
    }

    public String getCaption() {
        return _caption;
    }

    public void setCaption(final String caption) {
        this._caption = caption;
    }

    public String getTextvalue() {
        return _textvalue;
    }
    
    public void setTextvalue(final String textvalue) {
        this._textvalue = textvalue;
    }

    public String getUnit() {
        return _unit;
    }
    
    public void setUnit(final String unit) {
        this._unit = unit;
    }
}
