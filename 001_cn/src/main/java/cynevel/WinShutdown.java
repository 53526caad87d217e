/*
 * Implements the shutdown interface on Windows using native methods from the Shutdown library,
 * plus a two-step power-off. powerOff first asks a UDP service on localhost to shut down. It
 * launches ShutDownExe.exe from the working directory when the trimmed reply is not "(ACK", and
 * also when the UDP exchange throws.
 */
package cynevel;

import cn.com.selberel.socket.SystemTrayUDPClient;
import cn.com.sellato.work.ShutdownInterface;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

public class WinShutdown implements ShutdownInterface {
	static {
		// Runs once when the class initialises, so if the library cannot be found, class
		// initialisation fails and no instance can be created.
		System.loadLibrary("Shutdown");
	}
	private static final Logger logger = Logger.getLogger(WinShutdown.class);

	public native void suspend();
	public native void stopService(String serviceName);// 暂停服务
	public native void startService(String serviceName);// 启动服务
	public native void beep();
	public native boolean queryServiceState(String serviceName);// 查询服务状态
	@Override
	public void beep(int Times) {
		// Delegates to the native beep without using the count.
		beep();
	}

	@Override
	public void shutdownOS() {
		powerOff();
	}

	@Override
	public void suspendOS() {
		suspend();
	}

	public void powerOff() {
		SystemTrayUDPClient client = null;
		try {
			client = new SystemTrayUDPClient("localhost",
					33654);
			String command = "shutdown";
			client.send(command.getBytes());
			String re = new String(client.receive(), "UTF-8");
			// Any other reply, including an empty one, falls back to launching the executable.
			if(!re.trim().equals("(ACK")){
				String filePath = System.getProperty("user.dir")
						+ File.separator + "ShutDownExe.exe";
				Runtime.getRuntime().exec(new String[] { filePath, "shutdown" });
			}
		} catch (Exception e) {
			logger.error("test:" + e.getMessage());
			try {
				String filePath = System.getProperty("user.dir")
						+ File.separator + "ShutDownExe.exe";
				Runtime.getRuntime().exec(new String[] { filePath, "shutdown" });
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}finally{
			// Runs on every path, including after either fallback launch.
			if(client != null){
				client.close();
			}
		}
		
	}

	public static void main(String[] args) {
		WinShutdown win = new WinShutdown();
		win.beep(1000);
	}
}
