package cn.com.sellato.work;

/**
 * 本机关机/休眠/蜂鸣 (WinShutdown, USBCommEx, MacUSBRemote 实现)
 */
public interface ShutdownInterface {

	void shutdownOS();

	void suspendOS();

	void beep(int time);
}
