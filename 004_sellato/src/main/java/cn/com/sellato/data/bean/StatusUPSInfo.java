/*
 * Wraps a single list of StatusUPSInfoList entries. setInfo appends to it rather than replacing
 * it, and getInfo returns that same live list.
 */
package cn.com.sellato.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StatusUPSInfo implements Serializable {
	private static final long serialVersionUID = -2676044846603860277L;

	private List<StatusUPSInfoList> _info = new ArrayList<StatusUPSInfoList>();

	public List<StatusUPSInfoList> getInfo() {
		return _info;
	}

	public void setInfo(List<StatusUPSInfoList> info) {
		this._info.addAll(info);
	}
}
