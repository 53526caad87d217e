package cn.com.sellato.data.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.sellato.DataTestHome;
import cn.com.sellato.data.bean.BuyInfo;
import cn.com.sellato.data.bean.EletricEvent;
import cn.com.sellato.data.bean.SSHInfo;
import cn.com.sellato.data.tools.DBManager;
import cn.com.sellato.utilities.AES128CBC;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tables the server creates at start, the default rows, battery life and what the DAOs answer.
 */
public class DataLayerTest {

	@BeforeClass
	public static void setUp() throws Exception {
		DataTestHome.prepare();
	}

	private static int count(String sql) throws Exception {
		Statement st = DBManager.getConnection().createStatement();
		try {
			ResultSet rs = st.executeQuery(sql);
			rs.next();
			return rs.getInt(1);
		} finally {
			st.close();
		}
	}

	@Test
	public void initTablesCreatesEveryTableAndDefaultsOnce() throws Exception {
		Connection conn = DBManager.getConnection();
		for (String table : new String[] { "DBCONFIG", "SSHINFO", "LAN", "BATTERY_TEST_PLAN", "POWER_PLAN", "EVENT_CONFIG",
				"BUYINFO", "EVENT_RECORD", "BATTERY_LIFE", "WORK_DATA" }) {
			ResultSet rs = conn.getMetaData().getTables(null, null, table, null);
			assertTrue(table, rs.next());
			rs.close();
		}
		int rows = count("SELECT COUNT(*) FROM DBCONFIG");
		assertEquals(25, rows);
		DBManager.initTables();
		assertEquals(rows, count("SELECT COUNT(*) FROM DBCONFIG"));
		// ConfigDao only updates: the default rows make its keys work
		assertEquals("administrator", AES128CBC.descryptLocal(ConfigDao.qryValue("managerPassword")));
		// only the manager's first login has a built-in password
		for (String key : new String[] { "guestPassword", "GlobalConfig.modbusPassword", "EmailInfo.password" }) {
			assertFalse(key, "administrator".equals(AES128CBC.descryptLocal(ConfigDao.qryValue(key))));
		}
		assertTrue(ConfigDao.updateValue("bit", "9600"));
		assertEquals("9600", ConfigDao.qryValue("bit"));
		// every catalogue event is recorded by default
		assertTrue(new EventConfigDao().getEventConfigById("6002").isRecordMethod());
	}

	@Test
	public void batteryLifeNeverNull() {
		BatteryLifeDao dao = new BatteryLifeDao();
		assertEquals("", dao.qryLife("LIFE1", "P73"));
		assertTrue(dao.insert("LIFE1", "P73", "1700000000000", "120"));
		assertEquals("120", dao.qryLife("LIFE1", "P73"));
		assertTrue(dao.updateLife("LIFE1", "P73", "1700000000001", "95"));
		assertEquals("95", dao.qryLife("LIFE1", "P73"));
		dao.deleteLife("LIFE1", "P73");
		assertEquals("", dao.qryLife("LIFE1", "P73"));
		assertFalse(dao.updateLife("LIFE1", "P73", "1", "1"));
	}

	@Test
	public void closeIsNullSafeAndKeepsConnection() throws Exception {
		new BaseDao().close(null, null);
		new BaseDao().close(null);
		assertFalse(DBManager.getConnection().isClosed());
	}

	@Test
	public void sshExistsEventConfigDeletedAndTestPlansRead() throws Exception {
		// SSHInfoDao.isexsit answers whether the address is stored
		SSHInfo info = new SSHInfo();
		info.setIp("127.0.0.9");
		info.setUser("root");
		info.setPassword("secret");
		info.setPort("22");
		info.setCommand("");
		SSHInfoDao sshDao = new SSHInfoDao();
		assertFalse(sshDao.isexsit(info));
		assertTrue(sshDao.addInfo(info));
		assertTrue(sshDao.isexsit(info));

		// EventConfigDao.deleteAll answers true on success; the rows are put back afterwards
		EventConfigDao configDao = new EventConfigDao();
		List<EletricEvent> saved = configDao.getEventAllConfig2();
		try {
			assertTrue(configDao.deleteAll());
			assertEquals(0, count("SELECT COUNT(*) FROM EVENT_CONFIG"));
		} finally {
			for (EletricEvent event : saved) {
				configDao.importEletricEvent(event);
			}
		}
		assertEquals(saved.size(), count("SELECT COUNT(*) FROM EVENT_CONFIG"));

		// BatteryTestPlanDao reads the plans and the next DAO call still works
		assertTrue(new BatteryTestPlanDao().getBatteryTestPlans().isEmpty());
		assertEquals(saved.size(), count("SELECT COUNT(*) FROM EVENT_CONFIG"));
	}

	@Test
	public void sshTargetWithoutPasswordSavedAndListed() throws Exception {
		SSHInfo info = new SSHInfo();
		info.setIp("127.0.0.10");
		info.setUser("root");
		info.setPort("22");
		info.setCommand("");
		info.setSshMode(true);
		SSHInfoDao sshDao = new SSHInfoDao();
		try {
			assertTrue(sshDao.addInfo(info));
			SSHInfo listed = null;
			for (SSHInfo shown : sshDao.showSSHInfos()) {
				if ("127.0.0.10".equals(shown.getIp())) {
					listed = shown;
				}
			}
			assertEquals("", listed.getPassword());
		} finally {
			sshDao.removeRemoteIP("127.0.0.10");
		}
	}

	@Test
	public void buyInfoOfZeroDeviceIdUpdatedFromAnotherPort() throws Exception {
		String zero = "00000000000000000000";
		BuyInfo info = new BuyInfo();
		info.setDeviceId(zero);
		info.setPtid("T28");
		info.setPortName("ttyA");
		info.setUpsBuyDate(new Date());
		info.setBatteryBuyDate(new Date());
		info.setBatteryLifetime(12);
		BatteryWarnDao dao = new BatteryWarnDao();
		try {
			assertTrue(dao.addBuyInfo(info));
			info.setPortName("ttyB");
			info.setBatteryLifetime(36);
			assertTrue(dao.updateBuyInfo(info));
			assertEquals(36, dao.getBuyInfo(zero, "T28").getBatteryLifetime());
			assertEquals(1, count("SELECT COUNT(*) FROM BUYINFO WHERE PTID='T28'"));
		} finally {
			Statement st = DBManager.getConnection().createStatement();
			st.executeUpdate("DELETE FROM BUYINFO WHERE PTID='T28'");
			st.close();
		}
	}
}
