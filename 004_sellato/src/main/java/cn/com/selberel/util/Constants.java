package cn.com.selberel.util;

import org.apache.commons.lang.SystemUtils;

// 操作系统常量, SimConstants继承此类
public class Constants {
	public static final boolean IS_OS_WINDOWS = SystemUtils.IS_OS_WINDOWS;
	public static final boolean IS_OS_LINUX = SystemUtils.IS_OS_LINUX;
	public static final boolean IS_OS_SOLARIS = SystemUtils.IS_OS_SOLARIS;
	public static final boolean IS_OS_MAC = SystemUtils.IS_OS_MAC;
	public static final boolean IS_OS_MAC_OSX = SystemUtils.IS_OS_MAC_OSX;

	public Constants() {
	}
}
