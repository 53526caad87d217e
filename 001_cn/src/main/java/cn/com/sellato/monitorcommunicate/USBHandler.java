/*
 * Sends text commands to one device over a USB link named by usbId, through an IUSBComm, and
 * returns the device's reply string. The execute methods prepare the command before sending it.
 * Commands containing "SEC_" are wrapped by SECFormat, a CRC is appended when enabled, and a
 * carriage return ends the command. The command is then resent a bounded number of times, and
 * IOException is thrown if the reply stays empty. Replies are logged through SaveEvent when
 * SystemEnv.IS_TEST_MODE is on, unwrapped by SECFormat for "^P"/"^S" commands, and stripped of
 * their trailing CRC or checksum characters; a reply that fails validation becomes an empty
 * string. The non-P40 methods and close are synchronized on the handler, while the P40 variants
 * are not.
 */
package cn.com.sellato.monitorcommunicate;

import cn.com.sellato.communicate.CommunicateHandlerInterface;
import cn.com.sellato.configure.SystemEnv;
import cn.com.sellato.utilities.CRCUtil;
import cn.com.sellato.utilities.CheckSumUtil;
import cn.com.sellato.utilities.SaveEvent;
import cn.com.sellato.utilities.VolUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

import usb.IUSBComm;
import usb.USBCommEx;

public class USBHandler implements CommunicateHandlerInterface {

    public static final Logger logger = Logger.getLogger(USBHandler.class);
    /**
     * When true, the constructor fills maps, and excuteSimpleCommand and excuteCommand answer from
     * that table without using usbComm.
     */
    private boolean test = false;
    /**
     * Set through setCrcCheck; when true, CRCUtil's CRC is appended to outgoing commands, and the
     * last two reply characters are checked and removed.
     */
    private boolean useCRC = false;
    /**
     * Set through setCheckSum; when true, the last reply character is validated by CheckSumUtil
     * and removed.
     */
    private boolean useCheckSum = false;
    private String usbId;
    /**
     * Canned replies keyed by exact command text; excuteCommand in test mode rewrites the "QS" and
     * "QLED" entries, so the table changes between calls.
     */
    public Map<String, String> maps = new HashMap<>();
    private IUSBComm usbComm;

    public String getUsbId() {
        return usbId;
    }

    // Canned replies returned instead of device data while in test mode
    public void initMap() {
        maps.put("M", "J");
        maps.put("QS", "(208.4 140.0 208.4 034 59.9 52.8 35.0 00110000");
        maps.put("F", "(220.0 220.0 72.00 50.0");
        maps.put("QI", "(99 7000 50.0 34 220 222 v1.00 0000100000000000");
        maps.put("BL?", "99");
        maps.put("FW?", "Ver00.01");
        maps.put("FW2?", "Ver00.01");
        maps.put("FW3?", "Ver99.10");
        maps.put("I", "#MMMMMMMMMMMMMMM 1500VA");
        maps.put("QLED", "(1 1 3 5 3 000255078255000001000255000");
        maps.put("QF", "(1500 100 05 0 1 0");
        maps.put("G", "(#1234567890987654321");
    }

    /**
     * Returns null for any command that is not a key in maps.
     */
    public String getRet(String key) {
        return maps.get(key);
    }

    public void setUsbId(String usbId) {
        this.usbId = usbId;
    }

    /**
     * initMap runs only if test already holds true here, because the field initializer has set it
     * before this body runs.
     */
    public USBHandler(IUSBComm usbComm, String usbId) {
        this.usbComm = usbComm;
        this.usbId = usbId;
        if (test) {
            initMap();
        }
    }

    @Override
    public synchronized String excuteSimpleCommand(String command) throws IOException {
        if (test) {
            System.err.println("这是USB数据测试模式，请注意！！！！！！！！！！！！！！！！！！！！" + command);
            return getRet(command);
        }
        String returnValue = "";

        // contains matches "SEC_" anywhere, but substring(4) drops the first four characters, so
        // the marker must lead; for example "SEC_ABC" becomes addPollHeader("ABC").
        if (command.contains("SEC_")) {
            command = SECFormat.addPollHeader(command.substring(4));
        }
        if (useCRC) {
            String crc = CRCUtil.getCRC(command);
            command += crc;
        }
        String sdata = command + "\r";
        int time = 0;
        // At most three sends in total, stopping at the first non-empty reply.
        while (returnValue.length() == 0 && time < 3) {
            returnValue = usbComm.sendCommand(usbId, sdata);
            time++;
        }

        if (returnValue.length() == 0) {
            if(SystemEnv.IS_TEST_MODE) {
                SaveEvent.saveData("Command:" + command + "-----Exception: Receive time out!");
            }
            throw new IOException();
        }
        // For QMD commands the lock stays held 50 ms longer, so the next call on this handler
        // waits as well.
        if (command.startsWith("QMD")) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        if(SystemEnv.IS_TEST_MODE) {
            SaveEvent.saveData("usbId" + usbId + ",Command:" + command + "-----Return value:" + returnValue);
        }
        // The SEC unwrapping runs before the CRC strip, so the CRC is checked on the unwrapped
        // reply.
        if (command.contains("^P") || command.contains("^S")) {
            returnValue = SECFormat.getNodeData(returnValue);
        }
        // Two trailing characters are treated as the CRC: a reply "ABCDxy" that passes checkCRC
        // becomes "ABCD". A failed check yields an empty string, not an exception.
        if (useCRC) {
            if (CRCUtil.checkCRC(returnValue)) {
                returnValue = returnValue.substring(0, returnValue.length() - 2);
            } else {
                returnValue = "";
            }
        }
        // With both flags on, the checksum is validated on the string that remains after the CRC
        // has been removed.
        if (useCheckSum) {
            if (CheckSumUtil.doValidate(returnValue)) {
                returnValue = returnValue.substring(0, returnValue.length() - 1);
            } else {
                returnValue = "";
            }
        }

        return returnValue;
    }

    @Override
    public synchronized String excuteCommand(String command, boolean isResponse) throws IOException {
        String res = "";
        if (test) {
            res = getRet(command);
            if (res != null && !res.trim().equals("")) {
                return res;
            } else {
                // In test mode, "Q" flips the "QS" entry between its two canned forms. It then
                // reaches the PLEDS check, which fails, so the call returns null.
                if (command.equals("Q")) {
                    String status = maps.get("QS");
                    if (status.equals("(208.4 140.0 208.4 034 59.9 52.8 35.0 00110000")) {
                        maps.put("QS", "(208.4 140.0 208.4 034 59.9 52.8 35.0 00110001");
                    } else if (status.equals("(208.4 140.0 208.4 034 59.9 52.8 35.0 00110001")) {
                        maps.put("QS", "(208.4 140.0 208.4 034 59.9 52.8 35.0 00110000");
                    }

                }
                // "PLEDS" followed by a final "0", "1" or "2" selects one of three "QLED" entries;
                // any other ending returns null.
                if (command.substring(0, command.length() - 1).equals("PLEDS")) {
                    if (command.substring(command.length() - 1, command.length()).equals("0")) {
                        maps.put("QLED", "(1 0 3 5 3 000255078255000001000255000");
                        res = getRet("QLED");
                        if (res != null && !res.trim().equals("")) {
                            return res;
                        } else {
                            return null;
                        }
                    } else if (command.substring(command.length() - 1, command.length()).equals("1")) {
                        // Map.put returns the previous "QLED" value, so the caller gets the entry
                        // as it stood before this change.
                        return maps.put("QLED", "(1 1 3 5 3 000255078255000001000255000");

                    } else if (command.substring(command.length() - 1, command.length()).equals("2")) {
                        return maps.put("QLED", "(1 2 3 5 3 000255078255000001000255000");
                    } else {
                        return null;
                    }

                } else {
                    return null;
                }

            }
        }
        String returnValue = "";
        if (command.contains("SEC_")) {
            command = SECFormat.addPollHeader(command.substring(4));
        }
        if (useCRC) {
            String crc = CRCUtil.getCRC(command);
            command += crc;
        }
        String sdata = command + "\r";
        returnValue = usbComm.sendCommand(usbId, sdata);
        if (isResponse) {
            int time = 0;
            // A QWS reply rejected by VolUtil.isCorrectQWS is cleared, so it counts as empty and
            // triggers a retry.
            if (command.startsWith("QWS")) {
                if (!VolUtil.isCorrectQWS(returnValue)) {
                    returnValue = "";
                }
            }
            // Up to two more sends while the reply is empty or trims to "(NAK". A final "(NAK" is
            // not empty, so it is returned instead of causing an exception.
            while ((returnValue.length() == 0 || returnValue == null || returnValue.trim().equals("(NAK")) && time < 2) {
                returnValue = usbComm.sendCommand(usbId, sdata);
                if (command.startsWith("QWS")) {
                    if (!VolUtil.isCorrectQWS(returnValue)) {
                        returnValue = "";
                    }
                }
                time++;
            }

            if (returnValue.length() == 0) {
                if(SystemEnv.IS_TEST_MODE) {
                    SaveEvent.saveData("Command:" + command + "-----Exception: Receive time out!");
                }
                throw new IOException("通讯异常");
            }
        }
        // QMD and QMOD commands pause 200 ms while still holding the lock.
        if (command.startsWith("QMD") || command.startsWith("QMOD")) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        if(SystemEnv.IS_TEST_MODE) {
            SaveEvent.saveData("Command:" + command + "-----Return value:" + returnValue);
        }
        if (command.contains("^P") || command.contains("^S")) {
            returnValue = SECFormat.getNodeData(returnValue);
        }
        if (useCRC) {
            if (CRCUtil.checkCRC(returnValue)) {
                returnValue = returnValue.substring(0, returnValue.length() - 2);
            } else {
                returnValue = "";
            }
        }
        if (useCheckSum) {
            if (CheckSumUtil.doValidate(returnValue)) {
                returnValue = returnValue.substring(0, returnValue.length() - 1);
            } else {
                returnValue = "";
            }
        }
        return returnValue;
    }

    @Override
    public synchronized void close() {
        if (usbComm != null) {
            try {
                usbComm.closeUSBPort(usbId);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public String getDeviceName() {
        // For example, usbId "3" gives "USB3".
        return "USB" + usbId;
    }

    /**
     * Takes the first id from the "#"-separated device list and polls "QS" once a second forever,
     * printing each exception and carrying on.
     */
    public static void main(String[] args) {
        USBCommEx usb1 = new USBCommEx();

        String dd = usb1.findUSBDevices();
        String[] usbs = dd.split("#");
        USBHandler handler = new USBHandler(usb1, usbs[0]);
        String qs = "QS";
        while (true) {

            try {
                handler.excuteCommand(qs,true);
                Thread.sleep(1000);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

    }

    @Override
    public void setCrcCheck(boolean haveCrc) {
        this.useCRC = haveCrc;
    }

    @Override
    public void setCheckSum(boolean sumCheck) {
        this.useCheckSum = sumCheck;
    }

    @Override
    public synchronized String excuteSetCommand(String command, boolean isResponse) throws IOException {
        String returnValue = "";
        if (isResponse) {
            int time = 0;
            // At most two sends; each reply is unwrapped by getNodeData before the empty and
            // "(NAK" tests are applied.
            while ((StringUtils.isEmpty(returnValue) || returnValue.startsWith("(NAK")) && time < 2) {
                returnValue = usbComm.sendCommand(usbId, SECFormat.addSetHeader(command) + "\r");
                returnValue = SECFormat.getNodeData(returnValue);
                time++;
            }

            if (StringUtils.isEmpty(returnValue) || returnValue.length() == 0) {
                if(SystemEnv.IS_TEST_MODE) {
                    SaveEvent.saveData("Command:" + command + "-----Exception: Receive time out!");
                }
                throw new IOException("通讯异常");
            }
        }
        if(SystemEnv.IS_TEST_MODE) {
            SaveEvent.saveData("Command:" + command + "-----Return value:" + returnValue);
        }
        return returnValue;
    }

    @Override
    public String excuteCommandP40(String command, boolean isResponse) throws IOException {
        if (command.contains("SEC_")) {
            command += "  ";
            command = SECFormat.addPollHeader(command.substring(4));
        }
        String returnValue = "";
        command = command.trim();
        // This first send happens regardless of isResponse; only with isResponse true are up to
        // two more sends made when the reply is empty.
        returnValue = usbComm.sendCommand(usbId, command + "\r", true);
        if (isResponse) {
            int time = 0;
            while (returnValue.length() == 0 && time < 2) {
                returnValue = usbComm.sendCommand(usbId, command + "\r", true);
                time++;
            }

            if (returnValue.length() == 0) {
                if(SystemEnv.IS_TEST_MODE) {
                    SaveEvent.saveData("Command:" + command + "-----Exception: Receive time out!");
                }
                throw new IOException("通讯异常");
            }
        }
        // Only QMD is matched here, not QMOD, with a 200 ms pause.
        if (command.startsWith("QMD")) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        if(SystemEnv.IS_TEST_MODE) {
            SaveEvent.saveData("Command:" + command + "-----Return value:" + returnValue);
        }
        if (useCRC) {
            if (CRCUtil.checkCRC(returnValue)) {
                returnValue = returnValue.substring(0, returnValue.length() - 2);
            } else {
                returnValue = "";
            }
        }
        if (useCheckSum) {
            if (CheckSumUtil.doValidate(returnValue)) {
                returnValue = returnValue.substring(0, returnValue.length() - 1);
            } else {
                returnValue = "";
            }
        }
        if (command.contains("^P") || command.contains("^S")) {
            returnValue = SECFormat.getNodeDataP40(returnValue);
        }
        return returnValue;
    }

    @Override
    public String excuteSetCommandP40(String command, boolean isResponse) throws IOException {
        String returnValue = "";
        // By default the whole command is wrapped. A "SET_" or "SEC_" command is padded with two
        // spaces, its first four characters are dropped, and the header is trimmed: "SET_XY"
        // becomes addSetHeader("XY  ").trim().
        String senddata = SECFormat.addSetHeader(command);
        if (command.contains("SET_")) {
            command += "  ";
            senddata = SECFormat.addSetHeader(command.substring(4));
            senddata = senddata.trim();
        } else if (command.contains("SEC_")) {
            command += "  ";
            senddata = SECFormat.addSetHeader(command.substring(4));
            senddata = senddata.trim();
        }
        System.out.println("------------senddata:" + senddata);
        // As in excuteSetCommand, nothing is sent when isResponse is false.
        if (isResponse) {
            int time = 0;
            // At most two sends, retried while the unwrapped reply is empty or starts with "(NAK".
            while ((StringUtils.isEmpty(returnValue) || returnValue.startsWith("(NAK")) && time < 2) {
                returnValue = usbComm.sendCommand(usbId, senddata + "\r", true);
                returnValue = SECFormat.getNodeData(returnValue);
                time++;
            }

            if (StringUtils.isEmpty(returnValue) || returnValue.length() == 0) {
                if(SystemEnv.IS_TEST_MODE) {
                    SaveEvent.saveData("Command:" + command + "-----Exception: Receive time out!");
                }
                throw new IOException("通讯异常");
            }
        }
        if(SystemEnv.IS_TEST_MODE) {
            SaveEvent.saveData("Command:" + command + "-----Return value:" + returnValue);
        }
        return returnValue;
    }

    @Override
    public String excuteSimpleCommandP40(String command) throws IOException {
        String returnValue = "";
        try {
            if (command.contains("SEC_")) {
                command += "  ";
                command = SECFormat.addPollHeader(command.substring(4));
            }
            command = command.trim();
            int time = 0;
            while (returnValue.length() == 0 && time < 3) {
                returnValue = usbComm.sendCommand(usbId, command + "\r", true);
                time++;
            }

            if (returnValue.length() == 0) {
                if(SystemEnv.IS_TEST_MODE) {
                    SaveEvent.saveData("Command:" + command + "-----Exception: Receive time out!");
                }
                throw new IOException();
            }
            if (command.startsWith("QMD")) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
            if(SystemEnv.IS_TEST_MODE) {
                SaveEvent.saveData("Command:" + command + "-----Return value:" + returnValue);
            }
            if (useCRC) {
                if (CRCUtil.checkCRC(returnValue)) {
                    returnValue = returnValue.substring(0, returnValue.length() - 2);
                } else {
                    returnValue = "";
                }
            }
            if (useCheckSum) {
                if (CheckSumUtil.doValidate(returnValue)) {
                    returnValue = returnValue.substring(0, returnValue.length() - 1);
                } else {
                    returnValue = "";
                }
            }
            // The P40 unwrapping runs last, after the CRC and checksum characters have been
            // removed.
            if (command.contains("^P") || command.contains("^S")) {
                returnValue = SECFormat.getNodeDataP40(returnValue);
            }
        } catch (RuntimeException e) {
        }
        return returnValue;
    }
}
