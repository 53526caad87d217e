package cn.com.sellato.data.dao;

import cn.com.sellato.data.bean.GlobalConfig;
import cn.com.sellato.data.bean.WorkInfo;
import cn.com.sellato.data.tools.DBManager;
import cn.com.sellato.utilities.PropertiesUtils;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * 历史数据(通讯日志): 按 GlobalConfig.dataRecordInterval 秒记录的 WorkInfo
 */
public class WorkDataDao extends BaseDao {

	private static final Logger logger = Logger.getLogger(WorkDataDao.class);

	private static final String INSERT_SQL = "INSERT INTO WORK_DATA(PORT_NAME,PTID,SN,RECORD_TIME,DATAS) VALUES(?,?,?,?,?)";

	private static final String SELECT = "SELECT * FROM WORK_DATA";

	/** 各端口上次记录的时间 */
	private static Map<String, Long> lastRecordTimes = new ConcurrentHashMap<String, Long>();

	/** WorkInfo 中记录的属性 */
	private static final List<PropertyDescriptor> PROPERTIES = new ArrayList<PropertyDescriptor>();
	static {
		try {
			for (PropertyDescriptor pd : Introspector.getBeanInfo(WorkInfo.class).getPropertyDescriptors()) {
				Class<?> type = pd.getPropertyType();
				if (pd.getReadMethod() != null && pd.getWriteMethod() != null && !pd.getName().equals("workId")
						&& (type == String.class || type == int.class || type == float.class || type == double.class
								|| type == long.class || type == boolean.class)) {
					PROPERTIES.add(pd);
				}
			}
		} catch (Exception e) {
			logger.error(e);
		}
	}

	/**
	 * 监控线程每次轮询调用: 距该端口上次记录满 dataRecordInterval 秒时记录一条
	 */
	public static void recordWorkInfo(String portName, String ptid, String sn, WorkInfo info) {
		if (info == null) {
			return;
		}
		GlobalConfig config = PropertiesUtils.getGlobalConfig();
		// 配置缺少时为0, 按默认60秒
		int interval = config.getDataRecordInterval() > 0 ? config.getDataRecordInterval() : 60;
		long now = System.currentTimeMillis();
		Long last = lastRecordTimes.get(portName);
		if (last != null && now - last < interval * 1000L) {
			return;
		}
		lastRecordTimes.put(portName, now);
		new WorkDataDao().addWorkData(info, portName, ptid, sn);
	}

	/**
	 * 记录一条历史数据, 超过 GlobalConfig.dataLimit 时删除最早的
	 */
	public boolean addWorkData(WorkInfo info, String portName, String ptid, String sn) {
		boolean result = update(INSERT_SQL, portName, ptid, sn == null ? "" : sn, new Timestamp(System.currentTimeMillis()),
				toDatas(info)) > 0;
		keepLimit(DBManager.getConnection(), "WORK_DATA", "WORK_ID", PropertiesUtils.getGlobalConfig().getDataLimit());
		return result;
	}

	/**
	 * 按日期查询, 结束日期整天计入
	 */
	public ArrayList<WorkInfo> getWorkDatas(Date start, Date end, String port, String ptid, String sn) {
		return query(start, dayAfter(end), port, ptid, sn);
	}

	/**
	 * 图表数据: from<=t<to 的记录按 field(Calendar.MONTH/DATE/HOUR_OF_DAY/MINUTE) 分段取平均, 每段一条
	 */
	public ArrayList<WorkInfo> getChartDatas(Date from, Date to, int field, String port, String ptid, String sn) {
		Map<Long, List<WorkInfo>> buckets = new LinkedHashMap<Long, List<WorkInfo>>();
		for (WorkInfo info : query(from, to, port, ptid, sn)) {
			Long key = truncate(info.getCurrentTime(), field);
			List<WorkInfo> bucket = buckets.get(key);
			if (bucket == null) {
				bucket = new ArrayList<WorkInfo>();
				buckets.put(key, bucket);
			}
			bucket.add(info);
		}
		ArrayList<WorkInfo> result = new ArrayList<WorkInfo>();
		for (Map.Entry<Long, List<WorkInfo>> entry : buckets.entrySet()) {
			WorkInfo info = average(entry.getValue());
			info.setCurrentTime(new Timestamp(entry.getKey()));
			result.add(info);
		}
		return result;
	}

	public boolean removeWorkData(int workId) {
		return removeById("WORK_DATA", "WORK_ID", workId);
	}

	/**
	 * 删除时间段内的历史数据, sn 为 null 时不按序列号过滤
	 */
	public boolean removeWorkDatas(Date start, Date end, String port, String ptid, String sn) {
		return removeRange("WORK_DATA", "RECORD_TIME", start, end, port, ptid, sn);
	}

	public ArrayList<String> getPorts() {
		return distinct("WORK_DATA", "PORT_NAME", null, null);
	}

	public ArrayList<String> getPtids(String port) {
		return distinct("WORK_DATA", "PTID", port, null);
	}

	public ArrayList<String> getSNs(String port, String ptid) {
		return distinct("WORK_DATA", "SN", port, ptid);
	}

	private ArrayList<WorkInfo> query(Date from, Date to, String port, String ptid, String sn) {
		List<Object> params = new ArrayList<Object>();
		return query(SELECT + where("RECORD_TIME", from, to, port, ptid, sn, params) + " ORDER BY RECORD_TIME, WORK_ID", params, rs -> {
			WorkInfo info = fromDatas(rs.getString("DATAS"));
			info.setWorkId(rs.getInt("WORK_ID"));
			info.setPtid(rs.getString("PTID"));
			// web 端按 Timestamp.toString() 的 "." 截取到秒
			info.setCurrentTime(rs.getTimestamp("RECORD_TIME"));
			return info;
		});
	}

	/** WorkInfo 的属性 -> properties 文本 */
	private static String toDatas(WorkInfo info) {
		Properties props = new Properties();
		for (PropertyDescriptor pd : PROPERTIES) {
			try {
				Object value = pd.getReadMethod().invoke(info);
				if (value != null) {
					props.setProperty(pd.getName(), String.valueOf(value));
				}
			} catch (Exception e) {
				logger.error(pd.getName(), e);
			}
		}
		StringWriter writer = new StringWriter();
		try {
			props.store(writer, null);
		} catch (Exception e) {
			logger.error(e);
		}
		return writer.toString();
	}

	/** properties 文本 -> WorkInfo, 字符串属性不为 null */
	private static WorkInfo fromDatas(String datas) {
		Properties props = new Properties();
		try {
			if (datas != null) {
				props.load(new StringReader(datas));
			}
		} catch (Exception e) {
			logger.error(e);
		}
		WorkInfo info = new WorkInfo();
		for (PropertyDescriptor pd : PROPERTIES) {
			String value = props.getProperty(pd.getName());
			try {
				if (value != null) {
					pd.getWriteMethod().invoke(info, convert(value, pd.getPropertyType()));
				} else if (pd.getPropertyType() == String.class && pd.getReadMethod().invoke(info) == null) {
					pd.getWriteMethod().invoke(info, "");
				}
			} catch (Exception e) {
				logger.debug(pd.getName(), e);
			}
		}
		return info;
	}

	private static Object convert(String value, Class<?> type) {
		if (type == int.class) {
			return Integer.valueOf(value);
		} else if (type == float.class) {
			return Float.valueOf(value);
		} else if (type == double.class) {
			return Double.valueOf(value);
		} else if (type == long.class) {
			return Long.valueOf(value);
		} else if (type == boolean.class) {
			return Boolean.valueOf(value);
		}
		return value;
	}

	/** 一段内的平均值: 数字取平均, 其余取最后一条 */
	private static WorkInfo average(List<WorkInfo> infos) {
		WorkInfo result = fromDatas(toDatas(infos.get(infos.size() - 1)));
		result.setPtid(infos.get(infos.size() - 1).getPtid());
		DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
		for (PropertyDescriptor pd : PROPERTIES) {
			Class<?> type = pd.getPropertyType();
			if (type == boolean.class || type == long.class || pd.getName().equals("ptid")) {
				continue;
			}
			try {
				double sum = 0;
				int count = 0;
				boolean numeric = true;
				for (WorkInfo info : infos) {
					Object value = pd.getReadMethod().invoke(info);
					if (value == null || value.toString().trim().equals("")) {
						continue;
					}
					try {
						sum += Double.parseDouble(value.toString().trim());
						count++;
					} catch (NumberFormatException e) {
						numeric = false;
						break;
					}
				}
				if (!numeric || count == 0) {
					continue;
				}
				double avg = sum / count;
				if (type == int.class) {
					pd.getWriteMethod().invoke(result, (int) Math.round(avg));
				} else if (type == float.class) {
					pd.getWriteMethod().invoke(result, (float) avg);
				} else if (type == double.class) {
					pd.getWriteMethod().invoke(result, avg);
				} else {
					pd.getWriteMethod().invoke(result, format.format(avg));
				}
			} catch (Exception e) {
				logger.debug(pd.getName(), e);
			}
		}
		return result;
	}

	/** 截到 field 这一级的起点, 如 HOUR_OF_DAY -> 该小时的0分0秒 */
	private static long truncate(Date time, int field) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(time);
		int[] fields = { Calendar.MONTH, Calendar.DATE, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND };
		boolean below = false;
		for (int f : fields) {
			if (below) {
				cal.set(f, f == Calendar.DATE ? 1 : 0);
			}
			if (f == field) {
				below = true;
			}
		}
		return cal.getTimeInMillis();
	}
}
