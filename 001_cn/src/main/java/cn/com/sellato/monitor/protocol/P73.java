package cn.com.sellato.monitor.protocol;

/**
 * P73 协议（QPI 回复 (PI73，见 P010203.matchProtocol）
 */
public class P73 extends P010203 {

	@Override
	public String getProtocolID() {
		return ProtocolIDS.P73;
	}

	// P73 处理器另外设置光伏(MPPT)数据
	@Override
	protected String[][] items() {
		return items(ITEMS, new String[0],
				new String[] {"solarV_MPPT", "label.solarVoltage", "V", "500", "input"},
				new String[] {"changeA_MPPT", "label.solarChargeCurrent", "A", "100", "input"},
				new String[] {"power_MPPT", "label.solarPower", "W", "6000", "input"},
				new String[] {"totalPowerMPPT", "label.solarTotalPower", "W", "6000", "input"});
	}
}
