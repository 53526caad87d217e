package cn.com.sellato.monitor.protocol;

/**
 * P39 协议（QPI 回复 (PI39，见 P010203.matchProtocol）
 */
public class P39 extends P010203 {

	@Override
	public String getProtocolID() {
		return ProtocolIDS.P39;
	}
}
