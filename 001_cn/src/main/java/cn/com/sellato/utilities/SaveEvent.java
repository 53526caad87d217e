package cn.com.sellato.utilities;

import cn.com.sellato.data.bean.WorkInfo;
import cn.com.sellato.monitor.MonitorProcessor;
import cn.com.sellato.monitorcommunicate.CommConnector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 记录通讯数据和事件发生时的设备数据到user.dir/logs下
 */
public class SaveEvent {
	private static final Logger logger = Logger.getLogger(SaveEvent.class);

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static synchronized void append(String fileName, String line) {
		File dir = new File(System.getProperty("user.dir"), "logs");
		dir.mkdirs();
		try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(dir, fileName), true), "UTF-8")) {
			out.write(line + System.lineSeparator());
		} catch (Exception e) {
			logger.error("write logs/" + fileName + " failed", e);
		}
	}

	// 记录一行通讯/调试信息
	public static void saveData(String data) {
		logger.info(data);
		append("SaveEvent.log", now() + " " + data);
	}

	// 事件发生时，把该端口设备的当前数据导出到 logs/端口_协议.csv
	public static void exportDatasForCSV(String portName, String ptid, String sn) {
		MonitorProcessor processor = portName == null ? null : CommConnector.getInstance().getCommProcesser(portName);
		if (processor == null) {
			return;
		}
		WorkInfo info = processor.getWorkInfo();
		append(portName + "_" + ptid + ".csv", now() + "," + portName + "," + ptid + "," + sn + "," + info.getWorkMode() + ","
				+ info.getInputVoltage() + "," + info.getOutputVoltage() + "," + info.getOutputLoadPercent() + ","
				+ info.getBatteryCapacity() + "," + info.getTemperature());
	}
}
