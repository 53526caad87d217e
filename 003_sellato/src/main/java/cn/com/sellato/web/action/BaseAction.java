/*
 * Serves as a shared base for Struts2 actions. It holds static web-service clients, writes JSON
 * replies straight to the servlet response, and converts request parameters and strings into typed
 * values, falling back to defaults on bad input. initActionLocale reads the language from the
 * global configuration, maps the code to a Locale, sets it on the action context and keeps the
 * configuration in globalConfig. The format-based date parsers reuse globalConfig and fetch it
 * themselves if it is still null. listnode flattens a dom4j tree of "node" elements into
 * id/pId/name maps, numbering the nodes in the order they are visited.
 */
package cn.com.sellato.web.action;

import cn.com.sellato.data.bean.CapabilityTaurus;
import cn.com.sellato.data.bean.GlobalConfig;
import cn.com.sellato.data.bean.MonitorData;
import cn.com.sellato.webservice.ConfigService;
import cn.com.sellato.webservice.ControlService;
import cn.com.sellato.webservice.GlobalService;
import cn.com.sellato.webservice.HistoryService;
import cn.com.sellato.webservice.MonitorService;
import cn.com.sellato.webservice.SearchService;
import cn.com.sellato.webservice.SystemService;

import com.alibaba.fastjson.JSON;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.io.IOException;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts2.ServletActionContext;
import org.dom4j.Element;

public class BaseAction extends ActionSupport {
	private static final long serialVersionUID = 1L;

	public static final Logger logger = Logger.getLogger(BaseAction.class);

	/**
	 * Each static service client is created once when the class loads and is then shared by all
	 * action instances and requests, so any state it holds is shared too.
	 */
	public static ConfigService config = new ConfigService();

	public static ControlService control = new ControlService();

	public static GlobalService global = new GlobalService();

	public static HistoryService history = new HistoryService();

	public static MonitorService monitor = new MonitorService();

	public static SearchService search = new SearchService();

	public static SystemService system = new SystemService();

	/**
	 * Stays null until initActionLocale or one of the format-based date parsers fills it.
	 */
	public GlobalConfig globalConfig;

	public MonitorData monitorData;

	public CapabilityTaurus capaTaurus;

	// i18n需要
	public static final Locale LOCALE_PL = new Locale("pl", "PL");
	public static final Locale LOCALE_PT = new Locale("pt", "PT");
	public static final Locale LOCALE_RUS = new Locale("ru", "RU");
	public static final Locale LOCALE_SP = new Locale("es", "ES");
	public static final Locale LOCALE_TUR = new Locale("tr", "TR");
	public static final Locale LOCALE_UKR = new Locale("uk", "UA");

	public static final String EN_US = "en_US";
	public static final String FR_FR = "fr_FR";
	public static final String DE_DE = "de_DE";
	public static final String IT_IT = "it_IT";
	public static final String PL_PL = "pl_PL";
	public static final String PT_PT = "pt_PT";
	public static final String RU_RU = "ru_RU";
	public static final String ES_ES = "es_ES";
	public static final String UK_UA = "uk_UA";
	public static final String TR_TR = "tr_TR";
	public static final String ZH_CN = "zh_CN";
	public static final String CS_CS = "cs_CS";
	public static final String ZH_TW = "zh_TW";
	public static final String JA_JP = "ja_JP";

	public BaseAction() {

	}

	/**
	 * Writes the string as the whole response body, with a wildcard CORS header and UTF-8
	 * encoding; an IOException is printed and swallowed, so the caller carries on.
	 */
	public void response(String jsonstr) {
		try {
			// 跨域解决
			ServletActionContext.getResponse().setHeader("Access-Control-Allow-Origin", "*");
			// The encoding has to be set before getWriter is called, or the writer keeps the
			// container's default charset.
			ServletActionContext.getResponse().setCharacterEncoding("UTF-8");
			ServletActionContext.getResponse().getWriter().write(jsonstr);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public HttpServletResponse getResponse() {
		return ServletActionContext.getResponse();
	}

	/**
	 * Logs in with an empty user name and the session's password; a missing or blank password
	 * returns "failure" without calling the service.
	 */
	public String vidaLogin(ActionContext context) throws RemoteException {
		String password = (String) context.getSession().get("password");
		if (password == null || password.trim().equals("")) {
			return "failure";
		}
		return system.userLogin("", password);
	}

	/**
	 * @return HttpServletRequest
	 */
	public HttpServletRequest request() {
		return ServletActionContext.getRequest();
	}

	/**
	 * @param key
	 * @return value
	 */
	public String getParameter(String key) {
		// An absent parameter becomes "", so callers can use equals on the result without a null
		// check.
		String value = request().getParameter(key);
		if (value == null) {
			return "";
		} else {
			return value;
		}
	}

	/**
	 * @param key
	 * @return value list
	 */
	public String[] getParameters(String key) {
		// An absent parameter and an empty array both come back as null, so one null check covers
		// both.
		String[] values = request().getParameterValues(key);
		if (values == null) {

		} else if (values.length == 0) {
			values = null;
		}
		return values;
	}

	/**
	 * @param locale
	 * @return 语言转换
	 */
	public Locale initLocale(String locale) {
		// Matches exact codes only, so any unknown value such as "en_GB" falls through to
		// Locale.US; a null argument throws NullPointerException here.
		if (locale.equals("en_US")) {
			return Locale.US;
		}
		if (locale.equals("fr_FR")) {
			return Locale.FRANCE;
		}
		if (locale.equals("de_DE")) {
			return Locale.GERMANY;
		}
		if (locale.equals("it_IT")) {
			return Locale.ITALY;
		}
		if (locale.equals("pl_PL")) {
			return LOCALE_PL;
		}
		if (locale.equals("pt_PT")) {
			return LOCALE_PT;
		}
		if (locale.equals("ru_RU")) {
			return LOCALE_RUS;
		}
		if (locale.equals("es_ES")) {
			return LOCALE_SP;
		}
		if (locale.equals("uk_UA")) {
			return LOCALE_UKR;
		}
		if (locale.equals("tr_TR")) {
			return LOCALE_TUR;
		}
		if (locale.equals("zh_CN")) {
			return Locale.CHINA;
		}
		if (locale.equals("zh_TW")) {
			return Locale.TAIWAN;
		}
		if (locale.equals("ja_JP")) {
			return Locale.JAPAN;
		}
		if (locale.equals("cs_CS")) {
			// Unlike the other codes, cs_CS builds a new Locale on every call.
			return new Locale("cs", "CS");
		}
		return Locale.US;
	}

	public void initActionLocale() {
		// Stores the configuration in the field before setting the locale, so the date parsers
		// later skip their own fetch.
		globalConfig = global.getGlobalConfig("");
		ActionContext.getContext().setLocale(initLocale(globalConfig.getLanguage()));
	}

	/**
	 * Null, empty and unparseable input all give 0; for example "12a" prints a stack trace and
	 * returns 0, so a result of 0 does not show whether the input was valid.
	 */
	public int parseInt(String str) {
		int value = 0;
		if (str == null || str.equals("")) {

		} else {
			try {
				value = Integer.parseInt(str);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return value;
	}

	public double parseDouble(String str) {
		double value = 0;
		if (str == null || str.equals("")) {

		} else {
			try {
				value = Double.parseDouble(str);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return value;
	}

	public float parseFloat(String str) {
		float value = 0;
		if (str == null || str.equals("")) {

		} else {
			try {
				value = Float.parseFloat(str);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return value;
	}

	/**
	 * Boolean.parseBoolean does not throw: only a case-insensitive "true" gives true, and anything
	 * else gives false.
	 */
	public boolean parseBoolean(String str) {
		boolean value = false;
		if (str == null || str.equals("")) {

		} else {
			try {
				value = Boolean.parseBoolean(str);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return value;
	}

	public boolean isEmpty(String str) {
		if (str == null) {
			return true;
		} else if (str.equals("")) {
			return true;
		}
		return false;
	}

	/**
	 * @param root
	 * @param id
	 * @param pid
	 * @param list
	 *            遍历所有节点标题
	 */
	public void listnode(Element root, int id, int pid, List<HashMap<String, String>> list) {
		// Children are numbered depth-first. For example, root children A (with child B) and C
		// come out as A=1 with pId=pid, B=2 with pId=1, and C=3 with pId=pid.
		for (Iterator<Element> tree = root.elementIterator("node"); tree.hasNext();) {
			// 按加入list的顺序编号, 子节点再多id也不重复
			id = list.size() + 1;
			Element element = tree.next();
			// dom4j returns null for an absent attribute, so a node without a label attribute
			// throws NullPointerException here.
			String lable = element.attribute("label").getValue();
			lable = nodeLable(lable);
			HashMap<String, String> treeEle = new HashMap<String, String>();
			treeEle.put("id", String.valueOf(id));
			treeEle.put("pId", String.valueOf(pid));
			treeEle.put("name", lable);
			treeEle.put("open", "true");
			list.add(treeEle);
			// 递归
			listnode(element, id, id, list);
		}
	}

	/**
	 * For a label starting with "USB", strips that prefix from the first underscore-separated part
	 * and keeps only the second part, e.g. "USB3_7_x" becomes "USB (id=3_7)"; such a label needs
	 * at least one underscore, or item[1] is out of bounds.
	 */
	public String nodeLable(String lable) {
		if (lable.startsWith("USB")) {
			String[] item = lable.split("_");
			lable = "USB (id=" + item[0].substring(3) + "_" + item[1] + ")";
		}
		return lable;
	}

	/**
	 * Sends the port list from the system service as a JSON array.
	 */
	public void reqComPorts() throws RemoteException {
		List<String> ports = system.getPorts();
		String json = JSON.toJSONString(ports);
		response(json);
	}

	public GlobalConfig getGlobalConfig() {
		return globalConfig;
	}

	public void setGlobalConfig(GlobalConfig globalConfig) {
		this.globalConfig = globalConfig;
	}

	public MonitorData getMonitorData() {
		return monitorData;
	}

	public void setMonitorData(MonitorData monitorData) {
		this.monitorData = monitorData;
	}

	public CapabilityTaurus getCapaTaurus() {
		return capaTaurus;
	}

	public Date parseDate_yyyy_MM_dd(String s) {
		if (globalConfig == null) {
			globalConfig = global.getGlobalConfig("");
		}
		String format = globalConfig.getDateFormat();
		// A new SimpleDateFormat is built for each call, because instances of that class are not
		// thread-safe to share.
		SimpleDateFormat df = new SimpleDateFormat(format);
		Date myDate = null;
		try {
			// Text that does not match the configured format returns null, with no log.
			myDate = df.parse(s);
		} catch (ParseException e) {
		}
		return myDate;
	}

	public Date parseDate_yyyy_MM_dd_plan(String s) {
		// Uses a fixed format and ignores the configured date format, so it also works when
		// globalConfig was never loaded.
		String format = "yyyy-MM-dd";
		SimpleDateFormat df = new SimpleDateFormat(format);
		Date myDate = null;
		try {
			myDate = df.parse(s);
		} catch (ParseException e) {
		}
		return myDate;
	}

	/**
	 * Works like parseDate_yyyy_MM_dd, except that a parse failure prints its stack trace before
	 * null is returned.
	 */
	public Date parseDate_yyyy_MM_dd_plan1(String s) {
		if (globalConfig == null) {
			globalConfig = global.getGlobalConfig("");
		}
		String format = globalConfig.getDateFormat();
		SimpleDateFormat df = new SimpleDateFormat(format);
		Date myDate = null;
		try {
			myDate = df.parse(s);
		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return myDate;
	}
}
