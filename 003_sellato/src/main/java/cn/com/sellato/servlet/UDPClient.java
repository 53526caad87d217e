package cn.com.sellato.servlet;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

/**
 * UDP客户端: 通知监听进程(51222)重启monitor, 等待应答
 */
public class UDPClient {
	// 等待应答的时间(毫秒), 无应答时不能让TestRMI线程一直阻塞
	public static final int RECEIVE_TIMEOUT = 3000;

	private DatagramSocket socket;
	private InetAddress address;
	private int port;

	public UDPClient(String host, String port) throws IOException {
		this.address = InetAddress.getByName(host);
		this.port = Integer.parseInt(port);
		this.socket = new DatagramSocket();
		this.socket.setSoTimeout(RECEIVE_TIMEOUT);
	}

	public void send(String msg) throws IOException {
		byte[] data = msg.getBytes("UTF-8");
		socket.send(new DatagramPacket(data, data.length, address, port));
	}

	/** 接收一个应答后关闭, 超时抛出SocketTimeoutException */
	public byte[] receive() throws IOException {
		try {
			byte[] buf = new byte[1024];
			DatagramPacket packet = new DatagramPacket(buf, buf.length);
			socket.receive(packet);
			return Arrays.copyOf(packet.getData(), packet.getLength());
		} finally {
			close();
		}
	}

	public void close() {
		if (socket != null) {
			socket.close();
		}
	}
}
