/*
 * Owns the embedded Derby database in datas/ under the working directory and prepares its schema.
 * getConnection opens the database, creating it on first run, and hands every caller one proxy
 * whose close() does nothing, so DAOs in different threads can close it freely. shutdown releases
 * the files, and the next getConnection reopens them. initTables creates missing tables from the
 * DBTable classes, then from the sql/tables.sql resource, and finally seeds EVENT_CONFIG from the
 * event XML.
 */
package cn.com.sellato.data.tools;

import cn.com.sellato.data.dao.bean.DBConfig;
import cn.com.sellato.data.dao.bean.DBSSHINFO;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class DBManager {
	private static final Logger logger = Logger.getLogger(DBManager.class);
	private static Connection conn = null;
	/**
	 * The proxy given to callers and the connection it wraps, compared by identity.
	 */
	private static Connection shared = null;
	private static Connection sharedTarget = null;
	static {
		try {
			Class.forName("org.apache.derby.jdbc.EmbeddedDriver").newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static synchronized Connection getConnection() {
		String path = System.getProperty("user.dir") + File.separator;
		try {
			if (conn == null || conn.isClosed()) {
				// With create=false Derby fails when datas/ is absent instead of making an empty
				// database.
				conn = DriverManager.getConnection("jdbc:derby:" + path + "datas" + ";create=" + false);
			}
		} catch (SQLException e) {
			logger.error(e);
			// database missing on first run: create it
			if (conn == null) {
				// Creation is tried only if no connection was ever opened; a closed connection
				// that fails to reopen is kept and wrapped as is.
				try {
					conn = DriverManager.getConnection("jdbc:derby:" + path + "datas;create=" + true);
				} catch (SQLException e1) {
					System.out.println("catch-------------");
					e1.printStackTrace();
				}
			}
		}
		return keepOpen(conn);
	}

	/**
	 * 关闭本进程打开的数据库, 让出 datas/ 给监控程序(另一个进程); 之后 getConnection() 重新打开
	 */
	public static synchronized void shutdown() {
		try {
			// shutdown=true stops the whole database and closes conn, so getConnection's isClosed
			// check reopens it.
			DriverManager.getConnection("jdbc:derby:" + System.getProperty("user.dir") + File.separator + "datas;shutdown=true");
		} catch (SQLException e) {
			// 关闭成功时 Derby 也抛出异常(08006)
			logger.info(e.getMessage());
		}
	}

	/**
	 * 各线程共用一个连接: DAO 调用 close() 时不真正关闭, 以免断开其他线程正在用的连接
	 */
	private static synchronized Connection keepOpen(final Connection real) {
		if (real == null) {
			return null;
		}
		// A new proxy is built only when the real connection changes, as after a reopen.
		if (shared == null || sharedTarget != real) {
			shared = (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[] { Connection.class },
					(proxy, method, args) -> {
						if (method.getName().equals("close")) {
							return null;
						}
						try {
							// Other calls go to the real connection; the cause is rethrown so
							// callers see the original SQLException.
							return method.invoke(real, args);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
					});
			sharedTarget = real;
		}
		return shared;
	}

	/**
	 * 创建缺少的表: DBTable 描述的表(并插入默认数据), 其余按 sql/tables.sql
	 */
	public static synchronized void initTables() {
		Connection conn = getConnection();
		if (conn == null) {
			return;
		}
		DBTable[] tables = { new DBConfig(), new DBSSHINFO() };
		for (DBTable table : tables) {
			if (existTable(conn, table.getTablename())) {
				continue;
			}
			try {
				execute(conn, table.getCreateSql());
				// Each statement's single ? is bound from DBConfig.map by its exact SQL text, for
				// every table in this list.
				for (String sql : table.getDefaultDataSqlList()) {
					PreparedStatement ps = conn.prepareStatement(sql);
					try {
						ps.setString(1, DBConfig.map.get(sql));
						ps.executeUpdate();
					} finally {
						ps.close();
					}
				}
				logger.info("created table " + table.getTablename());
			} catch (SQLException e) {
				logger.error("create table " + table.getTablename(), e);
			}
		}
		Set<String> created = new HashSet<String>();
		for (String sql : readSchema()) {
			// Statements arrive trimmed, so words[0] is CREATE; the name must be followed by
			// whitespace, e.g. CREATE INDEX I1 ON T1 (C1) gives words[4] = T1.
			String[] words = sql.split("\\s+");
			try {
				if (sql.toUpperCase().startsWith("CREATE TABLE")) {
					String name = words[2].toUpperCase();
					if (!existTable(conn, name)) {
						execute(conn, sql);
						created.add(name);
						logger.info("created table " + name);
					}
				} else if (sql.toUpperCase().startsWith("CREATE INDEX")) {
					// 只在新建的表上建索引
					if (created.contains(words[4].toUpperCase())) {
						execute(conn, sql);
					}
				}
			} catch (SQLException e) {
				logger.error(sql, e);
			}
		}
		// If EVENT_CONFIG does not exist, the count query fails and nothing is seeded.
		initEventConfig(conn);
	}

	/**
	 * 事件配置为空时, 事件目录(xml/eletricEvents.xml)中的每个事件默认记录到事件日志
	 */
	private static void initEventConfig(Connection conn) {
		Statement st = null;
		try {
			st = conn.createStatement();
			ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM EVENT_CONFIG");
			if (rs.next() && rs.getInt(1) > 0) {
				return;
			}
		} catch (SQLException e) {
			logger.error(e);
			return;
		} finally {
			if (st != null) {
				try {
					st.close();
				} catch (SQLException ignore) {
				}
			}
		}
		File file = new File(System.getProperty("user.dir") + File.separator + "xml" + File.separator + "eletricEvents.xml");
		if (!file.isFile()) {
			logger.error(file + " not found, no event config");
			return;
		}
		PreparedStatement ps = null;
		try {
			Document document = new SAXReader().read(file);
			ps = conn.prepareStatement("INSERT INTO EVENT_CONFIG(EVENT_ID,RECORD_METHOD,BUZZER_METHOD,WARNING_METHOD,BROADCAST_METHOD,MOBILE_SELECTIONS,EMAIL_SELECTIONS)"
					+ " VALUES(?,1,0,0,0,'','')");
			Set<String> ids = new HashSet<String>();
			// Each event id gets one row with recording on and the other methods off; missing or
			// repeated ids are skipped, so ids A, B, A insert two rows.
			for (Object obj : document.getRootElement().elements("event")) {
				String id = ((Element) obj).attributeValue("id");
				if (id != null && ids.add(id)) {
					ps.setString(1, id);
					ps.executeUpdate();
				}
			}
		} catch (Exception e) {
			logger.error("init EVENT_CONFIG", e);
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	private static boolean existTable(Connection conn, String name) {
		ResultSet rs = null;
		try {
			DatabaseMetaData meta = conn.getMetaData();
			// Derby stores unquoted names in upper case; on error this reports false, so the
			// caller tries to create the table.
			rs = meta.getTables(null, null, name.toUpperCase(), new String[] { "TABLE" });
			return rs.next();
		} catch (SQLException e) {
			logger.error(e);
			return false;
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	private static void execute(Connection conn, String sql) throws SQLException {
		Statement st = conn.createStatement();
		try {
			st.execute(sql);
		} finally {
			st.close();
		}
	}

	/** sql/tables.sql 的语句, 去掉注释 */
	private static String[] readSchema() {
		StringBuilder sb = new StringBuilder();
		try {
			InputStream in = DBManager.class.getResourceAsStream("/sql/tables.sql");
			if (in == null) {
				logger.error("sql/tables.sql not found");
				return new String[0];
			}
			try {
				for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\r?\\n")) {
					// Only whole comment lines are dropped; joining with spaces lets statements
					// span lines.
					if (!line.trim().startsWith("--")) {
						sb.append(line).append(' ');
					}
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			logger.error(e);
		}
		// A trailing semicolon leaves an empty last piece, which matches neither CREATE branch.
		String[] sqls = sb.toString().split(";");
		for (int i = 0; i < sqls.length; i++) {
			sqls[i] = sqls[i].trim();
		}
		return sqls;
	}

	public static void main(String[] args) {
		getConnection();
	}
}
