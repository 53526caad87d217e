/*
 * Backs up and restores application settings through a single text file. Export first lists the
 * database's tables. Each export method then serializes one group of settings to JSON, or copies
 * single property values, into the shared static map under a fixed key, and the collected entries
 * are written as key#equal#value pairs, each followed by #separatorchar#. Import reads such a file
 * back into the same map. execImport then consumes the database-bound keys one group at a time,
 * removing each, and hands whatever remains to PropertiesUtils.updateProperty.
 */
package cn.com.sellato.utilities;

import cn.com.sellato.data.bean.EletricEvent;
import cn.com.sellato.data.bean.PowerPlan;
import cn.com.sellato.data.bean.SSHInfo;
import cn.com.sellato.data.bean.TestPlan;
import cn.com.sellato.data.dao.BatteryTestPlanDao;
import cn.com.sellato.data.dao.ConfigDao;
import cn.com.sellato.data.dao.EventConfigDao;
import cn.com.sellato.data.dao.PowerPlanDao;
import cn.com.sellato.data.dao.SSHInfoDao;
import cn.com.sellato.data.tools.DBManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ExportAndImport {
	private static Logger logger = Logger.getLogger(ExportAndImport.class);
	/**
	 * Shared buffer between the export methods and the file writer, and between the file reader
	 * and execImport; nothing here clears it, so repeated runs in one process keep earlier keys.
	 */
	public static Map<String, String> map = new MyMap<String, String>();
	/**
	 * Filled by inittables and appended to without clearing; exportConfig and exportSSHINFO check
	 * it to choose between database and properties sources, so it must be populated before they
	 * run.
	 */
	public static List<String> tablenames = new ArrayList<String>();
	public static final String linebreak = System.getProperty("line.separator");
	/**
	 * Export treats this as a directory that holds ViewPower_bakup, while importConfiguration
	 * opens this path directly as the file to read.
	 */
	public static String path = "D:\\";

	/**
	 * Collects the names of all tables of type TABLE from the JDBC metadata into tablenames.
	 * Returns true only if the scan finished without an exception; on failure the list may hold a
	 * partial set.
	 */
	public static boolean inittables() {
		boolean flag = false;
		Connection conn = DBManager.getConnection();
		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.createStatement();
			DatabaseMetaData dmd = conn.getMetaData();
			// Null catalog, schema and name patterns match every table, and the type filter leaves
			// out views and system tables.
			rs = dmd.getTables(null, null, null, new String[] { "TABLE" });
			while (rs.next()) {
				// JDBC matches column labels case-insensitively, so the lower-case name finds the
				// TABLE_NAME column.
				String tablename = rs.getString("table_name");
				tablenames.add(tablename);
			}
			flag = true;
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ex) {
				}
			}
			if (rs != null) {
				try {
					rs.close();
				} catch (Exception ex) {
				}
			}
		}
		return flag;
	}

	/**
	 * Exports the mail settings as a JSON object stored under dbconfig and returned. When the
	 * DBCONFIG table is absent, eight EmailInfo properties are used instead, with the password
	 * passed through AES128CBC.encryptLocal first.
	 */
	public static String exportConfig() {
		Map<String, String> configMap = new MyMap<>();
		// This is an exact, case-sensitive string match, so it depends on the metadata reporting
		// the table name in upper case.
		if (!tablenames.contains("DBCONFIG")) {
			configMap.put("EmailInfo.sender", PropertiesUtils.getProperty("EmailInfo.sender"));
			configMap.put("EmailInfo.account", PropertiesUtils.getProperty("EmailInfo.account"));
			configMap.put("EmailInfo.password", AES128CBC.encryptLocal(PropertiesUtils.getProperty("EmailInfo.password")));
			configMap.put("EmailInfo.port", PropertiesUtils.getProperty("EmailInfo.port"));
			configMap.put("EmailInfo.encrypt", PropertiesUtils.getProperty("EmailInfo.encrypt"));
			configMap.put("EmailInfo.needAuth", PropertiesUtils.getProperty("EmailInfo.needAuth"));
			configMap.put("EmailInfo.recievers", PropertiesUtils.getProperty("EmailInfo.recievers"));
			configMap.put("EmailInfo.smtp", PropertiesUtils.getProperty("EmailInfo.smtp"));
		} else {
			// Replaces the local map with what ConfigDao returns, so none of the property values
			// are read in this branch.
			configMap = ConfigDao.qryAllValue();
		}

		String jsonStr = JSON.toJSONString(configMap);
		map.put("dbconfig", jsonStr);
		return jsonStr;
	}

	/**
	 * Exports the remote-shutdown hosts as a JSON array of SSHInfo under SSHINFO, taken from the
	 * table when it exists, otherwise from the RemoteShutdown.remoteIps property.
	 */
	public static String exportSSHINFO() {
		List<SSHInfo> list = new ArrayList<>();
		if (!tablenames.contains("SSHINFO")) {
			String remoteIps = PropertiesUtils.getProperty("RemoteShutdown.remoteIps");
			if (remoteIps != null && !remoteIps.trim().equals("")) {
				// Splits on semicolons and skips blank pieces: a value of a;;b yields two entries,
				// a and b, each with sshMode false.
				String[] ips = remoteIps.split(";");
				for (String ip : ips) {
					if (ip == null || ip.trim().equals("")) {
						continue;
					}
					SSHInfo info = new SSHInfo();
					// The piece is stored untrimmed, so any surrounding spaces stay in the
					// address.
					info.setIp(ip);
					info.setSshMode(false);
					list.add(info);
				}
			}
		} else {
			SSHInfoDao dao = new SSHInfoDao();
			list = dao.getSSHInfos();
		}
		String jsonStr = JSONObject.toJSONString(list);
		map.put("SSHINFO", jsonStr);
		return jsonStr;
	}

	/**
	 * Serializes every battery test plan from the DAO to a JSON array under BATTERY_TEST_PLAN;
	 * there is no properties fallback when the table is absent.
	 */
	public static String exportSchedule_test() {
		BatteryTestPlanDao dao = new BatteryTestPlanDao();
		List<TestPlan> list = dao.getBatteryTestPlans();
		String jsonStr = JSONObject.toJSONString(list);
		map.put("BATTERY_TEST_PLAN", jsonStr);
		return jsonStr;
	}

	/**
	 * Copies single property values into the shared map under their own property names. On import
	 * these are the keys left after the database groups are removed, so they go back through
	 * PropertiesUtils.updateProperty.
	 */
	public static void exportConfigFile() {
		// shutdown
		map.put("Shutdownconfigure.beforeAlertTime", PropertiesUtils.getProperty("Shutdownconfigure.beforeAlertTime"));
		map.put("Shutdownconfigure.lowBatShutdownUPS", PropertiesUtils.getProperty("Shutdownconfigure.lowBatShutdownUPS"));
		map.put("Shutdownconfigure.excuteProgramTime", PropertiesUtils.getProperty("Shutdownconfigure.excuteProgramTime"));
		map.put("Shutdownconfigure.parallel", PropertiesUtils.getProperty("Shutdownconfigure.parallel"));
		map.put("Shutdownconfigure.linuxCMD", PropertiesUtils.getProperty("Shutdownconfigure.linuxCMD"));
		map.put("Shutdownconfigure.noShutLocalExecute", PropertiesUtils.getProperty("Shutdownconfigure.noShutLocalExecute"));
		map.put("Shutdownconfigure.batModeShutdownSeconds", PropertiesUtils.getProperty("Shutdownconfigure.batModeShutdownSeconds"));
		map.put("Shutdownconfigure.excuteProgram", PropertiesUtils.getProperty("Shutdownconfigure.excuteProgram"));
		map.put("Shutdownconfigure.turnOnUPSdelay", PropertiesUtils.getProperty("Shutdownconfigure.turnOnUPSdelay"));
		map.put("Shutdownconfigure.alertIntervalTime", PropertiesUtils.getProperty("Shutdownconfigure.alertIntervalTime"));
		map.put("Shutdownconfigure.batModeShutdown", PropertiesUtils.getProperty("Shutdownconfigure.batModeShutdown"));
		map.put("Shutdownconfigure.turnOnUPS", PropertiesUtils.getProperty("Shutdownconfigure.turnOnUPS"));
		map.put("Shutdownconfigure.planShutdown", PropertiesUtils.getProperty("Shutdownconfigure.planShutdown"));
		map.put("Shutdownconfigure.overTemperatureShutdown", PropertiesUtils.getProperty("Shutdownconfigure.overTemperatureShutdown"));
		map.put("Shutdownconfigure.overTemperatureValue", PropertiesUtils.getProperty("Shutdownconfigure.overTemperatureValue"));
		map.put("Shutdownconfigure.batModeShutdownTime", PropertiesUtils.getProperty("Shutdownconfigure.batModeShutdownTime"));
		map.put("Shutdownconfigure.shutdownTime", PropertiesUtils.getProperty("Shutdownconfigure.shutdownTime"));
		map.put("Shutdownconfigure.cancelShutExcute", PropertiesUtils.getProperty("Shutdownconfigure.cancelShutExcute"));
		map.put("Shutdownconfigure.lowBatShutdown", PropertiesUtils.getProperty("Shutdownconfigure.lowBatShutdown"));
		map.put("Shutdownconfigure.batCapacity", PropertiesUtils.getProperty("Shutdownconfigure.batCapacity"));
		map.put("Shutdownconfigure.batCapacityShutdown", PropertiesUtils.getProperty("Shutdownconfigure.batCapacityShutdown"));
		map.put("Shutdownconfigure.shutdownMode", PropertiesUtils.getProperty("Shutdownconfigure.shutdownMode"));
		map.put("Shutdownconfigure.remoteShutdown", PropertiesUtils.getProperty("Shutdownconfigure.remoteShutdown"));
		map.put("Shutdownconfigure.batCapacityShutdown", PropertiesUtils.getProperty("Shutdownconfigure.batCapacityShutdown"));
		map.put("Shutdownconfigure.remoteAddrs", PropertiesUtils.getProperty("Shutdownconfigure.remoteAddrs"));
		map.put("Shutdownconfigure.batModeShutdownUps", PropertiesUtils.getProperty("Shutdownconfigure.batModeShutdownUps"));
		map.put("Shutdownconfigure.batCapacityShutdown", PropertiesUtils.getProperty("Shutdownconfigure.batCapacityShutdown"));

		// SmsSendInfo
		map.put("SmsInfo.proxyPort", PropertiesUtils.getProperty("SmsInfo.proxyPort"));
		map.put("SmsInfo.proxy", PropertiesUtils.getProperty("SmsInfo.proxy"));
		map.put("SmsInfo.SMS_Server", PropertiesUtils.getProperty("SmsInfo.SMS_Server"));
		map.put("SmsInfo.bit", PropertiesUtils.getProperty("SmsInfo.bit"));
		map.put("SmsInfo.name", PropertiesUtils.getProperty("SmsInfo.name"));
		map.put("SmsInfo.password", PropertiesUtils.getProperty("SmsInfo.password"));
		map.put("SmsInfo.id", PropertiesUtils.getProperty("SmsInfo.id"));
		map.put("SmsInfo.chid", PropertiesUtils.getProperty("SmsInfo.chid"));
		map.put("SmsInfo.timestamp", PropertiesUtils.getProperty("SmsInfo.timestamp"));
		map.put("SmsInfo.comPort", PropertiesUtils.getProperty("SmsInfo.comPort"));
		map.put("SmsInfo.pdu", PropertiesUtils.getProperty("SmsInfo.pdu"));
		map.put("SmsInfo.centerNum", PropertiesUtils.getProperty("SmsInfo.centerNum"));
		map.put("SmsInfo.mobileNums", PropertiesUtils.getProperty("SmsInfo.mobileNums"));
		map.put("SmsInfo.useProxySet", PropertiesUtils.getProperty("SmsInfo.useProxySet"));
		map.put("SmsInfo.service", PropertiesUtils.getProperty("SmsInfo.service"));
		map.put("SmsInfo.pdu", PropertiesUtils.getProperty("SmsInfo.pdu"));

		map.put("netWeakUpCtrl", PropertiesUtils.getProperty("netWeakUpCtrl"));
		map.put("notScanComport", PropertiesUtils.getProperty("notScanComport"));
		map.put("GlobalConfig.dataAnalysisInterval", PropertiesUtils.getProperty("GlobalConfig.dataAnalysisInterval"));
		map.put("GlobalConfig.language", PropertiesUtils.getProperty("GlobalConfig.language"));
		map.put("GlobalConfig.dataRecordInterval", PropertiesUtils.getProperty("GlobalConfig.dataRecordInterval"));

		map.put("limitComs", PropertiesUtils.getProperty("limitComs"));
		map.put("macAddress", PropertiesUtils.getProperty("macAddress"));

	}

	/**
	 * Serializes every power plan to a JSON array under POWER_PLAN; execImport parses it back as
	 * PowerPlan objects.
	 */
	public static String exportSchedule_power() {
		PowerPlanDao dao = new PowerPlanDao();
		List<PowerPlan> list = dao.getPowerPlans();
		String jsonStr = JSONObject.toJSONString(list);
		map.put("POWER_PLAN", jsonStr);
		return jsonStr;
	}

	/**
	 * The raw list from getEventAllConfig2 is stored under event_config; execImport parses it back
	 * as EletricEvent objects, so its elements must serialize to matching fields.
	 */
	public static String exportEventsConfig() {
		EventConfigDao dao = new EventConfigDao();
		List list = dao.getEventAllConfig2();
		String jsonStr = JSONObject.toJSONString(list);
		map.put("event_config", jsonStr);
		return jsonStr;
	}

	/**
	 * 备份
	 */
	public static void execExport() {
		// Order matters: inittables must fill tablenames before exportConfig and exportSSHINFO
		// read it, and properties are loaded before any getProperty call. An exception in any
		// export skips the remaining exports, but the file is still written with whatever entries
		// the map already holds.
		try {
			inittables();
			PropertiesUtils.initProperties();
			
			exportConfig();
			exportSSHINFO();
			exportEventsConfig();
			exportSchedule_test();
			exportConfigFile();
			exportSchedule_power();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		logger.info("-----------------path:"+path);
		// The file name is fixed, and an existing file is deleted and recreated, so each export
		// replaces the previous backup.
		File bakup = new File(path, "ViewPower_bakup");
		BufferedWriter br = null;
		try {
			if (bakup.exists()) {
				bakup.delete();
			}
			bakup.createNewFile();
			// The writer uses the platform default charset, as does the reader in
			// importConfiguration, so both ends need matching defaults for non-ASCII values to
			// survive.
			br = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(bakup)));
			// All entries go on one line with no line breaks: a map holding k1=v1 and k2=v2
			// becomes k1#equal#v1#separatorchar#k2#equal#v2#separatorchar#. A null value is
			// concatenated as the text null.
			for (String key : map.keySet()) {
				br.write(key + "#equal#" + map.get(key));
				br.write("#separatorchar#");
			}
			br.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Runs even when writing failed, so every export call ends with the database manager shut
		// down.
		DBManager.shutdown();
	}

	/**
	 * Reads the backup at path into the shared map and applies it through execImport. Returns
	 * false when the file cannot be opened or read; otherwise returns execImport's result.
	 */
	public static boolean importConfiguration() {
		PropertiesUtils.initProperties();
		File file = new File(path);
		String line = "";
		String content = "";
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
			while ((line = br.readLine()) != null) {
				if (line.trim().equals("")) {
					continue;
				}
				// Lines are joined with no separator, so a line break inside a value is dropped,
				// and blank lines are skipped entirely.
				content += line;
			}
			String[] entries = content.split("#separatorchar#");
			for (String entry : entries) {
				if (entry == null || entry.trim().equals("")) {
					continue;
				}
				// Without a limit, split drops trailing empty strings. key#equal# yields one part
				// and an empty value, while a value that itself contains #equal# yields three
				// parts and is also replaced by an empty value.
				String[] parts = entry.split("#equal#");
				String key = parts[0];
				String value = "";
				if (parts.length != 2) {
					value = "";
				} else {
					value = parts[1];
				}

				map.put(key, value);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		boolean result = execImport();
		// Reached only when the file was read; the false returns above skip the shutdown.
		DBManager.shutdown();
		return result;
	}

	/**
	 * Applies the map in a fixed order: SSH hosts, DBCONFIG values, event configuration, power
	 * plans, battery test plans, then every remaining key as a property. Each group's key is
	 * removed once handled so it is not also written as a property. Any exception stops the
	 * sequence and returns false, leaving groups already applied in place.
	 */
	public static boolean execImport() {
		boolean result = false;
		try {
			// SSHINFO
			SSHInfoDao sshDao = new SSHInfoDao();
			// Hosts are cleared before the null check, so a backup without SSHINFO still leaves
			// the host list empty.
			sshDao.clearRemoteIP();
			String sshs = map.get("SSHINFO");
			if (sshs != null) {
				List<SSHInfo> list = new ArrayList<>();
				list = JSONArray.parseArray(sshs, SSHInfo.class);
				for (SSHInfo info : list) {
					sshDao.addInfo(info);
				}
			}
			map.remove("SSHINFO");
			logger.info("DBCONFIG");
			// DBCONFIG
			String configStr = map.get("dbconfig");
			if (configStr != null) {
				// fastjson parses object text into a JSONObject, which implements Map, so the cast
				// holds.
				Map<String, String> dbmap = (Map<String, String>) JSON.parse(configStr);
				new ConfigDao();
				for (String key : dbmap.keySet()) {
					logger.info("key" + key);
					String value = dbmap.get(key);
					// passwords were exported as byte arrays (Base64 text in the JSON), or as the stored (encrypted) string
					if (key.equals("EmailInfo.password") || key.equals("guestPassword")
							|| key.equals("GlobalConfig.modbusPassword") || key.equals("managerPassword"))
						try {
							// Decodes with the platform default charset. A null value throws
							// NullPointerException here, which is not caught locally and ends the
							// whole import with false.
							value = new String(java.util.Base64.getDecoder().decode(value));
						} catch (IllegalArgumentException e) {
							// not Base64: kept as exported
						}
					ConfigDao.updateValue(key, value);
				}
			}
			map.remove("dbconfig");

			// event_config
			String eventStr = map.get("event_config");
			if (eventStr != null) {
				EventConfigDao eventsDao = new EventConfigDao();
				// Unlike the SSH hosts, existing events are deleted only when the backup contains
				// event_config.
				eventsDao.deleteAll();
				List<EletricEvent> events = JSONArray.parseArray(eventStr, EletricEvent.class);
				for (EletricEvent info : events) {
					eventsDao.importEletricEvent(info);
				}
			}
			map.remove("event_config");

			// POWER_PLAN
			String powerplan = map.get("POWER_PLAN");
			if (powerplan != null) {
				PowerPlanDao powerDao = new PowerPlanDao();
				// Existing power plans are replaced only when the key is present; otherwise they
				// are left untouched.
				powerDao.deleteAll();
				List<PowerPlan> powerplans = JSONArray.parseArray(powerplan, PowerPlan.class);
				for (PowerPlan info : powerplans) {
					powerDao.addPowerPlan(info);
				}
			}
			map.remove("POWER_PLAN");
			// BATTERY_TEST_PLAN
			String testplan = map.get("BATTERY_TEST_PLAN");
			if (testplan != null) {
				BatteryTestPlanDao testDao = new BatteryTestPlanDao();
				// Same replace-only-when-present rule as the power plans above.
				testDao.deleteAll();
				List<TestPlan> testplans = JSONArray.parseArray(testplan, TestPlan.class);
				for (TestPlan info : testplans) {
					testDao.addBatteryTestPlan(info);
				}
			}
			map.remove("BATTERY_TEST_PLAN");

			// config
			for (String key : map.keySet()) {
				PropertiesUtils.updateProperty(key, map.get(key));
			}
			result = true;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Running the class directly performs an export to the default path.
	 */
	public static void main(String[] args) {
		execExport();
	}
}
