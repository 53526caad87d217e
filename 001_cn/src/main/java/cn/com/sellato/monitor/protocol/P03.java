package cn.com.sellato.monitor.protocol;

import cn.com.sellato.data.bean.HistoryDataColumns;
import cn.com.sellato.data.bean.HistoryMonitorColumns;
import cn.com.sellato.data.bean.StatusPowerFlow;
import cn.com.sellato.data.bean.StatusUPSInfo;
import cn.com.sellato.data.bean.WebMapping;

/**
 * P03 协议（QPI 回复 (PI03，见 P010203.matchProtocol）
 */
public class P03 extends P010203 {

	@Override
	public String getProtocolID() {
		return ProtocolIDS.P03;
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
