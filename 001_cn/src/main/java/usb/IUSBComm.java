/*
 * Declares how to find USB devices, send string commands to a device by its ID, and close that
 * device's port.
 */
package usb;

public interface IUSBComm {
 
 public String findUSBDevices();

 public String sendCommand(String usbID, String command);

 public String sendCommand(String usbID, String command, boolean useCRC);

 public void closeUSBPort(String usbID);

}
