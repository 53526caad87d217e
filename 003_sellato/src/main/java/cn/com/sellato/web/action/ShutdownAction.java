/*
 * Struts2 action behind the shutdown settings pages. The init methods load the local or remote
 * shutdown configuration from the inherited config service into fields that the view reads. The
 * update methods read request parameters, build a settings bean and store it through config. The
 * get methods answer with fastjson JSON. Every handler that changes settings first calls vidaLogin
 * and replies "nologin" when it returns "failure".
 */
package cn.com.sellato.web.action;

import cn.com.sellato.data.bean.RemoteShutdown;
import cn.com.sellato.data.bean.SSHInfo;
import cn.com.sellato.data.bean.Shutdownconfigure;

import com.alibaba.fastjson.JSON;
import com.opensymphony.xwork2.ActionContext;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class ShutdownAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	private Shutdownconfigure localsd;
	private RemoteShutdown remotesd;
	private List<String> remoteips = new ArrayList<String>();
	private List<SSHInfo> SSHInfos = new ArrayList<SSHInfo>();

	/**
	 * Shared by every instance and computed once when the class loads. It stays "others" unless
	 * os.name begins with "LINUX" or "Linux", and also when the lookup throws.
	 */
	public static String osname = "others";
	static {
		try {
			String os = System.getProperty("os.name");
			if (os.startsWith("LINUX") || os.startsWith("Linux")) {
				osname = "linux";
			}
		} catch (Exception e) {

		}
	}

	public String getOsname() {
		return osname;
	}

	public void setOsname(String osname) {

		// Writes the static field, so one request's value is seen by all later actions.
		ShutdownAction.osname = osname;
	}

	/**
	 * 初始化*
	 * 
	 * @return
	 * @throws RemoteException
	 */
	public String initLocalShutdown() throws RemoteException {
		this.initActionLocale();

		// Fills localsd and remoteips, which the page reads after SUCCESS.
		this.localsd = this.config.getShutdown();

		// remoteAddrs is comma separated, so "a,b" adds two entries. An empty value adds nothing
		// because of the isEmpty check.
		String[] ips = this.localsd.getRemoteAddrs().split(",");
		if (!isEmpty(this.localsd.getRemoteAddrs())) {
			for (String ip : ips) {
				this.remoteips.add(ip);
			}
		}

		// portName picks which monitor data the page shows next to the settings.
		String portName = getParameter("portName");
		this.monitorData = monitor.getMonitorData(portName);
		return SUCCESS;
	}

	/**
	 * 远程遍历初始话
	 * 
	 * @return
	 * @throws RemoteException
	 */
	public String initRemoteShutdown() throws RemoteException {
		this.initActionLocale();
		this.localsd = this.config.getShutdown();
		this.remotesd = this.config.getRemoteShutdown();
		this.SSHInfos = this.config.getSSHInfos();

		// With no emptiness check here, an empty remoteIps string still adds one empty entry,
		// because "".split(",") returns one element.
		String[] ips = this.remotesd.getRemoteIps().split(",");
		for (String ip : ips) {
			this.remoteips.add(ip);
		}
		String portName = getParameter("portName");
		this.monitorData = monitor.getMonitorData(portName);
		return SUCCESS;
	}

	/***
	 * 更新本地数据
	 * 
	 * @throws RemoteException
	 ***/
	public void updateLocalShutdown() throws RemoteException {
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		// A failed login ends the call before any parameter is read, so nothing is stored.
		if (res.equals("failure")) {
			response("nologin");
			return;
		}
		String alertIntervalTime = getParameter("alertIntervalTime");
		String beforeAlertTime = getParameter("beforeAlertTime");
		String excuteProgram = getParameter("excuteProgram");
		String cancelShutExcute = getParameter("cancelShutExcute");
		String excuteProgramTime = getParameter("excuteProgramTime");
		String lowBatShutdown = getParameter("lowBatShutdown");
		String lowBatShutdownUPS = getParameter("lowBatShutdownUPS");
		String batCapacity = getParameter("batCapacity");
		String planShutdown = getParameter("planShutdown");
		String shutdownMode = getParameter("shutdownMode");
		String shutdownTime = getParameter("shutdownTime");
		String batModeShutdown = getParameter("modeShutdown");
		String batModeShutdownTime = "";
		String batModeShutdownSeconds = "";
		// modeShutdown picks which form fields supply the time: "0" uses the plain pair, "1" uses
		// the pair ending in 2, and any other value stores 0 for both.
		if (batModeShutdown.equals("0")) {
			batModeShutdownTime = getParameter("batModeShutdownTime");
			batModeShutdownSeconds = getParameter("batModeShutdownSeconds");
		} else if (batModeShutdown.equals("1")) {
			batModeShutdownTime = getParameter("batModeShutdownTime2");
			batModeShutdownSeconds = getParameter("batModeShutdownSeconds2");
		} else {
			// 其他模式下时间都为0
			batModeShutdownTime = "0";
			batModeShutdownSeconds = "0";
		}
		String remoteShutdown = getParameter("remoteShutdown");
		String batModeShutdownUps = getParameter("batModeShutdownUps");
		String remoteAddrs = getParameter("remoteAddrs");
		String linuxcmd = getParameter("oscmd");

		// 去掉末尾的逗号
		if (!isEmpty(remoteAddrs)) {
			// Removes only one trailing comma, for example "a,b," becomes "a,b".
			if (remoteAddrs.endsWith(",")) {
				remoteAddrs = remoteAddrs.substring(0,
						remoteAddrs.lastIndexOf(","));
			}
		}

		Shutdownconfigure shutdown = new Shutdownconfigure();
		shutdown.setAlertIntervalTime(parseInt(alertIntervalTime));
		shutdown.setBeforeAlertTime(parseInt(beforeAlertTime));
		shutdown.setExcuteProgram(excuteProgram);
		shutdown.setCancelShutExcute(cancelShutExcute);
		shutdown.setExcuteProgramTime(parseFloat(excuteProgramTime));
		// Flags like this are true when the parameter arrives non-empty, as a checked box would
		// send them.
		shutdown.setLowBatShutdown(!isEmpty(lowBatShutdown));
		shutdown.setLowBatShutdownUPS(parseInt(lowBatShutdownUPS));
		shutdown.setBatCapacity(parseInt(batCapacity));
		shutdown.setPlanShutdown(!isEmpty(planShutdown));
		// Mode "0" maps to true, and any other string maps to false.
		shutdown.setShutdownMode(shutdownMode.equals("0"));
		shutdown.setShutdownTime(parseFloat(shutdownTime));

		// 设置本地执行或容量关机类型
		shutdown.setBatModeShutdown(batModeShutdown.equals("0"));
		shutdown.setNoShutLocalExecute(batModeShutdown.equals("1"));
		shutdown.setBatCapacityShutdown(batModeShutdown.equals("2"));
		shutdown.setLinuxCMD(linuxcmd);

		// 设置本地执行或关机的时间
		shutdown.setBatModeShutdownTime(parseInt(batModeShutdownTime));
		shutdown.setBatModeShutdownSeconds(parseInt(batModeShutdownSeconds));

		shutdown.setRemoteShutdown(!isEmpty(remoteShutdown));
		shutdown.setBatModeShutdownUps(!isEmpty(batModeShutdownUps));
		shutdown.setRemoteAddrs(remoteAddrs);

		// The new bean replaces the stored local settings as a whole object.
		this.config.setShutdown(shutdown);
		this.response("success");
	}

	/**
	 * 更新远程数据
	 * 
	 * @throws RemoteException
	 */
	public void updateRemoteShutdown() throws RemoteException {
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if (res.equals("failure")) {
			response("nologin");
			return;
		}
		String batteryLowLevel = getParameter("batteryLowLevel");
		String batteryMode = getParameter("batteryMode");
		String batteryModeTime = getParameter("batteryModeTime");
		String batteryModeSeconds = getParameter("batteryModeSeconds");
		String batteryCapacity = getParameter("batteryCapacity");

		String password = getParameter("sshPassword");
		String user = getParameter("sshUser");
		String remoteIps = getParameter("remoteIps");
		String sshMode = getParameter("sshMode");
		String sshCommand = getParameter("sshCommand");
		String sshPort = getParameter("sshPort");
		String parallel = getParameter("parallel");
		String batCapRemoteShutdown = getParameter("batCapaRemShutdown");
		// The same handler serves two forms. A non-blank remoteIps saves one SSH entry, and a
		// blank one saves the remote shutdown policy.
		if (null != remoteIps && !remoteIps.trim().equals("")) {
			SSHInfo info = new SSHInfo();
			info.setIp(remoteIps);
			info.setUser(user);
			info.setPassword(password);
			info.setSshMode(sshMode.equals("true"));
			// Defaults apply only in SSH mode: a blank command becomes "shutdown -h now" and a
			// blank port becomes "22". Otherwise the values are stored as sent.
			if (sshMode.equals("true")) {
				if (sshCommand.equals("")) {
					sshCommand = "shutdown -h now";
				}
				if (sshPort.equals("")) {
					sshPort = "22";
				}
			}

			info.setCommand(sshCommand);
			info.setPort(sshPort);

			this.config.setSSHInfo(info);
		} else {
			RemoteShutdown shutdown = new RemoteShutdown();
			// The form sends "1" for enabled options, and every other value is stored as false.
			shutdown.setBatteryLowLevel(batteryLowLevel.equals("1"));
			shutdown.setBatteryMode(batteryMode.equals("1"));
			shutdown.setBatteryModeTime(parseInt(batteryModeTime));
			shutdown.setBatCapacity(parseInt(batteryCapacity));
			shutdown.setBatteryModeSeconds(parseInt(batteryModeSeconds));
			// parallel is compared with "true", not "1", unlike the flags above.
			shutdown.setParallel(parallel.equals("true"));
			shutdown.setBatCapRemoteShutdown(batCapRemoteShutdown.equals("1"));
			this.config.setRemoteShutdown(shutdown);
		}

		this.response("success");
	}

	/**
	 * 获取默认远程执行
	 * 
	 * @throws RemoteException
	 */
	public void getDefaultRemote() throws RemoteException {
		// Sends the built-in remote defaults so the page can reset its form without saving.
		this.remotesd = this.config.defaultRemoteShutdown();
		this.response(JSON.toJSONString(this.remotesd));
	}

	/**
	 * 获取远程执行配置
	 * 
	 * @throws RemoteException
	 */
	public void getRemoteShutdown() throws RemoteException {
		this.remotesd = this.config.getRemoteShutdown();
		this.response(JSON.toJSONString(this.remotesd));
	}

	/*** 获取ssh服务执行 ****/
	public void getSSHInfo() throws RemoteException {
		this.SSHInfos = this.config.getSSHInfos();
		// Returns every stored SSH entry as a JSON array.
		this.response(JSON.toJSONString(this.SSHInfos));
	}

	/**
	 * 删除远程IP
	 * 
	 * @throws RemoteException
	 */
	public void removeRemoteIP() throws RemoteException {
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if (res.equals("failure")) {
			response("nologin");
			return;
		}
		String remoteIps = getParameter("remoteIps");
		// The string that config returns is JSON-encoded, so the client receives it as a quoted
		// JSON string.
		String remoteIp = this.config.removeRemoteIP(remoteIps);
		this.response(JSON.toJSONString(remoteIp));
	}

	/**
	 * 获取默认本地设置
	 * 
	 * @throws RemoteException
	 */
	public void getDefaultLocal() throws RemoteException {
		// Sends the built-in local defaults, which the page can show before the user saves.
		this.localsd = this.config.defaultShutdown();
		this.response(JSON.toJSONString(this.localsd));
	}

	/**
	 * 更新本地命令和密码
	 * 
	 * @throws RemoteException
	 */
	public void updatelocalpwd() throws RemoteException {
		ActionContext context = ActionContext.getContext();
		String res = vidaLogin(context);
		if (res.equals("failure")) {
			response("nologin");
			return;
		}
		String pwd = getParameter("password");
		String cmd = getParameter("command");
		// The command is always written. The password is written only when non-blank, and in that
		// case its result replaces res, so the reply reflects the last write.
		res = this.config.setNewParameter("Config", "linuxCMD", cmd);
		if (null != pwd && !pwd.trim().equals("")) {
			res = this.config.setNewParameter("Config", "systempwd", pwd);
		}

		this.response(res);
	}

	public Shutdownconfigure getLocalsd() {
		return localsd;
	}

	public void setLocalsd(Shutdownconfigure localsd) {
		this.localsd = localsd;
	}

	public RemoteShutdown getRemotesd() {
		return remotesd;
	}

	public void setRemotesd(RemoteShutdown remotesd) {
		this.remotesd = remotesd;
	}

	/**
	 * Starts empty for each action instance, and the init methods append to it.
	 */
	public List<String> getRemoteips() {
		return remoteips;
	}

	public void setRemoteips(List<String> remoteips) {
		this.remoteips = remoteips;
	}

	public List<SSHInfo> getSSHInfos() {
		return SSHInfos;
	}

	public void setSSHInfos(List<SSHInfo> sSHInfos) {
		SSHInfos = sSHInfos;
	}
}
