package cn.com.sellato.monitor.protocol;

/**
 * P99 协议（QPI 回复 (PI99，见 P010203.matchProtocol）
 */
public class P99 extends P010203 {

	@Override
	public String getProtocolID() {
		return ProtocolIDS.P99;
	}
}
