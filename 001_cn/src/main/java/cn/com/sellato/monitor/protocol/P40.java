package cn.com.sellato.monitor.protocol;

import cn.com.sellato.data.bean.HistoryDataColumns;
import cn.com.sellato.data.bean.HistoryMonitorColumns;
import cn.com.sellato.data.bean.StatusPowerFlow;
import cn.com.sellato.data.bean.StatusUPSInfo;
import cn.com.sellato.data.bean.WebMapping;

/**
 * P40 协议（P010203.matchProtocol 中没有 40 分支，菜单用）
 */
public class P40 extends P010203 {

	@Override
	public String getProtocolID() {
		return ProtocolIDS.P40;
	}

	@Override
	public String getEventFileName() {
		return "eletricEvents_" + getProtocolID() + ".xml";
	}

	@Override
	public StatusPowerFlow getStatusPowerFlow() {
		return new StatusPowerFlow();
	}

	@Override
	public StatusUPSInfo getStatusUPSInfo() {
		return new StatusUPSInfo();
	}

	@Override
	public HistoryDataColumns getHistoryColumns() {
		return new HistoryDataColumns();
	}

	@Override
	public HistoryMonitorColumns getHistoryMonitorColumns() {
		return new HistoryMonitorColumns();
	}

	@Override
	public WebMapping getWebMapping() {
		return new WebMapping();
	}
}
