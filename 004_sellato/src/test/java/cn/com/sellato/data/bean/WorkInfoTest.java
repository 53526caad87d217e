package cn.com.sellato.data.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class WorkInfoTest {

	// 复制品与原对象读出相同的值: 并机组号为0时的"----", 故障类型, 第二路市电/UPS类型/温度/PV及其它键值
	@Test
	public void cloneReadsLikeTheOriginal() {
		WorkInfo info = new WorkInfo();
		info.setPtid("P73");
		info.setGroupNum("0");
		info.setFaultKind("14");
		info.setInputVoltage2("221.0");
		info.setUpsType("01");
		info.setHeatsinkTemp1("035.0");
		info.setInputVoltagePV("120.0");
		info.setSolar(true);
		info.getMaps().put("supportOutlet", "false");
		WorkInfo copy = info.cloneAll();
		assertEquals("----", copy.getGroupNum());
		assertEquals("14:[fault.14]", copy.getFaultType());
		assertEquals("221.0", copy.getInputVoltage2());
		assertEquals("01", copy.getUpsType());
		assertEquals("035.0", copy.getHeatsinkTemp1());
		assertEquals("120.0", copy.getInputVoltagePV());
		assertTrue(copy.isSolar());
		assertEquals("false", copy.getMaps().get("supportOutlet"));
	}

	// 复制后原对象清空或继续采集, 复制品的告警、模块、电池容量点和键值不变
	@Test
	public void cloneKeepsItsDataWhenTheOriginalMoves() {
		WorkInfo info = new WorkInfo();
		info.addWarning("a12");
		info.addModules(new UPSModuleInfo());
		info.setBatteryCapacity(80);
		info.setFirst(false);
		info.getMaps().put("supportOutlet", "false");
		WorkInfo copy = info.cloneAll();
		info.clear();
		info.setBatteryCapacity(20);
		info.getMaps().put("supportOutlet", "true;");
		assertEquals(1, copy.getWarnings().size());
		assertEquals(1, copy.getModulesInfo().size());
		assertEquals(80, copy.getBatteryCapacitys()[9]);
		assertEquals("false", copy.getMaps().get("supportOutlet"));
	}

	// 加入告警后的SNMP告警表可序列化(RMI), 读回后告警仍在
	@Test
	public void snmpWarningsSerialise() throws Exception {
		SNMPWarnning snmp = new SNMPWarnning();
		snmp.addWarning("a12");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(snmp);
		out.close();
		SNMPWarnning back = (SNMPWarnning) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		WorkInfo info = new WorkInfo();
		info.addWarningSNMP(back);
		assertEquals("a12:[warning.a12]", info.getWarnings().get(0));
	}
}
