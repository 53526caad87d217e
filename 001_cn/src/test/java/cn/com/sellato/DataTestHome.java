package cn.com.sellato;

import cn.com.sellato.data.tools.DBManager;
import cn.com.sellato.rmiInterface.HistoryServiceInterface;
import cn.com.sellato.rmiclass.HistoryService;
import cn.com.sellato.utilities.PropertiesUtils;

import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;
import java.util.Calendar;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Prepares the test home (user.dir, a fresh copy of home/ with its event catalogue) for the data-layer tests:
 * the properties and, as the server's start does, the Derby tables in user.dir/datas.
 */
public class DataTestHome {

	private static boolean done = false;

	public static synchronized void prepare() throws Exception {
		if (done) {
			return;
		}
		PropertiesUtils.initProperties();
		DBManager.getConnection();
		DBManager.initTables();
		done = true;
	}

	/** midnight of today + days, as the web's parseDate_yyyy_MM_dd gives */
	public static Date day(int days) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.add(Calendar.DATE, days);
		return cal.getTime();
	}

	/** base of the HistoryService tests: the service on the prepared home */
	public abstract static class HistoryHome {
		protected static HistoryService service;
		/** the web console's view: calls go over RMI (127.0.0.1) */
		protected static HistoryServiceInterface remote;

		@BeforeClass
		public static void setUp() throws Exception {
			prepare();
			service = new HistoryService();
			remote = (HistoryServiceInterface) RemoteObject.toStub(service);
		}

		@AfterClass
		public static void tearDown() throws Exception {
			UnicastRemoteObject.unexportObject(service, true);
		}
	}
}
