/*
 * Wraps a remote monitor service: the data and connected-port lookups pass RemoteException to the
 * caller, while testRMI swallows failures and tallies them in a counter shared by every instance,
 * asking a local listener over UDP to restart once more than three consecutive failures have built
 * up.
 */
package cn.com.sellato.webservice;

import cn.com.sellato.data.bean.MonitorData;
import cn.com.sellato.rmiInterface.MonitorServiceInterface;
import cn.com.sellato.servlet.ContextUtil;
import cn.com.sellato.servlet.UDPClient;

import java.rmi.RemoteException;
import java.util.List;

/**
 * 监控RMI客户端
 */
public class MonitorService {
	private MonitorServiceInterface rmi = null;
	/**
	 * Static, so checks from all instances add to one count; within this class only testRMI calls
	 * logRemoteException.
	 */
	private static int exceptionCount = 0;
	
	public MonitorService()
	{
		rmi = ContextUtil.getMonitorRMI();
	}

	/**
	 * 根据串口号 获取对应的监控数据
	 * 
	 * @param portName
	 */
	public MonitorData getMonitorData(String portName)
			throws RemoteException {
			return rmi.getMonitorData(portName);
	}

	/**
	 * 获取已连接的端口
	 */
	public List<String> getConnectedPorts()
			throws RemoteException {
			return rmi.getConnectedPorts();
	}
	
	public String testRMI() {
		try {
			String re = rmi.testRMI();
			if("RMI_OK".equals(re)) {
				logRemoteException(false);
			}else {
				logRemoteException(true);
			}
			return re;
		} catch (Exception e) {
			logRemoteException(true);
			return null;
		}	
	}
	
	public void logRemoteException(boolean isEx) {
		if(isEx) {
			exceptionCount++;
		}else {
			exceptionCount=0;
		}
		// Fires on the fourth consecutive failure and on each later one until a reply equals
		// "(OK", which resets the count; a send or receive error leaves the count as is.
		if(exceptionCount>3) {
			try {
				//通知监听进程，重启monitor
				UDPClient udpClient =new UDPClient("localhost", "51222");
				udpClient.send("RESTART");
				String re=new String(udpClient.receive(),"UTF-8");
				if("(OK".equals(re)) {
					exceptionCount=0;
				}
			} catch (Exception e) {}
		}
	}
	
	public static int getExceptionCount() {
		return exceptionCount;
	}
}
