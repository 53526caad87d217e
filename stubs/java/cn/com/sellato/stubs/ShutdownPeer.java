/*
 * Stand-in for a remote computer's shutdown listener (not a real one): listens on 127.0.0.1 (TCP and UDP,
 * port 31234 by default), speaks TCPShutdownClient's exchange and only records the order it gets.
 * TCP: IV+AES(public key, request) -> IV+AES(public key, session key) -> IV+AES(session key, order) -> IV+AES(session key, "OK").
 * UDP: the datagram "shutdown#<ips>" is recorded as it is.
 * Run: sh stubs/shutdown-peer/run.sh [31234]
 */
package cn.com.sellato.stubs;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ShutdownPeer {
	private static final byte[] PUBLIC_KEY = "PLACEHOLDERKEY16".getBytes();

	public final List<String> orders = new ArrayList<String>();
	private final ServerSocket tcp;
	private final DatagramSocket udp;
	private final List<Thread> threads = new ArrayList<Thread>();

	public ShutdownPeer(int port) throws Exception {
		InetAddress lo = InetAddress.getByName("127.0.0.1");
		tcp = new ServerSocket();
		tcp.setReuseAddress(true);
		tcp.bind(new InetSocketAddress(lo, port));
		udp = new DatagramSocket(new InetSocketAddress(lo, port));
		threads.add(thread(this::serveTcp));
		threads.add(thread(this::serveUdp));
	}

	private static Thread thread(Runnable r) {
		Thread t = new Thread(r, "shutdown peer");
		t.setDaemon(true);
		t.start();
		return t;
	}

	private void serveTcp() {
		while (!tcp.isClosed()) {
			try (Socket s = tcp.accept()) {
				s.setSoTimeout(5000);
				InputStream in = s.getInputStream();
				OutputStream out = s.getOutputStream();
				String request = new String(decrypt(PUBLIC_KEY, read(in))).trim();
				if (!request.startsWith("Please send me the private key"))
					continue;
				byte[] session = new byte[16];
				new SecureRandom().nextBytes(session);
				out.write(encrypt(PUBLIC_KEY, session));
				out.flush();
				String order = new String(decrypt(session, read(in)), "UTF-8").trim();
				record("tcp " + order);
				out.write(encrypt(session, pad("OK".getBytes())));
				out.flush();
			} catch (Exception e) {
				if (!tcp.isClosed())
					System.err.println("shutdown peer: " + e);
			}
		}
	}

	private void serveUdp() {
		byte[] buf = new byte[4096];
		while (!udp.isClosed()) {
			try {
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				udp.receive(p);
				record("udp " + new String(p.getData(), 0, p.getLength(), "UTF-8"));
			} catch (Exception e) {
				// closed
			}
		}
	}

	private void record(String order) {
		synchronized (orders) {
			orders.add(order);
			orders.notifyAll();
		}
		System.out.println("shutdown peer received: " + order);
	}

	/** waits up to ms for at least n orders */
	public List<String> await(int n, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		synchronized (orders) {
			while (orders.size() < n && System.currentTimeMillis() < end)
				orders.wait(Math.max(1, end - System.currentTimeMillis()));
			return new ArrayList<String>(orders);
		}
	}

	public void close() {
		try {
			tcp.close();
		} catch (Exception e) {
		}
		udp.close();
		// the port is free only once the blocked accept/receive has returned
		for (Thread t : threads) {
			try {
				t.join(5000);
			} catch (InterruptedException e) {
			}
		}
	}

	private static byte[] read(InputStream in) throws Exception {
		byte[] buf = new byte[1024];
		int n = in.read(buf);
		return Arrays.copyOf(buf, Math.max(n, 0));
	}

	private static byte[] pad(byte[] b) {
		byte[] p = Arrays.copyOf(b, (b.length + 15) / 16 * 16);
		Arrays.fill(p, b.length, p.length, (byte) ' ');
		return p;
	}

	private static byte[] encrypt(byte[] key, byte[] clear) throws Exception {
		byte[] iv = new byte[16];
		new SecureRandom().nextBytes(iv);
		Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
		c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		byte[] enc = c.doFinal(clear);
		byte[] out = Arrays.copyOf(iv, 16 + enc.length);
		System.arraycopy(enc, 0, out, 16, enc.length);
		return out;
	}

	private static byte[] decrypt(byte[] key, byte[] ivAndData) throws Exception {
		Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
		c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(ivAndData, 0, 16));
		return c.doFinal(ivAndData, 16, ivAndData.length - 16);
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 31234;
		new ShutdownPeer(port);
		System.out.println("shutdown peer listening on 127.0.0.1:" + port + " (tcp and udp), Ctrl-C to stop");
		Thread.currentThread().join();
	}
}
