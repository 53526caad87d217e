/*
 * Delivers one command string to a remote host over TCP in a two-step exchange encrypted with
 * AES128CBC. A fixed request is encrypted under the public key, and the reply is decrypted to get
 * a second key. The command is then encrypted under that key and the answer decrypted. run repeats
 * the exchange, each time on a new connection, up to three times until the answer starts with OK.
 */
package cn.com.sellato.utilities;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.apache.log4j.Logger;

public class TCPShutdownClient {
	/**
	 * Fixed plaintext of the first message, encrypted under the public key before sending.
	 */
	public static String REQUEST_PRIVATE_KEY = "Please send me the private key,thanks !";
	protected String ipAddress;
	protected int port;
	protected String msg;

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public static Logger logger = Logger.getLogger(TCPShutdownClient.class);

	public TCPShutdownClient(String ipaddr, int port, String msg) {
		this.ipAddress = ipaddr;
		this.port = port;
		this.msg = msg;
	}

	public void run() {
		int times = 0;
		String rtnstr = "";
		boolean startOK = false;
		do {
			rtnstr = this.sendAndReceived();
			try {
				// A null result from sendAndReceived makes startsWith throw, and the caught
				// exception counts the attempt as failed.
				startOK = rtnstr.startsWith("OK");
			} catch (Exception e) {
				e.printStackTrace();
			}
			times++;
			if (startOK)
				break;

		} while (times < 3);

	}

	public String sendAndReceived() {
		byte[] result = null;
		Socket socket = null;
		InputStream input = null;
		OutputStream output = null;
		byte[] recbuf = new byte[1024];
		try {
			int len = 0;
			socket = new Socket(ipAddress, port);
			// 对方不应答时不再一直等待, 以免阻塞其余主机的关机
			socket.setSoTimeout(10000);
			input = socket.getInputStream();
			output = socket.getOutputStream();
			byte[] senddata = AES128CBC.encryptAndGenerateIV(AES128CBC.getPublicKey(), REQUEST_PRIVATE_KEY);
			output.write(senddata, 0, senddata.length);
			output.flush();
			// One read is made per step, so each reply is whatever that read returns, at most 1024
			// bytes.
			len = input.read(recbuf);
			byte[] receivedata = null;
			if (len > 0) {
				receivedata = new byte[len];
				System.arraycopy(recbuf, 0, receivedata, 0, len);
			}

			if (receivedata != null) {
				// If this decryption yields null, the second step is skipped and the method
				// returns null.
				byte[] privatekey = AES128CBC.descryptWithIV(AES128CBC.getPublicKey(), receivedata);
				if (privatekey != null) {
					senddata = AES128CBC.encryptAndGenerateIV(privatekey, this.msg);
					output.write(senddata);
					output.flush();
					len = input.read(recbuf);
					receivedata = null;
					if (len > 0) {
						receivedata = new byte[len];
						System.arraycopy(recbuf, 0, receivedata, 0, len);
						System.out.println("3=" + new String(receivedata));
						result = AES128CBC.descryptWithIV(privatekey, receivedata);

					}

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a read timeout, ends the exchange with null.
			return null;
		}

		finally {
			if (input != null) {
				try {
					input.close();
				} catch (Exception e) {

				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (Exception e) {

				}
			}
			if (socket != null) {

				try {
					socket.close();
				} catch (Exception e) {

				}
			}

		}
		if (result != null) {
			System.out.println("4=" + new String(result));
			// The decrypted answer is decoded with the platform default charset.
			return new String(result);
		} else {

			return null;
		}

	}

	public static void main(String[] args) {
		String cmd = "shutdown##true";
		TCPShutdownClient tcp = new TCPShutdownClient("192.168.160.79", 31234, cmd);
		tcp.sendAndReceived();
	}
}
