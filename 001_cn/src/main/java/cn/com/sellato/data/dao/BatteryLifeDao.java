package cn.com.sellato.data.dao;

import cn.com.sellato.data.tools.DBManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 电池寿命(深度放电测试的开始时间和结果)
 */
public class BatteryLifeDao extends BaseDao {

	private static final String INSERT_SQL = "INSERT INTO BATTERY_LIFE(PORT_NAME,PTID,START_TIME,LIFE) VALUES(?,?,?,?)";

	private static final String UPDATE = "UPDATE BATTERY_LIFE SET START_TIME=?,LIFE=? WHERE PORT_NAME=? AND PTID=?";

	private static final String QUERY = "SELECT LIFE FROM BATTERY_LIFE WHERE PORT_NAME=? AND PTID=?";

	private static final String DELETE = "DELETE FROM BATTERY_LIFE WHERE PORT_NAME=? AND PTID=?";

	public boolean insert(String port, String ptid, String start, String life) {
		return update(INSERT_SQL, port, ptid, start, life) > 0;
	}

	public boolean updateLife(String port, String ptid, String start, String life) {
		return update(UPDATE, start, life, port, ptid) > 0;
	}

	/**
	 * 查询电池寿命, 没有记录时返回""
	 */
	public String qryLife(String port, String ptid) {
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		String life = "";
		try {
			ps = conn.prepareStatement(QUERY);
			ps.setString(1, port);
			ps.setString(2, ptid);
			rs = ps.executeQuery();
			if (rs.next() && rs.getString("LIFE") != null) {
				life = rs.getString("LIFE");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close(rs, ps);
		}
		return life;
	}

	public void deleteLife(String port, String ptid) {
		update(DELETE, port, ptid);
	}
}
