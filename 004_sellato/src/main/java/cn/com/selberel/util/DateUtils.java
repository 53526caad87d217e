package cn.com.selberel.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化/解析工具. 解析失败或空串返回null, 格式化null返回空串
 */
public class DateUtils {

	public static final String YYYY_MM_DD = "yyyy-MM-dd";
	public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
	public static final String YYYYMMDD = "yyyyMMdd";
	public static final String MM_DD_YYYY = "MM/dd/yyyy";

	public static Date parseDate(String s, String pattern) {
		if (s == null || s.trim().length() == 0 || pattern == null)
			return null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			sdf.setLenient(false);
			return sdf.parse(s.trim());
		} catch (ParseException e) {
			return null;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	public static Date parseDate(String s) {
		return parseDate(s, YYYY_MM_DD);
	}

	public static Date parseDate_yyyy_MM_dd(String s) {
		return parseDate(s, YYYY_MM_DD);
	}

	public static Date parseTimestamp(String s) {
		return parseDate(s, YYYY_MM_DD_HH_MM_SS);
	}

	public static Date getFormatyyyyMMdd(String s) {
		return parseDate(s, YYYYMMDD);
	}

	// 调用方已把MM/dd/yyyy转成yyyy-MM-dd, 未拆分时按原串MM/dd/yyyy解析
	public static Date parseFormatMMddyyyy(String s) {
		Date date = parseDate(s, YYYY_MM_DD);
		if (date == null)
			date = parseDate(s, MM_DD_YYYY);
		return date;
	}

	public static String getFormatDate(Date date, String pattern) {
		if (date == null || pattern == null)
			return "";
		return new SimpleDateFormat(pattern).format(date);
	}

	public static String getFormatDate(Date date) {
		return getFormatDate(date, YYYY_MM_DD);
	}

	public static String getFormatTimestamp(Date date) {
		return getFormatDate(date, YYYY_MM_DD_HH_MM_SS);
	}

	public static String getFormatyyyyMMdd(Date date) {
		return getFormatDate(date, YYYYMMDD);
	}

	public static String getFormatMMddyyyy(Date date) {
		return getFormatDate(date, MM_DD_YYYY);
	}
}
