package cn.com.sellato.rmiclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.sellato.DataTestHome;
import cn.com.sellato.data.bean.WorkInfo;
import cn.com.sellato.data.dao.WorkDataDao;
import cn.com.sellato.data.tools.DBManager;
import cn.com.sellato.monitor.MonitorProcessor;
import cn.com.sellato.monitor.protocol.P73;
import cn.com.sellato.utilities.PropertiesUtils;
import cn.com.sellato.work.WorkMonitor;

import java.lang.reflect.Proxy;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * History data recorded by WorkMonitor comes back through HistoryService as rows and chart series, and is deleted.
 */
public class HistoryDataTest extends DataTestHome.HistoryHome {

	private static final Date TODAY = DataTestHome.day(0);

	/** a processor on port whose link closes after the first poll */
	private static MonitorProcessor processor(String port, WorkInfo info) {
		final P73 protocol = new P73();
		final boolean[] polled = { false };
		return (MonitorProcessor) Proxy.newProxyInstance(MonitorProcessor.class.getClassLoader(),
				new Class<?>[] { MonitorProcessor.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getDeviceName":
						return port;
					case "getDeviceId":
						return "SN-H";
					case "getProtocol":
						return protocol;
					case "getWorkInfo":
						return info;
					case "queryWorkInfo":
						polled[0] = true;
						return null;
					case "closed":
						return polled[0];
					default:
						return method.getReturnType() == boolean.class ? false : null;
					}
				});
	}

	private static WorkInfo work(String inputVoltage, int capacity) {
		WorkInfo info = new WorkInfo();
		info.setInputVoltage(inputVoltage);
		info.setBatteryCapacity(capacity);
		info.setWorkMode("Line mode");
		info.setIoPhase("1/1");
		return info;
	}

	@Test
	public void workMonitorRecordsHistory() throws Exception {
		PropertiesUtils.getGlobalConfig().setDataAnalysisInterval(1);
		new WorkMonitor(processor("HIS1", work("230.5", 90))).run();

		assertTrue(remote.getLogComs().contains("HIS1"));
		assertEquals(Arrays.asList("P73"), remote.getLogPtidsByCom("HIS1"));
		assertEquals(Arrays.asList("SN-H"), remote.getLogSNByPtid("HIS1", "P73"));
		ArrayList<WorkInfo> rows = remote.queryCommLogs(TODAY, TODAY, "HIS1", "P73");
		assertEquals(1, rows.size());
		WorkInfo row = rows.get(0);
		assertEquals("230.5", row.getInputVoltage());
		assertEquals(90, row.getBatteryCapacity());
		assertEquals("Line mode", row.getWorkMode());
		assertEquals("", row.getBypassVoltage());
		assertTrue(row.getCurrentTime() instanceof Timestamp);
		assertTrue(row.getCurrentTime().toString().contains("."));
		assertEquals(1, remote.queryCommLogs_SN(TODAY, TODAY, "HIS1", "P73", "SN-H").size());
		assertEquals(0, remote.queryCommLogs_SN(TODAY, TODAY, "HIS1", "P73", "SN-X").size());
		assertEquals(1, remote.queryWorkDayChart(TODAY, "HIS1", "P73").size());

		assertEquals("success", remote.removeWorkData(row.getWorkId()));
		assertEquals("failure", remote.removeWorkData(row.getWorkId()));
		assertTrue(remote.queryCommLogs(TODAY, TODAY, "HIS1", "P73").isEmpty());
		assertTrue(remote.getColumns("HIS1", "P73", "3/3") != null && remote.getMonitorColumns("HIS1", "P99") != null);
	}

	private static Date at(int day, int hour, int minute) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(2020, Calendar.JANUARY, day, hour, minute);
		return cal.getTime();
	}

	private static List<String> voltages(List<WorkInfo> infos) {
		List<String> result = new ArrayList<String>();
		for (WorkInfo info : infos) {
			result.add(info.getInputVoltage());
		}
		return result;
	}

	@Test
	public void chartsAverageEachBucket() throws Exception {
		WorkDataDao dao = new WorkDataDao();
		Date[] times = { at(15, 10, 5), at(15, 10, 40), at(15, 11, 10) };
		String[] volts = { "220", "231", "240" };
		for (int i = 0; i < 3; i++) {
			dao.addWorkData(work(volts[i], 80 + 10 * i), "HIS2", "P73", "SN-C");
		}
		PreparedStatement ps = DBManager.getConnection().prepareStatement(
				"UPDATE WORK_DATA SET RECORD_TIME=? WHERE WORK_ID=(SELECT MIN(WORK_ID) FROM WORK_DATA WHERE PORT_NAME='HIS2' AND RECORD_TIME>?)");
		for (Date time : times) {
			ps.setTimestamp(1, new Timestamp(time.getTime()));
			ps.setTimestamp(2, new Timestamp(at(31, 0, 0).getTime()));
			ps.executeUpdate();
		}
		ps.close();

		List<WorkInfo> year = service.queryWorkYearChart(2020, "HIS2", "P73");
		assertEquals(Arrays.asList("230.33"), voltages(year));
		assertEquals(90, year.get(0).getBatteryCapacity());
		assertEquals(at(1, 0, 0), year.get(0).getCurrentTime());
		assertEquals(at(15, 0, 0), service.queryWorkMonthChart(2020, 1, "HIS2", "P73").get(0).getCurrentTime());
		assertTrue(service.queryWorkMonthChart(2020, 2, "HIS2", "P73").isEmpty());
		List<WorkInfo> day = service.queryWorkDayChart_SN(at(15, 0, 0), "HIS2", "P73", "SN-C");
		assertEquals(Arrays.asList("225.5", "240"), voltages(day));
		assertEquals(at(15, 11, 0), day.get(1).getCurrentTime());
		List<WorkInfo> hour = service.queryWorkHourChart(at(15, 0, 0), 10, "HIS2", "P73");
		assertEquals(Arrays.asList("220", "231"), voltages(hour));
		assertEquals(at(15, 10, 40), hour.get(1).getCurrentTime());
		assertEquals("Line mode", hour.get(1).getWorkMode());

		assertTrue(service.removeCommLogs(at(15, 0, 0), at(15, 0, 0), "HIS2", "P73", null));
		assertTrue(service.queryWorkYearChart(2020, "HIS2", "P73").isEmpty());
	}

	@Test
	public void recordIntervalAndDataLimit() throws Exception {
		WorkDataDao.recordWorkInfo("HIS3", "P73", "SN-I", work("220", 50));
		WorkDataDao.recordWorkInfo("HIS3", "P73", "SN-I", work("221", 50));
		assertEquals(1, service.queryCommLogs(TODAY, TODAY, "HIS3", "P73").size());

		int limit = PropertiesUtils.getGlobalConfig().getDataLimit();
		WorkDataDao dao = new WorkDataDao();
		try {
			assertTrue(service.removeCommLogs(null, null, null, null, null));
			PropertiesUtils.getGlobalConfig().setDataLimit(2);
			for (int i = 1; i <= 3; i++) {
				dao.addWorkData(work("" + (100 + i), 50), "HIS4", "P73", "");
			}
			// the limit counts every port's rows: the newest 2 stay
			assertEquals(2, service.queryCommLogs(null, null, null, null).size());
			List<String> kept = voltages(service.queryCommLogs(TODAY, TODAY, "HIS4", "All"));
			assertTrue(kept.contains("103") && !kept.contains("101"));
		} finally {
			PropertiesUtils.getGlobalConfig().setDataLimit(limit);
		}
	}
}
