package cn.com.sellato.data.tools;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class DBManager {
	private static final Logger logger = Logger.getLogger(DBManager.class);
	private static Connection conn = null;
	static {
		try {
			Class.forName("org.apache.derby.jdbc.EmbeddedDriver").newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Connection getConnection() {
		String path = System.getProperty("user.dir") + File.separator;
		try {
			if (conn == null || conn.isClosed()) {
				conn = DriverManager.getConnection("jdbc:derby:" + path + "datas" + ";create=" + false);
			}
		} catch (SQLException e) {
			logger.error(e);
			// database missing on first run: create it
			if (conn == null) {
				try {
					conn = DriverManager.getConnection("jdbc:derby:" + path + "datas;create=" + true);
				} catch (SQLException e1) {
					System.out.println("catch-------------");
					e1.printStackTrace();
				}
			}
		}
		return conn;
	}

	public static void main(String[] args) {
		getConnection();
	}
}
