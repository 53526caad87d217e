package cn.com.sellato.monitor.protocol;

/**
 * P33 协议（QPI 回复 (PI33，见 P010203.matchProtocol）
 */
public class P33 extends P010203 {

	@Override
	public String getProtocolID() {
		return ProtocolIDS.P33;
	}
}
