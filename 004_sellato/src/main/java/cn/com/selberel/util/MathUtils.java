package cn.com.selberel.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtils {

	// 四舍五入保留scale位小数
	public static double round(double value, int scale) {
		if (Double.isNaN(value) || Double.isInfinite(value))
			return value;
		return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}
}
