package cn.com.selberel.socket;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;

/**
 * UDP客户端：发消息给托盘程序(33654)等本机进程，并等待其应答
 */
public class SystemTrayUDPClient {
	// 等待应答的时间，没有托盘程序时receive超时抛出异常
	private static final int TIMEOUT = 3000;
	private DatagramSocket socket;
	private InetAddress address;
	private int port;

	public SystemTrayUDPClient(String host, int port) throws SocketException, UnknownHostException {
		this.address = InetAddress.getByName(host);
		this.port = port;
		this.socket = new DatagramSocket();
		this.socket.setSoTimeout(TIMEOUT);
	}

	public void send(byte[] data) throws IOException {
		socket.send(new DatagramPacket(data, data.length, address, port));
	}

	public byte[] receive() throws IOException {
		byte[] buf = new byte[4096];
		DatagramPacket packet = new DatagramPacket(buf, buf.length);
		socket.receive(packet);
		return Arrays.copyOf(packet.getData(), packet.getLength());
	}

	public String receiveString() throws IOException {
		return new String(receive(), "UTF-8");
	}

	public void close() {
		socket.close();
	}
}
