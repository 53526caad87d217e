package cn.com.sellato.rmiInterface;

import cn.com.sellato.data.bean.UpsInfo;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;

/**  
 * 功能说明: 搜索服务接口类
 */ 
public interface SearchServiceInterface extends Remote {
	/**
	 * 根据com port及协议获取ups基本信息
	 * @param port 端口
	 * @param ProId 协议
	 * @param ip IP地址
	 * @return 返回Ups信息
	 * @throws RemoteException RemoteException类
	 */
	public UpsInfo getUpsInfo(String port, String ProId, String ip) throws RemoteException;
	
	/**
	 * 获取ups树形结构
	 * @return 返回ups的树形结构的xml数据
	 * @throws RemoteException RemoteException类
	 */
	public String getUpsTree() throws RemoteException;
	
	/**
	 * 根据IP地址范围搜索ups
	 * @param startIp 开始IP地址
	 * @param endIp 结束IP地址
	 * @throws RemoteException RemoteException类
	 */
	public String searchUps(String startIp, String endIp) throws RemoteException;
	
	/**
	 * 自动搜索ups
	 * @throws RemoteException RemoteException类
	 */
	public String autoSearch(String interfaceName) throws RemoteException;
		
    public String getLocalUpsInfoXML(String sn) throws RemoteException;
    
    public String getLocalUpsInfoXML() throws RemoteException;
	
	public ArrayList<String> getInterfaces() throws RemoteException;
	
}
