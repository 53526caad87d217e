package cn.com.sellato.monitor.protocol;

/**
 * P38 协议（QPI 回复 (PI38，见 P010203.matchProtocol）
 */
public class P38 extends P010203 {

	@Override
	public String getProtocolID() {
		return ProtocolIDS.P38;
	}
}
