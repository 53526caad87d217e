/*
 * Describes one top-level menu entry: a label, a data string and an ordered list of AutoMenuTwo
 * children. It is Serializable, so a whole menu tree can be stored as one object.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AutoMenuOne implements Serializable {
    private static final long serialVersionUID = 1311134513825418871L;

    private List<AutoMenuTwo> _items = new ArrayList<AutoMenuTwo>();

    private String _label;
    private String _data;

    public AutoMenuOne(String label, String data, List<AutoMenuTwo> items) {
        this._label = label;
        this._data = data;
        // The caller's elements are copied into this object's own list. A null list throws
        // NullPointerException here, unlike in AutoMenuTwo.
        this._items.addAll(items);
    }

    public List<AutoMenuTwo> getItems() {
        return _items;
    }

    /**
     * Replaces the list with the caller's reference without copying it, so later edits to that
     * list show through getItems.
     */
    public void setItems(List<AutoMenuTwo> items) {
        this._items = items;
    }

    public String getLabel() {
        return _label;
    }

    public void setLabel(String label) {
        this._label = label;
    }

    public String getData() {
        return _data;
    }

    public void setData(String data) {
        this._data = data;
    }
}
