package cn.com.sellato.monitor.protocol;

/**
 * P13 协议（QPI 回复 (PI13，见 P010203.matchProtocol）
 */
public class P13 extends P010203 {

	@Override
	public String getProtocolID() {
		return ProtocolIDS.P13;
	}
}
