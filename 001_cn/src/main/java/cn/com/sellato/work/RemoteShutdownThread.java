package cn.com.sellato.work;

import cn.com.sellato.utilities.TCPShutdownClient;

/**
 * 并行远程关机: 一个目标一个线程
 */
public class RemoteShutdownThread implements Runnable {

	private TCPShutdownClient tcp;

	public RemoteShutdownThread(TCPShutdownClient tcp) {
		this.tcp = tcp;
	}

	@Override
	public void run() {
		tcp.run();
	}
}
