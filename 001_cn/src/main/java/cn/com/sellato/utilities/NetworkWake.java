package cn.com.sellato.utilities;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.apache.log4j.Logger;

/**
 * 网络唤醒: 向局域网广播 magic packet (6个0xFF + 16次MAC地址)
 * 目标地址和端口可由系统属性 wol.address / wol.port 指定
 */
public class NetworkWake {
	private static final Logger logger = Logger.getLogger(NetworkWake.class);

	private String address = System.getProperty("wol.address", "255.255.255.255");
	private int port = Integer.getInteger("wol.port", 9);

	public NetworkWake() {
	}

	public void wakeLanPC(String[] macs) throws Exception {
		DatagramSocket socket = new DatagramSocket();
		try {
			socket.setBroadcast(true);
			InetAddress target = InetAddress.getByName(address);
			for (String mac : macs) {
				byte[] data = magicPacket(mac);
				socket.send(new DatagramPacket(data, data.length, target, port));
				logger.info("wake on lan: " + mac);
			}
		} finally {
			socket.close();
		}
	}

	/**
	 * MAC地址可用 ':' 或 '-' 分隔
	 */
	public static byte[] magicPacket(String mac) {
		String hex = mac.trim().replaceAll("[:\\-]", "");
		if (!hex.matches("[0-9a-fA-F]{12}")) {
			throw new IllegalArgumentException("invalid MAC address: " + mac);
		}
		byte[] macBytes = new byte[6];
		for (int i = 0; i < 6; i++) {
			macBytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		byte[] data = new byte[6 + 16 * 6];
		for (int i = 0; i < 6; i++) {
			data[i] = (byte) 0xFF;
		}
		for (int i = 6; i < data.length; i += 6) {
			System.arraycopy(macBytes, 0, data, i, 6);
		}
		return data;
	}
}
