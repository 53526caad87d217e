package cn.com.sellato.monitor.processor;

import cn.com.sellato.communicate.CommunicateHandlerInterface;
import cn.com.sellato.communicate.IProtocol;
import cn.com.sellato.data.bean.Capability;
import cn.com.sellato.data.bean.WorkInfo;
import cn.com.sellato.exception.EventsHandler;
import cn.com.sellato.monitor.AbstractMonitorProcessor;
import cn.com.sellato.utilities.StrConvert;
import cn.com.sellato.work.BatteryTestEndHandler;

import java.io.IOException;
import java.util.Date;

/**
 * PMV 协议处理器：QS 状态 "(输入V 故障V 输出V 负载% 频率 电池V 温度 b7..b0"，F 额定值
 * 状态位：b0 市电失败，b1 电池低，b3 故障，b4 后备式，b5 测试中，b7 蜂鸣器开
 */
public class PMVProcessor extends AbstractMonitorProcessor {

	private Capability capability = new Capability();

	public PMVProcessor(CommunicateHandlerInterface handler, IProtocol protocol) {
		super(handler, protocol);
	}

	@Override
	public Capability getCapability() throws IOException {
		return capability;
	}

	/**
	 * 按单节(12V)电池电压估算电池容量(%)；充电时电压偏高，用较高的区间
	 */
	public int calculateBatteryCapacity(float vBat, String workMode) {
		float low = 10.5f;
		float high = 12.9f;
		if (!"Battery mode".equals(workMode) && !"Battery test mode".equals(workMode)) {
			low = 11.7f;
			high = 13.6f;
		}
		int capacity = Math.round((vBat - low) * 100 / (high - low));
		return capacity < 0 ? 0 : (capacity > 100 ? 100 : capacity);
	}

	@Override
	public void queryUpsInfo() throws IOException {
		String[] datas = excuteCommand("QS", true).split(" ");
		identity.setMorphological(queryMorphological(datas[datas.length - 1]));
		identity.setIoPhase("1/1");
		workInfo.setIoPhase("1/1");
		// F: (额定电压 额定电流 电池电压 频率
		datas = excuteCommand("F", true).split(" ");
		String voltage = datas[0].substring(1);
		identity.setInputRatingVoltage(voltage);
		identity.setOutputRatingVoltage(voltage);
		ratingInfo.setOutputRatingVoltage(voltage);
		ratingInfo.setOutputRatingCurrent(datas[1]);
		ratingInfo.setBatteryVoltage(datas[2]);
		ratingInfo.setOutputRatingFrequency(datas[3]);
		identity.setProductSN("----");
	}

	@Override
	public String queryMorphological(String status) {
		if (status.length() > 4 && status.charAt(4) == '1')
			return "line-interactive";
		return "on-line";
	}

	@Override
	public WorkInfo queryWorkInfo() {
		try {
			workInfo.setPtid("PMV");
			workInfo.setCurrentTime(new Date());
			workInfo.setDeviceId(getDeviceId());
			String[] datas = excuteCommand("QS", true).split(" ");
			String status = datas[7];
			workInfo.setMorphological(queryMorphological(status));
			workInfo.setBuzzerCtrl(status.charAt(7) == '1');
			workInfo.setInputVoltage(datas[0].substring(1));
			workInfo.setOutputVoltage(datas[2]);
			workInfo.setOutputLoadPercent(datas[3]);
			workInfo.setOutputFrequency(datas[4]);
			workInfo.setBatteryVoltage(datas[5]);
			workInfo.setTemperature(datas[6]);
			if (status.charAt(3) == '1') {
				workInfo.setWorkMode("Fault mode");
				isBatMod = false;
			} else if (status.charAt(0) == '1') {
				workInfo.setWorkMode("Battery mode");
				if (!isBatMod)
					shutdownOnBatteryMode();
				isBatMod = true;
			} else {
				workInfo.setWorkMode(status.charAt(5) == '1' ? "Battery test mode" : "Line mode");
				isBatMod = false;
			}
			shutdownOnlowBattery(status.charAt(0) != '1', status.charAt(1) == '1');
			// 电池电压换算成单节12V电池的电压
			float batV = StrConvert.toFloat(datas[5]);
			float rating = StrConvert.toFloat(ratingInfo.getBatteryVoltage());
			float vBat = rating >= 24 ? batV / (rating / 12) : batV;
			workInfo.setBatteryCapacity(calculateBatteryCapacity(vBat, workInfo.getWorkMode()));
			if (lastSelfTestProgress == '1' && status.charAt(5) == '0') {
				BatteryTestEndHandler.endEvent(getDeviceName(), "PMV", getDeviceId());
			}
			lastSelfTestProgress = status.charAt(5);
			String utility = status.charAt(0) == '1' ? "1001" : "1002";
			if (workInfo.isFirst()) {
				EventsHandler.putEvent(getDeviceName(), utility);
			} else {
				EventsHandler.removeEvent(getDeviceName(), utility.equals("1001") ? "1002" : "1001");
				EventsHandler.handleEvent(getDeviceName(), utility, "PMV", getDeviceId(), true);
			}
			workInfo.setBatteryLife(firstLife);
			workInfo.setFirst(false);
			workInfo.setClear(false);
			reconnectTimes = 0;
		} catch (Exception e) {
			e.printStackTrace();
			logingCommunicateException(false);
		}
		return workInfo;
	}

	@Override
	public String tenSencondsBatteryTestCtrl() throws IOException {
		return excuteCommand("T", true);
	}

	@Override
	public String deepBatteryTestCtrl() throws IOException {
		return excuteCommand("TL", true);
	}

	@Override
	public void testOperation() throws IOException {
		excuteCommand("TL", true);
	}

	@Override
	public String offBuzzerCtrl() throws IOException {
		return excuteCommand("Q", true);
	}

	@Override
	public String onBuzzerCtrl() throws IOException {
		return excuteCommand("Q", true);
	}

	@Override
	public String offSwitchCtrl() throws IOException {
		return excuteCommand("S" + getDelayShutdownTime(), true);
	}

	@Override
	public String cancelSwitchCtrl() throws IOException {
		return excuteCommand("C", true);
	}
}
