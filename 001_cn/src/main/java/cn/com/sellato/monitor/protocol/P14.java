package cn.com.sellato.monitor.protocol;

/**
 * P14 协议（QPI 回复 (PI14，见 P010203.matchProtocol）
 */
public class P14 extends P010203 {

	@Override
	public String getProtocolID() {
		return ProtocolIDS.P14;
	}
}
