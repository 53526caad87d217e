package cn.com.sellato.utilities;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.log4j.Logger;

/**
 * 通过SSH在远程计算机执行命令(远程关机)
 * commands[0] 为命令, 其后各项作为输入行写入(非root用户时为sudo密码)
 */
public class ExcuteSSH {
	private static final Logger logger = Logger.getLogger(ExcuteSSH.class);
	private static final int TIMEOUT = 10000;

	private String host;
	private int port;
	private String user;
	private String password;

	public ExcuteSSH(String host, int port, String user, String password) {
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
	}

	public String executeCommands(String[] commands) {
		Session session = null;
		ChannelExec channel = null;
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		try {
			JSch jsch = new JSch();
			session = jsch.getSession(user, host, port);
			session.setPassword(password);
			session.setConfig("StrictHostKeyChecking", "no");
			session.setConfig("PreferredAuthentications", "password,keyboard-interactive");
			session.connect(TIMEOUT);

			String cmd = commands[0];
			// sudo 从标准输入读取密码
			if (cmd.startsWith("sudo ") && commands.length > 1) {
				cmd = "sudo -S -p '' " + cmd.substring(5);
			}
			channel = (ChannelExec) session.openChannel("exec");
			channel.setCommand(cmd);
			InputStream in = channel.getInputStream();
			OutputStream out = channel.getOutputStream();
			channel.connect(TIMEOUT);
			for (int i = 1; i < commands.length; i++) {
				out.write((commands[i] + "\n").getBytes("UTF-8"));
			}
			out.flush();
			out.close();

			// 等待命令结束(关机时连接可能被断开)
			byte[] buf = new byte[1024];
			long end = System.currentTimeMillis() + TIMEOUT;
			while (System.currentTimeMillis() < end) {
				while (in.available() > 0) {
					int n = in.read(buf);
					if (n < 0)
						break;
					result.write(buf, 0, n);
				}
				if (channel.isClosed())
					break;
				Thread.sleep(100);
			}
			logger.info("ssh " + user + "@" + host + ":" + port + " executed " + commands[0] + ", exit " + channel.getExitStatus());
		} catch (Exception e) {
			logger.error("ssh " + host + ":" + port + " " + e.getMessage());
		} finally {
			if (channel != null)
				channel.disconnect();
			if (session != null)
				session.disconnect();
		}
		return result.toString();
	}
}
