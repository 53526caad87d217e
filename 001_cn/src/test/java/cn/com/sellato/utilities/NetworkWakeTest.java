package cn.com.sellato.utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import cn.com.sellato.rmiclass.SystemService;
import cn.com.sellato.StubEnv;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;

import org.junit.Test;

/** wake-on-LAN (SystemService.testNetworkWake): the magic packet, received on 127.0.0.1 */
public class NetworkWakeTest {

	@Test
	public void magicPacketReachesTheListener() throws Exception {
		StubEnv.init();
		SystemService system = new SystemService();
		try (DatagramSocket listener = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0))) {
			listener.setSoTimeout(5000);
			System.setProperty("wol.address", "127.0.0.1");
			System.setProperty("wol.port", String.valueOf(listener.getLocalPort()));
			assertEquals("success", system.testNetworkWake(new String[] { "00:1A:2b:3c:4D:5e", "00-1a-2b-3c-4d-5f" }));
			byte[] mac = { 0x00, 0x1A, 0x2B, 0x3C, 0x4D, 0x5E };
			for (int n = 0; n < 2; n++) {
				DatagramPacket p = new DatagramPacket(new byte[200], 200);
				listener.receive(p);
				byte[] data = Arrays.copyOf(p.getData(), p.getLength());
				assertEquals(102, data.length);
				for (int i = 0; i < 6; i++)
					assertEquals((byte) 0xFF, data[i]);
				mac[5] = (byte) (0x5E + n);
				for (int i = 6; i < 102; i += 6)
					assertArrayEquals(mac, Arrays.copyOfRange(data, i, i + 6));
			}
			// a malformed address sends nothing
			assertEquals("failure", system.testNetworkWake(new String[] { "00:1A:2B" }));
		} finally {
			System.clearProperty("wol.address");
			System.clearProperty("wol.port");
			UnicastRemoteObject.unexportObject(system, true);
		}
	}
}
