/*
 * Reads and writes battery test plan rows in the BATTERY_TEST_PLAN table: insert one plan, list
 * all plans, delete one by id, or delete every row. Each method gets a connection from DBManager,
 * runs one prepared statement and releases statements through BaseDao's close helpers. The write
 * methods call commit explicitly after their update. Any SQLException is printed and swallowed, so
 * callers see no failure signal.
 */
package cn.com.sellato.data.dao;

import cn.com.sellato.data.bean.TestPlan;
import cn.com.sellato.data.tools.DBManager;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;

public class BatteryTestPlanDao extends BaseDao {
	
	/**
	 * Binds the plan's eight fields in INSERT_SQL column order, converting the date and time
	 * values to SQL Date and Timestamp. A null planDate or planTime throws NullPointerException,
	 * which is not caught. If the insert fails, the plan comes back with its id unchanged.
	 */
	public TestPlan addBatteryTestPlan(TestPlan plan){
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null ;
		try {
			ps = conn.prepareStatement(INSERT_SQL,Statement.RETURN_GENERATED_KEYS);
			ps.setString(1, plan.getCycle());
			ps.setDate(2, new java.sql.Date(plan.getPlanDate().getTime()));
			ps.setInt(3, plan.getPlanWeek());
			ps.setInt(4, plan.getPlanMonth());
			ps.setTimestamp(5, new Timestamp(plan.getPlanTime().getTime()));
			ps.setString(6, plan.getOperation());
			ps.setFloat(7, plan.getDelayMinute());
			ps.setString(8, plan.getPorts());
			ps.executeUpdate();
			// Only the first generated key is read and used as the plan id; if the driver returns
			// none, the id stays as it was.
			rs = ps.getGeneratedKeys();
			if(rs.next()){
				plan.setPlanId(rs.getInt(1));
			};
			 conn.commit();
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			close(rs,ps);
		}
		return plan;
	}
	
	/**
	 * Maps each row to a TestPlan by column name; on an SQLException it returns the rows collected
	 * so far, possibly an empty list.
	 */
	public ArrayList<TestPlan> getBatteryTestPlans(){
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null ;
		ArrayList<TestPlan> resultList  = new ArrayList<TestPlan>();
		try {
			ps = conn.prepareStatement(SELECT);
			rs = ps.executeQuery();
			while(rs.next()){
				TestPlan plan = new TestPlan();
				plan.setCycle(rs.getString("CYCLE1"));
				plan.setDelayMinute(rs.getFloat("DELAY_MINUTE"));
				plan.setOperation(rs.getString("OPERATION"));
				plan.setPlanDate(rs.getDate("PLAN_DATE"));
				plan.setPlanId(rs.getInt("PLAN_ID"));
				plan.setPlanMonth(rs.getInt("PLAN_MONTH"));
				plan.setPlanTime(rs.getTimestamp("PLAN_TIME"));
				plan.setPlanWeek(rs.getInt("PLAN_WEEK"));
				plan.setPorts(rs.getString("PORTS"));
				plan.setPlanId(rs.getInt("PLAN_ID"));
				resultList.add(plan);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			close(rs,ps);
			try {
				conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return resultList;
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
	 * Deleting an id that matches no row is not an error; nothing is reported.
	 */
	public void removeBatteryTestPlan(int planId){
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(REMOVE);
			ps.setInt(1, planId);
			ps.executeUpdate();
			conn.commit();
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			close(ps);
		}
	}
	
	/*
	 * Sql Statement
	 */

	
	private static final String INSERT_SQL = "INSERT INTO BATTERY_TEST_PLAN(CYCLE1,PLAN_DATE,PLAN_WEEK,PLAN_MONTH,PLAN_TIME,OPERATION,DELAY_MINUTE,PORTS) VALUES(?,?,?,?,?,?,?,?)";
	
	private static final String SELECT = "SELECT * FROM BATTERY_TEST_PLAN";

	private static final String REMOVE = "DELETE FROM BATTERY_TEST_PLAN WHERE PLAN_ID=?"; 
	
	private static final String DELETEALL = "DELETE FROM BATTERY_TEST_PLAN";
}
