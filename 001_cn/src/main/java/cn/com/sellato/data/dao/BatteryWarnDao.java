/*
 * Stores and reads per-device purchase and warranty records in the BUYINFO table, mapping each row
 * to and from a BuyInfo using connections from DBManager. updateBuyInfo works as an upsert: it
 * first looks up an existing row by device, point and port, or by device and point alone for one
 * particular device id. If no row is found it inserts through addBuyInfo; otherwise it updates the
 * row matched on the stored port name. addBuyInfo and updateBuyInfo commit explicitly once a row
 * has changed. Statements and result sets are released through BaseDao's close, and any error is
 * printed and then turned into false, null or an empty list.
 */
package cn.com.sellato.data.dao;

import cn.com.sellato.data.bean.BuyInfo;
import cn.com.sellato.data.tools.DBManager;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BatteryWarnDao extends BaseDao {

	/**
	 * Returns true only when executeUpdate reports a row and the commit succeeds. Both buy dates
	 * are dereferenced through getTime, so a null date ends in the catch and the method returns
	 * false.
	 */
	public boolean addBuyInfo(BuyInfo info){
		boolean result = false;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement("insert into BUYINFO(DEVICE_ID,PTID,PORT_NAME,UPS_BUYDATE,BATTERY_BUYDATE,UPS_WARRANTY,BATTERY_WARRANTY,BATTERY_LIFETIME,UPS_PN,USEPROMPT) VALUES(?,?,?,?,?,?,?,?,?,?)");
			ps.setString(1, info.getDeviceId());
			ps.setString(2, info.getPtid());
			ps.setString(3, info.getPortName());
			// The date is converted through epoch milliseconds into the java.sql.Date that setDate
			// requires.
			ps.setDate(4, new java.sql.Date(info.getUpsBuyDate().getTime()));
			ps.setDate(5, new java.sql.Date(info.getBatteryBuyDate().getTime()));
			ps.setInt(6, info.getUpsWarranty());
			ps.setInt(7, info.getBatteryWarranty());
			ps.setInt(8, info.getBatteryLifetime());
			ps.setString(9, info.getUpspn());
			ps.setBoolean(10, info.isUsePrompt());
			int i = ps.executeUpdate();
			// The commit runs only when a row was written; with zero rows nothing is committed and
			// the method returns false.
			if(i>0){
				conn.commit();
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			close(ps);
		}
		return result;
	}
	
	
	/**
	 * Returns addBuyInfo's result when no matching row exists, and otherwise reports whether the
	 * update changed a row and was committed.
	 */
	public boolean updateBuyInfo(BuyInfo info){
		boolean result = false;
		BuyInfo oldInfo = null;
		// For this device id the lookup ignores the port name, so an existing row is found even
		// when the caller's port name differs from the stored one.
		if(info.getDeviceId().equals("00000000000000000000")){
			oldInfo = this.getBuyInfo(info.getDeviceId(), info.getPtid());
		}else{
			oldInfo = this.getBuyInfo(info.getDeviceId(), info.getPtid(),info.getPortName());
		}
		if(oldInfo == null){
			result = this.addBuyInfo(info);
		}else{
				Connection conn = DBManager.getConnection();
				PreparedStatement ps = null;
				ResultSet rs = null;
				try {
					ps = conn.prepareStatement(" update BUYINFO set UPS_BUYDATE=?,BATTERY_BUYDATE=?,UPS_WARRANTY=?,BATTERY_WARRANTY=?, BATTERY_LIFETIME=?,UPS_PN=?,USEPROMPT=?  where DEVICE_ID=? and PTID=? and PORT_NAME=?");
					ps.setDate(1, new java.sql.Date(info.getUpsBuyDate().getTime()));
					ps.setDate(2, new java.sql.Date(info.getBatteryBuyDate().getTime()));
					ps.setInt(3, info.getUpsWarranty());
					ps.setInt(4, info.getBatteryWarranty());
					ps.setInt(5, info.getBatteryLifetime());
					ps.setString(6, info.getUpspn());
					ps.setBoolean(7, info.isUsePrompt());
					ps.setString(8, info.getDeviceId());
					ps.setString(9, info.getPtid());
					// The WHERE clause uses the stored port name rather than the caller's.
					// Example: with the stored port "A" and info carrying "B" under the two-key
					// lookup, the row with port "A" is updated and its PORT_NAME stays "A".
					ps.setString(10, oldInfo.getPortName());
					int i = ps.executeUpdate();
					if(i>0){
						conn.commit();
						result = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					close(rs,ps);
				}
				
		}
		return result;
	}
	
	/**
	 * Manual entry point that prints the battery lifetime of every stored record.
	 */
	public static void main(String[] args) {
		BatteryWarnDao dao = new BatteryWarnDao();
		List<BuyInfo> list = dao.getBattery();
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			BuyInfo buy = (BuyInfo) iterator.next();
			System.out.println( "buy:"+buy.getBatteryLifetime());
		}
	}
	
	
	/**
	 * Returns every BUYINFO row as a BuyInfo after a fixed five-second pause. An empty table or a
	 * failed query yields an empty list, never null.
	 */
	public List<BuyInfo> getBattery(){
		try {
			Thread.sleep(5000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<BuyInfo> list = new ArrayList<BuyInfo>();
		try {
			ps = conn.prepareStatement("select * from BUYINFO");
			rs = ps.executeQuery();
			while (rs.next()) {
				BuyInfo info = new BuyInfo();
				info.setDeviceId(rs.getString("DEVICE_ID"));
				info.setPtid(rs.getString("PTID"));
				info.setPortName(rs.getString("PORT_NAME"));
				info.setUpsBuyDate(rs.getDate("UPS_BUYDATE"));
				info.setBatteryBuyDate(rs.getDate("BATTERY_BUYDATE"));
				info.setUpsWarranty(rs.getInt("UPS_WARRANTY"));
				info.setBatteryWarranty(rs.getInt("BATTERY_WARRANTY"));
				info.setBatteryLifetime(rs.getInt("BATTERY_LIFETIME"));
				info.setUsePrompt(rs.getBoolean("USEPROMPT"));
				info.setUpspn(rs.getString("UPS_PN"));
				list.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			close(rs,ps);
		}
		return list;
	}
	
	/**
	 * Returns the row matching all three keys, or null when none matches. If several rows match,
	 * each one overwrites info in turn, so the last row read is the one returned.
	 */
	public BuyInfo getBuyInfo(String deviceId,String ptid,String portName){
		BuyInfo info = null;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement("select * from BUYINFO where DEVICE_ID=? and ptid=? and port_name=?");
			ps.setString(1, deviceId);
			ps.setString(2, ptid);
			ps.setString(3, portName);
			rs = ps.executeQuery();
			while (rs.next()) {
				info = new BuyInfo();
				info.setDeviceId(rs.getString("DEVICE_ID"));
				info.setPtid(rs.getString("PTID"));
				info.setPortName(rs.getString("PORT_NAME"));
				info.setUpsBuyDate(rs.getDate("UPS_BUYDATE"));
				info.setBatteryBuyDate(rs.getDate("BATTERY_BUYDATE"));
				info.setUpsWarranty(rs.getInt("UPS_WARRANTY"));
				info.setBatteryWarranty(rs.getInt("BATTERY_WARRANTY"));
				info.setBatteryLifetime(rs.getInt("BATTERY_LIFETIME"));
				info.setUsePrompt(rs.getBoolean("USEPROMPT"));
				info.setUpspn(rs.getString("UPS_PN"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			close(rs,ps);
		}
		return info;
	}
	
	/**
	 * Uses the same mapping but filters by device and point only. When the pair has rows for
	 * several ports, whichever row the database returns last is the one returned.
	 */
	public BuyInfo getBuyInfo(String deviceId,String ptid){
		BuyInfo info = null;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement("select * from BUYINFO where DEVICE_ID=? and ptid=?");
			ps.setString(1, deviceId);
			ps.setString(2, ptid);
			rs = ps.executeQuery();
			while (rs.next()) {
				info = new BuyInfo();
				info.setDeviceId(rs.getString("DEVICE_ID"));
				info.setPtid(rs.getString("PTID"));
				info.setPortName(rs.getString("PORT_NAME"));
				info.setUpsBuyDate(rs.getDate("UPS_BUYDATE"));
				info.setBatteryBuyDate(rs.getDate("BATTERY_BUYDATE"));
				info.setUpsWarranty(rs.getInt("UPS_WARRANTY"));
				info.setBatteryWarranty(rs.getInt("BATTERY_WARRANTY"));
				info.setBatteryLifetime(rs.getInt("BATTERY_LIFETIME"));
				info.setUsePrompt(rs.getBoolean("USEPROMPT"));
				info.setUpspn(rs.getString("UPS_PN"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			close(rs,ps);
		}
		return info;
	}

	/**
	 * Sets the port name on every row for the device and point pair. The affected-row count is
	 * ignored, and this method makes no commit call, unlike the other writes.
	 */
	public void updatePortName(String deviceId,String ptid,String portName){
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(" update BUYINFO set PORT_NAME=? where DEVICE_ID=? and PTID=? ");
			ps.setString(1, portName);
			ps.setString(2, deviceId);
			ps.setString(3, ptid);
			ps.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			close(ps);
		}
	}
}
