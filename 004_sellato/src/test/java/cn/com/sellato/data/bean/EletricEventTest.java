package cn.com.sellato.data.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EletricEventTest {

	// 只拼接选中的号码/邮箱, 写库后再按","拆分作收件人
	@Test
	public void joinsOnlySelectedEntries() {
		List<MobileSelection> mobiles = new ArrayList<MobileSelection>();
		MobileSelection m1 = new MobileSelection("111");
		m1.setSelected(true);
		MobileSelection m3 = new MobileSelection("333");
		m3.setSelected(true);
		mobiles.add(m1);
		mobiles.add(new MobileSelection("222"));
		mobiles.add(m3);
		EletricEvent event = new EletricEvent("1001");
		event.setMobileSelections(mobiles);
		assertEquals("111,333", event.getMobileStr());
		// 未设置邮箱列表时为空串
		assertEquals("", event.getEmailStr());
	}

	// TestPlan非"once"周期时planDate为null, toString不能抛异常
	@Test
	public void planWithoutDateStillSerialises() {
		TestPlan plan = new TestPlan();
		plan.setCycle("daily");
		assertTrue(plan.toString().startsWith("daily,,"));
	}
}
