package cn.com.sellato.work;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 并行远程关机的线程池(守护线程, 空闲后自行结束)
 */
public class RemoteShutdownThreadPool {

	private ExecutorService pool;

	public void initPool() {
		ThreadPoolExecutor executor = new ThreadPoolExecutor(10, 10, 60, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(), r -> {
					Thread t = new Thread(r, "remote shutdown");
					t.setDaemon(true);
					return t;
				});
		executor.allowCoreThreadTimeOut(true);
		pool = executor;
	}

	public void addThread(RemoteShutdownThread thread) {
		if (pool == null)
			initPool();
		pool.execute(thread);
	}
}
