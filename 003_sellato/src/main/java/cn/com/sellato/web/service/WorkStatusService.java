package cn.com.sellato.web.service;

import cn.com.selberel.util.ReflectUtil;
import cn.com.sellato.bean.Chart;
import cn.com.sellato.data.bean.HistoryMonitorItem;
import cn.com.sellato.data.bean.MonitorData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 实时曲线: 每次请求取当前监控数据的一个值, 按 串口_协议 与曲线项 保存最近的点
 */
public class WorkStatusService extends BaseService {

	// 每条曲线保留的点数
	public static final int MAX_POINTS = 60;

	private static final Map<String, LinkedList<String>> series = new HashMap<String, LinkedList<String>>();

	public Chart createChart(MonitorData md, java.util.List<HistoryMonitorItem> cols, String itemId, String key) {
		HistoryMonitorItem chartItem = null;
		for (HistoryMonitorItem item : cols) {
			if (item.getChartId().equals(itemId)) {
				chartItem = item;
				break;
			}
		}
		Chart chart = new Chart();
		if (chartItem == null) {
			return chart;
		}
		String dataPoints = "";
		synchronized (series) {
			LinkedList<String> points = series.get(key + "_" + itemId);
			if (points == null) {
				points = new LinkedList<String>();
				series.put(key + "_" + itemId, points);
			}
			if (md != null && md.getWorkInfo() != null) {
				// 获取y坐标值, 取不到时为0
				Object yField = ReflectUtil.getValue("get" + chartItem.getYfield(), md.getWorkInfo());
				double y = 0;
				try {
					y = Double.parseDouble(yField.toString());
				} catch (Exception e) {
				}
				String lable = new SimpleDateFormat("HH:mm:ss").format(new Date());
				points.add("{label:\"" + lable + "\",y:" + y + "}");
				while (points.size() > MAX_POINTS) {
					points.removeFirst();
				}
			}
			for (String point : points) {
				dataPoints += (dataPoints.equals("") ? "" : ",") + point;
			}
		}
		chart.setDataPoints("[" + dataPoints + "]");
		chart.setDataType("spline");
		chart.setTitle(chartItem.getDisplayName().replace("[", " ").replace("]", " ").replace("{", "").replace("}", "").trim());
		return chart;
	}
}
