/*
 * Loads config/ups.properties from the working directory into a shared static Properties set. It
 * binds the entries onto config beans by reflection, using keys of the form
 * SimpleClassName.fieldName. initProperties sets the file path and must run before
 * refreshProperties, updateProperty or the file-writing updateProperties(Object). The update
 * methods copy bean fields or single keys back into the set and rewrite the whole file. Overloads
 * that take a Properties and File work on caller-supplied sets instead.
 */
package cn.com.sellato.utilities;

import cn.com.sellato.data.bean.GlobalConfig;
import cn.com.sellato.data.bean.ModBusConfig;
import cn.com.sellato.data.bean.Shutdownconfigure;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

public class PropertiesUtils {

	/**
	 * Replaced with a new instance on each successful open, so keys removed from the file do not
	 * linger.
	 */
	private static Properties properties = new Properties();
	/**
	 * Shared bean filled in place by initProperties, refreshProperties and setModBusConfigs, so
	 * holders of this instance see the new values.
	 */
	public static GlobalConfig globalConfig = new GlobalConfig();
	public static final Logger logger = Logger.getLogger(PropertiesUtils.class);
	private static Shutdownconfigure shutdown = new Shutdownconfigure();
	/**
	 * Keyed by com port and rebuilt only by setModBusConfigs.
	 */
	private static HashMap<String, ModBusConfig> modbusconfigMap = new HashMap<String, ModBusConfig>();
	/**
	 * Empty until initProperties sets it, and the file-writing and refreshing methods all open
	 * this path.
	 */
	private static String propFile = "";

	public static void initProperties() {
		Locale currentLocale = Locale.getDefault();
		// The default locale is switched to US for the load and put back in the finally block
		// after the stream is closed.
		Locale.setDefault(Locale.US);
		propFile = System.getProperty("user.dir") + File.separator + "config" + File.separator + "ups.properties";
		InputStream in = null;
		try {
			in = new FileInputStream(propFile);
			properties = new Properties();
			properties.load(in);
			// globalConfig is bound before shutdown, so an exception while binding it leaves the
			// shutdown bean unbound.
			wrapProperties(globalConfig);
			wrapProperties(shutdown);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				Locale.setDefault(currentLocale);
			} catch (IOException e) {
			}
		}
	}

	// fill the object's fields from the properties, keyed "ClassName.fieldName"
	public static void wrapProperties(Object obj) {

		// Only fields declared on the object's own class are visited, not inherited ones, and each
		// needs a writable bean property for BeanWrapper.
		Field[] fields = obj.getClass().getDeclaredFields();

		String className = obj.getClass().getSimpleName();

		BeanWrapperImpl wrapper = new BeanWrapperImpl(obj);

		for (int i = 0; i < fields.length; i++) {
			String fieldName = fields[i].getName();
			if (fieldName.equals("serialVersionUID")) {
				continue;
			}
			String key = className + "." + fieldName;

			// Types are matched by simple name, so only primitive boolean, int and float get typed
			// parsing. Every other type, boxed ones included, takes the string branch.
			if (fields[i].getType().getSimpleName().equals("boolean")) {

				String value = "false";
				try {
					// A missing key makes getProperty return null and trim throw, which selects
					// the default: true for batModeShutdown and false for any other field. A
					// present value such as yes parses to false.
					value = properties.getProperty(key).trim();

				} catch (Exception e) {
					value = "batModeShutdown".equals(fieldName) ? "true" : "false";
				}
				wrapper.setPropertyValue(fieldName, Boolean.parseBoolean(value));
			}

			else if (fields[i].getType().getSimpleName().equals("int")) {

				String value = "";
				int value1 = 0;
				try {
					value = properties.getProperty(key);
					// Both a missing key and a non-numeric value throw here. The default is then 5
					// for names containing reconnectCount, 10 for names containing
					// batModeShutdownTime, and 0 otherwise.
					value1 = Integer.parseInt(value);

				} catch (Exception e) {
					if (fields[i].getName().contains("reconnectCount")) {
						value1 = 5;
					} else if (fields[i].getName().contains("batModeShutdownTime")) {
						value1 = 10;
					}

				}
				wrapper.setPropertyValue(fieldName, value1);
			}

			else if (fields[i].getType().getSimpleName().equals("float")) {

				String value = properties.getProperty(key);
				// A missing key yields 2.0, while a present value that is not a number throws
				// NumberFormatException out of this method.
				float value1 = value != null ? Float.parseFloat(value) : (float) 2.0;
				wrapper.setPropertyValue(fieldName, value1);
			}

			else {
				String value = properties.getProperty(key);
				// Missing string values become an empty string rather than null.
				value = value != null ? value : "";
				wrapper.setPropertyValue(fieldName, value);
			}

		}

	}
    public static void setModBusConfigs()
    {
    	// The global config is rebound first so the map reflects the current properties set.
    	wrapProperties(globalConfig);
    	modbusconfigMap.clear();
    	String modbusInfo=getGlobalConfig().getModBusComConfig();
    	// A null or empty value leaves the map empty after the clear above.
    	if(modbusInfo==null||"".equals(modbusInfo))
    	{
    		return;
    	}
    	String[] modbusconfigs=modbusInfo.split(";");
    	for(int item_i=0;item_i<modbusconfigs.length;item_i++)
    	{
    		String config = modbusconfigs[item_i];
    		ModBusConfig modbusconfig = new ModBusConfig();
    		modbusconfig.parseString(config);
    		// When two entries report the same com port, the first is kept and later ones are
    		// ignored.
    		if(!modbusconfigMap.containsKey(modbusconfig.getComPort()))
    		{
    			modbusconfigMap.put(modbusconfig.getComPort(), modbusconfig);
    		}
    	}
    }
    public  static HashMap<String, ModBusConfig> getModBusConfig()
    {
    	// Returns the live map itself, so changes made by callers affect later lookups.
    	return modbusconfigMap;
    }
    public static ModBusConfig getModBusConfigbyComPort(String comPort)
    {
    	if(getModBusConfig().containsKey(comPort))
    	{
    		return getModBusConfig().get(comPort);
    	}
    	else
    	{
    		// An unknown port gets a fresh default config that is not added to the map.
    		return new ModBusConfig();
    	}
    	
    }

	// update properties
	public static void updateProperties(Object obj) throws Exception {
		// Each declared field except serialVersionUID is read through its getter and stored via
		// String.valueOf, so a null field is written as the text null. The whole set, not only
		// these keys, is then written over propFile.
		Locale currentLocale = Locale.getDefault();
		Locale.setDefault(Locale.US);
		Field[] fields = obj.getClass().getDeclaredFields();

		String className = obj.getClass().getSimpleName();

		BeanWrapperImpl wrapper = new BeanWrapperImpl(obj);

		for (int i = 0; i < fields.length; i++) {
			String fieldName = fields[i].getName();

			if (fieldName.equals("serialVersionUID")) {
				continue;
			}

			String key = className + "." + fieldName;
			properties.setProperty(key, String.valueOf(wrapper.getPropertyValue(fieldName)));
		}
		FileOutputStream fileOut = null;
		try {
			fileOut = new FileOutputStream(propFile);
			properties.store(fileOut, "last update time" + new Date().toString());
		} finally {
			if (fileOut != null) {
				fileOut.close();
			}
			Locale.setDefault(currentLocale);
		}
	}
	
	// update properties
	public static void updateProperty(String key, String value) throws Exception {		
		// Only the in-memory set and the file change. Beans bound earlier keep their values until
		// wrapProperties or refreshProperties runs again.
		properties.setProperty(key, value);
		FileOutputStream fileOut   = new FileOutputStream(propFile);
		try {
			properties.store(fileOut, "last update time" + new Date().toString());
		} finally {
			fileOut.close();
		}
	}
	
	// get property by key
	public static String getProperty(String key) {
		return properties.getProperty(key);
	}

	// reload properties from the config file
	public static void refreshProperties() {

		// Unlike initProperties, this neither sets propFile nor switches the locale, so it depends
		// on the path initProperties set.
		InputStream in = null;
		try {
			in = new FileInputStream(propFile);
			properties = new Properties();
			properties.load(in);
			wrapProperties(globalConfig);
			wrapProperties(shutdown);
		
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
			}

		}

	}


	public static GlobalConfig getGlobalConfig() {
		return globalConfig;
	}

	public static Shutdownconfigure getShutdownconfigure() {
		return shutdown;
	}

	/**
	 * Replaces the shared bean, and later refreshProperties calls fill the new instance.
	 */
	public static void setShutdownconfigure(Shutdownconfigure shutdown) {
		PropertiesUtils.shutdown = shutdown;
	}

	public static void updateProperties(Object[] objs, Properties properties, File file) throws Exception {
		// Every object is written into the caller's set before the file is written once. The
		// shared set is touched only if it is the one passed in.
		for (Object obj : objs) {
			updateProperties(obj, properties);
		}
		FileOutputStream fileOut = new FileOutputStream(file);
		try {
			properties.store(fileOut, "last update time" + new Date().toString());
		} finally {
			fileOut.close();
		}
	}
	
	public static void updateProperties(Object obj, Properties properties,File file) throws Exception{
		
		updateProperties(obj, properties);
		FileOutputStream fileOut = new FileOutputStream(file);
		try {
			properties.store(fileOut, "last update time" + new Date().toString());
		} finally {
			fileOut.close();
		}
		
		
	}
	// update properties
		public static void updateProperties(Object obj, Properties properties) {
			Locale currentLocale = Locale.getDefault();
			Locale.setDefault(Locale.US);
			// Fills the caller's set the same way as the file-writing form, but writes no file.
			Field[] fields = obj.getClass().getDeclaredFields();

			String className = obj.getClass().getSimpleName();

			BeanWrapperImpl wrapper = new BeanWrapperImpl(obj);

			for (int i = 0; i < fields.length; i++) {
				String fieldName = fields[i].getName();

				if (fieldName.equals("serialVersionUID")) {
					continue;
				}

				String key = className + "." + fieldName;
				properties.setProperty(key, String.valueOf(wrapper.getPropertyValue(fieldName)));
			}

			Locale.setDefault(currentLocale);
		}
		
		// fill the object's fields from the given properties, keyed "ClassName.fieldName"
		public static void wrapProperties(Object obj,Properties properties) {

			Field[] fields = obj.getClass().getDeclaredFields();

			String className = obj.getClass().getSimpleName();

			BeanWrapperImpl wrapper = new BeanWrapperImpl(obj);

			for (int i = 0; i < fields.length; i++) {
				String fieldName = fields[i].getName();
				if (fieldName.equals("serialVersionUID")) {
					continue;
				}
				String key = className + "." + fieldName;
				// The raw string, or null for a missing key, goes straight to BeanWrapper for type
				// conversion, and none of the defaults of the single-argument form apply.
				wrapper.setPropertyValue(fieldName, properties.getProperty(key));
			}
			


		}
}
