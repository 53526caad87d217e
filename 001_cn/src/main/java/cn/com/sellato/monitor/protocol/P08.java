package cn.com.sellato.monitor.protocol;

/**
 * P08 协议（QPI 回复 (PI08，见 P010203.matchProtocol）
 */
public class P08 extends P010203 {

	@Override
	public String getProtocolID() {
		return ProtocolIDS.P08;
	}
}
