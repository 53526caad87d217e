package cn.com.sellato.monitorcommunicate;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * UDP发送(UDP方式远程关机: "shutdown#<ips>" 到 31234)
 */
public class UdpClient {

	private String ip;
	private int port;
	private DatagramSocket socket;

	public UdpClient(String ip) throws Exception {
		this.ip = ip;
		this.socket = new DatagramSocket();
	}

	public void setPort(String port) {
		this.port = Integer.parseInt(port);
	}

	public void send(String msg) throws Exception {
		byte[] data = msg.getBytes("UTF-8");
		socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(ip), port));
	}

	public void disconnect() {
		if (socket != null) {
			socket.close();
			socket = null;
		}
	}
}
