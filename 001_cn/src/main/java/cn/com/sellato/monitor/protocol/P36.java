package cn.com.sellato.monitor.protocol;

/**
 * P36 协议（QPI 回复 (PI36，见 P010203.matchProtocol）
 */
public class P36 extends P010203 {

	@Override
	public String getProtocolID() {
		return ProtocolIDS.P36;
	}
}
