/*
 * Declares what one device protocol must supply. matchProtocol tests it against a communication
 * handler, and refreshData takes a handler to pull data through. The getters return status,
 * history column, web mapping and menu beans.
 */
package cn.com.sellato.communicate;

import cn.com.sellato.data.bean.AutoMenuList;
import cn.com.sellato.data.bean.HistoryDataColumns;
import cn.com.sellato.data.bean.HistoryMonitorColumns;
import cn.com.sellato.data.bean.StatusPowerFlow;
import cn.com.sellato.data.bean.StatusUPSInfo;
import cn.com.sellato.data.bean.WebMapping;
import cn.com.sellato.data.bean.WorkInfo;

public interface IProtocol {
	String getProtocolID();
	/**
	 * Takes a WorkInfo and answers whether a battery test may be run for it.
	 */
	public boolean isCouldExcuteBatteryTest(WorkInfo workinfo);
	boolean matchProtocol(CommunicateHandlerInterface comHandler);
	StatusPowerFlow getStatusPowerFlow();
	StatusUPSInfo getStatusUPSInfo();
	String getEventFileName();
	HistoryDataColumns getHistoryColumns();
	HistoryMonitorColumns getHistoryMonitorColumns();
	WebMapping getWebMapping();
	AutoMenuList getMenuList();
	public void formatMonitorData(Object originalData);
	StatusUPSInfo getModulesInfo();
	void refreshData(CommunicateHandlerInterface comHandler);
	// 设置输入输出相数(如"1/1"), 历史列随之变化
	void setIophase(String ioPhase);
}
