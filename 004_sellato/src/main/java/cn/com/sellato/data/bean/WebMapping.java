/*
 * Redirects standard page URLs to registered replacements, falling back to the given URL when none
 * is registered.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;
import java.util.HashMap;

public class WebMapping implements Serializable {
    private static final long serialVersionUID = -2503567347480999076L;

    private HashMap<String, String> _webpagemap = new HashMap<String,String>();
    
    public void registerWebPage(String stdURL, String newURL) {
        _webpagemap.put(stdURL, newURL);
    }
    
    /**
     * A URL registered with a null target returns null, not itself; an unregistered one comes back
     * unchanged.
     */
    public String getWebPage(String stdURL) {
        if (_webpagemap.containsKey(stdURL)) return _webpagemap.get(stdURL);
        return stdURL;
    }
}
