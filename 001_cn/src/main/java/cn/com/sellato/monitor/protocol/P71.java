package cn.com.sellato.monitor.protocol;

import cn.com.sellato.communicate.CommunicateHandlerInterface;
import cn.com.sellato.monitorcommunicate.ModbusHandler;

/**
 * P71 协议：P010203.matchProtocol 没有 71 分支，这里自行识别 QPI 回复 (PI71
 */
public class P71 extends P010203 {

	@Override
	public String getProtocolID() {
		return ProtocolIDS.P71;
	}

	@Override
	public boolean matchProtocol(CommunicateHandlerInterface handler) {
		if (handler instanceof ModbusHandler)
			return false;
		handler.setCheckSum(false);
		handler.setCrcCheck(false);
		String dataStr = "(NAK";
		try {
			for (int i = 0; i < 5 && dataStr.equals("(NAK"); i++) {
				dataStr = handler.excuteSimpleCommand(P010203.QPI);
			}
		} catch (Exception e) {
			return false;
		}
		return dataStr.equals("(PI71");
	}

	// P71 处理器不设置剩余时间, 另有充放电电流和光伏电压/功率(QGS2)
	@Override
	protected String[][] items() {
		return items(ITEMS, new String[] {"batteryRemainTime"},
				new String[] {"chargeCurr", "label.chargeCurrent", "A", "100", "battery"},
				new String[] {"dischargeCurr", "label.dischargeCurrent", "A", "100", "battery"},
				new String[] {"inputVoltagePV", "label.solarVoltage", "V", "500", "input"},
				new String[] {"inputPowerPV", "label.solarPower", "W", "6000", "input"});
	}
}
