/*
 * Describes the DBCONFIG key/value table and builds its seed rows. getDefaultDataSqlList fills the
 * shared static map with one INSERT per setting, each mapped to the value for its single
 * placeholder. DBManager.initTables creates the table, calls getDefaultDataSqlList, then binds
 * each statement's value by looking it up in that map, so the list must be built before those
 * lookups.
 */
package cn.com.sellato.data.dao.bean;

import cn.com.sellato.data.tools.DBField;
import cn.com.sellato.data.tools.DBTable;
import cn.com.sellato.monitorconstants.MyConstants;
import cn.com.sellato.utilities.AES128CBC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBConfig extends DBTable {
	/**
	 * Keyed by the full INSERT text and valued by what goes into its ? placeholder; public and
	 * static so DBManager can read it. Calling getDefaultDataSqlList again overwrites the same
	 * keys rather than adding entries.
	 */
	public static Map<String, String> map = new HashMap<String, String>();

	@Override
	public String getTablename() {
		return "DBCONFIG";
	}

	@Override
	public void initFields() {
		fields.add(new DBField("configKey", DBField.VARCHAR, 32, 0, false, ""));
		fields.add(new DBField("configvalue", DBField.VARCHAR, 1024, 0, true, ""));
		fields.add(new DBField("descriptionptid", DBField.VARCHAR, 10, 0, true, ""));
	}

	@Override
	public void initIndecies() {
	}

	@Override
	public String getPrimaryKey() {
		return null;
	}

	@Override
	public List<String> getDefaultDataSqlList() {
		List<String> defaultStrs = new ArrayList<String>();
		String pass = "administrator";
		// A customized build swaps in a different manager password; either way it is encrypted
		// before being stored.
		if (MyConstants.Customized.equals("Forza")) {
			pass = "111296";
		}

		// Only the manager password is encrypted; every other seed value is stored exactly as
		// written.
		pass = AES128CBC.encryptLocal(pass);
		map.put("INSERT INTO DBCONFIG VALUES ('managerPassword', ?, '')", pass);
		map.put("INSERT INTO DBCONFIG VALUES ('guestPassword', ?, '')", "");
		map.put("INSERT INTO DBCONFIG VALUES ('GlobalConfig.modbusPassword', ?, '')", "");
		map.put("INSERT INTO DBCONFIG VALUES ('EmailInfo.sender',?, '')", "emailaddress@test.com");
		map.put("INSERT INTO DBCONFIG VALUES ('EmailInfo.account', ?, '')", "test");
		map.put("INSERT INTO DBCONFIG VALUES ('EmailInfo.password', ?, '')", "");
		map.put("INSERT INTO DBCONFIG VALUES ('EmailInfo.port', ?, '')", "25");
		map.put("INSERT INTO DBCONFIG VALUES ('EmailInfo.encrypt',?, '')", "none");
		map.put("INSERT INTO DBCONFIG VALUES ('EmailInfo.needAuth',?, '')", "true");
		map.put("INSERT INTO DBCONFIG VALUES ('EmailInfo.recievers', ?, '')", "email_reciver@test.com");
		map.put("INSERT INTO DBCONFIG VALUES ('EmailInfo.smtp',?, '')", "smtp.test.com");
		map.put("INSERT INTO DBCONFIG VALUES ('systempwd',?, '')", "");
		map.put("INSERT INTO DBCONFIG VALUES ('secret',?, '')", "YOUR_SECRET");
		map.put("INSERT INTO DBCONFIG VALUES ('apiCode',?, '')", "YOUR_API_CODE");
		map.put("INSERT INTO DBCONFIG VALUES ('chid',?, '')", "0");
		map.put("INSERT INTO DBCONFIG VALUES ('sendtime',?, '')", "");
		map.put("INSERT INTO DBCONFIG VALUES ('timestamp',?, '')", "0");
		map.put("INSERT INTO DBCONFIG VALUES ('useProxySet',?, '')", "true");
		map.put("INSERT INTO DBCONFIG VALUES ('proxy',?, '')", "203.0.113.10");
		map.put("INSERT INTO DBCONFIG VALUES ('proxyPort',?, '')", "17");
		map.put("INSERT INTO DBCONFIG VALUES ('comPort',?, '')", "");
		map.put("INSERT INTO DBCONFIG VALUES ('bit',?, '')", "2400");
		map.put("INSERT INTO DBCONFIG VALUES ('pdu',?, '')", "true");
		map.put("INSERT INTO DBCONFIG VALUES ('service',?, '')", "null");
		map.put("INSERT INTO DBCONFIG VALUES ('mobileNums',?, '')", "");
		// HashMap key order is unspecified, so the rows are inserted in no fixed order.
		defaultStrs.addAll(map.keySet());
		return defaultStrs;
	}
}
