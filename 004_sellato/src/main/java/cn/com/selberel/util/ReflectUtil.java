package cn.com.selberel.util;

import java.lang.reflect.Method;

import org.apache.log4j.Logger;

public class ReflectUtil {
	private static Logger logger = Logger.getLogger(ReflectUtil.class);

	// 按方法名调用无参方法, 方法不存在或返回null时返回""
	public static Object getValue(String methodName, Object target) {
		if (methodName == null || target == null)
			return "";
		try {
			Method m = target.getClass().getMethod(methodName);
			Object value = m.invoke(target);
			return value == null ? "" : value;
		} catch (NoSuchMethodException e) {
			logger.debug("no method " + methodName + " in " + target.getClass().getName());
			return "";
		} catch (Exception e) {
			logger.error("invoke " + methodName + " failed", e);
			return "";
		}
	}
}
