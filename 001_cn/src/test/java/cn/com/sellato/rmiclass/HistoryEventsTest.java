package cn.com.sellato.rmiclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.sellato.DataTestHome;
import cn.com.sellato.data.bean.EventInfo;
import cn.com.sellato.data.bean.EventStatis;
import cn.com.sellato.data.dao.EventDao;
import cn.com.sellato.exception.EventsHandler;
import cn.com.sellato.utilities.PropertiesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * Events recorded by EventsHandler come back through HistoryService by range, port, protocol and SN, and are deleted.
 */
public class HistoryEventsTest extends DataTestHome.HistoryHome {

	private static final Date TODAY = DataTestHome.day(0);
	private static final Date YESTERDAY = DataTestHome.day(-1);

	private static List<String> ids(List<EventInfo> events) {
		List<String> ids = new ArrayList<String>();
		for (EventInfo event : events) {
			ids.add(event.getEventId());
		}
		return ids;
	}

	@Test
	public void eventsRecordedQueriedAndDeleted() throws Exception {
		EventsHandler.handleEvent("EVT1", "6002", "P73", "SN-A", false);
		EventsHandler.handleEvent("EVT1", "6003", "P73", "SN-B", false);

		ArrayList<EventInfo> events = remote.queryPortEvents(TODAY, TODAY, "EVT1", "P73");
		assertEquals(Arrays.asList("6003", "6002"), ids(events));
		assertEquals("Communication established", events.get(1).getEnName());
		assertEquals("SN-A", events.get(1).getSn());
		assertEquals(Arrays.asList("6002"), ids(remote.queryPortEvents_SN(TODAY, TODAY, "EVT1", "P73", "SN-A")));
		assertEquals(2, remote.queryPortEvents(TODAY, TODAY, "EVT1", "All").size());
		assertTrue(remote.queryPortEvents(TODAY, TODAY, "EVT1", "P71").isEmpty());

		assertTrue(remote.getEventPorts().contains("EVT1"));
		assertEquals(Arrays.asList("P73"), remote.getEventPtidsByCom("EVT1"));
		assertEquals(Arrays.asList("SN-A", "SN-B"), remote.getEventSNByPortPID("EVT1", "P73"));

		int id = events.get(0).getRecordId();
		assertEquals("success", remote.removeEvent(id));
		assertEquals("failure", remote.removeEvent(id));
		assertEquals(Arrays.asList("6002"), ids(remote.queryPortEvents(TODAY, TODAY, "EVT1", "P73")));
		assertTrue(remote.removeEvents(TODAY, TODAY, "EVT1", "P73", null));
		assertTrue(remote.queryPortEvents(TODAY, TODAY, "EVT1", "P73").isEmpty());
	}

	@Test
	public void statisticsCompareTwoPeriods() throws Exception {
		EventsHandler.handleEvent("EVT2", "6002", "P73", "SN-S", false);
		EventsHandler.handleEvent("EVT2", "6002", "P73", "SN-S", false);
		EventStatis found = null;
		for (EventStatis statis : service.queryPortEventStatis(TODAY, TODAY, YESTERDAY, YESTERDAY, "EVT2", "P73")) {
			if ("6002".equals(statis.getId())) {
				found = statis;
			}
		}
		assertEquals(2, found.getPeriodA());
		assertEquals(0, found.getPeriodB());
		// same periods swapped, filtered by an unknown SN
		for (EventStatis statis : service.queryPortEventStatis_SN(YESTERDAY, YESTERDAY, TODAY, TODAY, "EVT2", "P73", "NONE")) {
			assertEquals(0, statis.getPeriodA() + statis.getPeriodB());
		}
	}

	@Test
	public void endDateCountsWholeDay() throws Exception {
		EventDao dao = new EventDao();
		dao.addEventRecord("4009", "EVT3", "P73");
		assertEquals(1, dao.getEvents(TODAY, TODAY, "EVT3", "P73").size());
		assertEquals(0, dao.getEvents(YESTERDAY, YESTERDAY, "EVT3", "P73").size());
		assertEquals("", dao.getEvents(YESTERDAY, TODAY, "EVT3", "P73").get(0).getSn());
	}

	@Test
	public void eventLimitKeepsNewestAndZeroMeansNoLimit() throws Exception {
		EventDao dao = new EventDao();
		int limit = PropertiesUtils.getGlobalConfig().getEventLimit();
		try {
			assertTrue(dao.removeEvents(null, null, null, null, null));
			PropertiesUtils.getGlobalConfig().setEventLimit(3);
			for (int i = 1; i <= 5; i++) {
				dao.addEventRecord("" + i, "EVT4", "P73", "SN-L");
			}
			// the limit counts every port's events: the newest 3 stay
			assertEquals(3, dao.getEvents(null, null, null, null).size());
			List<String> kept = ids(dao.getEvents(null, null, "EVT4", null));
			assertEquals("5", kept.get(0));
			assertTrue(!kept.contains("1") && !kept.contains("2"));
			PropertiesUtils.getGlobalConfig().setEventLimit(0);
			dao.addEventRecord("6", "EVT4", "P73");
			dao.addEventRecord("7", "EVT4", "P73");
			assertEquals(kept.size() + 2, dao.getEvents(null, null, "EVT4", null).size());
		} finally {
			PropertiesUtils.getGlobalConfig().setEventLimit(limit);
		}
	}
}
