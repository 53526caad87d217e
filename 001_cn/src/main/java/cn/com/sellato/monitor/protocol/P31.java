package cn.com.sellato.monitor.protocol;

/**
 * P31 协议（QPI 回复 (PI31，见 P010203.matchProtocol）
 */
public class P31 extends P010203 {

	@Override
	public String getProtocolID() {
		return ProtocolIDS.P31;
	}
}
