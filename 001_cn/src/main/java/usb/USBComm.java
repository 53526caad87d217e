/*
 * Gives Java access to native USB and OS functions; every method here is native, backed by the
 * USBDevice library that the static block loads when the class initializes.
 */
package usb;

import org.apache.log4j.Logger;


public class USBComm {
	private final static Logger logger = Logger.getLogger(USBComm.class);
	static {
		System.loadLibrary("USBDevice");
	}

	public native String findUSBDevices(int vid, int pid);

	/**
	 * Unlike the String result in the interface, this returns raw bytes.
	 */
	public native byte[] sendCommand(String usbID, String command);

	public native boolean addVidPid(int vid, int pid);

	public native String findAllUSBs();
	public native void closeUSBPort(String usbID);

	public native void poweroffOS();

	public native void suspendOS();

	public native boolean setUseCRC(int useCRC);
}
