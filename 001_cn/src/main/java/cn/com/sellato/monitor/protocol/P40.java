package cn.com.sellato.monitor.protocol;

/**
 * P40 协议（P010203.matchProtocol 中没有 40 分支，菜单用）
 */
public class P40 extends P010203 {

	@Override
	public String getProtocolID() {
		return ProtocolIDS.P40;
	}
}
