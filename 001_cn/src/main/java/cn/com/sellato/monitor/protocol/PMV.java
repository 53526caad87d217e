package cn.com.sellato.monitor.protocol;

import cn.com.sellato.communicate.CommunicateHandlerInterface;
import cn.com.sellato.monitorcommunicate.ModbusHandler;

/**
 * PMV 协议族：命令 M 回复协议字母（J = PMVJ，H = PMVH，I = PMVI，P/T = PMVS 简化协议，其他字母 = PMV），
 * 协议号都是 PMV，具体类型见 getProtocolPMV()
 */
public class PMV extends P010203 {

	private String protocolPMV = ProtocolIDS.PMV;

	@Override
	public String getProtocolID() {
		return ProtocolIDS.PMV;
	}

	public String getProtocolPMV() {
		return protocolPMV;
	}

	@Override
	public void setProtocolPMV(String protocolPMV) {
		this.protocolPMV = protocolPMV;
	}

	@Override
	public boolean matchProtocol(CommunicateHandlerInterface handler) {
		if (handler instanceof ModbusHandler)
			return false;
		handler.setCheckSum(false);
		handler.setCrcCheck(false);
		String type;
		try {
			type = handler.excuteSimpleCommand("M").trim();
		} catch (Exception e) {
			return false;
		}
		if (type.length() != 1 || !Character.isUpperCase(type.charAt(0)))
			return false;
		if ("J".equals(type))
			setProtocolPMV(ProtocolIDS.PMV_J);
		else if ("H".equals(type))
			setProtocolPMV(ProtocolIDS.PMV_H);
		else if ("I".equals(type))
			setProtocolPMV(ProtocolIDS.PMV_I);
		else if ("P".equals(type) || "T".equals(type))
			setProtocolPMV(ProtocolIDS.PMV_S);
		else
			setProtocolPMV(ProtocolIDS.PMV);
		return true;
	}

	// 只有 PMVJ 处理器设置剩余时间; PMV/PMVH/PMVI 的处理器(PMVProcessor)也不设置输入频率和输出电流
	@Override
	protected String[][] items() {
		if (ProtocolIDS.PMV_J.equals(protocolPMV))
			return ITEMS;
		if (ProtocolIDS.PMV_S.equals(protocolPMV))
			return items(ITEMS, new String[] {"batteryRemainTime"});
		return items(ITEMS, new String[] {"batteryRemainTime", "inputFrequency", "outputCurrent"});
	}
}
