/*
 * Stores per-event alarm settings in the EVENT_CONFIG table, one row per event ID, holding four
 * on/off methods as 1/0 integers and comma-joined lists of chosen mobile numbers and emails.
 * addEventConfig inserts a row and setEventConfig updates one. getEventConfigById reads a row back
 * and rebuilds the selectable lists from the currently configured numbers and email receivers,
 * marking those that appear in the stored lists. getEventAllConfig2 keeps the raw stored strings
 * in the mobiles and emails fields, and importEletricEvent inserts those strings as they are. Each
 * method takes its connection from DBManager and releases statements through the inherited close
 * helpers.
 */
package cn.com.sellato.data.dao;

import cn.com.sellato.data.bean.EletricEvent;
import cn.com.sellato.data.bean.EmailSelection;
import cn.com.sellato.data.bean.EventInfo;
import cn.com.sellato.data.bean.MobileSelection;
import cn.com.sellato.data.bean.SmsInfo;
import cn.com.sellato.data.tools.DBManager;
import cn.com.sellato.monitorconstants.MyConstants;
import cn.com.sellato.utilities.PropertiesUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EventConfigDao extends BaseDao {

	//插入数据
	private static final String INSERT_SQL = "INSERT INTO EVENT_CONFIG(EVENT_ID,RECORD_METHOD,BUZZER_METHOD,WARNING_METHOD,BROADCAST_METHOD,MOBILE_SELECTIONS,EMAIL_SELECTIONS)"
			+" VALUES(?,?,?,?,?,?,?)";
	
	//通过ID查询数据
	private static final String QUERY = "SELECT * FROM EVENT_CONFIG WHERE EVENT_ID=?";
	
	//根据事件ID更新数据
	private static final String UPDATE = "UPDATE EVENT_CONFIG SET RECORD_METHOD=?,BUZZER_METHOD=?,WARNING_METHOD=?,BROADCAST_METHOD=?,MOBILE_SELECTIONS=?,EMAIL_SELECTIONS=?"
			+" WHERE EVENT_ID=?";
	
	//查询所有数据
	private static final String QRYAll = "SELECT * FROM EVENT_CONFIG";
	
	//删除所有数据
	private static final String DELAll = "DELETE FROM EVENT_CONFIG";

	/**
	 * 添加报警配置
	 * @param eletricEvent
	 */
	public void addEventConfig(EletricEvent eletricEvent) {
		// The connection comes from DBManager and is committed explicitly after the update; only
		// the statement is closed in finally.
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(INSERT_SQL);
			ps.setString(1, eletricEvent.getEventId());
			// Each boolean method flag is stored as 1 or 0, and the readers treat any value above
			// 0 as true.
			ps.setInt(2,eletricEvent.isRecordMethod()?1:0);
			ps.setInt(3,eletricEvent.isBuzzerMethod()?1:0);
			ps.setInt(4,eletricEvent.isWarningMethod()?1:0);
			ps.setInt(5,eletricEvent.isBroadcastMethod()?1:0);
			// getMobileStr and getEmailStr supply the comma-joined selections that
			// getEventConfigById later splits on commas.
			ps.setString(6, eletricEvent.getMobileStr());
			ps.setString(7,eletricEvent.getEmailStr());

			ps.executeUpdate();
			conn.commit();
		} catch (SQLException e) {
			// An SQLException is only printed, so callers get no signal that the row was not
			// inserted.
			e.printStackTrace();
		}finally{
			close(ps);
		}
	}

	/**
	 * 通过EVENTID获取报警配置列表
	 * @param eventId
	 * @return
	 */
	public EletricEvent getEventConfigById(String eventId) {
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		// The event is built with the requested ID up front, so it is returned even when no row
		// matches, with only the selection lists filled in.
		EletricEvent event = new EletricEvent(eventId);
		String[] selectedMobiles = null;
		String[] selectedEmails = null;
		try {
			ps = conn.prepareStatement(QUERY);
			ps.setString(1, eventId);
			rs = ps.executeQuery();
			// When no row exists, selectedMobiles and selectedEmails stay null and the loops below
			// never call setSelected, so each selection keeps its constructor default.
			if(rs.next()){
				event.setRecordMethod(rs.getInt("RECORD_METHOD")>0);
				event.setBuzzerMethod(rs.getInt("BUZZER_METHOD")>0);
				event.setWarningMethod(rs.getInt("WARNING_METHOD")>0);
				event.setBroadcastMethod(rs.getInt("BROADCAST_METHOD")>0);
				// Stored lists are split on commas; for example "111,222" gives ["111","222"].
				selectedMobiles = rs.getString("MOBILE_SELECTIONS").split(",");
				selectedEmails = rs.getString("EMAIL_SELECTIONS").split(",");
			}
			
			SmsInfo smsInfo = new SmsInfo();
			PropertiesUtils.wrapProperties(smsInfo);
			String daomobileNums = "";
			// The candidate numbers come from the config table under key mobileNums when
			// MyConstants.Customized equals "LADIS". Otherwise they come from SmsInfo as filled by
			// PropertiesUtils.wrapProperties.
			if(MyConstants.Customized.equals("LADIS")){
				daomobileNums = ConfigDao.qryValue("mobileNums");
			}
			else{
				daomobileNums = smsInfo.getMobileNums();
			}
			
			List<MobileSelection> mobileSelections = new ArrayList<>();
			
			//号码为空时，手机选择列表保持为空
			if(daomobileNums.length()!=0){
				String[] mobileNums = daomobileNums.split(",");
				// Every configured number becomes a selection, marked selected when it appears in
				// the stored list; for example, configured "111,333" with stored "111,222" yields
				// 111 selected and 333 not.
				for(String mobile: mobileNums){
					MobileSelection selection = new MobileSelection(mobile);
					if(selectedMobiles!=null){
						selection.setSelected(isSelected(selectedMobiles,mobile));
					}
					mobileSelections.add(selection);
				}				
			}

			List<EmailSelection> emailSelections = new ArrayList<EmailSelection>();
			String emailrecieve = ConfigDao.qryValue("EmailInfo.recievers");
			// When the receivers value is exactly the fixed default address, the email list stays
			// empty. The address is also skipped inside a longer list, so it never becomes a
			// selection.
			if(!emailrecieve.equals("email_reciver@test.com")){
				String[] mails = emailrecieve.split(",");
				for(String mail:mails){
					if(!mail.equals("email_reciver@test.com")){
						EmailSelection selection = new EmailSelection(mail);
						if(selectedEmails!=null){
							selection.setSelected(isSelected(selectedEmails,mail));
						}
						emailSelections.add(selection);						
					}
				}
			}
			
			
			// An SQLException before this point skips both setters, leaving the event without the
			// rebuilt lists.
			event.setMobileSelections(mobileSelections);
			event.setEmailSelections(emailSelections);
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			close(rs,ps);
		}
		
		return event;
	}
	
	/**
	 *	根据EVENT_ID查询事件配置
	 */
	public boolean isExistConfig(String eventid){
		// Runs the same query as getEventConfigById but only checks whether a row exists; an
		// SQLException is reported as false, the same as a missing row.
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(QUERY);
			ps.setString(1, eventid);
			rs = ps.executeQuery();
			if(rs.next()){
				return true;
			}

			return false;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}finally{
			close(rs,ps);
		}
	}
	/**
	 * 删除所有报警配置
	 * @return
	 */
	public boolean deleteAll() {
		// Returns true once the delete statement runs, and false only on SQLException.
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(DELAll);
			ps.execute();
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}finally{
			close(rs,ps);
		}
		return true;
	}
	
	/**
	 * 判断是否在selecteds列表中
	 * @param selecteds
	 * @param content
	 * @return
	 */
	private boolean isSelected(String[] selecteds, String content) {
		// Matching is exact and case-sensitive with no trimming, so a stored " 222" with a leading
		// space does not match "222".
		for(String selected:selecteds){
			if(selected.equals(content))
				return true;
		}
		return false;
	}
	
	/**
	 * Updates the row for the event's ID with the same 1/0 and comma-joined encoding as
	 * addEventConfig; an ID with no row updates nothing and raises no error. The returned list is
	 * created empty and nothing is added to it.
	 */
	public List<EventInfo> setEventConfig(EletricEvent eletricEvent) {
		
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		List<EventInfo> events = new ArrayList<>();		

		try {
			ps = conn.prepareStatement(UPDATE);
			ps.setInt(1,eletricEvent.isRecordMethod()?1:0);
			ps.setInt(2,eletricEvent.isBuzzerMethod()?1:0);
			ps.setInt(3,eletricEvent.isWarningMethod()?1:0);
			ps.setInt(4,eletricEvent.isBroadcastMethod()?1:0);
			ps.setString(5,eletricEvent.getMobileStr());
			ps.setString(6,eletricEvent.getEmailStr());
			ps.setString(7,eletricEvent.getEventId());
			ps.executeUpdate();
			conn.commit();
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			close(rs,ps);
		}
		
		return events;
	}
	/**
	 * 获取事件配置
	 * @return
	 */
	public List<EletricEvent> getEventAllConfig2(){
		
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		List<EletricEvent> events = new ArrayList<>();		
		
		String mobiles = null;
		String emails = null;

		try {
			ps = conn.prepareStatement(QRYAll);
		
			rs = ps.executeQuery();
			while(rs.next()){
				// Unlike getEventConfigById, this also reads CONFIG_ID and keeps the raw
				// MOBILE_SELECTIONS and EMAIL_SELECTIONS strings, without matching them against
				// configured recipients.
				EletricEvent event = new EletricEvent();
				event.setConfigId(rs.getInt("CONFIG_ID"));
				event.setEventId(rs.getString("EVENT_ID"));
				event.setRecordMethod(rs.getInt("RECORD_METHOD")>0);
				event.setBuzzerMethod(rs.getInt("BUZZER_METHOD")>0);
				event.setWarningMethod(rs.getInt("WARNING_METHOD")>0);
				event.setBroadcastMethod(rs.getInt("BROADCAST_METHOD")>0);
				
				mobiles = rs.getString("MOBILE_SELECTIONS");
				emails = rs.getString("EMAIL_SELECTIONS");
				
			    // Each event gets one-element selection lists holding a default-constructed
			    // MobileSelection and EmailSelection, not the stored choices.
			    List<MobileSelection>  li = new ArrayList<>();
				MobileSelection m =  new MobileSelection();
				li.add(m);
				
				List<EmailSelection>  li2 = new ArrayList<>();
				EmailSelection e = new EmailSelection();
				li2.add(e);
				
				event.setMobileSelections(li);
				event.setEmailSelections(li2);
				
				event.setMobiles(mobiles);
				event.setEmails(emails);
				events.add(event);				
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			close(rs,ps);
		}
		try {
			// Unlike the other methods in this class, this one closes the connection itself after
			// the query, whether or not the query failed.
			conn.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return events;
	}
	/**
	 * 导入事件配置
	 * @param eletricEvent
	 */
	public void importEletricEvent(EletricEvent eletricEvent){

		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(INSERT_SQL);
			ps.setString(1, eletricEvent.getEventId());
			ps.setInt(2,eletricEvent.isRecordMethod()?1:0);
			ps.setInt(3,eletricEvent.isBuzzerMethod()?1:0);
			ps.setInt(4,eletricEvent.isWarningMethod()?1:0);
			ps.setInt(5,eletricEvent.isBroadcastMethod()?1:0);
			// Writes the raw mobiles and emails strings, as filled by getEventAllConfig2, rather
			// than getMobileStr and getEmailStr, so the stored text goes back unchanged.
			ps.setString(6, eletricEvent.getMobiles());
			ps.setString(7,eletricEvent.getEmails());

			ps.executeUpdate();
			conn.commit();
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			close(ps);
		}
		
	}		
	
}
