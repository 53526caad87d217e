/*
 * Sends shutdown orders to every host that SSHInfoDao lists, each public send method first
 * checking a one-minute cooldown and a RemoteShutdown flag loaded through PropertiesUtils. Hosts
 * in SSH mode get a command run over SSH, and the rest get a shutdown message over TCP or UDP from
 * sendShutdownUDP, depending on SystemEnv.useTCPShutdown. In parallel mode the TCP messages are
 * queued as threads in a RemoteShutdownThreadPool; otherwise each is sent in the calling thread
 * with retries. The cooldown timestamp is static and is set only after hosts were actually
 * contacted.
 */
package cn.com.sellato.work;

import cn.com.sellato.configure.SystemEnv;
import cn.com.sellato.constants.SimConstants;
import cn.com.sellato.data.bean.RemoteShutdown;
import cn.com.sellato.data.bean.SSHInfo;
import cn.com.sellato.data.dao.SSHInfoDao;
import cn.com.sellato.monitorcommunicate.UdpClient;
import cn.com.sellato.utilities.ExcuteSSH;
import cn.com.sellato.utilities.PropertiesUtils;
import cn.com.sellato.utilities.TCPShutdownClient;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;

import org.apache.log4j.Logger;

public class RemoteShutdownProcesser {

	/**
	 * Static and shared by all four send methods, so a dispatch from any of them suppresses every
	 * other one for the next minute.
	 */
	private static long lastSendTime = 0;

	private static Logger logger = Logger .getLogger(RemoteShutdownProcesser.class);
	public void sendRemoteShutdownMsg() {
		// E.g. a call 59 s after the last dispatch returns at once, while one 61 s after proceeds.
		if(System.currentTimeMillis() - lastSendTime <= 1000*60){
			return;
		}
		RemoteShutdown shutdown = new RemoteShutdown();
		PropertiesUtils.wrapProperties(shutdown);

		boolean parallel = shutdown.isParallel();
		RemoteShutdownThreadPool pool = null;
		// The pool is used only by the TCP path; SSH hosts are still handled one after another in
		// this thread.
		if(parallel){
			pool = new RemoteShutdownThreadPool();
			pool.initPool();
		}
		
		if (shutdown.isBatteryMode()||shutdown.isBatteryLowLevel()) {
				SSHInfoDao dao = new SSHInfoDao();
				List<SSHInfo> infos = dao.getSSHInfos();
				for(SSHInfo info:infos){
					String ipAddr = info.getIp();
					String user = info.getUser();
					String password = info.getPassword();
					String command = info.getCommand();
					String port = info.getPort();
					boolean sshmode = info.isSshMode();
					if(sshmode){
						excuteSSHCmd(ipAddr,user,password,command,port);
					}else{
						sendShutdownUDP(ipAddr, pool);
					}
				}
				// Set only when a flag allowed sending, so a call with shutdown disabled does not
				// start the cooldown.
				lastSendTime = System.currentTimeMillis();
		}
	}
	
	
	/**
	 * Same as sendRemoteShutdownMsg, except the pool is created only once a flag is known to be
	 * on.
	 */
	public void sendLowLevelRemoteShutdownMsg() {
		if(System.currentTimeMillis() - lastSendTime <= 1000*60){
			return;
		}
		RemoteShutdown shutdown = new RemoteShutdown();
		PropertiesUtils.wrapProperties(shutdown);
		if (shutdown.isBatteryMode() || shutdown.isBatteryLowLevel()) {
			SSHInfoDao dao = new SSHInfoDao();
			List<SSHInfo> infos = dao.getSSHInfos();
			boolean parallel = shutdown.isParallel();
			RemoteShutdownThreadPool pool = null;
			if(parallel){
				pool = new RemoteShutdownThreadPool();
				pool.initPool();
			}
			for(SSHInfo info:infos){
				String ipAddr = info.getIp();
				String user = info.getUser();
				String password = info.getPassword();
				String command = info.getCommand();
				String port = info.getPort();
				boolean sshmode = info.isSshMode();
				if(sshmode){
					excuteSSHCmd(ipAddr,user,password,command,port);
				}else{
					sendShutdownUDP(ipAddr, pool);
				}
			}
			lastSendTime = System.currentTimeMillis();
		}
	}

	/**
	 * A root user runs the configured command, or halt when it is empty; any other user gets sudo
	 * prefixed and the password passed as a second command entry. An empty port means 22, and a
	 * non-numeric port makes Integer.parseInt throw, ending the caller's host loop.
	 */
	public void excuteSSHCmd(String ipAddr,String user,String password,String sshcommand,String sshPort){
		if("root".equals(user)){
			if(!sshcommand.equals("")){
				String[] command = new String[1];
				command[0] = sshcommand;
				if(sshPort.equals("")){
					sshPort = "22";
				}
				ExcuteSSH excuteSSH = new ExcuteSSH(ipAddr, Integer.parseInt(sshPort), user, password);
				excuteSSH.executeCommands(command);
			}else{
				String[] command = new String[1];
				command[0] = "halt";
				ExcuteSSH excuteSSH = new ExcuteSSH(ipAddr, sshPort.equals("") ? 22 : Integer.parseInt(sshPort), user, password);
				excuteSSH.executeCommands(command);
			}
		}else{
			String cmd = "sudo halt";
			String port = "22";
			if(!sshcommand.equals("")){
				cmd = "sudo "+ sshcommand;
			}
			if(!sshPort.equals("")){
				port = sshPort;
			}
			String[] command = new String[2];
			command[0] = cmd;
			command[1] = password;
			ExcuteSSH excuteSSH = new ExcuteSSH(ipAddr, Integer.parseInt(port), user, password);
			excuteSSH.executeCommands(command);
		}
	}
	
	
	public void sendRemoteBatCapShutdownMsg() {
		if(System.currentTimeMillis() - lastSendTime <= 1000*60){
			return;
		}
		RemoteShutdown shutdown = new RemoteShutdown();
		PropertiesUtils.wrapProperties(shutdown);
		if (shutdown.isBatCapRemoteShutdown()) {
			// Runs with no pool, so any TCP sends here are synchronous with retries.
			handleSSHShutdown();
			lastSendTime = System.currentTimeMillis();
		}
	}

	public void sendOverTempRemoteShutdownMsg() {
		if(System.currentTimeMillis() - lastSendTime <= 1000*60){
			return;
		}
		RemoteShutdown shutdown = new RemoteShutdown();
		PropertiesUtils.wrapProperties(shutdown);
		if (shutdown.isOverTemperatureRemoteShutdown()) {
			handleSSHShutdown();
			lastSendTime = System.currentTimeMillis();
		}
	}

	/**
	 * Shares the per-host dispatch with the two battery methods but never uses the parallel pool.
	 */
	private void handleSSHShutdown() {
		SSHInfoDao dao = new SSHInfoDao();
		List<SSHInfo> infos = dao.getSSHInfos();
		for(SSHInfo info:infos){
			String ipAddr = info.getIp();
			String user = info.getUser();
			String password = info.getPassword();
			String command = info.getCommand();
			String port = info.getPort();
			boolean sshmode = info.isSshMode();
			if(sshmode){
				excuteSSHCmd(ipAddr,user,password,command,port);
			}else{
				sendShutdownUDP(ipAddr, null);
			}
		}
	}
	
	public void sendShutdownUDP(String ipAddr,RemoteShutdownThreadPool pool){
	
		if(SystemEnv.useTCPShutdown){
			String cmd = "shutdown##true"; 
			TCPShutdownClient tcp = new TCPShutdownClient(ipAddr, Integer.parseInt(SimConstants.SHUTDOWN_PORT),cmd);
			if(pool!=null){
				RemoteShutdownThread remoteThread = new RemoteShutdownThread(tcp); 
				pool.addThread(remoteThread);
			}else{
				int times=0;
				String rtnstr ="";
				boolean startOK = false;

				// Up to three attempts: after each, times is pre-incremented and checked, so the
				// loop stops after 3 sends or on the first reply starting with OK; a null reply
				// throws inside the try and counts as a failed attempt.
				do{
					rtnstr = tcp.sendAndReceived();
					try{
						startOK = rtnstr.startsWith("OK");
					}catch(Exception e){
						e.printStackTrace();
					}
					
				}
				while((++times)<3&&!startOK); 
			}
		}else{
			UdpClient udp = null;
			try {
				udp = new UdpClient(ipAddr);
				udp.setPort(SimConstants.SHUTDOWN_PORT);
				// The message carries this machine's IPv4 addresses so the receiver can see who
				// sent it.
				udp.send("shutdown#"+getAllLocalIPAddress());
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if(udp!=null){
					// Disconnects in finally so the socket is released even if send fails.
					udp.disconnect();
				}
			}
		}
	}
	
	
	/**
	 * Manual test entry that sends one TCP shutdown command to a fixed host and ignores the reply.
	 */
	public static void main(String[] args) {
		String cmd = "shutdown##testpc#<password>#true";
		TCPShutdownClient tcp = new TCPShutdownClient("192.168.107.75", 41234,cmd);
		tcp.sendAndReceived();
	}
	
	/**
	 * Joins every IPv4 address on every interface with commas, e.g. two addresses give "a,b"; any
	 * exception is swallowed and the addresses gathered so far are returned, possibly an empty
	 * string.
	 */
	private String getAllLocalIPAddress(){

		String ips ="";
	    try {
	    	
	        Enumeration allNetInterfaces = NetworkInterface.getNetworkInterfaces();
	        InetAddress ip = null;
	        while (allNetInterfaces.hasMoreElements()) {
	            NetworkInterface netInterface = (NetworkInterface) allNetInterfaces.nextElement();
	            Enumeration addresses = netInterface.getInetAddresses();
	            while (addresses.hasMoreElements()) {
	                ip = (InetAddress) addresses.nextElement();
	                if (ip != null && ip instanceof Inet4Address) {
	                    ips+=(ips.equals("") ? "" : ",")+ip.getHostAddress();
	                }
	            }
	        }
	    } catch (Exception e) {
	    }
	    return ips;
	}
}
