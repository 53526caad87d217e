package cn.com.sellato.monitor;

import cn.com.sellato.communicate.CommunicateHandlerInterface;
import cn.com.sellato.communicate.IProtocol;
import cn.com.sellato.monitor.processor.P00Processor;
import cn.com.sellato.monitor.processor.P71Processor;
import cn.com.sellato.monitor.processor.P73Processor;
import cn.com.sellato.monitor.processor.PMVProcessor;
import cn.com.sellato.monitor.processor.PMV_HProcessor;
import cn.com.sellato.monitor.processor.PMV_JProcessor;
import cn.com.sellato.monitor.processor.PMV_SimplifyProcessor;
import cn.com.sellato.monitor.protocol.MODBUS;
import cn.com.sellato.monitor.protocol.P00;
import cn.com.sellato.monitor.protocol.P01;
import cn.com.sellato.monitor.protocol.P02;
import cn.com.sellato.monitor.protocol.P03;
import cn.com.sellato.monitor.protocol.P05;
import cn.com.sellato.monitor.protocol.P08;
import cn.com.sellato.monitor.protocol.P09;
import cn.com.sellato.monitor.protocol.P10;
import cn.com.sellato.monitor.protocol.P13;
import cn.com.sellato.monitor.protocol.P14;
import cn.com.sellato.monitor.protocol.P31;
import cn.com.sellato.monitor.protocol.P33;
import cn.com.sellato.monitor.protocol.P35;
import cn.com.sellato.monitor.protocol.P36;
import cn.com.sellato.monitor.protocol.P38;
import cn.com.sellato.monitor.protocol.P39;
import cn.com.sellato.monitor.protocol.P71;
import cn.com.sellato.monitor.protocol.P73;
import cn.com.sellato.monitor.protocol.P99;
import cn.com.sellato.monitor.protocol.PMV;
import cn.com.sellato.monitor.protocol.ProtocolIDS;

import org.apache.log4j.Logger;

/**
 * 识别端口上UPS的协议，并创建对应的监控处理器
 */
public class MonitorProcesserManager {

	private static Logger logger = Logger.getLogger(MonitorProcesserManager.class);

	// 每次识别都用新的协议对象（协议对象带识别结果）
	private static IProtocol[] getProtocols() {
		return new IProtocol[] { new P00(), new P01(), new P02(), new P03(), new P05(), new P08(), new P09(),
				new P13(), new P14(), new P31(), new P33(), new P35(), new P36(), new P38(), new P99(), new P10(),
				new P39(), new P73(), new P71(), new PMV(), new MODBUS() };
	}

	/**
	 * 依次尝试各协议，返回匹配协议的处理器；没有匹配时返回 null
	 */
	public static MonitorProcessor getMonitorProcesser(CommunicateHandlerInterface handler) {
		for (IProtocol protocol : getProtocols()) {
			if (!protocol.matchProtocol(handler))
				continue;
			logger.info(handler.getDeviceName() + " protocol " + protocol.getProtocolID());
			try {
				return createProcesser(handler, protocol);
			} catch (Exception e) {
				logger.error(handler.getDeviceName() + " create processer failed", e);
				return null;
			}
		}
		return null;
	}

	private static MonitorProcessor createProcesser(CommunicateHandlerInterface handler, IProtocol protocol) {
		String ptid = protocol.getProtocolID();
		if (ProtocolIDS.P73.equals(ptid))
			return new P73Processor(handler, protocol);
		if (ProtocolIDS.P71.equals(ptid))
			return new P71Processor(handler, protocol);
		if (ProtocolIDS.P00.equals(ptid))
			return new P00Processor(handler, protocol);
		if (protocol instanceof PMV) {
			String type = ((PMV) protocol).getProtocolPMV();
			if (ProtocolIDS.PMV_J.equals(type))
				return new PMV_JProcessor(handler, protocol);
			if (ProtocolIDS.PMV_H.equals(type))
				return new PMV_HProcessor(handler, protocol);
			if (ProtocolIDS.PMV_S.equals(type))
				return new PMV_SimplifyProcessor(handler, protocol);
			return new PMVProcessor(handler, protocol);
		}
		// 本版本没有该协议的处理器
		logger.warn(handler.getDeviceName() + " no processer for protocol " + ptid);
		return null;
	}
}
