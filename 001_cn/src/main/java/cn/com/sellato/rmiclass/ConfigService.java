package cn.com.sellato.rmiclass;

import cn.com.sellato.data.bean.BatLowVoltage;
import cn.com.sellato.data.bean.BatteryNumber;
import cn.com.sellato.data.bean.BuyInfo;
import cn.com.sellato.data.bean.Bypass;
import cn.com.sellato.data.bean.Capability;
import cn.com.sellato.data.bean.CapabilityTaurus;
import cn.com.sellato.data.bean.HighEfficiencyVoltage;
import cn.com.sellato.data.bean.LineVoltage;
import cn.com.sellato.data.bean.ParameterSettings;
import cn.com.sellato.data.bean.PhaseAngle;
import cn.com.sellato.data.bean.RemoteShutdown;
import cn.com.sellato.data.bean.SSHInfo;
import cn.com.sellato.data.bean.Shutdownconfigure;
import cn.com.sellato.data.dao.BatteryWarnDao;
import cn.com.sellato.data.dao.ConfigDao;
import cn.com.sellato.data.dao.SSHInfoDao;
import cn.com.sellato.monitor.MonitorProcessor;
import cn.com.sellato.rmiInterface.ConfigServiceInterface;
import cn.com.sellato.utilities.AES128CBC;
import cn.com.sellato.utilities.PropertiesUtils;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 参数配置服务: 参数经端口的处理器下发到UPS, 关机设置存入ups.properties, 购买信息和SSH目标存入数据库
 */
public class ConfigService extends ServiceSupport implements
		ConfigServiceInterface {

	private static final long serialVersionUID = -3409017374405937012L;

	private static final Logger logger = Logger.getLogger(ConfigService.class);

	private static final String FAILURE = "failure";

	// SSH password mask shown by the page (SSHInfoDao.showSSHInfos)
	private static final String PASSWORD_MASK = "******";

	public ConfigService() throws RemoteException {
		super();
	}

	/** one call on the processor of a port */
	private interface ProcesserCall<T> {
		T call(MonitorProcessor processer) throws Exception;
	}

	// runs the call on the port's processor; answers failed when there is none, it throws or answers null
	private <T> T call(String sn, T failed, ProcesserCall<T> processerCall) {
		try {
			MonitorProcessor processer = getMoniotrProcesser(sn);
			if (processer == null) {
				return failed;
			}
			T returnData = processerCall.call(processer);
			return returnData == null ? failed : returnData;
		} catch (Exception e) {
			e.printStackTrace();
			return failed;
		}
	}

	private String set(String sn, ProcesserCall<String> processerCall) {
		return call(sn, FAILURE, processerCall);
	}

	@Override
	public String setCapability(String sn, String phase, boolean value)
			throws RemoteException {
		// the processor answers "success,x"/"failure,x", the page echoes it
		return call(sn, FAILURE + "," + phase, p -> p.setCapability(phase, value));
	}

	@Override
	public String setCapabilityTaurus(String sn, int value)
			throws RemoteException {
		// no processor in the tree writes Taurus capabilities (the MODBUS register map is absent)
		logger.info("setCapabilityTaurus not supported on " + sn);
		return FAILURE;
	}

	@Override
	public String setBypassLowVoltage(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setBypassLowVoltage(value));
	}

	@Override
	public String setBypassHighVoltage(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setBypassHighVoltage(value));
	}

	@Override
	public String setBypassLowFrequency(String sn, float value) throws RemoteException {
		return set(sn, p -> p.setBypassLowFrequency(value));
	}

	@Override
	public String setBypassHighFrequency(String sn, float value) throws RemoteException {
		return set(sn, p -> p.setBypassHighFrequency(value));
	}

	@Override
	public String setBatn(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setBatn(value));
	}

	@Override
	public String setBatgn(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setBatgn(value));
	}

	@Override
	public String setHeh(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setHeh(value));
	}

	@Override
	public String setHel(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setHel(value));
	}

	@Override
	public String setPPD(String sn, String value) throws RemoteException {
		return set(sn, p -> p.setPPD(value));
	}

	@Override
	public String setFreh(String sn, float value) throws RemoteException {
		return set(sn, p -> p.setFreh(value));
	}

	@Override
	public String setFrel(String sn, float value) throws RemoteException {
		return set(sn, p -> p.setFrel(value));
	}

	@Override
	public String setOutputSocketDelayTime(String sn, String port, int time)
			throws RemoteException {
		return set(sn, p -> p.setOutputSocketDelayTime(port, time));
	}

	@Override
	public BuyInfo getBuyInfo(String sn) throws RemoteException {
		return call(sn, null, p -> {
			BuyInfo info = p.getBuyInfo();
			if (info == null) {
				info = new BatteryWarnDao().getBuyInfo(p.getDeviceId(),
						p.getProtocol().getProtocolID(), sn);
			}
			// the page reads the alias straight away
			return info == null ? new BuyInfo() : info;
		});
	}

	@Override
	public boolean getBuzzerCtrl(String sn) throws RemoteException {
		return call(sn, false, p -> p.getWorkInfo().isBuzzerCtrl());
	}

	@Override
	public Capability getCapability(String sn) throws RemoteException {
		return call(sn, null, p -> p.getCapability());
	}

	@Override
	public CapabilityTaurus getCapabilityTaurus(String sn) throws RemoteException {
		// only Taurus devices have one; every parameter page asks
		return call(sn, null, p -> p.getCapability() instanceof CapabilityTaurus
				? (CapabilityTaurus) p.getCapability() : null);
	}

	@Override
	public int getOutputSocketDelayTime(String sn, String port) throws RemoteException {
		return call(sn, -1, p -> p.getOutputSocketDelayTime(port));
	}

	@Override
	public int getOutputSocketDelayTime2(String sn, String port) throws RemoteException {
		// ModBus devices answer the same query through their handler
		return call(sn, -1, p -> p.getOutputSocketDelayTime(port));
	}

	@Override
	public BatteryNumber getBatteryNumber(String sn) throws RemoteException {
		return call(sn, null, p -> p.getBatteryNumber());
	}

	@Override
	public Bypass getBypass(String sn) throws RemoteException {
		return call(sn, null, p -> p.getBypass());
	}

	@Override
	public HighEfficiencyVoltage getHighEfficiencyVoltage(String sn) throws RemoteException {
		return call(sn, null, p -> p.getHighEfficiencyVoltage());
	}

	@Override
	public PhaseAngle getPPD(String sn) throws RemoteException {
		return call(sn, null, p -> p.getPPD());
	}

	@Override
	public Shutdownconfigure getShutdown() throws RemoteException {
		return PropertiesUtils.getShutdownconfigure();
	}

	@Override
	public Shutdownconfigure defaultShutdown() throws RemoteException {
		return setShutdown(new Shutdownconfigure());
	}

	@Override
	public RemoteShutdown getRemoteShutdown() throws RemoteException {
		RemoteShutdown remoteShutdown = new RemoteShutdown();
		PropertiesUtils.wrapProperties(remoteShutdown);
		return remoteShutdown;
	}

	@Override
	public List<SSHInfo> getSSHInfos() throws RemoteException {
		// passwords masked, the list goes to the browser
		return new SSHInfoDao().showSSHInfos();
	}

	@Override
	public Shutdownconfigure setShutdown(Shutdownconfigure shutdownconfigure)
			throws RemoteException {
		try {
			PropertiesUtils.updateProperties(shutdownconfigure);
			PropertiesUtils.setShutdownconfigure(shutdownconfigure);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return PropertiesUtils.getShutdownconfigure();
	}

	@Override
	public RemoteShutdown setRemoteShutdown(RemoteShutdown remoteShutdown)
			throws RemoteException {
		try {
			PropertiesUtils.updateProperties(remoteShutdown);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException("remote shutdown settings not saved", e);
		}
		return remoteShutdown;
	}

	@Override
	public boolean setSSHInfos(SSHInfo sshInfo) throws RemoteException {
		try {
			SSHInfoDao dao = new SSHInfoDao();
			SSHInfo old = dao.getSSHInfos(sshInfo.getIp());
			if (old == null) {
				return dao.addInfo(sshInfo);
			}
			// the page sends the mask back when the password was not changed
			if (PASSWORD_MASK.equals(sshInfo.getPassword())) {
				sshInfo.setPassword(old.getPassword());
			}
			dao.setSSHInfo(sshInfo);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public String removeRemoteIP(String addr) throws RemoteException {
		new SSHInfoDao().removeRemoteIP(addr);
		return addr;
	}

	@Override
	public boolean setBuyInfo(String sn, BuyInfo buyinfo) throws RemoteException {
		return call(sn, false, p -> {
			buyinfo.setDeviceId(p.getDeviceId());
			buyinfo.setPtid(p.getProtocol().getProtocolID());
			buyinfo.setPortName(p.getDeviceName());
			boolean result = new BatteryWarnDao().updateBuyInfo(buyinfo);
			// keeps it (and the alias) and sends the battery date to the UPS
			p.setBuyInfo(buyinfo);
			return result;
		});
	}

	@Override
	public String setDefault(String flag) throws RemoteException {
		// flag is the port name
		return set(flag, p -> p.setDefault());
	}

	@Override
	public RemoteShutdown defaultRemoteShutdown() throws RemoteException {
		return setRemoteShutdown(new RemoteShutdown());
	}

	@Override
	public void updateIpAddress(String ipAddress) throws RemoteException {
		new SSHInfoDao().addLan(ipAddress);
	}

	@Override
	public ArrayList<String> getIpAddress() throws RemoteException {
		return new ArrayList<String>(new SSHInfoDao().queryLan());
	}

	@Override
	public void deleteIpAddress(String ipAddress) throws RemoteException {
		new SSHInfoDao().delLan(ipAddress);
	}

	@Override
	public void addTrapIpAddress(String readCommunity, String descr)
			throws RemoteException {
		// no trap table: kept in ups.properties
		try {
			PropertiesUtils.updateProperty("TrapIpAddress." + readCommunity, descr);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException("trap address not saved", e);
		}
	}

	@Override
	public boolean setBatLow(String sn, int value) throws RemoteException {
		return call(sn, false, p -> p.setBatLow(value));
	}

	@Override
	public BatLowVoltage getBatLow(String sn) throws RemoteException {
		return call(sn, null, p -> p.getBatLow());
	}

	@Override
	public boolean setPGR(String sn, String index) throws RemoteException {
		return call(sn, false, p -> p.setPGR(index));
	}

	@Override
	public boolean setPBT(String sn, String index) throws RemoteException {
		return call(sn, false, p -> p.setPBT(index));
	}

	@Override
	public String queryQGR(String sn) throws RemoteException {
		return call(sn, null, p -> p.queryQGR());
	}

	@Override
	public String queryQBT(String sn) throws RemoteException {
		return call(sn, null, p -> p.queryQBT());
	}

	@Override
	public String setBatMaxBakTime(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setBatMaxBakTime(value));
	}

	@Override
	public int getBatMaxBakTime(String sn) throws RemoteException {
		return call(sn, -1, p -> p.getBatMaxBakTime());
	}

	@Override
	public LineVoltage getLine(String sn) throws RemoteException {
		return call(sn, null, p -> p.getLine());
	}

	@Override
	public String setChargingCurrent(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setChargingCurrent(value));
	}

	@Override
	public String setTotalCapacity(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setTotalCapacity(value));
	}

	@Override
	public String setBatShutdownDelay(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setBatShutdownDelay(value));
	}

	@Override
	public String setBatLowCapacity(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setBatLowCapacity(value));
	}

	@Override
	public String setBatTestStopVol(String sn, double value) throws RemoteException {
		return set(sn, p -> p.setBatTestStopVol(value));
	}

	@Override
	public String setBatTestStopTime(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setBatTestStopTime(value));
	}

	@Override
	public String setConverterModeOutFre(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setConverterModeOutFre(value));
	}

	@Override
	public String setBatMinCutOffVol(String sn, double value) throws RemoteException {
		return set(sn, p -> p.setBatMinCutOffVol(value));
	}

	@Override
	public String setPeriodSelfTest(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setPeriodSelfTest(value));
	}

	@Override
	public String setBatLowVoltage(String sn, double value) throws RemoteException {
		return set(sn, p -> p.setBatLowVoltage(value));
	}

	@Override
	public String setBatShutdownCapacity(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setBatShutdownCapacity(value));
	}

	@Override
	public String setBatTestStopCapacity(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setBatTestStopCapacity(value));
	}

	@Override
	public String setEpoFunction(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setEpoFunction(value));
	}

	@Override
	public ParameterSettings getParameterSettings(String sn) throws RemoteException {
		return call(sn, null, p -> p.getParameterSettings());
	}

	@Override
	public String setBID(String sn, String pid, Date oldDate) throws RemoteException {
		return set(sn, p -> p.setBID(pid, oldDate));
	}

	@Override
	public String setBMD(String sn, String pid, Date NewDate) throws RemoteException {
		return set(sn, p -> p.setBMD(pid, NewDate));
	}

	@Override
	public String setSID(String sn, String pid, Date oldDate) throws RemoteException {
		return set(sn, p -> p.setSID(pid, oldDate));
	}

	@Override
	public String setSMD(String sn, String pid, Date NewDate) throws RemoteException {
		return set(sn, p -> p.setSMD(pid, NewDate));
	}

	@Override
	public Date queryBID(String sn, String pid) throws RemoteException {
		return call(sn, null, p -> p.queryBID(pid));
	}

	@Override
	public Date queryBMD(String sn, String pid) throws RemoteException {
		return call(sn, null, p -> p.queryBMD(pid));
	}

	@Override
	public Date querySID(String sn, String pid) throws RemoteException {
		return call(sn, null, p -> p.querySID(pid));
	}

	@Override
	public Date querySMD(String sn, String pid) throws RemoteException {
		return call(sn, null, p -> p.querySMD(pid));
	}

	@Override
	public String setSCB(String sn, String index) throws RemoteException {
		return set(sn, p -> p.setSCB(index));
	}

	@Override
	public String querySPR(String sn) throws RemoteException {
		return call(sn, null, p -> p.querySPR());
	}

	@Override
	public String querySCB(String sn) throws RemoteException {
		return call(sn, null, p -> p.querySCB());
	}

	@Override
	public String setBATAH(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setBATAH(value));
	}

	@Override
	public String setBaud(String sn, int value) throws Exception {
		return set(sn, p -> p.setBaud(value));
	}

	@Override
	public String setCFTD(String sn) throws RemoteException {
		return set(sn, p -> p.setCFTD());
	}

	@Override
	public String setCHMC(String sn, float value) throws RemoteException {
		return set(sn, p -> p.setCHMC(value));
	}

	@Override
	public String setCHTC(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setCHTC(value));
	}

	@Override
	public String setCLDL(String sn) throws RemoteException {
		return set(sn, p -> p.setCLDL());
	}

	@Override
	public String setMADD(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setMADD(value));
	}

	@Override
	public String setPFTD(String sn) throws RemoteException {
		return set(sn, p -> p.setPFTD());
	}

	@Override
	public String setPLFH(String sn, float value) throws RemoteException {
		return set(sn, p -> p.setPLFH(value));
	}

	@Override
	public String setPLFL(String sn, float value) throws RemoteException {
		return set(sn, p -> p.setPLFL(value));
	}

	@Override
	public String setPLVH(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setPLVH(value));
	}

	@Override
	public String setPLVL(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setPLVL(value));
	}

	@Override
	public String setREEP(String sn) throws RemoteException {
		return set(sn, p -> p.setREEP());
	}

	@Override
	public String setSBDT(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setSBDT(value));
	}

	@Override
	public String setSBHV(String sn, float value) throws RemoteException {
		return set(sn, p -> p.setSBHV(value));
	}

	@Override
	public String setSBNV(String sn, float value) throws RemoteException {
		return set(sn, p -> p.setSBNV(value));
	}

	@Override
	public String setSBSV(String sn, float value) throws RemoteException {
		return set(sn, p -> p.setSBSV(value));
	}

	@Override
	public String setSBTT(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setSBTT(value));
	}

	@Override
	public String setSBTV(String sn, float value) throws RemoteException {
		return set(sn, p -> p.setSBTV(value));
	}

	@Override
	public String setSIPT(String sn, int index, int value) throws RemoteException {
		return set(sn, p -> p.setSIPT(index, value));
	}

	@Override
	public String setSIPV(String sn, int index) throws RemoteException {
		return set(sn, p -> p.setSIPV(index));
	}

	@Override
	public String setSOPF(String sn, float value) throws RemoteException {
		return set(sn, p -> p.setSOPF(value));
	}

	@Override
	public String setSOPT(String sn, int index, int value) throws RemoteException {
		return set(sn, p -> p.setSOPT(index, value));
	}

	@Override
	public String setSSTN(String sn, int index, int value) throws RemoteException {
		return set(sn, p -> p.setSSTN(index, value));
	}

	@Override
	public String setSTIME(String sn, Date value) throws RemoteException {
		return set(sn, p -> p.setSTIME(value));
	}

	@Override
	public String setSVOL(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setSVOL(value));
	}

	@Override
	public String setSOPV(String sn, int index) throws RemoteException {
		return set(sn, p -> p.setSOPV(index));
	}

	@Override
	public String setSPWIT(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setSPWIT(value));
	}

	@Override
	public String setSPWID(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setSPWID(value));
	}

	@Override
	public String setSBLF(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setSBLF(value));
	}

	@Override
	public String setSMOD(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setSMOD(value));
	}

	@Override
	public String setSDATE(String sn, String pid, Date value) throws RemoteException {
		return set(sn, p -> p.setSDATE(pid, value));
	}

	@Override
	public Date queryTIME(String sn) throws RemoteException {
		return call(sn, null, p -> p.queryTIME());
	}

	@Override
	public String setSABTP(String sn, int hour1, int min1, int hour2, int min2,
			int hour3, int min3) throws RemoteException {
		return set(sn, p -> p.setSABTP(hour1, min1, hour2, min2, hour3, min3));
	}

	@Override
	public String setBULKV(String sn, float value) throws RemoteException {
		return set(sn, p -> p.setBULKV(value));
	}

	@Override
	public String setFLATV(String sn, float value) throws RemoteException {
		return set(sn, p -> p.setFLATV(value));
	}

	@Override
	public String setCTFT(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setCTFT(value));
	}

	@Override
	public String setUSID(String sn, String value) throws RemoteException {
		return set(sn, p -> p.setUSID(value));
	}

	@Override
	public String setBATT(String sn, int value) throws RemoteException {
		return set(sn, p -> p.setBATT(value));
	}

	@Override
	public String setNewParameter(String sn, String type, String value)
			throws RemoteException {
		if ("Config".equals(sn)) {
			// the local shutdown page: the command and the sudo password (read by USBCommEx.shutdown)
			try {
				if ("linuxCMD".equals(type)) {
					PropertiesUtils.getShutdownconfigure().setLinuxCMD(value);
					PropertiesUtils.updateProperty("Shutdownconfigure.linuxCMD", value);
					return "success";
				} else if ("systempwd".equals(type)) {
					return ConfigDao.updateValue("systempwd",
							AES128CBC.encryptWithoutPrivateKey(value)) ? "success" : FAILURE;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return FAILURE;
		}
		return set(sn, p -> p.setNewParameter(type, value));
	}
}
