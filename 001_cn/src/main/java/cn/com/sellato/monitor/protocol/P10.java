package cn.com.sellato.monitor.protocol;

/**
 * P10 协议（QPI 回复 (PI10，见 P010203.matchProtocol）
 */
public class P10 extends P010203 {

	@Override
	public String getProtocolID() {
		return ProtocolIDS.P10;
	}
}
