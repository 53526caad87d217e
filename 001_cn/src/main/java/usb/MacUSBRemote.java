/*
 * Forwards UPS/USB requests as text datagrams to a helper service on localhost port 33656 and
 * turns its replies into strings. Each public operation first runs the health check. The check
 * sends TEST and, on the first "(ACK" reply, registers a fixed set of vendor/product id pairs; if
 * the exchange throws, it launches the monitor/usbserver program from the working directory. Each
 * call then opens a fresh client, sends one request, may read one reply, and closes the client in
 * finally, all while holding the instance lock.
 */
package usb;

import cn.com.selberel.socket.SystemTrayUDPClient;
import cn.com.selberel.util.UPSCmdutils;
import cn.com.sellato.configure.SystemEnv;
import cn.com.sellato.utilities.SaveEvent;
import cn.com.sellato.work.ShutdownInterface;

import java.io.File;
import java.io.IOException;

public class MacUSBRemote implements ShutdownInterface, IUSBComm {

 /**
  * Per-instance monitor, so two instances do not exclude each other, while isFirst is static and
  * shared by all of them.
  */
 private Object lock = new Integer(1);
 /**
  * Cleared once the id pairs are sent, and set back to true if sending fails, so the next
  * acknowledged TEST retries the registration.
  */
 private static boolean isFirst = true;

 public MacUSBRemote() {
  this.startUSBSRVTest();
 }

 private void startUSBSRVTest() {
  synchronized (this.lock) {
   boolean success = false;
   SystemTrayUDPClient client = null;
   try {
    client = new SystemTrayUDPClient("localhost", 33656);
    String result = "";
    client.send(("TEST").getBytes());
    result = client.receiveString().trim();
    // Any reply other than "(ACK" is ignored: nothing is registered and no helper is launched.
    if (result.equals("(ACK")) {

     if (isFirst) {
      try {
       // Replies to the registration messages are not read.
       Thread.sleep(1000);
       client.send(("addVidPid#1637#20833").getBytes());
       client.send(("addVidPid#11878#256").getBytes());
       client.send(("addVidPid#11878#257").getBytes());
       client.send(("addVidPid#11878#258").getBytes());
       client.send(("addVidPid#11816#1").getBytes());
       client.send(("addVidPid#4271#2").getBytes());
       client.send(("addVidPid#2478#12328").getBytes());
       isFirst = false;
      }
      catch (Exception e) {
       e.printStackTrace();
       isFirst = true;
      }
     }

    }
   }
   catch (Exception e) {
    e.printStackTrace();
    // Runs only when the TEST exchange throws; for example, user.dir /opt/app gives
    // /opt/app/monitor/usbserver. The caller's own request is still sent afterwards.
    String file = System.getProperty("user.dir") + File.separator + "monitor" + File.separator + "usbserver";
    try {
     Runtime.getRuntime().exec(file);
    }
    catch (IOException e1) {
     e1.printStackTrace();
    }

   }
   finally {
    if (client != null) {
     client.close();
     client = null;
    }
   }
  }
 }

 @Override
 public String sendCommand(String userId, String command) {
  synchronized (this.lock) {
   // A blank id returns "" without any traffic; a null id would throw from trim.
   if (userId.trim().length() == 0) {
    return "";
   }
   String result = "";
   SystemTrayUDPClient client = null;
   try {
    startUSBSRVTest();
    String cmd = UPSCmdutils.cmdtoString(userId, command);
    client = new SystemTrayUDPClient("localhost", 33656);
    client.send(cmd.getBytes());

    StringBuilder sb = new StringBuilder();
    int x;
    int bflag = 0;

    // The reply is kept only up to the first carriage return (byte 13), so a reply without one
    // yields "".
    byte[] bytes = client.receive();
    for (int i = 0; i < bytes.length; i++) {
     x = bytes[i];
     if (x == 13) {
      bflag = 1;
      break;
     }

     // Negative bytes are masked into 128..255, e.g. byte -56 becomes char 200, so each byte maps
     // to exactly one char.
     if (x < 0) {
      sb.append((char) (x & 0xFF));
     }
     else {
      sb.append((char) x);
     }
    }

    if (bflag == 1) {
     result = sb.toString();
    }

   }
   catch (Exception e) {
    e.printStackTrace();

   }
   finally {
    if (client != null) {
     client.close();
    }
   }

   // Also logs failed calls, which carry an empty ret.
   if (SystemEnv.IS_TEST_MODE) {
    SaveEvent.saveData(new StringBuilder("--------------usb:").append(userId).append("|command:").append(command).append("|ret:").append(result).toString());
   }

   return result;
  }
 }

 @Override
 public String findUSBDevices() {
  synchronized (this.lock) {
   String result = "";
   SystemTrayUDPClient client = null;
   try {
    this.startUSBSRVTest();
    String cmd = "findAllUSBs";
    client = new SystemTrayUDPClient("localhost", 33656);
    client.send(cmd.getBytes());
    // The trimmed reply is returned; any failure leaves "".
    result = client.receiveString().trim();

   }
   catch (Exception e) {
    e.printStackTrace();

   }
   finally {
    if (client != null) {
     client.close();
     client = null;
    }
   }
   return result;
  }
 }

 @Override
 public void shutdownOS() {
  synchronized (this.lock) {
   SystemTrayUDPClient client = null;
   try {
    this.startUSBSRVTest();
    String cmd = "shutdownOS";
    client = new SystemTrayUDPClient("localhost", 33656);
    // No reply is read, so the caller cannot tell whether the helper acted.
    client.send(cmd.getBytes());

   }
   catch (Exception e) {
    e.printStackTrace();
   }
   finally {
    if (client != null) {
     client.close();
     client = null;
    }
   }

  }
 }

 @Override
 public void beep(int time) {
  synchronized (this.lock) {
   SystemTrayUDPClient client = null;
   try {
    this.startUSBSRVTest();
    String cmd = UPSCmdutils.actiontoString("beep", "3");
    client = new SystemTrayUDPClient("localhost", 33656);
    client.send(cmd.getBytes());

   }
   catch (Exception e) {
    e.printStackTrace();
   }
   finally {
    if (client != null) {
     client.close();
     client = null;
    }
   }

  }
 }

 @Override
 public void suspendOS() {
  synchronized (this.lock) {
   SystemTrayUDPClient client = null;
   try {
    this.startUSBSRVTest();
    String cmd = "suspendOS";
    client = new SystemTrayUDPClient("localhost", 33656);
    client.send(cmd.getBytes());

   }
   catch (Exception e) {
    e.printStackTrace();

   }
   finally {
    if (client != null) {
     client.close();
    }
   }
  }
 }

 @Override
 public void closeUSBPort(String usbID) {
  synchronized (this.lock) {
   SystemTrayUDPClient client = null;
   try {
    // A blank id returns before the health check, and finally then sees a null client.
    if (usbID.trim().length() == 0) {
     return;
    }

    this.startUSBSRVTest();
    String cmd = UPSCmdutils.actiontoString("closeUSBPort", usbID);
    client = new SystemTrayUDPClient("localhost", 33656);
    client.send(cmd.getBytes());

   }
   catch (Exception e) {
    e.printStackTrace();
   }
   finally {
    if (client != null) {
     client.close();
     client = null;
    }
   }

  }
 }

 @Override
 public String sendCommand(String userId, String command, boolean useCRC) {
  synchronized (this.lock) {
   if (userId.trim().length() == 0) {
    return "";
   }
   String result = "";
   SystemTrayUDPClient client = null;
   try {
    startUSBSRVTest();
    String cmd = UPSCmdutils.cmdtoString(userId, command);
    client = new SystemTrayUDPClient("localhost", 33656);
    client.send(cmd.getBytes());

    StringBuilder sb = new StringBuilder();
    int x;
    int bflag = 0;

    byte[] bytes = client.receive();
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

    // Returning from inside try skips the test-mode log; finally still closes the client.
    if (bflag == 1) {
     return sb.toString();
    }
    else {
     return result;
    }

   }
   catch (Exception e) {
    e.printStackTrace();

   }
   finally {
    if (client != null) {
     client.close();
    }
   }

   return result;
  }
 }

}
