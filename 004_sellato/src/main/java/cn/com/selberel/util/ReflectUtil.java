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
			// "get"+属性名(如 web 端的 getcurrentTime): 按首字母大写的 getter 再找
			if (methodName.startsWith("get") && methodName.length() > 3 && Character.isLowerCase(methodName.charAt(3)))
				return getValue("get" + Character.toUpperCase(methodName.charAt(3)) + methodName.substring(4), target);
			logger.debug("no method " + methodName + " in " + target.getClass().getName());
			return "";
		} catch (Exception e) {
			logger.error("invoke " + methodName + " failed", e);
			return "";
		}
	}
}
