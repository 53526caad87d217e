/*
 * Serializable wrapper for one list of AutoMenuOne entries, empty on construction.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AutoMenuList implements Serializable {
    private static final long serialVersionUID = 2388322943202998620L;

    private List<AutoMenuOne> _menuList;

    public AutoMenuList() {
        _menuList = new ArrayList<AutoMenuOne>();
    }

    public List<AutoMenuOne> getMenuList() {
        return _menuList;
    }

    /**
     * Stores the given list itself, not a copy; passing null makes getMenuList return null.
     */
    public void setMenuList(List<AutoMenuOne> menuList) {
        this._menuList = menuList;
    }
}
