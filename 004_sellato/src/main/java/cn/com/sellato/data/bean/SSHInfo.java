package cn.com.sellato.data.bean;

import java.io.Serializable;

public class SSHInfo implements Serializable {
	private static final long serialVersionUID = 3947565111066234995L;
	private String ip;
	private String port;
	private String user;
	private String password;
	private String command;// 关机命令
	private boolean sshMode;

	public SSHInfo() {
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public boolean isSshMode() {
		return sshMode;
	}

	public void setSshMode(boolean sshMode) {
		this.sshMode = sshMode;
	}

}
