package cn.com.sellato.monitor.protocol;

/**
 * P35 协议（QPI 回复 (PI35，见 P010203.matchProtocol）
 */
public class P35 extends P010203 {

	@Override
	public String getProtocolID() {
		return ProtocolIDS.P35;
	}
}
