package cn.com.sellato.monitor.protocol;

/**
 * P03 协议（QPI 回复 (PI03，见 P010203.matchProtocol）
 */
public class P03 extends P010203 {

	@Override
	public String getProtocolID() {
		return ProtocolIDS.P03;
	}
}
