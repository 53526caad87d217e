package cn.com.sellato.rmiInterface;

import cn.com.sellato.data.bean.MonitorData;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;

/**  
 * 功能说明: 监控相关接口类
 */ 
public interface MonitorServiceInterface extends Remote {
 
	/**
	 * 获取监控的数据
	 * @return 返回MonitorData对象
	 * @throws RemoteException RemoteException类
	 */
	public MonitorData getMonitorData(String sn) throws RemoteException;
	
	/**
	 * 获取已连接的端口
	 * @return 端口列表
	 * @throws RemoteException RemoteException类
	 */
	public ArrayList<String> getConnectedPorts() throws RemoteException;
	
	public String testRMI() throws RemoteException;

}
