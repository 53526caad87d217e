/*
 * Describes one second-level menu entry: its own AutoMenuItem plus an ordered list of further
 * AutoMenuItem children.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AutoMenuTwo implements Serializable {
    private static final long serialVersionUID = 4666643820243249941L;

    private AutoMenuItem _item;
    private List<AutoMenuItem> _items = new ArrayList<AutoMenuItem>();

    public AutoMenuTwo(AutoMenuItem item, List<AutoMenuItem> items) {
        this._item = item;
        // A null list leaves the children empty rather than failing. A non-null list is copied
        // here, while setItems later stores the reference as given.
        if (items != null)
            this._items.addAll(items);
    }

    public AutoMenuItem getItem() {
        return _item;
    }

    public void setItem(AutoMenuItem item) {
        this._item = item;
    }

    public List<AutoMenuItem> getItems() {
        return _items;
    }

    public void setItems(List<AutoMenuItem> items) {
        this._items = items;
    }
}
