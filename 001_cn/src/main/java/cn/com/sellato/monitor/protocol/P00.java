package cn.com.sellato.monitor.protocol;

/**
 * P00 协议（QPI 回复 (PI00 或 PI01，见 P010203.matchProtocol）
 */
public class P00 extends P010203 {

	@Override
	public String getProtocolID() {
		return ProtocolIDS.P00;
	}
}
