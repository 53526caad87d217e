/*
 * Describes the SSHINFO table, which holds SSH connection settings (host, user, password, port,
 * command and a shutdown flag) under an integer id, for DBManager.initTables to create when it is
 * missing.
 */
package cn.com.sellato.data.dao.bean;

import cn.com.sellato.data.tools.DBField;
import cn.com.sellato.data.tools.DBTable;

/**
 * ssh info
 */
public class DBSSHINFO extends DBTable {

	@Override
	public String getTablename() {
		return "SSHINFO";
	}

	@Override
	public void initFields() {
		fields.add(new DBField("SSH_id", DBField.INTEGER, 4, 0, false, ""));
		fields.add(new DBField("SSHiP", DBField.VARCHAR, 32, 0, true, ""));
		fields.add(new DBField("sshuser", DBField.VARCHAR, 1024, 0, true, ""));
		fields.add(new DBField("sshpassword", DBField.VARCHAR, 1024, 0, true, ""));
		fields.add(new DBField("issshshutdown", DBField.SMALLINT, 128, 0, true, ""));
		fields.add(new DBField("sshPort", DBField.VARCHAR, 1024, 0, true, ""));
		fields.add(new DBField("sshCommand", DBField.VARCHAR, 1024, 0, true, ""));
	}

	@Override
	public void initIndecies() {
	}

	/**
	 * Names SSH_id as the increasing column; the primary key and default rows are not overridden
	 * here, so they come from DBTable.
	 */
	@Override
	public String getIncrease() {
		return "SSH_id";
	}
}
