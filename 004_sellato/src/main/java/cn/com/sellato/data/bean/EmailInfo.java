package cn.com.sellato.data.bean;

import java.io.Serializable;

public class EmailInfo implements Serializable {
	private static final long serialVersionUID = 4459580855274620724L;
	private String account;
	private String smtp;
	private int port;
	private String sender;
	private String password;
	private String recievers;// 收件人, 逗号分隔
	private boolean needAuth;
	private boolean enableNone;
	private boolean enableSSL;
	private boolean enableTLS;

	public EmailInfo() {
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getSmtp() {
		return smtp;
	}

	public void setSmtp(String smtp) {
		this.smtp = smtp;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getRecievers() {
		return recievers;
	}

	public void setRecievers(String recievers) {
		this.recievers = recievers;
	}

	public boolean getNeedAuth() {
		return needAuth;
	}

	public void setNeedAuth(boolean needAuth) {
		this.needAuth = needAuth;
	}

	public boolean isEnableNone() {
		return enableNone;
	}

	public void setEnableNone(boolean enableNone) {
		this.enableNone = enableNone;
	}

	public boolean isEnableSSL() {
		return enableSSL;
	}

	public void setEnableSSL(boolean enableSSL) {
		this.enableSSL = enableSSL;
	}

	public boolean isEnableTLS() {
		return enableTLS;
	}

	public void setEnableTLS(boolean enableTLS) {
		this.enableTLS = enableTLS;
	}

}
