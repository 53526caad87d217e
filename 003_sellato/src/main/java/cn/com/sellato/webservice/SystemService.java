package cn.com.sellato.webservice;

import cn.com.sellato.data.bean.EletricEvent;
import cn.com.sellato.data.bean.EmailInfo;
import cn.com.sellato.data.bean.Event;
import cn.com.sellato.data.bean.LocalComs;
import cn.com.sellato.data.bean.ModBusConfig;
import cn.com.sellato.data.bean.SmsInfo;
import cn.com.sellato.rmiInterface.SystemServiceInterface;
import cn.com.sellato.servlet.ContextUtil;

import java.rmi.RemoteException;
import java.util.List;

/**
 * 系统配置RMI客户端
 */
public class SystemService {
	private SystemServiceInterface rmi = null;

	/**
	 * The stub is fetched once per instance. Every method below forwards one to one, with no local
	 * checks, so null or empty arguments reach the remote side as given and RemoteException
	 * propagates to the caller.
	 */
	public SystemService() {
		rmi = ContextUtil.getSystemRMI();
	}

	/**
	 * 用户登录
	 * @param loginType 登陆的用户类型
	 * @param password  登陆的密码
	 * @return 登录结果
	 */
	public String userLogin(String loginType, String password)
			throws RemoteException {
		return rmi.userLogin(loginType, password);
	}

	/**
	 * 验证管理员的密码
	 * 
	 * @param password
	 *            密码
	 * @return true 密码输入正确 false 密码不正确
	 */
	public boolean validatePassword(String password) throws RemoteException {
         return rmi.validatePassword(password);
	}

	/**
	 * 获取modbus的密码
	 */
	public String getModbusPassword() throws RemoteException {
      return rmi.getModbusPassword();
	}

	/**
	 * 获取远程控制权限
	 * 
	 * @return true 有远程控制权限, 反之没有
	 */
	public boolean getAccessRemoteCtrl() throws RemoteException {
		return rmi.getAccessRemoteCtrl();
	}

	/**
	 * 修改管理员密码
	 * 
	 * @param managerPassword
	 *            修改的管理员密码
	 */
	public String updateManagerPassword(String managerPassword)
			throws RemoteException {
		return rmi.updateManagerPassword(managerPassword);
	}

	/**
	 * 修改modbus密码
	 * 
	 * @param modbuspwd
	 *            修改的modbus密码
	 */
	public String updateModbusPassword(String modbuspwd) throws RemoteException {
		return rmi.updateModbusPassword(modbuspwd);
	}

	/**
	 * 更新Guest用户信息
	 * 
	 * @param guestPassword
	 *            访客用户密码
	 * @param accessRemoteCtrl
	 *            true 远程遥控权限开启, 反之关闭
	 */
	public String updateGuestPassword(String guestPassword,
			boolean accessRemoteCtrl) throws RemoteException {
		// The guest password and the remote control flag travel in one call, so changing one means
		// resending the current value of the other.
		return rmi.updateGuestPassword(guestPassword, accessRemoteCtrl);
	}

	/**
	 * 获取短信报警配置
	 * 
	 * @return 短信实体bean
	 */
	public SmsInfo getSmsInfo() throws RemoteException {
    return this.rmi.getSmsInfo();
	}

	/**
	 * 更新短信报警配置
	 * 
	 * @param info
	 *            短信配置信息
	 * @return 更新后配置信息实体bean
	 */
	public SmsInfo updateSmsInfo(SmsInfo info) throws RemoteException {
    // Returns the remote side's bean; callers should read the saved settings from it rather than
    // from info.
    return this.rmi.updateSmsInfo(info);
	}

	/**
	 * 通过WebService测试短信配置
	 * 
	 * @param smsInfo
	 * @throws RemoteException
	 */
	public String testSmsByWebService(SmsInfo smsInfo) throws RemoteException {
       return this.rmi.testSmsByWebService(smsInfo);
	}

	/**
	 * 邮件配置信息
	 */
	public EmailInfo getEmailInfo() throws RemoteException {
       return rmi.getEmailInfo();
	}

	/**
	 * 更改邮件配置信息
	 */
	public EmailInfo updateEmailInfo(EmailInfo info) throws RemoteException {
      // Returns the remote side's bean; callers should read the saved settings from it rather than
      // from info.
      return rmi.updateEmailInfo(info);
	}

	/**
	 * 测试邮件配置
	 * 
	 * @param info
	 *            邮件配置信息
	 * @param to
	 *            接受邮件的邮箱地址
	 * @throws RemoteException
	 */
	public String testMailConfig(EmailInfo info, String to)
			throws RemoteException {
		return rmi.testMailConfig(info, to);
	}

	/**
	 * 网络唤醒 获取MAC地址
	 * 
	 * @return mac地址
	 */
	public String getMacAddress() throws RemoteException {
		return rmi.getMacAddress();
	}

	/**
	 * 获取网络唤醒控制信号 NetWeakUpCtrl
	 * 
	 * @return true 唤醒 false 不唤醒
	 */
	public boolean getNetWeakUpCtrl() throws RemoteException {
		return rmi.getNetWeakUpCtrl();
	}

	/**
	 * 从WEB更新MAC地址
	 * 
	 * @param macAddress
	 *            MAC地址
	 * @return String
	 */
	public String updateMacAddress(String macAddress) throws RemoteException {
		return rmi.updateMacAddress(macAddress);
	}

	/**
	 * 更新NetWeakUpCtrl
	 * 
	 * @param netWeakUpCtrl
	 *            true 开启唤醒 false 关闭唤醒
	 */
	public Boolean updateNetWeakUpCtrl(boolean netWeakUpCtrl)
			throws RemoteException {
      // The return type is the boxed Boolean, so callers that unbox it should check for null
      // first.
      return rmi.updateNetWeakUpCtrl(netWeakUpCtrl);
	}
	
	/**
	 * 返回对应报警配置的EventBean
	 */
	public EletricEvent getEventConfigById(String eventId)
			throws RemoteException {
		return this.rmi.getEventConfigById(eventId);
	}

	/**
	 * 设置报警信息配置
	 */
	public EletricEvent setEventConfig(EletricEvent event) throws RemoteException {
		// Returns the remote side's bean; callers should read the stored alarm settings from it
		// rather than from the argument.
		return this.rmi.setEventConfig(event);
	}

	/**
	 * 测试网络唤醒
	 * 
	 * @param macAddr
	 *            MAC地址数组
	 * @throws RemoteException
	 */
	public String testNetworkWake(String[] macAddr) throws RemoteException {
		// The whole MAC array goes in one call, so all addresses are tested together and one
		// String result comes back.
		return rmi.testNetworkWake(macAddr);
	}

	/**
	 * 获取端口号
	 */
	public List<String> getPorts() throws RemoteException {
  		return rmi.getPorts();
	}

	/**
	 * 测试短信配置
	 * 
	 * @param smsInfo
	 *            短信bean
	 */
	public String testSms(SmsInfo smsInfo) throws RemoteException {
         return rmi.testSms(smsInfo);
	}

	/**
	 * 获取串口的绝对名称
	 */
	public List<LocalComs> getLocalComs() throws RemoteException {
     return rmi.getLocalComs();
	}

	/** 日志备份功能 */
	public String getShowExchangeValue() throws RemoteException {
		return rmi.getShowExchangeValue();
	}

	/**
	 * 
	 * 更新备份开关
	 * 
	 * @param value
	 */
	public void updateShowExchangeValue(String value) throws RemoteException {
        // There is no return value, so success shows only as the absence of RemoteException.
        rmi.updateShowExchangeValue(value);
	}

	/**
	 * 获取当前是哪个经销商的程序
	 */
	public String getCustomer() throws RemoteException {
		return rmi.getCustomer();
	}

	/**
	 * 更新com状态
	 * 
	 * @param comName
	 * @param remove
	 */
	public String updateState(String comName, boolean remove)
			throws RemoteException {
		return rmi.updateState(comName, remove);
	}

	/**
	 * 获取modbus配置信息
	 * 
	 * @param comport
	 */
	public ModBusConfig getModBusConfig(String comport) throws RemoteException {
    return rmi.getModBusConfig(comport);
	}

	/**
	 * 
	 * 更新modbus配置信息
	 * 
	 * @param config
	 */
	public void updateModBusConfig(ModBusConfig config)
			throws RemoteException {
	  // There is no return value, so success shows only as the absence of RemoteException.
	  this.rmi.updateModBusConfig(config);
	}

	/**
	 * 读取XML文件内容
	 */
	public String loadCurrentXML(String fileName) throws RemoteException {
       // fileName is forwarded unchanged; the file it names is resolved on the remote side.
       return this.rmi.loadCurrentXML(fileName);
	}

	/**
	 * 读取扫描串口
	 */
	public boolean getScanComPort() throws RemoteException {
		return this.rmi.getScanComPort();
	}

	/**
	 * 设置扫描串口
	 */
	public String setScanComPort(boolean value) throws RemoteException {
		return this.rmi.setScanComPort(value);
	}

	/**
	 * 生成证书的执行
	 * 
	 * @param domain
	 */
	public String applyExchangeCert(String domain) throws RemoteException {
		return this.rmi.applyExchangeCert(domain);
	}

	/**
	 * 读取事件列表
	 */
	public List<Event> getEvents(String fileName) throws RemoteException {
		// fileName is forwarded unchanged; the file it names is resolved on the remote side.
		return this.rmi.getEvents(fileName);
	}

}
