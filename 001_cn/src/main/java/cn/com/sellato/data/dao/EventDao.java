package cn.com.sellato.data.dao;

import cn.com.sellato.data.bean.EventInfo;
import cn.com.sellato.data.tools.DBManager;
import cn.com.sellato.utilities.PropertiesUtils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 事件日志
 */
public class EventDao extends BaseDao {

	private static final String INSERT_SQL = "INSERT INTO EVENT_RECORD(EVENT_ID,PORT_NAME,PTID,SN,OCCUR_TIME) VALUES(?,?,?,?,?)";

	private static final String SELECT = "SELECT * FROM EVENT_RECORD";

	public void addEventRecord(String eventId, String portName, String ptid) {
		addEventRecord(eventId, portName, ptid, "");
	}

	/**
	 * 记录事件, 超过 GlobalConfig.eventLimit 时删除最早的
	 */
	public void addEventRecord(String eventId, String portName, String ptid, String sn) {
		update(INSERT_SQL, eventId, portName, ptid, sn == null ? "" : sn, new Timestamp(System.currentTimeMillis()));
		keepLimit(DBManager.getConnection(), "EVENT_RECORD", "RECORD_ID", PropertiesUtils.getGlobalConfig().getEventLimit());
	}

	public ArrayList<EventInfo> getEvents(Date start, Date end, String port, String ptid) {
		return getEvents(start, end, port, ptid, null);
	}

	/**
	 * 查询事件, 最新的在前; 结束日期整天计入
	 */
	public ArrayList<EventInfo> getEvents(Date start, Date end, String port, String ptid, String sn) {
		List<Object> params = new ArrayList<Object>();
		String sql = SELECT + where("OCCUR_TIME", start, dayAfter(end), port, ptid, sn, params) + " ORDER BY OCCUR_TIME DESC, RECORD_ID DESC";
		return query(sql, params, rs -> {
			EventInfo event = new EventInfo();
			event.setRecordId(rs.getInt("RECORD_ID"));
			event.setEventId(rs.getString("EVENT_ID"));
			event.setPortName(rs.getString("PORT_NAME"));
			event.setPtid(rs.getString("PTID"));
			event.setSn(rs.getString("SN"));
			event.setOccurTime(rs.getTimestamp("OCCUR_TIME"));
			return event;
		});
	}

	public boolean removeEvent(int recordId) {
		return removeById("EVENT_RECORD", "RECORD_ID", recordId);
	}

	/**
	 * 删除时间段内的事件, sn 为 null 时不按序列号过滤
	 */
	public boolean removeEvents(Date start, Date end, String port, String ptid, String sn) {
		return removeRange("EVENT_RECORD", "OCCUR_TIME", start, end, port, ptid, sn);
	}

	/** 有事件记录的端口 */
	public ArrayList<String> getPorts() {
		return distinct("PORT_NAME", null, null);
	}

	/** 端口下有事件记录的协议 */
	public ArrayList<String> getPtids(String port) {
		return distinct("PTID", port, null);
	}

	/** 端口和协议下有事件记录的序列号 */
	public ArrayList<String> getSNs(String port, String ptid) {
		return distinct("SN", port, ptid);
	}

	private ArrayList<String> distinct(String column, String port, String ptid) {
		return distinct("EVENT_RECORD", column, port, ptid);
	}
}
