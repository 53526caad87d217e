/*
 * Holds the modules of one UPS as an ordered list that starts empty; callers fill it through
 * getModules, since there is no setter.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UPSModuleList implements Serializable {
    
    private static final long serialVersionUID = -1389522970143564486L;
    
    private List<UPSModuleInfo> _modules = new ArrayList<UPSModuleInfo>();
    
    public List<UPSModuleInfo> getModules() {
        return _modules;
    }
}
