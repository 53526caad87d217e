/*
 * Groups StatusUPSInfoItem rows under one label; the row list is created with the object and its
 * reference is never replaced.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StatusUPSInfoList implements Serializable {

    private static final long serialVersionUID = 7410049573678092685L;

    private String _label;
    private List<StatusUPSInfoItem> _lines = new ArrayList<StatusUPSInfoItem>();

    public void setLabel(String label) {
        this._label = label;
    }

    public String getLabel() {
        return _label;
    }

    public List<StatusUPSInfoItem> getLines() {
        return _lines;
    }

    /**
     * Appends to the existing rows rather than replacing them, so two calls add up both lists; a
     * null argument makes addAll throw.
     */
    public void setLines(List<StatusUPSInfoItem> lines) {
        _lines.addAll(lines);
    }
}
