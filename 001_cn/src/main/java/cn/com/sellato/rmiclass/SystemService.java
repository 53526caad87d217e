/*
 * Serves remote callers as an RMI object for the monitor's system settings. It reads and writes
 * keyed values through ConfigDao and property entries through PropertiesUtils. It also sends test
 * emails, SMS messages and wake-on-LAN packets, and manages the limited serial-port list and
 * per-port Modbus settings. Passwords are stored encrypted with AES128CBC.encryptLocal, and
 * password checks compare the encrypted forms. SMS settings live in ConfigDao under the customized
 * build and in properties otherwise, so getSmsInfo and updateSmsInfo branch on the same
 * MyConstants.Customized test. Most methods print or drop exceptions and return the argument or a
 * default instead of failing.
 */
package cn.com.sellato.rmiclass;

import cn.com.sellato.data.bean.EletricEvent;
import cn.com.sellato.data.bean.EmailInfo;
import cn.com.sellato.data.bean.Event;
import cn.com.sellato.data.bean.LocalComs;
import cn.com.sellato.data.bean.ModBusConfig;
import cn.com.sellato.data.bean.SmsInfo;
import cn.com.sellato.data.dao.ConfigDao;
import cn.com.sellato.data.dao.EventConfigDao;
import cn.com.sellato.exception.EventsHandler;
import cn.com.sellato.mail.EmailSendUtil;
import cn.com.sellato.mail.InstallCert;
import cn.com.sellato.mail.MailUtil;
import cn.com.sellato.modem.ModemAdapter;
import cn.com.sellato.monitorcommunicate.CommConnector;
import cn.com.sellato.monitorconstants.MyConstants;
import cn.com.sellato.rmiInterface.SystemServiceInterface;
import cn.com.sellato.utilities.AES128CBC;
import cn.com.sellato.utilities.NetworkWake;
import cn.com.sellato.utilities.PropertiesUtils;
import cn.com.sellato.utilities.SendEventsUtil;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Holds no instance state of its own; all settings come from ConfigDao, PropertiesUtils,
 * MyConstants and the CommConnector singleton.
 */
public class SystemService extends ServiceSupport implements SystemServiceInterface {

	private static final long serialVersionUID = 4548863083735807227L;
	private static Logger log = Logger.getLogger(SystemService.class);

	public SystemService() throws RemoteException {
		super();
	}

	/**
	 * 用户登录时，检查密码是否正确
	 */
	public String userLogin(String loginType, String password) throws RemoteException {
		// If no manager password is stored yet, the default "administrator" is saved through
		// updateManagerPassword, which stores it encrypted but returns the plain text, so it is
		// encrypted again here to match the stored form.
		String managerPassword = ConfigDao.qryValue("managerPassword");
		if (managerPassword == null) {
			managerPassword = "administrator";
			managerPassword = updateManagerPassword(managerPassword);
			// 存储的密码是加密后的值
			managerPassword = AES128CBC.encryptLocal(managerPassword);
		}
		// Compares ciphertexts, so this works only while encryptLocal gives the same output for
		// the same input.
		boolean result = managerPassword.equals(AES128CBC.encryptLocal(password));
		if (result) {// 密码正确
			return "success";
		} else {// 密码不正确
			return "failure";
		}
	}

	public boolean validatePassword(String password) throws RemoteException {
		String managerPassword;
		try {
			managerPassword = ConfigDao.qryValue("managerPassword");
			// If no password is stored, equals on null throws; the empty catch turns this, and any
			// encryption failure, into false.
			return managerPassword.equals(AES128CBC.encryptLocal(password));
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * 获取密码
	 */
	public String getModbusPassword() throws RemoteException {
		String modbusPassword = ConfigDao.qryValue("GlobalConfig.modbusPassword");
		// The stored value is encrypted and is decrypted before being returned as plain text.
		modbusPassword = AES128CBC.descryptLocal(modbusPassword);
		return modbusPassword;
	}

	public boolean getAccessRemoteCtrl() throws RemoteException {
		try {
			String bool = PropertiesUtils.getProperty("accessRemoteCtrl");
			// An unset property means remote control access is off.
			if (bool == null)
				bool = "false";
			return Boolean.parseBoolean(bool);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public String updateManagerPassword(String managerPassword) throws RemoteException {
		try {
			// The plain password is returned even when encryption or storing fails, because the
			// exception is only printed.
			String password = AES128CBC.encryptLocal(managerPassword);
			ConfigDao.updateValue("managerPassword", password);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return managerPassword;
	}

	/**
	 * 更新MODBUS密码
	 */
	public String updateModbusPassword(String modbuspwd) throws RemoteException {
		try {
			String password = AES128CBC.encryptLocal(modbuspwd);
			ConfigDao.updateValue("GlobalConfig.modbusPassword", password);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return modbuspwd;
	}

	public String updateGuestPassword(String guestPassword, boolean accessRemoteCtrl) throws RemoteException {
		try {

			// The guest password is written first; if that throws, the accessRemoteCtrl property
			// is left unchanged.
			String password = AES128CBC.encryptLocal(guestPassword);
			ConfigDao.updateValue("guestPassword", password);
			PropertiesUtils.updateProperty("accessRemoteCtrl", String.valueOf(accessRemoteCtrl));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return guestPassword;
	}

	public SmsInfo getSmsInfo() throws RemoteException {
		SmsInfo info = new SmsInfo();
		try {
			// The customized build reads each SMS field from ConfigDao, and the two boolean fields
			// are true only for the exact text "true". If any lookup throws, the remaining fields
			// stay unset and the partly filled bean is returned.
			if (MyConstants.Customized.equals("LADIS")) {
				info.setChid(ConfigDao.qryValue("chid"));
				info.setTimestamp(ConfigDao.qryValue("timestamp"));
				info.setUseProxySet(ConfigDao.qryValue("useProxySet").equals("true") ? true : false);
				info.setProxy(ConfigDao.qryValue("proxy"));
				info.setProxyPort(ConfigDao.qryValue("proxyPort"));
				info.setComPort(ConfigDao.qryValue("comPort"));
				info.setBit(ConfigDao.qryValue("bit"));
				info.setPdu(ConfigDao.qryValue("pdu").equals("true") ? true : false);
				info.setService(ConfigDao.qryValue("service"));
				info.setMobileNums(ConfigDao.qryValue("mobileNums"));
				info.setName(ConfigDao.qryValue("apiCode"));
				info.setPassword(ConfigDao.qryValue("secret"));
			} else {
				// Other builds fill the bean from properties, matching updateProperties in
				// updateSmsInfo.
				PropertiesUtils.wrapProperties(info);
			}
		} catch (Exception e) {

		}
		return info;
	}
	/**
	 * 更新短信配置
	 */
	public SmsInfo updateSmsInfo(SmsInfo info) throws RemoteException {
		try {
			if (MyConstants.Customized.equals("LADIS")) {
				String chid = info.getChid();
				// timestamp is a delay in seconds. For "30" the send time is now plus 30,000 ms,
				// formatted as yyyy-MM-dd HH:mm:ss and stored under sendtime. Null or blank means
				// now. A non-numeric delay throws before anything is written.
				String delayTimes = info.getTimestamp() == null ? null : info.getTimestamp().trim();
				String Timestamp;
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				long current;
				if (delayTimes == null || "".equals(delayTimes)) {
					current = System.currentTimeMillis();
				} else {
					current = System.currentTimeMillis() + (Long.parseLong(delayTimes)) * 1000;
				}
				Date dates = new Date(current);
				Timestamp = sdf.format(dates);
				// The raw delay goes under timestamp and the computed time under sendtime, so
				// getSmsInfo returns the delay and not the absolute time.
				ConfigDao.updateValue("timestamp", info.getTimestamp());
				ConfigDao.updateValue("proxy", info.getProxy());
				ConfigDao.updateValue("proxyPort", info.getProxyPort());
				ConfigDao.updateValue("comPort", info.getComPort());
				ConfigDao.updateValue("bit", info.getBit());
				ConfigDao.updateValue("service", info.getService());
				ConfigDao.updateValue("mobileNums", info.getMobileNums());
				ConfigDao.updateValue("pdu", String.valueOf(info.isPdu()));
				ConfigDao.updateValue("useProxySet", String.valueOf(info.isUseProxySet()));
				ConfigDao.updateValue("chid", chid);
				ConfigDao.updateValue("sendtime", Timestamp);
				// apiCode and secret are overwritten only when the new value is non-empty and
				// differs from the fixed literal checked here; otherwise the stored value stays.
				if (!info.getName().equals("languang") && !info.getName().equals("")) {
					ConfigDao.updateValue("apiCode", info.getName());
				}
				if (!info.getPassword().equals("languang123") && !info.getPassword().equals("")) {
					ConfigDao.updateValue("secret", info.getPassword());
				}
			} else {
				PropertiesUtils.updateProperties(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return info;
	}

	public EmailInfo getEmailInfo() throws RemoteException {
		EmailInfo info = new EmailInfo();
		try {
			info.setAccount(ConfigDao.qryValue("EmailInfo.account"));
			info.setSmtp(ConfigDao.qryValue("EmailInfo.smtp"));
			info.setSender(ConfigDao.qryValue("EmailInfo.sender"));
			// A missing or non-numeric port throws here, leaving the password, receivers and
			// encryption flags at their bean defaults.
			info.setPort(Integer.parseInt(ConfigDao.qryValue("EmailInfo.port")));
			info.setNeedAuth(Boolean.parseBoolean(ConfigDao.qryValue("EmailInfo.needAuth")));
			info.setPassword(AES128CBC.descryptLocal(ConfigDao.qryValue("EmailInfo.password")));// 密码进行解密
			info.setRecievers(ConfigDao.qryValue("EmailInfo.recievers"));
			// Any encrypt value other than none or ssl (case ignored) selects TLS.
			if (ConfigDao.qryValue("EmailInfo.encrypt").equalsIgnoreCase("none")) {
				info.setEnableNone(true);
				info.setEnableSSL(false);
				info.setEnableTLS(false);
			} else if (ConfigDao.qryValue("EmailInfo.encrypt").equalsIgnoreCase("ssl")) {
				info.setEnableNone(false);
				info.setEnableSSL(true);
				info.setEnableTLS(false);
			} else {
				info.setEnableNone(false);
				info.setEnableSSL(false);
				info.setEnableTLS(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * 更新邮件配置,密码进行加密
	 */
	public EmailInfo updateEmailInfo(EmailInfo info) throws RemoteException {
		try {

			ConfigDao.updateValue("EmailInfo.account", info.getAccount());
			ConfigDao.updateValue("EmailInfo.smtp", info.getSmtp());
			ConfigDao.updateValue("EmailInfo.sender", info.getSender());
			ConfigDao.updateValue("EmailInfo.port", info.getPort() + "");
			ConfigDao.updateValue("EmailInfo.needAuth", info.getNeedAuth() + "");
			// The password is stored encrypted; getEmailInfo decrypts it on read.
			ConfigDao.updateValue("EmailInfo.password", AES128CBC.encryptLocal(info.getPassword()));// 密码进行加密
			ConfigDao.updateValue("EmailInfo.recievers", info.getRecievers());
			// Flags are checked in the order none, ssl, tls. If all three are false, the stored
			// encrypt value is left as it was.
			if (info.isEnableNone()) {
				ConfigDao.updateValue("EmailInfo.encrypt", "none");
			} else if (info.isEnableSSL()) {
				ConfigDao.updateValue("EmailInfo.encrypt", "ssl");
			} else if (info.isEnableTLS()) {
				ConfigDao.updateValue("EmailInfo.encrypt", "tls");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * 测试邮件配置
	 */
	public String testMailConfig(EmailInfo info, String to) throws RemoteException {
		String subject = getCustomer() + " test mail.";
		boolean flag = true;
		// to is split on commas and each recipient gets a separate send. Because flag is ANDed,
		// one failed send yields "failure" while the remaining recipients are still tried.
		String[] toWho = to.split(",");
		for (String rece : toWho) {
			// Unencrypted setups send through EmailSendUtil, while SSL and TLS setups use MailUtil
			// with the whole info bean.
			if (info.isEnableNone()) {
				EmailSendUtil sendmail = new EmailSendUtil(info);
				flag &= sendmail.sendMail(rece, subject, info.getAccount() + "None(25) test!!!!");
			} else {
				MailUtil sendmail = new MailUtil();
				flag &= sendmail.send(info, rece, subject, info.getAccount() + " test!!!!"); // 发送邮件
			}
		}

		return flag ? "success" : "failure";
	}

	/**
	 * 获取保存的mac地址
	 */
	public String getMacAddress() throws RemoteException {
		String macAddress = PropertiesUtils.getProperty("macAddress");
		// An unset address is returned as an empty string.
		if (macAddress == null)
			macAddress = "";
		return macAddress;
	}

	public boolean getNetWeakUpCtrl() throws RemoteException {
		try {
			String bool = PropertiesUtils.getProperty("netWeakUpCtrl");
			// Unlike accessRemoteCtrl, an unset netWeakUpCtrl reads as true.
			if (bool == null)
				bool = "true";
			return Boolean.parseBoolean(bool);
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * 更新PC机的mac地址
	 */
	public String updateMacAddress(String macAddress) throws RemoteException {
		try {
			// A null address is stored as an empty string.
			if (macAddress == null)
				macAddress = "";
			PropertiesUtils.updateProperty("macAddress", macAddress);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns the value read back from properties, so the caller sees what was actually
		// stored.
		return PropertiesUtils.getProperty("macAddress");
	}

	public Boolean updateNetWeakUpCtrl(boolean netWeakUpCtrl) throws RemoteException {
		try {
			PropertiesUtils.updateProperty("netWeakUpCtrl", String.valueOf(netWeakUpCtrl));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return netWeakUpCtrl;
	}

	/**
	 * 根据事件ID,获取一条事件配置信息
	 */
	public EletricEvent getEventConfigById(String eventId) throws RemoteException {
		// Stays null if the lookup throws, because the exception is dropped.
		EletricEvent event = null;
		try {
			EventConfigDao configDao = new EventConfigDao();
			event = configDao.getEventConfigById(eventId);
		} catch (Exception e) {
		}
		return event;
	}

	/**
	 * 更新事件配置信息
	 */
	public EletricEvent setEventConfig(EletricEvent event) throws RemoteException {
		try {
			EventConfigDao configDao = new EventConfigDao();
			// Updates the config when the event ID already exists and inserts it otherwise.
			// Failures are dropped and the argument is returned unchanged.
			if (configDao.isExistConfig(event.getEventId())) {
				configDao.setEventConfig(event);
			} else {
				configDao.addEventConfig(event);
			}
		} catch (Exception e) {
		}
		return event;
	}

	/**
	 * 发送Mac信息包
	 */
	public String testNetworkWake(String[] macAddr) throws RemoteException {
		try {
			// Any exception while sending the wake packets yields "failure".
			NetworkWake wake = new NetworkWake();
			wake.wakeLanPC(macAddr);
			return "success";
		} catch (Exception e) {
			return "failure";
		}
	}

	/**
	 * 获取系统可用COM口列表
	 */
	public ArrayList<String> getPorts() throws RemoteException {
		return CommConnector.getInstance().getPorts();
	}

	/**
	 * 测试短信配置
	 */
	public String testSms(SmsInfo smsInfo) throws RemoteException {

		try {
			// mobileNums is split on commas into destinations. bit must parse as an integer, or
			// the catch returns "failure".
			String[] destinations = smsInfo.getMobileNums().split(",");
			ModemAdapter adapter = new ModemAdapter(smsInfo.getComPort(), Integer.parseInt(smsInfo.getBit()), destinations, "send test success");
			// The pdu flag chooses between PDU mode and AT text mode for the modem send.
			if (smsInfo.isPdu()) {
				if (adapter.startSendForPDU()) {
					return "success";
				}
				return "failure";
			} else {
				if (adapter.startSendForAT()) {
					return "success";
				}
				return "failure";
			}
		} catch (Exception e) {
			return "failure";
		}

	}

	/**
	 * 测试WebService方式发送短信
	 */
	public String testSmsByWebService(SmsInfo smsInfo) throws RemoteException {
		try {
			// The customized build saves the SMS settings before testing, with the same
			// delay-to-sendtime calculation as updateSmsInfo, but it does not write apiCode or
			// secret.
			if (MyConstants.Customized.equals("LADIS")) {
				String chid = smsInfo.getChid();
				ConfigDao.updateValue("chid", chid);
				String delayTimes = smsInfo.getTimestamp() == null ? null : smsInfo.getTimestamp().trim();
				String Timestamp;
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				long current;
				if (delayTimes == null || "".equals(delayTimes)) {
					current = System.currentTimeMillis();
				} else {
					current = System.currentTimeMillis() + (Long.parseLong(delayTimes)) * 1000;
				}
				Date dates = new Date(current);
				Timestamp = sdf.format(dates);

				ConfigDao.updateValue("timestamp", smsInfo.getTimestamp());
				ConfigDao.updateValue("proxy", smsInfo.getProxy());
				ConfigDao.updateValue("proxyPort", smsInfo.getProxyPort());
				ConfigDao.updateValue("comPort", smsInfo.getComPort());
				ConfigDao.updateValue("bit", smsInfo.getBit());
				ConfigDao.updateValue("service", smsInfo.getService());
				ConfigDao.updateValue("mobileNums", smsInfo.getMobileNums());
				ConfigDao.updateValue("pdu", String.valueOf(smsInfo.isPdu()));
				ConfigDao.updateValue("useProxySet", String.valueOf(smsInfo.isUseProxySet()));
				ConfigDao.updateValue("sendtime", Timestamp);
			}
			String[] destinations = smsInfo.getMobileNums().split(",");
			SendEventsUtil send = new SendEventsUtil();
			String result = send.smsServiceHandle(smsInfo, destinations, "【示例UPS】Send test successful");
			// Takes the text between <Result> and </Result>; 8 is the length of "<Result>", so for
			// "<Result>ok</Result>" stateStr is "ok". A reply without the closing tag makes
			// substring throw, and the catch returns "failure".
			String stateStr = result.substring(result.indexOf("<Result>") + 8, result.indexOf("</Result>"));
			// Only the exact success text in the reply counts as success.
			if (!"短信提交成功".equals(stateStr)) {
				return "failure";
			} else {
				return "success";
			}

		} catch (Exception e) {
			log.error(e.getMessage());
			return "failure";
		}
	}

	public ArrayList<LocalComs> getLocalComs() throws RemoteException {
		// Stays null if the port lookup throws.
		ArrayList<LocalComs> list = null;
		try {
			list = CommConnector.getInstance().getLocalComs();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getShowExchangeValue() throws RemoteException {
		// An unset property is returned as the string "false".
		String value = PropertiesUtils.getProperty("showExchange");
		if (value == null)
			value = "false";
		return value;
	}

	public void updateShowExchangeValue(String value) throws RemoteException {
		try {
			PropertiesUtils.updateProperty("showExchange", value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getCustomer() throws RemoteException {
		return MyConstants.VIEWPOWER_NAME;
	}

	public String getDeviceSelect() throws RemoteException {
		return MyConstants.SELECT_DEVICE;
	}

	/**
	 * limitComs is a comma-separated port list. Adding COM5 to "COM1,COM3" gives "COM1,COM3,COM5",
	 * and removing COM1 gives "COM3". Adding a port already listed, or removing one not listed,
	 * keeps the old value. The method always returns "".
	 */
	public String updateState(String comName, boolean remove) throws RemoteException {
		String oldValue = PropertiesUtils.getProperty("limitComs");
		String result = "";
		// With no stored list, an add stores just comName and a remove stores "".
		if (oldValue == null || "".equals(oldValue)) {
			if (remove) {
				result = "";
			} else {
				result = comName;
			}
		} else {
			String[] arr = oldValue.split(",");
			List<String> list = new ArrayList<String>();
			for (int item = 0; item < arr.length; item++) {
				list.add(arr[item]);
			}
			if (remove) {
				if (!list.contains(comName)) {
					result = oldValue;
				} else {
					// List.remove(Object) drops only the first matching entry.
					list.remove(comName);
					// Rejoins the list with commas between entries and none at the end.
					for (int item = 0; item < list.size(); item++) {
						result = result + list.get(item);
						if (item != (list.size() - 1)) {
							result = result + ",";
						}
					}
				}
			} else {
				if (list.contains(comName)) {
					result = oldValue;
				} else {
					result = oldValue + "," + comName;
				}
			}
		}

		try {
			PropertiesUtils.updateProperty("limitComs", result);
			// Once a port is added to the list, its processor is closed after the property is
			// saved. If saving throws, the close is skipped.
			if (!remove) {
				CommConnector.getInstance().getCommProcesser(comName).close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public ModBusConfig getModBusConfig(String comport) throws RemoteException {
		ModBusConfig config = new ModBusConfig();
		// Returns a new default ModBusConfig when the cached map has no entry for the port.
		if (PropertiesUtils.getModBusConfig().containsKey(comport))
			config = PropertiesUtils.getModBusConfig().get(comport);
		return config;
	}

	public void updateModBusConfig(ModBusConfig config) throws RemoteException {
		StringBuffer value = new StringBuffer();
		try {
			// Entries are ';'-separated and start with the port name. If the port text appears in
			// the stored string, each entry starting with it is replaced by config.toString() and
			// every other entry is re-added with its ';'. Otherwise the new entry is appended.
			String oldvalue = PropertiesUtils.getGlobalConfig().getModBusComConfig();
			if (oldvalue.indexOf(config.getComPort()) >= 0) {
				String[] item = oldvalue.split(";");
				for (int item_i = 0; item_i < item.length; item_i++) {
					if (item[item_i].startsWith(config.getComPort()))
						value.append(config.toString());
					else
						value.append(item[item_i]).append(";");
				}
			} else {
				if (oldvalue != null && !"".equals(oldvalue))
					value.append(oldvalue);
				value.append(config.toString());
			}
			PropertiesUtils.updateProperty("GlobalConfig.modBusComConfig", value.toString());
			// Reloads the cached map after writing the property, so getModBusConfig sees the
			// change.
			PropertiesUtils.setModBusConfigs();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String applyExchangeCert(String domain) {
		try {
			// Any exception while inserting the certificate for the domain yields "failure".
			InstallCert.insertCert(domain);
			return "success";
		} catch (Exception e) {
			return "failure";
		}
	}

	public String loadCurrentXML(String fileName) throws RemoteException {
		try {
			// Any failure is rethrown as a RemoteException with no message or cause.
			return EventsHandler.doDocument(fileName).asXML();
		} catch (Exception e) {
			throw new RemoteException();
		}
	}

	/**
	 * Standalone check that prints the stored manager password decrypted, next to the default
	 * literal.
	 */
	public static void main(String[] args) {
		String managerPassword;
		try {
			managerPassword = ConfigDao.qryValue("managerPassword");
			System.out.println("---1--:" + AES128CBC.descryptLocal(managerPassword));
			System.out.println("---2--:" + "administrator");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean getScanComPort() throws RemoteException {
		// Returns the notScanComport flag as stored; an unset value reads as false.
		String bool = PropertiesUtils.getProperty("notScanComport");
		if (bool == null)
			bool = "false";
		return Boolean.parseBoolean(bool);
	}

	public String setScanComPort(boolean value) throws RemoteException {
		try {
			// The boolean is stored as the text "true" or "false", and the same text is returned.
			PropertiesUtils.updateProperty("notScanComport", value ? "true" : "false");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value ? "true" : "false";
	}

	public List<Event> getEvents(String fileName) throws RemoteException {
		// Has no catch here, unlike most methods in this class.
		return EventsHandler.getEvents(fileName);
	}
}
