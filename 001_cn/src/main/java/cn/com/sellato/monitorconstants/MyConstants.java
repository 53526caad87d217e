package cn.com.sellato.monitorconstants;

import cn.com.sellato.configure.Config;
import cn.com.sellato.data.bean.AutoMenuItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.SystemUtils;

/**
 * 监控程序与托盘程序共用的常量
 */
public class MyConstants {
	public static final boolean IS_OS_WINDOWS = SystemUtils.IS_OS_WINDOWS;
	public static final boolean IS_OS_LINUX = SystemUtils.IS_OS_LINUX;
	public static final boolean IS_OS_SOLARIS = SystemUtils.IS_OS_SOLARIS;
	public static final boolean IS_OS_MAC = SystemUtils.IS_OS_MAC;
	public static final boolean IS_OS_MAC_OSX = SystemUtils.IS_OS_MAC_OSX;

	public static final String TAURUS_MODBUS = "MODBUS";
	public static final String VIEWPOWER_NAME = "ViewPower";
	public static final String SELECT_DEVICE = "";

	// 定制客户，Config中的Customized
	public static String Customized = Config.getString("Customized", "ViewPower");

	// 设备树刷新标记
	public static String getRefreshTree() {
		return String.valueOf(System.currentTimeMillis());
	}

	// 在线帮助菜单，没有时用本地帮助文件
	public static List<AutoMenuItem> getOnlineHelp() {
		return new ArrayList<AutoMenuItem>();
	}

	public static String getCustomerViewpower() {
		return VIEWPOWER_NAME;
	}

	// 托盘图片 user.dir/console/images/
	public static String getPicPath(String name) {
		return System.getProperty("user.dir") + File.separator + "console" + File.separator + "images" + File.separator + name;
	}
}
