/*
 * Drives UPS devices over USB through one native USBComm object shared by the whole class, with
 * the vendor/product id pairs registered once at class load. Every instance method locks that
 * shared object, so calls from all instances reach the native layer one at a time. Replies are cut
 * at the first carriage return and mapped byte-for-byte to chars. Shutdown goes through the native
 * layer, except on Linux and Solaris, where it runs system commands using a stored password.
 */
package usb;

import cn.com.sellato.configure.SystemEnv;
import cn.com.sellato.data.dao.ConfigDao;
import cn.com.sellato.monitorconstants.MyConstants;
import cn.com.sellato.utilities.AES128CBC;
import cn.com.sellato.utilities.PropertiesUtils;
import cn.com.sellato.utilities.SaveEvent;
import cn.com.sellato.work.ShutdownInterface;

import java.io.File;
import java.io.OutputStream;

import org.apache.log4j.Logger;

public class USBCommEx implements IUSBComm, ShutdownInterface {
 private static final Logger logger = Logger.getLogger(USBCommEx.class);

 /**
  * Static so every instance shares one native handle, which is also the common lock.
  */
 private static USBComm usbNative = null;
 static {
  usbNative = new USBComm();
  // register the supported vendor/product id pairs
  usbNative.addVidPid(1637, 20833);
  usbNative.addVidPid(11878, 256);
  usbNative.addVidPid(11878, 257);
  usbNative.addVidPid(11878, 258);
  usbNative.addVidPid(11816, 1);
  usbNative.addVidPid(4271, 2);
  usbNative.addVidPid(2478, 12328);
 }

 public USBCommEx() {
 }

 /**
  * shutdown OS
  */
 @Override
 public void shutdownOS() {
  synchronized (USBCommEx.usbNative) {
   this.waitforSolaris();
   // Linux and Solaris use the command sequence below; other systems ask the native layer to power
   // off.
   if (MyConstants.IS_OS_LINUX || MyConstants.IS_OS_SOLARIS) {
    // linux shutdown
    USBCommEx.shutdown();
   }
   else {
    USBCommEx.usbNative.poweroffOS();
   }
  }
 }

 public static void shutdown() {

  String password = AES128CBC.decryptWithoutPrivateKey(ConfigDao.qryValue("systempwd"));// linux get pwd
  // A missing property makes trim throw here, outside the try.
  String shutdown = PropertiesUtils.getProperty("Shutdownconfigure.linuxCMD").trim();
  try {
   Runtime rt = Runtime.getRuntime();
   // Steps run in order with one-second pauses, and none waits for the previous process to exit.
   // The first exec or sleep that throws skips the remaining steps, and the error is only logged.
   rt.exec("sync");
   Thread.sleep(1000);
   rt.exec(shutdown);
   Thread.sleep(1000);
   // the password goes to sudo through stdin, not through the shell command line
   Process sudo = rt.exec(new String[] { "/bin/sh", "-c", "sudo -S " + shutdown });
   OutputStream sudoIn = sudo.getOutputStream();
   sudoIn.write((password + "\n").getBytes());
   sudoIn.flush();
   sudoIn.close();
   Thread.sleep(1000);
   rt.exec("su root");
   rt.exec("echo " + password);
   Thread.sleep(1000);
   rt.exec(System.getProperty("user.dir") + File.separator + "shutdown " + password);
  }
  catch (Exception e) {
   logger.error("linux shutdown failed", e);
  }
 }

 /**
  * Lists devices, splits the list on '#', sends "M\r" to each entry and prints each reply.
  */
 public static void main(String args[]) {
  USBCommEx usb1 = new USBCommEx();
  String dd = usb1.findUSBDevices();
  System.out.println("-------dd----------:" + dd);

  String usbs[] = dd.split("#");
  System.out.println(dd);
  for (String usbname : usbs) {
   String qs = "M\r";

   String value = usb1.sendCommand(usbname, qs);
   System.out.println("value=" + value);
  }
 }

 /**
  * find USB devices
  */
 @Override
 public String findUSBDevices() {
  synchronized (USBCommEx.usbNative) {
   this.waitforSolaris();
   return USBCommEx.usbNative.findAllUSBs();
  }
 }

 @Override
 public void beep(int time) {
  // not implement
 }

 /**
  * close USB
  */
 @Override
 public void closeUSBPort(String usbID) {
  synchronized (USBCommEx.usbNative) {
   this.waitforSolaris();
   USBCommEx.usbNative.closeUSBPort(usbID);
  }
 }

 /**
  * send Command
  */
 @Override
 public String sendCommand(String usbID, String command) {
  synchronized (USBCommEx.usbNative) {
   // Forces CRC off on the shared native object; the setting persists until another call changes
   // it.
   USBCommEx.usbNative.setUseCRC(0);

   StringBuilder sb = new StringBuilder();
   int x;
   int bflag = 0;
   String res = "";// final result
   byte[] bytes = USBCommEx.usbNative.sendCommand(usbID, command);
   for (int i = 0; i < bytes.length; i++) {
    x = bytes[i];

    if (x == 13) {
     bflag = 1;
     break;
    }

    if (x < 0) {
     sb.append((char) (x & 0xFF));
    }
    else {
     sb.append((char) x);
    }
   }

   try {
    // The pause happens while the lock is still held, so the next call from any instance waits at
    // least 100 ms.
    Thread.sleep(100);
   }
   catch (InterruptedException e) {
    e.printStackTrace();
   }
   if (bflag == 1) {
    res = sb.toString();
   }

   if (SystemEnv.IS_TEST_MODE) {
    SaveEvent.saveData(new StringBuilder("usbID:").append(usbID).append(" Command=").append(command).append(" ret=").append(res).toString());
   }

   return res;
  }
 }

 @Override
 public String sendCommand(String usbID, String command, boolean useCRC) {

  String res = "";// final result
  synchronized (USBCommEx.usbNative) {
   // Maps the flag to 1 or 0; unlike the two-argument form, there is no 100 ms pause.
   USBCommEx.usbNative.setUseCRC(useCRC ? 1 : 0);

   StringBuilder sb = new StringBuilder();
   int x;
   int bflag = 0;
   byte[] bytes = USBCommEx.usbNative.sendCommand(usbID, command);
   for (int i = 0; i < bytes.length; i++) {
    x = bytes[i];

    if (x == 13) {
     bflag = 1;
     break;
    }

    if (x < 0) {
     sb.append((char) (x & 0xFF));
    }
    else {
     sb.append((char) x);
    }
   }

   if (bflag == 1) {
    res = sb.toString();
   }
   if (SystemEnv.IS_TEST_MODE) {
    SaveEvent.saveData(new StringBuilder("usbID:").append(usbID).append(" Command=").append(command).append(" ret=").append(res).toString());
   }

   return res;
  }
 }

 @Override
 public synchronized void suspendOS() {
  synchronized (USBCommEx.usbNative) {
   this.waitforSolaris();
   USBCommEx.usbNative.suspendOS();
  }
 }

 private void waitforSolaris() {
  // Pauses 10 ms before native calls on Solaris only; an interruption is ignored.
  if (MyConstants.IS_OS_SOLARIS) {
   try {
    Thread.sleep(10);
   }
   catch (Exception e) {
    ;
   }
  }
 }

}
