package cn.com.sellato.monitor.protocol;

import cn.com.sellato.communicate.CommunicateHandlerInterface;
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
}
