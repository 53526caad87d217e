package cn.com.sellato.configure;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * 程序配置(user.dir/config.properties)，监控程序与托盘程序共用，与config/ups.properties分开
 */
public class Config {
	private static final Logger logger = Logger.getLogger(Config.class);
	private static final String FILE_NAME = "config.properties";
	private static Properties properties = new Properties();

	static {
		refreashProperties();
	}

	private static File getFile() {
		return new File(System.getProperty("user.dir"), FILE_NAME);
	}

	// 重新读取配置文件
	public static synchronized void refreashProperties() {
		Properties props = new Properties();
		File file = getFile();
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				props.load(in);
			} catch (Exception e) {
				logger.error("read " + file + " failed", e);
			}
		}
		properties = props;
	}

	// 没有该项时返回""
	public static String getString(String key) {
		return properties.getProperty(key, "");
	}

	public static String getString(String key, String defaultValue) {
		return properties.getProperty(key, defaultValue);
	}

	public static boolean getBoolean(String key) {
		return Boolean.parseBoolean(getString(key).trim());
	}

	// 修改一项并保存到文件
	public static synchronized void updateProperty(String key, String value) {
		properties.setProperty(key, value);
		try (OutputStream out = new FileOutputStream(getFile())) {
			properties.store(out, "last update time " + new Date());
		} catch (Exception e) {
			logger.error("save " + FILE_NAME + " failed", e);
		}
	}
}
