package cn.com.sellato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.sellato.configure.SystemEnv;
import cn.com.sellato.constants.SimConstants;
import cn.com.sellato.data.bean.EventInfo;
import cn.com.sellato.data.bean.MonitorData;
import cn.com.sellato.data.tools.DBManager;
import cn.com.sellato.rmiInterface.HistoryServiceInterface;
import cn.com.sellato.rmiInterface.MonitorServiceInterface;
import cn.com.sellato.work.BatteryWarnHandler;

import java.rmi.Naming;
import java.sql.Statement;
import java.util.Date;

import org.junit.Test;

/**
 * The monitor server as StartMonitor joins it, with the UPS stand-in (stubs/ups) on /dev/ttyUSB2:
 * the UPS is found as P73, its status read over RMI, and mains failure and return are recorded as events.
 */
public class StartMonitorTest {
	private static final String PORT = "ttyUSB2";
	private static final long WAIT = 40000;

	@Test
	public void findsUpsAndRecordsMainsEvents() throws Exception {
		StubEnv.limitComs(PORT);
		StubEnv.ups(PORT, "start");
		Date begin = new Date(System.currentTimeMillis() - 1000);
		try {
			StartMonitor.main(new String[0]);
			MonitorServiceInterface monitor = (MonitorServiceInterface) Naming.lookup(SimConstants.RMI_MONITOR);
			HistoryServiceInterface history = (HistoryServiceInterface) Naming.lookup(SimConstants.RMI_HISTORY);
			assertEquals("RMI_OK", monitor.testRMI());

			MonitorData data = waitForMode(monitor, "Line mode");
			assertEquals("P73", data.getProtocolType());
			assertTrue(monitor.getConnectedPorts().contains(PORT));
			assertEquals("230.1", data.getWorkInfo().getInputVoltage());

			StubEnv.ups(PORT, "battery");
			waitForMode(monitor, "Battery mode");
			waitForEvent(history, "1001", begin);
			StubEnv.ups(PORT, "line");
			waitForMode(monitor, "Line mode");
			waitForEvent(history, "1002", begin);

			assertEquals("", monitor.getMonitorData("noSuchPort").getProtocolType());
		} finally {
			StartMonitor.stop();
			SystemEnv.stopping = false;
			StubEnv.ups(PORT, "stop");
		}
	}

	/** a stored purchase row without battery date makes the warning pass fail: it is tried again only after the interval */
	@Test
	public void failedBatteryWarnPassWaitsForInterval() throws Exception {
		DataTestHome.prepare();
		Statement st = DBManager.getConnection().createStatement();
		st.executeUpdate("INSERT INTO BUYINFO(DEVICE_ID,PTID,PORT_NAME,BATTERY_LIFETIME,USEPROMPT) VALUES('W20','T20','ttyW',12,TRUE)");
		final int[] passes = { 0 };
		BatteryWarnHandler handler = new BatteryWarnHandler() {
			public void excuteBatteryWarn() {
				passes[0]++;
				super.excuteBatteryWarn();
			}
		};
		handler.start();
		try {
			// each pass reads the rows after 5 s
			Thread.sleep(6500);
			assertEquals(1, passes[0]);
		} finally {
			SystemEnv.stopping = true;
			handler.join(10000);
			SystemEnv.stopping = false;
			SystemEnv.stoped--;
			st.executeUpdate("DELETE FROM BUYINFO WHERE PTID='T20'");
			st.close();
		}
	}

	private static MonitorData waitForMode(MonitorServiceInterface monitor, String mode) throws Exception {
		long end = System.currentTimeMillis() + WAIT;
		MonitorData data = null;
		while (System.currentTimeMillis() < end) {
			data = monitor.getMonitorData(PORT);
			if (data.getWorkInfo() != null && !data.getWorkInfo().isFirst() && mode.equals(data.getWorkInfo().getWorkMode())) {
				return data;
			}
			Thread.sleep(500);
		}
		throw new AssertionError("no " + mode + " on " + PORT + ", last: "
				+ (data == null || data.getWorkInfo() == null ? "none" : data.getWorkInfo().getWorkMode()));
	}

	private static void waitForEvent(HistoryServiceInterface history, String eventId, Date begin) throws Exception {
		long end = System.currentTimeMillis() + WAIT;
		while (System.currentTimeMillis() < end) {
			for (EventInfo e : history.queryPortEvents(begin, new Date(), PORT, "P73")) {
				if (eventId.equals(e.getEventId()) && !e.getOccurTime().before(begin)) {
					return;
				}
			}
			Thread.sleep(500);
		}
		throw new AssertionError("event " + eventId + " not recorded for " + PORT);
	}
}
