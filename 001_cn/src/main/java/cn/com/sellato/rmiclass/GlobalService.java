package cn.com.sellato.rmiclass;

import cn.com.sellato.data.bean.GlobalConfig;
import cn.com.sellato.rmiInterface.GlobalServiceInterface;
import cn.com.sellato.utilities.PropertiesUtils;

import java.rmi.RemoteException;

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

	private String save(String field, String value) {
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
		getGlobalConfig().setTemperature(temperature);
		return save("temperature", temperature);
	}

	// 返回设置后的语言，web保存它
	@Override
	public String setLanguage(String type) throws RemoteException {
		getGlobalConfig().setLanguage(type);
		save("language", type);
		return type;
	}

	@Override
	public String setDateFormat(String dateFormat) throws RemoteException {
		getGlobalConfig().setDateFormat(dateFormat);
		return save("dateFormat", dateFormat);
	}

	@Override
	public String setTheme(String promise) throws RemoteException {
		getGlobalConfig().setTheme(promise);
		return save("theme", promise);
	}

	@Override
	public String setDataAnalysisInterval(int value) throws RemoteException {
		getGlobalConfig().setDataAnalysisInterval(value);
		return save("dataAnalysisInterval", String.valueOf(value));
	}

	// 历史数据记录间隔
	@Override
	public String setDataRecordInterval2(int value) throws RemoteException {
		getGlobalConfig().setDataRecordInterval(value);
		return save("dataRecordInterval", String.valueOf(value));
	}

	// web传入的是历史数据上限(maxdata)
	@Override
	public String setDataRecordInterval(int value) throws RemoteException {
		getGlobalConfig().setDataLimit(value);
		return save("dataLimit", String.valueOf(value));
	}

	@Override
	public String setEventLimit(int value) throws RemoteException {
		getGlobalConfig().setEventLimit(value);
		return save("eventLimit", String.valueOf(value));
	}
}
