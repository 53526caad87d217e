package cn.com.sellato.monitor.protocol;

/**
 * P01 协议（QPI 回复 (PI01，见 P010203.matchProtocol）
 */
public class P01 extends P010203 {

	@Override
	public String getProtocolID() {
		return ProtocolIDS.P01;
	}
}
