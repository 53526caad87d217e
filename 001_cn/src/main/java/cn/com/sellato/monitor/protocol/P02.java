package cn.com.sellato.monitor.protocol;

/**
 * P02 协议（QPI 回复 (PI02，见 P010203.matchProtocol）
 */
public class P02 extends P010203 {

	@Override
	public String getProtocolID() {
		return ProtocolIDS.P02;
	}
}
