package cn.com.sellato;

import cn.com.sellato.data.tools.DBManager;
import cn.com.sellato.utilities.PropertiesUtils;

import java.util.Calendar;
import java.util.Date;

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
}
