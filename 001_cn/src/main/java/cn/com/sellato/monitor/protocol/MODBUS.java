package cn.com.sellato.monitor.protocol;

import cn.com.sellato.communicate.CommunicateHandlerInterface;
import cn.com.sellato.data.bean.HistoryDataColumns;
import cn.com.sellato.data.bean.HistoryMonitorColumns;
import cn.com.sellato.data.bean.StatusPowerFlow;
import cn.com.sellato.data.bean.StatusUPSInfo;
import cn.com.sellato.data.bean.WebMapping;
import cn.com.sellato.monitorcommunicate.ModbusHandler;

/**
 * MODBUS 协议：只匹配已按配置打开的 Modbus 端口
 */
public class MODBUS extends P010203 {

	@Override
	public String getProtocolID() {
		return ProtocolIDS.TAURUS_MODBUS;
	}

	@Override
	public boolean matchProtocol(CommunicateHandlerInterface handler) {
		return handler instanceof ModbusHandler && ((ModbusHandler) handler).isOpen();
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
