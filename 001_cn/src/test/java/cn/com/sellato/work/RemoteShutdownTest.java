package cn.com.sellato.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.sellato.configure.SystemEnv;
import cn.com.sellato.data.bean.SSHInfo;
import cn.com.sellato.data.dao.SSHInfoDao;
import cn.com.sellato.stubs.ShutdownPeer;
import cn.com.sellato.stubs.SshStub;
import cn.com.sellato.StubEnv;
import cn.com.sellato.utilities.PropertiesUtils;
import cn.com.sellato.utilities.TCPShutdownClient;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * remote shutdown (RemoteShutdownProcesser) against the shutdown peer stand-in on 127.0.0.1:31234
 * and the SSH stand-in (commands recorded, never run). Binds the shared port 31234.
 */
public class RemoteShutdownTest {
	private ShutdownPeer peer;
	private SshStub ssh;

	@Before
	public void setUp() throws Exception {
		StubEnv.init();
		peer = new ShutdownPeer(31234);
		PropertiesUtils.updateProperty("RemoteShutdown.batteryMode", "false");
		PropertiesUtils.updateProperty("RemoteShutdown.batteryLowLevel", "false");
		PropertiesUtils.updateProperty("RemoteShutdown.parallel", "false");
		new SSHInfoDao().clearRemoteIP();
		SystemEnv.useTCPShutdown = true;
		// one message a minute: let each test send
		Field last = RemoteShutdownProcesser.class.getDeclaredField("lastSendTime");
		last.setAccessible(true);
		last.setLong(null, 0);
	}

	@After
	public void tearDown() throws Exception {
		peer.close();
		if (ssh != null)
			ssh.close();
		new SSHInfoDao().clearRemoteIP();
		SystemEnv.useTCPShutdown = true;
		PropertiesUtils.updateProperty("RemoteShutdown.batteryMode", "false");
		PropertiesUtils.updateProperty("RemoteShutdown.parallel", "false");
	}

	private static SSHInfo target(boolean sshMode, String user, String password, String port) {
		SSHInfo info = new SSHInfo();
		info.setIp("127.0.0.1");
		info.setSshMode(sshMode);
		info.setUser(user);
		info.setPassword(password);
		info.setCommand("");
		info.setPort(port);
		return info;
	}

	@Test
	public void batteryModeReachesTcpPeerAndSshHost() throws Exception {
		ssh = new SshStub(0, "root", "rootpw");
		PropertiesUtils.updateProperty("RemoteShutdown.batteryMode", "true");
		PropertiesUtils.updateProperty("RemoteShutdown.parallel", "true");
		SSHInfoDao dao = new SSHInfoDao();
		dao.addInfo(target(false, "", "", ""));
		// root with no command: halt, on the configured port
		dao.addInfo(target(true, "root", "rootpw", String.valueOf(ssh.getPort())));
		new RemoteShutdownProcesser().sendRemoteShutdownMsg();
		assertEquals(Arrays.asList("tcp shutdown##true"), peer.await(1, 10000));
		assertEquals(Arrays.asList("halt"), ssh.await(1, 10000));
	}

	@Test
	public void sudoGetsThePasswordOnStdin() throws Exception {
		ssh = new SshStub(0, "admin", "adminpw");
		new RemoteShutdownProcesser().excuteSSHCmd("127.0.0.1", "admin", "adminpw", "shutdown -h now", String.valueOf(ssh.getPort()));
		assertEquals(Arrays.asList("sudo -S -p '' shutdown -h now", "stdin: adminpw"), ssh.await(2, 10000));
	}

	@Test
	public void lowBatteryFollowsTheBatteryModeSetting() throws Exception {
		PropertiesUtils.updateProperty("RemoteShutdown.batteryMode", "true");
		new SSHInfoDao().addInfo(target(false, "", "", ""));
		new RemoteShutdownProcesser().sendLowLevelRemoteShutdownMsg();
		assertEquals(Arrays.asList("tcp shutdown##true"), peer.await(1, 10000));
	}

	@Test
	public void overTemperatureShutdownAfterADisabledCapacityOne() throws Exception {
		PropertiesUtils.updateProperty("RemoteShutdown.batCapRemoteShutdown", "false");
		PropertiesUtils.updateProperty("RemoteShutdown.overTemperatureRemoteShutdown", "true");
		new SSHInfoDao().addInfo(target(false, "", "", ""));
		RemoteShutdownProcesser processer = new RemoteShutdownProcesser();
		// nothing sent: the one-a-minute limit must not start
		processer.sendRemoteBatCapShutdownMsg();
		processer.sendOverTempRemoteShutdownMsg();
		assertEquals(Arrays.asList("tcp shutdown##true"), peer.await(1, 10000));
	}

	@Test(timeout = 60000)
	public void hostThatNeverAnswersDoesNotHoldTheOrder() throws Exception {
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			assertNull(new TCPShutdownClient("127.0.0.1", silent.getLocalPort(), "shutdown##true").sendAndReceived());
		}
	}

	@Test
	public void udpOrderListsEachLocalAddress() throws Exception {
		SystemEnv.useTCPShutdown = false;
		new RemoteShutdownProcesser().sendShutdownUDP("127.0.0.1", null);
		List<String> orders = peer.await(1, 5000);
		assertEquals(1, orders.size());
		assertTrue(orders.get(0), orders.get(0).startsWith("udp shutdown#"));
		List<String> ips = Arrays.asList(orders.get(0).substring("udp shutdown#".length()).split(","));
		assertTrue(ips.toString(), ips.contains("127.0.0.1"));
	}
}
