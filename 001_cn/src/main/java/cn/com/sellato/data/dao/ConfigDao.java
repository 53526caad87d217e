/*
 * Reads and writes key/value settings in the DBCONFIG table. Each method takes its own connection
 * from DBManager and closes the result set, statement and connection in finally. qryAllValue loads
 * every setting into one map, holding the four password keys as byte arrays of the stored text and
 * all other keys as strings.
 */
package cn.com.sellato.data.dao;

import cn.com.sellato.data.tools.DBManager;
import cn.com.sellato.utilities.AES128CBC;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class ConfigDao extends BaseDao {
	
	
	/**
	 * Returns false when no row has the key, because the UPDATE never inserts a missing key; there
	 * is no explicit commit here.
	 */
	public static boolean updateValue(String key,String value){
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		boolean result = false;
		try {
			ps = conn.prepareStatement(ConfigDao.updateDBConfig);
			ps.setString(1, value);
			ps.setString(2, key);
			int i = ps.executeUpdate();
			if( i > 0){
				result = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
		
			try {
				ps.close();
				conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Returns the value from the first row for the key, or an empty string when the key is absent
	 * or the query fails.
	 */
	public static String qryValue(String key){
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		String res = "";
		try {
			ps = conn.prepareStatement(ConfigDao.queryDBConfig);
			ps.setString(1, key);
			rs = ps.executeQuery();
			if(rs.next()){
				res = rs.getString("CONFIGVALUE");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
		
			try {
				rs.close();
				ps.close();
				conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return res;
	}
	
	
	/**
	 * Callers must check each value's type by key. For example, "managerPassword" maps to a
	 * byte[], while any key outside the four listed maps to a String.
	 */
	public static Map<String,String> qryAllValue(){
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		// raw map: password entries are stored as byte arrays
		Map map = new HashMap();;
		try {
			ps = conn.prepareStatement(ConfigDao.qryAllDB);
			rs = ps.executeQuery();
			while(rs.next()){
				if(rs.getString("CONFIGKEY").equals("EmailInfo.password")||
						rs.getString("CONFIGKEY").equals("guestPassword")||
						rs.getString("CONFIGKEY").equals("GlobalConfig.modbusPassword")||
						rs.getString("CONFIGKEY").equals("managerPassword")){
						// getBytes encodes with the platform default charset, so the byte content
						// follows that encoding.
						map.put(rs.getString("CONFIGKEY"), rs.getString("CONFIGVALUE").getBytes());
						// Prints each password value's byte length to standard output.
						System.out.println(rs.getString("CONFIGVALUE").getBytes().length);
				}else{
					map.put(rs.getString("CONFIGKEY"), rs.getString("CONFIGVALUE"));
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
		
			try {
				rs.close();
				ps.close();
				conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return map;
	}
	
	
	/**
	 * Reads the stored email password value, passes it to AES128CBC.descryptLocal and prints the
	 * result.
	 */
	public static void main(String[] args) {
		String pws = AES128CBC.descryptLocal(qryValue("EmailInfo.password"));
		
		System.out.println("pws:"+pws);
	}
	
	/**
	 * Selects every column, but qryValue reads only CONFIGVALUE.
	 */
	private static final String queryDBConfig = "SELECT * FROM DBCONFIG WHERE CONFIGKEY=?";
	
	//更新
	private static final String updateDBConfig = "UPDATE DBCONFIG SET CONFIGVALUE=? WHERE CONFIGKEY=?";
	
	//查询所有
	private static final String qryAllDB = "SELECT * FROM DBCONFIG ";
	
}
