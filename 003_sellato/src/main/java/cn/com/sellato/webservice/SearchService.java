/*
 * Passes each web-service search request unchanged to a remote search interface that the
 * constructor obtains once, so every result, including the tree and XML strings, comes straight
 * from that remote object. None of the methods add state, validation or error handling, and a
 * RemoteException from the remote call goes straight to the caller.
 */
package cn.com.sellato.webservice;

import cn.com.sellato.data.bean.UpsInfo;
import cn.com.sellato.rmiInterface.SearchServiceInterface;
import cn.com.sellato.servlet.ContextUtil;

import java.rmi.RemoteException;
import java.util.List;

import org.apache.log4j.Logger;

public class SearchService {
	private static final Logger logger = Logger.getLogger(SearchService.class);
	/**
	 * Shared by every method; it is null until the constructor assigns it.
	 */
	private SearchServiceInterface rmi = null;

	public SearchService() {
		// If this returns null, every later call fails with a NullPointerException instead of a
		// RemoteException.
		rmi = ContextUtil.getSearchRMI();
	}

	/**
	 * 根据上位机标签,网卡标签,端口名
	 * 
	 * @param lanLabel
	 *            网卡标签
	 * @param computerLabel
	 *            上位机标签
	 * @param portName
	 *            端口名
	 */
	public UpsInfo getUpsInfo(String lanLabel, String computerLabel,
			String portName) throws RemoteException {
			return rmi.getUpsInfo(lanLabel, computerLabel, portName);
	}

	/**
	 * 获得远程设备页面搜索树请求
	 * 
	 */
	public String getUpsTree() throws RemoteException {
			return rmi.getUpsTree();
	}

	/**
	 * 获取网卡名称
	 * 
	 */
	public List<String> getInterfaces() throws RemoteException {
			return rmi.getInterfaces();
	}

	/**
	 * 开始搜索
	 * 
	 * @param ipAddr1
	 *            第一个IP地址
	 * @param ipAddr2
	 *            第二个IP地址
	 */
	public String searchUps(String ipAddr1, String ipAddr2)
			throws RemoteException {
			// Neither address is checked or reordered here before the remote call.
			return rmi.searchUps(ipAddr1, ipAddr2);
	}

	/**
	 * 自动搜索
	 * 
	 * @param ipAddr
	 *            IP地址
	 */
	public String autoSearch(String ipAddr) throws RemoteException {
			return rmi.autoSearch(ipAddr);
	}


	/**
	 * 获取主机设备信息XML
	 */
	public String getLocalUpsInfoXML()
	throws RemoteException {
		return rmi.getLocalUpsInfoXML();
	}

	/**
	 * 获取主机设备信息XML
	 * 
	 * @param orderByMode
	 *            排序方式
	 * @throws RemoteException
	 */
	public String getLocalUpsInfoXML(String orderByMode) throws RemoteException {
        // The ordering mode is passed as given, so any sorting happens on the remote side.
        return rmi.getLocalUpsInfoXML(orderByMode);
	}

}
