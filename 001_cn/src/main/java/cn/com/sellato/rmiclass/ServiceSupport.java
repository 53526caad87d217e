package cn.com.sellato.rmiclass;

import cn.com.sellato.monitor.MonitorProcessor;
import cn.com.sellato.monitorcommunicate.CommConnector;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;

/**
 * RMI服务的基类：服务只在本机(127.0.0.1)监听，web控制台通过rmi://localhost:51099调用
 */
public abstract class ServiceSupport extends UnicastRemoteObject {
	private static final long serialVersionUID = -3307151617409880524L;

	public static final RMIServerSocketFactory LOCAL_SOCKETS = port -> new ServerSocket(port, 50, InetAddress.getLoopbackAddress());

	static {
		// 存根指向服务监听的地址
		if (System.getProperty("java.rmi.server.hostname") == null) {
			System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		}
	}

	protected ServiceSupport() throws RemoteException {
		super(0, null, LOCAL_SOCKETS);
	}

	// 端口上的监控处理器，没有时为null
	public MonitorProcessor getMoniotrProcesser(String portName) {
		if (portName == null) {
			return null;
		}
		return CommConnector.getInstance().getCommProcesser(portName);
	}
}
