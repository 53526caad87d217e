/*
 * Tracks active warnings by key, each stamped with the wall-clock millisecond time it was last
 * reported. addWarning inserts a key or restamps an existing one, refresh drops keys not restamped
 * within the last 10000 ms, and getWarnString rebuilds a caller's list from what remains, so a key
 * stays listed only while it is re-added before refresh runs.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SNMPWarnning implements Serializable {

	private static final long serialVersionUID = 169694417441256427L;

	public HashMap<String, PRWarning> _warningMap = new HashMap<String, PRWarning>();

	public void getWarnString(List<String> strList) {
		strList.clear();
		for (PRWarning pr : _warningMap.values()) {
			// For key "x" this yields "x:[warning.x]".
			strList.add(new StringBuilder(String.valueOf(pr._warning)).append(":").append("[warning.").append(pr._warning).append("]").toString());
		}
	}

	public long getNowtime() {
		return new Date().getTime();
	}

	public void addWarning(String warnkey) {
		if (_warningMap.containsKey(warnkey)) {
			PRWarning pr = _warningMap.get(warnkey);
			pr._timeinsec = getNowtime();
		} else {
			PRWarning pr = new PRWarning(warnkey, getNowtime());
			_warningMap.put(warnkey, pr);
		}
	}

	public void refresh() {
		ArrayList<String> voidKeys = new ArrayList<String>();
		for (PRWarning pr : _warningMap.values()) {
			if ((getNowtime() - pr._timeinsec) > 10000) {
				voidKeys.add(pr._warning);
			}
		}
		for (String warn : voidKeys) {
			_warningMap.remove(warn);
		}
	}

	static class PRWarning implements Serializable {
		public String _warning;
		public long _timeinsec;

		public PRWarning(String warning, long _timeinsec) {
			super();
			this._warning = warning;
			this._timeinsec = _timeinsec;
		}
	}
}
