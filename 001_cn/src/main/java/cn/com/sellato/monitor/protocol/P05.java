package cn.com.sellato.monitor.protocol;

/**
 * P05 协议（QPI 回复 (PI05，见 P010203.matchProtocol）
 */
public class P05 extends P010203 {

	@Override
	public String getProtocolID() {
		return ProtocolIDS.P05;
	}
}
