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
		fields.add(new DBField("SSH_id", 0, 4, 0, false, ""));
		fields.add(new DBField("SSHiP", 1, 32, 0, true, ""));
		fields.add(new DBField("sshuser", 1, 1024, 0, true, ""));
		fields.add(new DBField("sshpassword", 1, 1024, 0, true, ""));
		fields.add(new DBField("issshshutdown", 8, 128, 0, true, ""));
		fields.add(new DBField("sshPort", 1, 1024, 0, true, ""));
		fields.add(new DBField("sshCommand", 1, 1024, 0, true, ""));
	}

	@Override
	public void initIndecies() {
	}

	@Override
	public String getIncrease() {
		return "SSH_id";
	}
}
