package cn.com.sellato.servlet;

import cn.com.sellato.constants.SimConstants;
import cn.com.sellato.rmiInterface.ConfigServiceInterface;
import cn.com.sellato.rmiInterface.ControlServiceInterface;
import cn.com.sellato.rmiInterface.GlobalServiceInterface;
import cn.com.sellato.rmiInterface.HistoryServiceInterface;
import cn.com.sellato.rmiInterface.MonitorServiceInterface;
import cn.com.sellato.rmiInterface.SearchServiceInterface;
import cn.com.sellato.rmiInterface.SystemServiceInterface;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.Naming;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * RMI客户端工厂: 监控服务绑定在 SimConstants.RMI_* (端口51099)
 * 各RMI客户端只在创建时取一次, 所以这里给出代理: 调用时才查找, 失败后下次调用重新查找
 */
public class ContextUtil {
	private static final Logger logger = Logger.getLogger(ContextUtil.class);

	private static final Map<String, Remote> stubs = new ConcurrentHashMap<String, Remote>();

	public static ConfigServiceInterface getConfigRMI() {
		return getRMI(SimConstants.RMI_CONFIG, ConfigServiceInterface.class);
	}

	public static ControlServiceInterface getControlRMI() {
		return getRMI(SimConstants.RMI_CONTROL, ControlServiceInterface.class);
	}

	public static GlobalServiceInterface getGlobalRMI() {
		return getRMI(SimConstants.RMI_GLOBAL, GlobalServiceInterface.class);
	}

	public static HistoryServiceInterface getHistoryRMI() {
		return getRMI(SimConstants.RMI_HISTORY, HistoryServiceInterface.class);
	}

	public static MonitorServiceInterface getMonitorRMI() {
		return getRMI(SimConstants.RMI_MONITOR, MonitorServiceInterface.class);
	}

	public static SearchServiceInterface getSearchRMI() {
		return getRMI(SimConstants.RMI_SEARCH, SearchServiceInterface.class);
	}

	public static SystemServiceInterface getSystemRMI() {
		return getRMI(SimConstants.RMI_SYSTEM, SystemServiceInterface.class);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Remote> T getRMI(final String url, Class<T> type) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				if (method.getDeclaringClass() == Object.class) {
					if (method.getName().equals("equals")) {
						return proxy == args[0];
					}
					if (method.getName().equals("hashCode")) {
						return System.identityHashCode(proxy);
					}
					return "RMI " + url;
				}
				Remote stub = lookup(url);
				try {
					return method.invoke(stub, args);
				} catch (InvocationTargetException e) {
					// 服务停止或重启后旧的stub失效, 下次重新查找
					if (e.getCause() instanceof RemoteException) {
						stubs.remove(url);
					}
					throw e.getCause();
				}
			}
		});
	}

	private static Remote lookup(String url) throws RemoteException {
		Remote stub = stubs.get(url);
		if (stub == null) {
			try {
				stub = Naming.lookup(url);
			} catch (RemoteException e) {
				logger.warn("lookup " + url + ": " + e.getMessage());
				throw e;
			} catch (Exception e) {
				logger.warn("lookup " + url + ": " + e);
				throw new RemoteException(url, e);
			}
			stubs.put(url, stub);
		}
		return stub;
	}
}
