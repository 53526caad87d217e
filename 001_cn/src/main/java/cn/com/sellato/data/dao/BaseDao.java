package cn.com.sellato.data.dao;

import cn.com.sellato.data.tools.DBManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 数据访问基类: 关闭结果集和语句, 共享连接保持打开
 */
public class BaseDao {

	protected void close(ResultSet rs, PreparedStatement ps) {
		if (rs != null) {
			try {
				rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		close(ps);
	}

	protected void close(PreparedStatement ps) {
		if (ps != null) {
			try {
				ps.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 查询条件: 时间 from<=t<to, 端口, 协议, 序列号; null、""或"All"不作过滤
	 */
	protected String where(String timeColumn, Date from, Date to, String port, String ptid, String sn, List<Object> params) {
		StringBuilder sb = new StringBuilder(" WHERE 1=1");
		if (from != null) {
			sb.append(" AND ").append(timeColumn).append(">=?");
			params.add(new Timestamp(from.getTime()));
		}
		if (to != null) {
			sb.append(" AND ").append(timeColumn).append("<?");
			params.add(new Timestamp(to.getTime()));
		}
		if (isFilter(port)) {
			sb.append(" AND PORT_NAME=?");
			params.add(port);
		}
		if (isFilter(ptid)) {
			sb.append(" AND PTID=?");
			params.add(ptid);
		}
		if (isFilter(sn)) {
			sb.append(" AND SN=?");
			params.add(sn);
		}
		return sb.toString();
	}

	/**
	 * 结束日期整天计入: 返回其后一天的零点
	 */
	protected Date dayAfter(Date end) {
		if (end == null) {
			return null;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(end);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.add(Calendar.DATE, 1);
		return cal.getTime();
	}

	private boolean isFilter(String value) {
		return value != null && !value.equals("") && !value.equals("All");
	}

	protected void setParams(PreparedStatement ps, List<Object> params) throws SQLException {
		for (int i = 0; i < params.size(); i++) {
			if (params.get(i) == null) {
				ps.setString(i + 1, null);
			} else {
				ps.setObject(i + 1, params.get(i));
			}
		}
	}

	/**
	 * 执行增删改, 返回影响的行数, 出错时返回 -1
	 */
	protected int update(String sql, Object... params) {
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(sql);
			setParams(ps, Arrays.asList(params));
			return ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			return -1;
		} finally {
			close(ps);
		}
	}

	/** 按编号删除一条记录 */
	protected boolean removeById(String table, String idColumn, int id) {
		return update("DELETE FROM " + table + " WHERE " + idColumn + "=?", id) > 0;
	}

	/**
	 * 删除时间段内的记录, 结束日期整天计入; sn 为 null 时不按序列号过滤
	 */
	protected boolean removeRange(String table, String timeColumn, Date start, Date end, String port, String ptid, String sn) {
		List<Object> params = new ArrayList<Object>();
		return update("DELETE FROM " + table + where(timeColumn, start, dayAfter(end), port, ptid, sn, params), params.toArray()) >= 0;
	}

	/**
	 * 只保留最新的 limit 条记录, limit<=0 不限制
	 */
	protected void keepLimit(Connection conn, String table, String idColumn, int limit) {
		if (limit <= 0) {
			return;
		}
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement("SELECT " + idColumn + " FROM " + table + " ORDER BY " + idColumn
					+ " DESC OFFSET ? ROWS FETCH NEXT 1 ROWS ONLY");
			ps.setInt(1, limit);
			rs = ps.executeQuery();
			if (rs.next()) {
				int id = rs.getInt(1);
				close(rs, ps);
				rs = null;
				ps = conn.prepareStatement("DELETE FROM " + table + " WHERE " + idColumn + "<=?");
				ps.setInt(1, id);
				ps.executeUpdate();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close(rs, ps);
		}
	}

	/**
	 * 表中出现过的端口/协议/序列号(不含空值)
	 */
	protected ArrayList<String> distinct(String table, String column, String port, String ptid) {
		List<Object> params = new ArrayList<Object>();
		String sql = "SELECT DISTINCT " + column + " FROM " + table + where(null, null, null, port, ptid, null, params) + " ORDER BY " + column;
		return query(sql, params, rs -> {
			String value = rs.getString(1);
			return value != null && !value.equals("") ? value : null;
		});
	}

	/** 读出一行, 返回 null 时不计入 */
	protected interface Row<T> {
		T read(ResultSet rs) throws SQLException;
	}

	/**
	 * 查询, 每行由 row 读出; 出错时返回已读出的
	 */
	protected <T> ArrayList<T> query(String sql, List<Object> params, Row<T> row) {
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		ArrayList<T> result = new ArrayList<T>();
		try {
			ps = conn.prepareStatement(sql);
			setParams(ps, params);
			rs = ps.executeQuery();
			while (rs.next()) {
				T value = row.read(rs);
				if (value != null) {
					result.add(value);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close(rs, ps);
		}
		return result;
	}
}
