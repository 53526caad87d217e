package cn.com.sellato.monitor.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.util.ReflectUtil;
import cn.com.sellato.communicate.IProtocol;
import cn.com.sellato.data.bean.HistoryDataItem;
import cn.com.sellato.data.bean.HistoryMonitorItem;
import cn.com.sellato.data.bean.StatusUPSInfoItem;
import cn.com.sellato.data.bean.StatusUPSInfoList;
import cn.com.sellato.data.bean.WorkInfo;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/**
 * 网页按 "get"+属性名 反射取 WorkInfo 的值, 拼错的属性得到空列: 各协议的列/曲线/能流图项都要是 WorkInfo 记录的属性
 */
public class ProtocolColumnsTest {

	/** WorkDataDao 记录的属性: 有 getter 和 setter */
	private static Set<String> storedProperties() throws Exception {
		Set<String> names = new HashSet<String>();
		for (PropertyDescriptor pd : Introspector.getBeanInfo(WorkInfo.class).getPropertyDescriptors()) {
			if (pd.getReadMethod() != null && pd.getWriteMethod() != null)
				names.add(pd.getName());
		}
		return names;
	}

	private static List<String> fields(IProtocol protocol) {
		List<String> fields = new ArrayList<String>();
		for (HistoryDataItem item : protocol.getHistoryColumns().getColumns())
			fields.add(item.getDatafield());
		for (HistoryMonitorItem item : protocol.getHistoryMonitorColumns().getColumns())
			fields.add(item.getYfield());
		// UPS 信息的项即能流图的项
		for (StatusUPSInfoList list : protocol.getStatusUPSInfo().getInfo())
			for (StatusUPSInfoItem item : list.getLines())
				fields.add(item.getTextvalue());
		return fields;
	}

	@Test
	public void columnsResolveToWorkInfoProperties() throws Exception {
		Set<String> stored = storedProperties();
		PMV pmvJ = new PMV();
		pmvJ.setProtocolPMV(ProtocolIDS.PMV_J);
		for (IProtocol protocol : new IProtocol[] { new P73(), new P00(), new P71(), new PMV(), pmvJ }) {
			for (String field : fields(protocol))
				assertTrue(protocol.getProtocolID() + " " + field, stored.contains(field));
		}
		List<String> p73 = fields(new P73());
		assertEquals("currentTime", p73.get(0));
		assertTrue(p73.contains("solarV_MPPT") && p73.contains("batteryRemainTime"));
		assertTrue(!fields(new P71()).contains("batteryRemainTime") && !fields(new PMV()).contains("outputCurrent"));

		// 网页的取值方式: "get"+datafield
		WorkInfo info = new WorkInfo();
		info.setInputVoltage("230.5");
		info.setCurrentTime(new Date(0));
		assertEquals("230.5", ReflectUtil.getValue("get" + "inputVoltage", info));
		assertEquals(new Date(0), ReflectUtil.getValue("get" + p73.get(0), info));
		assertEquals("", ReflectUtil.getValue("get" + "inputVoltag", info));
	}
}
