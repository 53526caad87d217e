/*
 * Keeps scheduled power plans in the POWER_PLAN table. addPowerPlan inserts one plan and writes
 * the database-generated PLAN_ID back into the given object, getPowerPlans reads every row into
 * PowerPlan beans, and removePowerPlan and deleteAll delete rows by ID or all at once. Writes are
 * committed explicitly on the DBManager connection, while getPowerPlans closes that connection
 * after reading.
 */
package cn.com.sellato.data.dao;

import cn.com.sellato.data.bean.PowerPlan;
import cn.com.sellato.data.tools.DBManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;

public class PowerPlanDao extends BaseDao {

	//插入数据
	private static final String INSERT_SQL = "INSERT INTO POWER_PLAN(CYCLE1,ON_DATE,OFF_DATE,ON_WEEK,OFF_WEEK,"
			+ "ON_MONTH,OFF_MONTH,ON_TIME,OFF_TIME,PORTS) VALUES(?,?,?,?,?,?,?,?,?,?)";
	
	//查询数据
	private static final String SELECT = "SELECT * FROM POWER_PLAN";
	
	//删除数据
	private static final String REMOVE = "DELETE FROM POWER_PLAN WHERE PLAN_ID=?";
	
	//删除所有数据
	private static final String DELETEALL="DELETE FROM POWER_PLAN";
	
	/**
	 * 添加一条计划任务数据
	 * @param power
	 * @return
	 */
	public PowerPlan addPowerPlan(PowerPlan power) {
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			// RETURN_GENERATED_KEYS lets the auto-assigned PLAN_ID be read back after the insert.
			ps = conn.prepareStatement(INSERT_SQL,Statement.RETURN_GENERATED_KEYS);
			ps.setString(1, power.getCycle());
			// Dates are bound as java.sql.Date and times as Timestamp, each built from the bean's
			// getTime() milliseconds.
			ps.setDate(2, new java.sql.Date(power.getOnDate().getTime()));
			ps.setDate(3,  new java.sql.Date(power.getOffDate().getTime()));
			ps.setInt(4, power.getOnWeek());
			ps.setInt(5,power.getOffWeek());
			ps.setInt(6, power.getOnMonth());
			ps.setInt(7, power.getOffMonth());
			ps.setTimestamp(8, new Timestamp(power.getOnTime().getTime()));
			ps.setTimestamp(9, new Timestamp(power.getOffTime().getTime()));
			ps.setString(10,power.getPorts());

			ps.executeUpdate();
			rs = ps.getGeneratedKeys();
			// If no key comes back, planId keeps whatever value the bean already had.
			if(rs.next()){
				power.setPlanId(rs.getInt(1));
			}
			conn.commit();
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			close(rs,ps);
		}
		
		// The same object that was passed in is returned; after an SQLException it comes back
		// without a new planId.
		return power;
	}

	/**
	 * 获得所有的计划任务数据
	 * @return
	 */
	public ArrayList<PowerPlan> getPowerPlans() {
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		ArrayList<PowerPlan> plans = new ArrayList<PowerPlan>();
		
		try {
			ps = conn.prepareStatement(SELECT);
			rs = ps.executeQuery();
			// Each row becomes one PowerPlan, read with getDate and getTimestamp to mirror the
			// insert bindings; the PLAN_ID read here is the key that removePowerPlan expects.
			while(rs.next()){
				PowerPlan plan = new PowerPlan();
				
				
				plan.setCycle(rs.getString("CYCLE1"));
				plan.setOffDate(rs.getDate("OFF_DATE"));
				plan.setOffMonth(rs.getInt("OFF_MONTH"));
				plan.setOffTime(rs.getTimestamp("OFF_TIME"));
				plan.setOffWeek(rs.getInt("OFF_WEEK"));
				plan.setOnDate(rs.getDate("ON_DATE"));
				plan.setOnMonth(rs.getInt("ON_MONTH"));
				plan.setOnTime(rs.getTimestamp("ON_TIME"));
				plan.setOnWeek(rs.getInt("ON_WEEK"));
				plan.setPorts(rs.getString("PORTS"));
				plan.setPlanId(rs.getInt("PLAN_ID"));
				
				plans.add(plan);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			close(rs,ps);
			
			try {
				// The connection is closed in finally, so it is released after a failed query too.
				conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		return plans;
	}
	
	public void deleteAll(){
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(DELETEALL);
			ps.executeUpdate();
			conn.commit();
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			close(ps);
		}
	
	}
	
	/**
	 * 根据输入信息，匹配计划任务，删除记录
	 * @param planId
	 */
	public void removePowerPlan(int planId){
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(REMOVE);
			// A planId with no matching row deletes nothing and raises no error.
			ps.setInt(1,planId);
			ps.executeUpdate();
			conn.commit();
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			close(ps);
		}
	}
}
