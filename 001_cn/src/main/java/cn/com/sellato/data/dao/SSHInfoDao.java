/*
 * A data-access class for two tables: SSHINFO, which holds one SSH login per IP, and LAN, a
 * one-column list of values. Each method takes a connection from DBManager, runs one prepared
 * statement, commits if it writes, and then closes the statement and result set through the
 * inherited close helpers. Passwords are encrypted with AES128CBC.encryptLocal before insert or
 * update and decrypted with descryptLocal on read. showSSHInfos masks passwords instead of
 * decrypting them. SQLExceptions are printed and swallowed, so callers get false, null or a
 * partial list rather than an exception.
 */
package cn.com.sellato.data.dao;

import cn.com.sellato.data.bean.SSHInfo;
import cn.com.sellato.data.tools.DBManager;
import cn.com.sellato.utilities.AES128CBC;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class SSHInfoDao extends BaseDao {

	public static final Logger logger = Logger.getLogger(SSHInfoDao.class);

	/**
	 * Parameter order here must match the setters in addInfo. ISSSHSHUTDOWN is stored as 1 or 0
	 * from the boolean sshMode.
	 */
	private static final String INSERT_SQL = "INSERT INTO SSHINFO(SSHIP, SSHUSER, SSHPASSWORD, ISSSHSHUTDOWN, SSHCOMMAND, SSHPORT) VALUES(?,?,?,?,?,?)";

	/**
	 * 根据IP来查询对应的连接方式
	 */
	private static final String QUERY = "SELECT * FROM SSHINFO WHERE SSHIP = ?";

	/**
	 * 查询所有的连接方式
	 */
	private static final String QUERYALL = "SELECT * FROM SSHINFO";

	/**
	 * 通过IP删除连接方式
	 */
	private static final String DELETEIP = "DELETE FROM SSHINFO WHERE SSHIP=?";

	private static final String CLEARIP = "DELETE FROM SSHINFO";

	/**
	 * The first and seventh parameters are both bound to the same IP in setSSHInfo. This update
	 * therefore rewrites the other columns of an existing row but never moves a row to a new IP.
	 */
	private static final String UPDATE = "UPDATE SSHINFO SET SSHIP=?,SSHUSER=?,SSHPASSWORD=?,ISSSHSHUTDOWN=?,SSHCOMMAND=?,SSHPORT=? WHERE SSHIP=?";

	private static final String queryNameandPsd = "SELECT SSHUSER,SSHPASSWORD FROM SSHINFO WHERE SSHIP = ?";

	private static final String queryLan = "select * from lan";

	private static final String addLan = "insert into lan values(?)";

	private static final String delLan = "delete from LAN where lan=?";

	private static final String exsitLan = "select * from lan where lan=?";

	/**
	 * Returns every LAN value in query order. On an SQLException it returns whatever rows were
	 * read before the failure, possibly none.
	 */
	public List<String> queryLan() {
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<String> li = new ArrayList<String>();
		try {
			ps = conn.prepareStatement(queryLan);
			rs = ps.executeQuery();
			while (rs.next()) {
				String lan = rs.getString("lan");

				li.add(lan);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close(rs, ps);
		}
		return li;
	}

	/**
	 * Inserts only after notExsitLan confirms the value is absent. It returns false both for a
	 * duplicate and for an error. The result is true once the insert executes without throwing.
	 */
	public boolean addLan(String lan) {
		boolean result = false;
		System.out.println("lan:" + lan);
		if (notExsitLan(lan)) {
			Connection conn = DBManager.getConnection();
			PreparedStatement ps = null;
			int res = 0;
			try {

				ps = conn.prepareStatement(addLan);

				ps.setString(1, lan);

				res = ps.executeUpdate();
				if (res < 0) {
					result = false;
				} else {
					result = true;
				}
				conn.commit();
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				close(ps);
			}
		}
		return result;
	}

	/**
	 * Returns true even when no row matched. For example, executeUpdate returns 0, 0 is not below
	 * 0, so the result is true.
	 */
	public boolean delLan(String lan) {
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		int res = 0;
		boolean result = false;
		try {
			ps = conn.prepareStatement(delLan);
			ps.setString(1, lan);

			res = ps.executeUpdate();
			if (res < 0) {
				result = false;
			} else {
				result = true;
			}
			conn.commit();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close(ps);
		}

		return result;
	}

	/**
	 * True only when the query succeeds and finds no row. On an SQLException it stays false, which
	 * makes addLan skip the insert.
	 */
	public boolean notExsitLan(String lan) {
		boolean result = false;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<String> list = new ArrayList<String>();
		try {
			ps = conn.prepareStatement(exsitLan);
			ps.setString(1, lan);
			rs = ps.executeQuery();
			while (rs.next()) {

				list.add(rs.getString("lan"));
			}
			if (list.size() < 1) {
				result = true;
			}

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close(rs, ps);
		}

		return result;
	}

	/**
	 * Uses the same by-IP query as getSSHInfos(String). It is true when at least one row exists
	 * for info's IP. A null info fails before the try.
	 */
	public boolean isexsit(SSHInfo info) {
		boolean result = false;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(QUERY);
			ps.setString(1, info.getIp());
			rs = ps.executeQuery();
			if (rs.next()) {
				result = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close(rs, ps);
		}
		return result;
	}

	/**
	 * With a null info no statement is prepared, commit still runs, and the method returns false.
	 * A null or empty password is stored unchanged, and any other password is stored as
	 * ciphertext.
	 */
	public boolean addInfo(SSHInfo info) {
		Connection conn = DBManager.getConnection();
		int update = 0;
		boolean result = false;
		PreparedStatement ps = null;
		// Prints only the password length. Null info or a null password prints 0.
		System.out.println("password len:" + (info == null || info.getPassword() == null ? 0 : info.getPassword().length()));
		try {
			if (info != null) {
				ps = conn.prepareStatement(INSERT_SQL);
				ps.setString(1, info.getIp());
				ps.setString(2, info.getUser());

				String password = info.getPassword();

				if (password != null && !password.equals("")) {
					password = AES128CBC.encryptLocal(password);
				}

				ps.setString(3, password);

				ps.setInt(4, info.isSshMode() ? 1 : 0);
				ps.setString(5, info.getCommand());
				ps.setString(6, info.getPort());
				update = ps.executeUpdate();
				if (update < 0) {
					result = false;
				} else {
					result = true;
				}

			}
			conn.commit();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close(ps);
		}
		return result;
		
	}

	/**
	 * Inserts a sample row and reads it back by the same IP, exercising encryption on write and
	 * decryption on read.
	 */
	public static void main(String[] args) {
		SSHInfo info = new SSHInfo();
		info.setIp("203.0.113.115");
		info.setSshMode(true);
		String pass = " 1234567890asdfghjklqwertyuiopzxcvbnm,./;'[]!@#$%^&*()_+ ";
		info.setPassword(pass);
		info.setUser("aaa");
		SSHInfoDao dao = new SSHInfoDao();
		dao.addInfo(info);
		dao.getSSHInfos("203.0.113.115");
	}

	/**
	 * 根据IP来查询对应的登入方式
	 */

	public SSHInfo getSSHInfos(String ip) {
		// Only the first row for the IP is used. The method returns null when no row exists or a
		// query error occurs. Column lookups by label ignore case under JDBC, so the mixed-case
		// names resolve.
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		SSHInfo info = null;
		try {
			ps = conn.prepareStatement(QUERY);
			ps.setString(1, ip);
			rs = ps.executeQuery();
			if (rs.next()) {
				info = new SSHInfo();
				info.setIp(rs.getString("SSHIP"));
				info.setUser(rs.getString("SSHUSER"));
				info.setPassword(rs.getString("SSHPASSWORD"));
				info.setCommand(rs.getString("sshCommand"));
				info.setPort(rs.getString("sshPORT"));
				// Only the value 1 maps to true. Any other stored value, including 0 or SQL NULL
				// read as 0, gives false.
				int isselect = rs.getInt("ISSSHSHUTDOWN");
				if (isselect == 1) {
					info.setSshMode(true);
				} else {
					info.setSshMode(false);
				}
				String password = info.getPassword();

				if (password != null && !password.equals("")) {
					// Reverses the encryptLocal applied by addInfo and setSSHInfo. Empty or null
					// stored passwords are passed through without decryption.
					password = AES128CBC.descryptLocal(password);
					info.setPassword(password);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close(rs, ps);
		}
		return info;
	}

	/**
	 * 获取所有的登入方式
	 */
	public List<SSHInfo> getSSHInfos() {
		// Same mapping as the by-IP lookup, but for every row. It is the only method here that
		// closes the connection itself.
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<SSHInfo> infos = new ArrayList<SSHInfo>();
		try {
			ps = conn.prepareStatement(QUERYALL);
			rs = ps.executeQuery();
			while (rs.next()) {
				SSHInfo info = new SSHInfo();
				info.setIp(rs.getString("SSHIP"));
				info.setUser(rs.getString("SSHUSER"));
				info.setPassword(rs.getString("SSHPASSWORD"));
				info.setCommand(rs.getString("sshCommand"));
				info.setPort(rs.getString("sshPORT"));
				int isselect = rs.getInt("ISSSHSHUTDOWN");
				if (isselect == 1) {
					info.setSshMode(true);
				} else {
					info.setSshMode(false);
				}
				
				String password = info.getPassword();

				if (password != null && !password.equals("")) {
					password = AES128CBC.descryptLocal(password);

					info.setPassword(password);
				}

				infos.add(info);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close(rs, ps);
		}
		// Runs after close(rs, ps), so the result set and statement are released before the
		// connection. A failure here is printed and logged, and the list is still returned.
		try {
			conn.close();
		} catch (SQLException e) {
			e.printStackTrace();
			logger.info("close database failed " + e.getMessage());
		}
		return infos;
	}

	/**
	 * 获取所有的登入方式（密码以掩码显示）
	 */
	public List<SSHInfo> showSSHInfos() {
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<SSHInfo> infos = new ArrayList<SSHInfo>();
		try {
			ps = conn.prepareStatement(QUERYALL);
			rs = ps.executeQuery();
			while (rs.next()) {
				SSHInfo info = new SSHInfo();
				info.setIp(rs.getString("SSHIP"));
				info.setUser(rs.getString("SSHUSER"));

				// Any non-empty stored value becomes exactly six asterisks whatever its length.
				// Null or empty becomes "", so callers can still tell whether a password is set.
				info.setPassword(rs.getString("SSHPASSWORD") == null || rs.getString("SSHPASSWORD").equals("") ? "" : "******");

				info.setCommand(rs.getString("sshCommand"));
				info.setPort(rs.getString("sshPORT"));
				int isselect = rs.getInt("ISSSHSHUTDOWN");
				if (isselect == 1) {
					info.setSshMode(true);
				} else {
					info.setSshMode(false);
				}
				infos.add(info);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close(rs, ps);
		}
		return infos;
	}

	/**
	 * 根据传入的SSHInfo来更改对应IP的登入方式
	 */
	public void setSSHInfo(SSHInfo info) {
		// The caller's SSHInfo is modified: a non-empty password is replaced by its ciphertext
		// before binding. Afterwards the object holds the encrypted form.
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(UPDATE);
			ps.setString(1, info.getIp());

			String password = info.getPassword();
			if (password != null && !password.equals("")) {
				password = AES128CBC.encryptLocal(password);
				info.setPassword(password);
			}

			ps.setString(2, info.getUser());
			ps.setString(3, info.getPassword());
			ps.setInt(4, info.isSshMode() ? 1 : 0);
			ps.setString(5, info.getCommand());
			ps.setString(6, info.getPort());
			ps.setString(7, info.getIp());
			ps.executeUpdate();
			conn.commit();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close(rs, ps);
		}
	}

	/**
	 * 移除IP所对应的登入方式
	 */
	public void removeRemoteIP(String ip) {
		// Deletes every SSHINFO row with this IP and commits. It is silent when none match.
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(DELETEIP);
			ps.setString(1, ip);
			ps.executeUpdate();
			conn.commit();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close(ps);
		}
	}

	/**
	 * 清空远程登入方式
	 */
	public void clearRemoteIP() {
		// Removes all rows of SSHINFO and leaves the LAN table untouched.
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(CLEARIP);
			ps.executeUpdate();
			conn.commit();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close(ps);
		}
	}

	/**
	 * 获取用户名和密码
	 */
	public String getNameandPsd(String ip) {
		// Returns the user and the decrypted password joined by a comma, and null when the IP has
		// no row or on error. For example, user "aaa" with stored ciphertext for "x" yields
		// "aaa,x". A null password becomes the text "null" through concatenation.
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;

		try {
			ps = conn.prepareStatement(queryNameandPsd);
			ps.setString(1, ip);
			ResultSet rs = ps.executeQuery();
			if (!rs.next()) {
				return null;
			}
			String password = rs.getString("SSHPASSWORD");
			String sshuser = rs.getString("SSHUSER");

			if (password != null && !password.equals("")) {
				password = AES128CBC.descryptLocal(password);
			}

			return sshuser + "," + password;
		} catch (SQLException e) {
			e.printStackTrace();

		} finally {
			// Only the statement is passed to close here. The result set opened in the try is not
			// given to the helper.
			close(ps);
		}
		return null;
	}

}
