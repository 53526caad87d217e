package cn.com.sellato.monitor.processor;

import cn.com.sellato.communicate.CommunicateHandlerInterface;
import cn.com.sellato.communicate.IProtocol;

/**
 * PMV H 型（PMVH）处理器：查询同 PMV
 */
public class PMV_HProcessor extends PMVProcessor {

	public PMV_HProcessor(CommunicateHandlerInterface handler, IProtocol protocol) {
		super(handler, protocol);
	}
}
