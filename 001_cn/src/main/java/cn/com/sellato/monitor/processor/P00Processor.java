package cn.com.sellato.monitor.processor;

import cn.com.sellato.communicate.CommunicateHandlerInterface;
import cn.com.sellato.communicate.IProtocol;
import cn.com.sellato.data.bean.Capability;
import cn.com.sellato.data.bean.WorkInfo;
import cn.com.sellato.exception.EventsHandler;
import cn.com.sellato.exception.FaultHandler;
import cn.com.sellato.monitor.AbstractMonitorProcessor;
import cn.com.sellato.work.BatteryTestEndHandler;

import java.io.IOException;
import java.util.Date;

/**
 * P00 协议处理器（QGS/QMD/QRI/QBV/QMOD/QWS 查询）
 */
public class P00Processor extends AbstractMonitorProcessor {

	// QWS 告警位对应的事件号
	private static final String[] WARNING_EVENTS = { "4004", "1003", "1004", "1005", "2003", "2004", "4006", "4001", "5002" };
	private Capability capability = new Capability();

	public P00Processor(CommunicateHandlerInterface handler, IProtocol protocol) {
		super(handler, protocol);
	}

	@Override
	public Capability getCapability() throws IOException {
		return capability;
	}

	@Override
	public void queryUpsInfo() throws IOException {
		String[] datas = excuteCommand("QGS", true).split(" ");
		identity.setMorphological(queryMorphological(datas[datas.length - 1]));
		String dataStr = excuteCommand("QMD", true);
		String modelName = dataStr.substring(1, 17);
		datas = dataStr.substring(17).split(" ");
		identity.setUpsModelName(modelName.substring(modelName.lastIndexOf("#") + 1));
		ratingInfo.setRatedCapacity(datas[0].substring(datas[0].lastIndexOf("#") + 1));
		identity.setIoPhase(datas[2]);
		workInfo.setIoPhase(datas[2]);
		identity.setInputRatingVoltage(datas[3]);
		identity.setOutputRatingVoltage(datas[4]);
		String sn = excuteCommand("QID", true);
		identity.setProductSN(sn.startsWith("(") && !NAK.equals(sn) ? sn.substring(1) : "----");
		datas = excuteCommand("QRI", true).split(" ");
		ratingInfo.setOutputRatingVoltage(String.valueOf(Float.parseFloat(datas[0].substring(1))));
		ratingInfo.setOutputRatingCurrent(String.valueOf(Integer.parseInt(datas[1])));
		ratingInfo.setBatteryVoltage(String.valueOf(Float.parseFloat(datas[2])));
		ratingInfo.setOutputRatingFrequency(String.valueOf(Float.parseFloat(datas[3])));
		datas = excuteCommand("QBV", true).split(" ");
		batteryNumber.setBatn(Integer.parseInt(datas[1]));
		batteryNumber.setBatgn(Integer.parseInt(datas[2]));
		String qvfw = excuteCommand("QVFW", true);
		identity.setFwVersion(qvfw.substring(qvfw.indexOf(":") + 1));
	}

	@Override
	public WorkInfo queryWorkInfo() {
		try {
			workInfo.setPtid(getProtocol().getProtocolID());
			workInfo.setCurrentTime(new Date());
			workInfo.setDeviceId(getDeviceId());
			String[] datas = excuteCommand("QGS", true).split(" ");
			String status = datas[datas.length - 1];
			shutdownOnlowBattery(status.charAt(2) != '1', status.charAt(3) == '1');
			workInfo.setBuzzerCtrl(status.charAt(9) != '1');
			workInfo.setInputVoltage(datas[0].substring(1));
			workInfo.setInputFrequency(datas[1]);
			workInfo.setOutputVoltage(datas[2]);
			workInfo.setOutputFrequency(datas[3]);
			workInfo.setOutputCurrent(datas[4]);
			workInfo.setOutputLoadPercent(datas[5]);
			workInfo.setTemperature(datas[10]);
			workInfo.setMorphological(queryMorphological(status));
			workInfo.setBypassActive(status.charAt(4) == '1');
			// 市电(1001/1002)与旁路(2001/2002)事件，首次只缓存当前状态
			String utility = status.charAt(2) == '1' ? "1001" : "1002";
			String bypass = workInfo.isBypassActive() ? "2001" : "2002";
			if (workInfo.isFirst()) {
				EventsHandler.putEvent(getDeviceName(), utility);
				EventsHandler.putEvent(getDeviceName(), bypass);
			} else {
				EventsHandler.removeEvent(getDeviceName(), utility.equals("1001") ? "1002" : "1001");
				EventsHandler.handleEvent(getDeviceName(), utility, getProtocol().getProtocolID(), getDeviceId(), true);
				EventsHandler.removeEvent(getDeviceName(), bypass.equals("2001") ? "2002" : "2001");
				EventsHandler.handleEvent(getDeviceName(), bypass, getProtocol().getProtocolID(), getDeviceId(), true);
			}
			if (status.charAt(5) == '1') {
				String fault = excuteCommand("QFS", true);
				if (!fault.equals("(OK")) {
					String faultKind = fault.split(" ")[0].substring(1);
					FaultHandler.doFaultEvent(faultKind, getDeviceName(), getProtocol().getProtocolID(), getDeviceId());
					workInfo.setFaultKind(faultKind);
				}
			} else {
				FaultHandler.removeFaultEvent(getDeviceName());
				workInfo.setFaultKind(null);
			}
			if (lastSelfTestProgress == '1' && status.charAt(7) == '0') {
				BatteryTestEndHandler.endEvent(getDeviceName(), getProtocol().getProtocolID(), getDeviceId());
			}
			lastSelfTestProgress = status.charAt(7);
			queryWorkMode(excuteCommand("QMOD", true));
			String warnStr = excuteCommand("QWS", true).substring(1);
			workInfo.clearWarning();
			for (int i = 0; i < WARNING_EVENTS.length && i < warnStr.length(); i++) {
				refreshWarningStatus(warnStr, i, WARNING_EVENTS[i]);
			}
			datas = excuteCommand("QBV", true).split(" ");
			workInfo.setBatteryVoltage(datas[0].substring(1));
			workInfo.setGroupNum(datas[2]);
			workInfo.setBatteryCapacity(Integer.parseInt(datas[3]));
			workInfo.setBatteryRemainTime(Integer.parseInt(datas[4]));
			workInfo.setBatteryLife(firstLife);
			workInfo.setFirst(false);
			workInfo.setClear(false);
			reconnectTimes = 0;
		} catch (Exception ex) {
			ex.printStackTrace();
			logingCommunicateException(false);
		}
		return workInfo;
	}

	private void queryWorkMode(String mode) {
		isBatMod = mode.equals("(B") && isBatMod;
		if (mode.equals("(P"))
			workInfo.setWorkMode("Power on mode");
		else if (mode.equals("(S"))
			workInfo.setWorkMode("Standby mode");
		else if (mode.equals("(Y"))
			workInfo.setWorkMode("Bypass mode");
		else if (mode.equals("(L"))
			workInfo.setWorkMode("Line mode");
		else if (mode.equals("(T"))
			workInfo.setWorkMode("Battery test mode");
		else if (mode.equals("(F"))
			workInfo.setWorkMode("Fault mode");
		else if (mode.equals("(E"))
			workInfo.setWorkMode("ECO mode");
		else if (mode.equals("(C"))
			workInfo.setWorkMode("Converter mode");
		else if (mode.equals("(D"))
			workInfo.setWorkMode("Shutdown mode");
		else if (mode.equals("(B")) {
			workInfo.setWorkMode("Battery mode");
			if (!isBatMod) {
				isBatMod = true;
				shutdownOnBatteryMode();
			}
		}
	}

	// 深度放电测试（计划任务用，返回UPS的回复）
	public String testOperationP00() throws IOException {
		return excuteCommand("TL", true);
	}

	@Override
	public void testOperation() throws IOException {
		excuteCommand("TL", true);
	}

	@Override
	public String deepBatteryTestCtrl() throws IOException {
		return excuteCommand("TL", true);
	}

	@Override
	public String tenSencondsBatteryTestCtrl() throws IOException {
		return excuteCommand("T", true);
	}

	@Override
	public String offBuzzerCtrl() throws IOException {
		return excuteCommand("BZOFF", true);
	}

	@Override
	public String onBuzzerCtrl() throws IOException {
		return excuteCommand("BZON", true);
	}

	@Override
	public String offSwitchCtrl() throws IOException {
		return excuteCommand("S" + getDelayShutdownTime(), true);
	}

	@Override
	public String cancelSwitchCtrl() throws IOException {
		return excuteCommand("CS", true);
	}

	@Override
	public boolean isSupportBatNum() {
		return supportBatNum;
	}

	@Override
	public void setSupportBatNum(boolean value) {
		supportBatNum = value;
	}
}
