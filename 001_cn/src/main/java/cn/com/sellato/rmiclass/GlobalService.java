package cn.com.sellato.rmiclass;

import cn.com.sellato.data.bean.GlobalConfig;
import cn.com.sellato.rmiInterface.GlobalServiceInterface;
import cn.com.sellato.utilities.PropertiesUtils;

import java.rmi.RemoteException;
import java.util.function.Consumer;

import org.apache.log4j.Logger;

/**
 * 全局配置服务，配置保存在config/ups.properties的GlobalConfig.*中
 */
public class GlobalService extends ServiceSupport implements GlobalServiceInterface {
	private static final long serialVersionUID = 2386514939183312876L;
	private static final Logger logger = Logger.getLogger(GlobalService.class);

	public GlobalService() throws RemoteException {
		super();
	}

	// 本机调用
	public GlobalConfig getGlobalConfig() {
		return PropertiesUtils.getGlobalConfig();
	}

	@Override
	public GlobalConfig getGlobalConfig(String sn) throws RemoteException {
		return PropertiesUtils.getGlobalConfig();
	}

	@Override
	public GlobalConfig refreshGlobalConfig() throws RemoteException {
		PropertiesUtils.refreshProperties();
		return PropertiesUtils.getGlobalConfig();
	}

	// 改内存中的配置, 并存入ups.properties
	private String save(String field, String value, Consumer<GlobalConfig> set) {
		set.accept(getGlobalConfig());
		try {
			PropertiesUtils.updateProperty("GlobalConfig." + field, value);
			return "success";
		} catch (Exception e) {
			logger.error("save GlobalConfig." + field + " failed", e);
			return "failure";
		}
	}

	@Override
	public String setTemperature(String temperature) throws RemoteException {
		return save("temperature", temperature, c -> c.setTemperature(temperature));
	}

	// 返回设置后的语言，web保存它
	@Override
	public String setLanguage(String type) throws RemoteException {
		save("language", type, c -> c.setLanguage(type));
		return type;
	}

	// 菜单的日期格式(YYYY-MM-DD, DD/MM/YYYY...)保存为SimpleDateFormat的格式(yyyy-MM-dd, dd/MM/yyyy...)
	@Override
	public String setDateFormat(String dateFormat) throws RemoteException {
		String pattern = dateFormat.replace("YYYY", "yyyy").replace("DD", "dd");
		return save("dateFormat", pattern, c -> c.setDateFormat(pattern));
	}

	@Override
	public String setTheme(String promise) throws RemoteException {
		return save("theme", promise, c -> c.setTheme(promise));
	}

	@Override
	public String setDataAnalysisInterval(int value) throws RemoteException {
		return save("dataAnalysisInterval", String.valueOf(value), c -> c.setDataAnalysisInterval(value));
	}

	// 历史数据记录间隔
	@Override
	public String setDataRecordInterval2(int value) throws RemoteException {
		return save("dataRecordInterval", String.valueOf(value), c -> c.setDataRecordInterval(value));
	}

	// web传入的是历史数据上限(maxdata)
	@Override
	public String setDataRecordInterval(int value) throws RemoteException {
		return save("dataLimit", String.valueOf(value), c -> c.setDataLimit(value));
	}

	@Override
	public String setEventLimit(int value) throws RemoteException {
		return save("eventLimit", String.valueOf(value), c -> c.setEventLimit(value));
	}
}
