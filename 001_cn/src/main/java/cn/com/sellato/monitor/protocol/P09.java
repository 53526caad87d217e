package cn.com.sellato.monitor.protocol;

/**
 * P09 协议（QPI 回复 (PI09，见 P010203.matchProtocol）
 */
public class P09 extends P010203 {

	@Override
	public String getProtocolID() {
		return ProtocolIDS.P09;
	}
}
