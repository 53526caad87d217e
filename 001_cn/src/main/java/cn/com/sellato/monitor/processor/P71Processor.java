/*
 * Polls a UPS/inverter through text commands and keeps the inherited identity, rating, work,
 * parameter and capability beans up to date from the replies, which are split on spaces and read
 * by field position, usually after dropping the first character. queryUpsInfo reads model, rating,
 * firmware and serial data, while queryWorkInfo is the repeated poll that fills workInfo, raises
 * events and faults, may start shutdown, and then calls queryCapacity and queryParameterSettings.
 * Poll state kept across calls (customeName, isnew, firstTest, isBatMod, capability) decides which
 * warning map, test command and event path later calls use. Until a poll has run,
 * deepBatteryTestCtrl and setWarningStatus see the default customeName.
 */
package cn.com.sellato.monitor.processor;

import cn.com.sellato.communicate.CommunicateHandlerInterface;
import cn.com.sellato.communicate.IProtocol;
import cn.com.sellato.data.bean.BuyInfo;
import cn.com.sellato.data.bean.Capability;
import cn.com.sellato.data.bean.Shutdownconfigure;
import cn.com.sellato.data.bean.WorkInfo;
import cn.com.sellato.data.dao.BatteryWarnDao;
import cn.com.sellato.exception.EventsHandler;
import cn.com.sellato.exception.FaultHandler;
import cn.com.sellato.exception.UnsupportException;
import cn.com.sellato.monitor.AbstractMonitorProcessor;
import cn.com.sellato.utilities.PropertiesUtils;

import java.io.IOException;
import java.util.Date;
import java.util.Locale;

import org.springframework.beans.BeanWrapperImpl;

/**
 * The Class P71Processor.
 */
public class P71Processor extends AbstractMonitorProcessor {

    /** The custome name. */
    private String customeName = "ViewPower";
    
    /** The first test. */
    private boolean firstTest = false;
    
    /** The isnew. */
    public boolean isnew = false;
    
    /** The capability. */
    private Capability capability = new Capability();

    /**
	 * Instantiates a new p71 processor.
	 *
	 * @param handler the handler
	 * @param protocol the protocol
	 */
    public P71Processor(CommunicateHandlerInterface handler, IProtocol protocol) {
        super(handler, protocol);
    }

    /* (non-Javadoc)
     * @see cn.com.sellato.monitor.AbstractMonitorProcessor#queryUpsInfo()
     */
    @Override
    public void queryUpsInfo() throws IOException {
        try {
            // Field 0 and field 1 keep only the text after their last '#'; for a token "(##X3K",
            // lastIndexOf gives the last '#' and the kept text is "X3K". Field 2 is not read, and
            // fields 3 to 6 are taken as they stand.
            String[] retuen_QMD = excuteCommand("QMD", true).split(" ");//Query rate information
            identity.setUpsModelName(retuen_QMD[0].substring(retuen_QMD[0].lastIndexOf("#") + 1));
            ratingInfo.setRatedCapacity((retuen_QMD[1].substring(retuen_QMD[1].lastIndexOf("#") + 1)));
            identity.setIoPhase(retuen_QMD[3]);
            workInfo.setIoPhase(retuen_QMD[3]);
            ratingInfo.setNominalInputV(retuen_QMD[4]);
            ratingInfo.setNominalOutputV(retuen_QMD[5]);
            // A non-numeric battery count throws NumberFormatException, which the outer catch
            // absorbs, so the later queries are skipped and the beans stay partly filled; a reply
            // with too few fields throws ArrayIndexOutOfBoundsException, which is not caught here
            // and reaches the caller.
            int batnum = Integer.parseInt(retuen_QMD[6]);
            batteryNumber.setBatn(batnum);
            // The test covers the whole of field 0, including any text before the '#'.
            workInfo.setIs3k(retuen_QMD[0].indexOf("3K") != -1);
            try {
                // 支持QTIME的机器为新版本
                excuteCommand("QTIME", true);
                isnew = true;
            } catch (Exception e) {
                isnew = false;
            }
            workInfo.setIsnew(isnew);
            // Field order is voltage, current, battery voltage, frequency, so index 2 goes to
            // battery voltage and index 3 to frequency; parsing and Double.toString normalise the
            // text, e.g. "050" becomes "50.0".
            String[] ret_QRI = excuteCommand("QRI", true).split(" ");//获取额定值
            ratingInfo.setOutputRatingVoltage(ret_QRI[0].substring(1));
            ratingInfo.setOutputRatingCurrent(new Double(Double.parseDouble(ret_QRI[1])).toString());
            ratingInfo.setOutputRatingFrequency(new Double(Double.parseDouble(ret_QRI[3])).toString());
            ratingInfo.setBatteryVoltage(new Double(Double.parseDouble(ret_QRI[2])).toString());

            String ret_QVFW = excuteCommand("QVFW", true).substring(1);
            identity.setFwVersion(ret_QVFW);

            String ret_QSID;
            try {
                // After the first character is dropped, the two leading characters must parse as
                // an integer and are then removed, e.g. "12ABC" gives "ABC"; the number itself is
                // not used as a length, and any failure (short reply, non-digits) gives "----".
                ret_QSID = excuteCommand("QSID", true).substring(1);
                // 前两位为序列号长度，非数字时视为无效
                Integer.parseInt(ret_QSID.substring(0, 2));
                ret_QSID = ret_QSID.substring(2);
            } catch (Exception e) {
                e.printStackTrace();
                ret_QSID = "----";
            }
            // Serial numbers are cut to at most 20 characters.
            identity.setProductSN(ret_QSID.length() > 20 ? ret_QSID.substring(0, 20) : ret_QSID);

            String[] ret_QGS1 = excuteCommand("QGS", true).split(" ");

            // Only the first QGS field is handed to the inherited queryMorphological.
            queryMorphological(ret_QGS1[0]);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
	 * Checks if is solar model.
	 *
	 * @return boolean
	 */
    private boolean isSolarModel() {
        // Costs a device round trip per call; queryWorkInfo reaches it twice per poll, once
        // directly and once through queryParameterSettings.
        String ret_QGMN = excuteCommand("QGMN", true).substring(1);
        if (ret_QGMN.equals("002")) {
            return true;
        }
        return false;
    }

    /* (non-Javadoc)
     * @see cn.com.sellato.monitor.AbstractMonitorProcessor#queryWorkInfo()
     */
    @Override
    public WorkInfo queryWorkInfo() {
        try {
            workInfo.setPtid("P71");
            workInfo.setCurrentTime(new Date());
            workInfo.setDeviceId(getDeviceId());
            try {
                // A QBS reply with more than two fields switches to HUAWEI, and any exception
                // switches back to ViewPower; a reply with two fields or fewer leaves the value
                // from the previous poll.
                String[] qbs = excuteCommand("QBS", true).split(" ");
                if (qbs.length > 2) {
                    this.customeName = "HUAWEI";
                }
            } catch (Exception e) {
                this.customeName = "ViewPower";
            }

            try {
                // 支持QTIME的机器为新版本
                excuteCommand("QTIME", true);
                isnew = true;
            } catch (Exception e) {
                isnew = false;
            }
            if (isnew) {
                // Read only on devices that answered QTIME; fields 0, 1, 2, 7 and 8 are used, and
                // field 0 loses its first character before the comparison with "1".
                String[] ret_QBEQI = excuteCommand("QBEQI", true).split(" ");
                workInfo.setBaEq(ret_QBEQI[0].substring(1).equals("1"));
                workInfo.setEqualizationTime(ret_QBEQI[1]);
                workInfo.setEqualizationPeriod(ret_QBEQI[2]);
                workInfo.setEqualizationOverTime(ret_QBEQI[7]);
                workInfo.setEqualizationActiveStatus(ret_QBEQI[8].equals("1"));
            }

            // Both beans are set to on-line on every poll, whatever queryUpsInfo derived before.
            identity.setMorphological("on-line");
            workInfo.setMorphological("on-line");

            String[] ret_QGS = excuteCommand("QGS", true).split(" ");
            // QGS fields by position: 0 input voltage (first character dropped), 1 input
            // frequency, 2 output voltage, 3 output frequency, 4 output current, 5 load percent, 8
            // battery voltage, 10 temperature.
            workInfo.setInputVoltage(ret_QGS[0].substring(1));
            workInfo.setInputFrequency(ret_QGS[1]);
            workInfo.setOutputVoltage(ret_QGS[2]);
            workInfo.setOutputFrequency(ret_QGS[3]);
            workInfo.setOutputCurrent(ret_QGS[4]);
            workInfo.setOutputLoadPercent(ret_QGS[5]);
            workInfo.setBatteryVoltage(ret_QGS[8]);
            workInfo.setTemperature(ret_QGS[10]);

            String[] ret_QGS2 = excuteCommand("QGS2", true).split(" ");
            //剩余容量，充电电流 放电电流 太阳能电压 太阳能功率
            workInfo.setBatteryCapacity(Integer.parseInt(ret_QGS2[2]));
            workInfo.setChargeCurr(ret_QGS2[4]);
            workInfo.setDischargeCurr(ret_QGS2[5]);
            workInfo.setInputVoltagePV(ret_QGS2[6]);
            workInfo.setInputPowerPV(ret_QGS2[7]);

            //设置电源状态
            String status_QGS2 = ret_QGS2[ret_QGS2.length - 1];
            workInfo.setOutputON(status_QGS2.charAt(0) == '1');
            workInfo.setSolarON(status_QGS2.charAt(1) == '1');
            workInfo.setChargeON(status_QGS2.charAt(2) == '1');
            workInfo.setSettingChanged(status_QGS2.charAt(3) == '1');
            workInfo.setSolar(isSolarModel());

            //由事件处理外电
            if (workInfo.isFirst()) {
                // Input at or below 20 V counts as utility loss (1001), and above 20 V as present
                // (1002), e.g. 15.0 gives 1001. The first poll only queues the event with
                // putEvent; later polls remove the opposite code and then call handleEvent. A
                // value that parses to NaN matches neither branch.
                if (Double.parseDouble(workInfo.getInputVoltage()) <= 20) {
                    EventsHandler.putEvent(getDeviceName(), "1001");
                } else if (Double.parseDouble(workInfo.getInputVoltage()) > 20) {
                    EventsHandler.putEvent(getDeviceName(), "1002");
                }
            } else {
                if (Double.parseDouble(workInfo.getInputVoltage()) <= 20) {
                    EventsHandler.removeEvent(getDeviceName(), "1002");
                    EventsHandler.handleEvent(getDeviceName(), "1001", "P71", getDeviceId(), true);
                } else if (Double.parseDouble(workInfo.getInputVoltage()) > 20) {
                    EventsHandler.removeEvent(getDeviceName(), "1001");
                    EventsHandler.handleEvent(getDeviceName(), "1002", "P71", getDeviceId(), true);
                }
            }

            //工作模式
            String ret_QMOD = excuteCommand("QMOD", true);//工作模式
            // The whole reply is compared, including its "(" prefix; a reply outside this list
            // leaves workMode and isBatMod as they were.
            if (ret_QMOD.equals("(P")) {
                workInfo.setWorkMode("Power on mode");
                this.isBatMod = false;
            } else if (ret_QMOD.equals("(S")) {
                workInfo.setWorkMode("Standby mode");
                this.isBatMod = false;
            } else if (ret_QMOD.equals("(Y")) {
                workInfo.setWorkMode("Bypass mode");
                this.isBatMod = false;
            } else if (ret_QMOD.equals("(L")) {
                workInfo.setWorkMode("Line mode");
                this.isBatMod = false;
            } else if (ret_QMOD.equals("(B")) {
                workInfo.setWorkMode("Battery mode");
                // isBatMod holds the previous poll's state, so shutdownOnBatteryMode runs only on
                // the poll that enters battery mode, not on every poll spent there.
                if (!this.isBatMod) {
                    shutdownOnBatteryMode();
                }
                this.isBatMod = true;
            } else if (ret_QMOD.equals("(T")) {
                workInfo.setWorkMode("Battery test mode");
                this.isBatMod = false;
            } else if (ret_QMOD.equals("(F")) {
                workInfo.setWorkMode("Fault mode");
                this.isBatMod = false;
            } else if (ret_QMOD.equals("(E")) {
                workInfo.setWorkMode("ECO mode");
                this.isBatMod = false;
            } else if (ret_QMOD.equals("(C")) {
                workInfo.setWorkMode("Converter mode");
                this.isBatMod = false;
            } else if (ret_QMOD.equals("(D")) {
                workInfo.setWorkMode("Shutdown mode");
                this.isBatMod = false;
            }

            //更新警告状态
            String ret_QWS = excuteCommand("QWS", true).substring(1);

            //根据警告信息中的蓄电池测试位判断是否处于电池测试
            if (this.customeName.equals("HUAWEI")) {
                // After the first character is dropped, index 21 of the warning string is the
                // battery test flag on HUAWEI devices; event 1001 goes out once while firstTest is
                // false, and this override comes before the capacity check below, so that check
                // sees the test mode.
                if (ret_QWS.charAt(21) == '1') {
                    workInfo.setWorkMode("Battery test mode");
                    if (!this.firstTest) {
                        EventsHandler.handleEvent(getDeviceName(), "1001", "P71", getDeviceId(), true);
                        this.firstTest = true;
                    }
                    this.isBatMod = false;
                } else {
                    if (this.firstTest) {
                        // firstTest is changed only above and by setFirstTest, so once it is set,
                        // each poll with the flag clear hands event 4011 to the handler.
                        EventsHandler.handleEvent(getDeviceName(), "4011", "P71", getDeviceId(), true);
                    }
                }
            }

            Shutdownconfigure shutdown = PropertiesUtils.getShutdownconfigure();
            //判断电池容量是否小于自关机容量
            if (workInfo.getWorkMode().equals("Battery mode")) {
                int cfg_capa = shutdown.getBatCapacity();
                int fact_capa = workInfo.getBatteryCapacity();
                // With a configured limit of 20 and a reading of 18, a shutdown thread starts; a
                // new thread starts on every battery-mode poll that stays at or below the limit.
                if (fact_capa <= cfg_capa) {
                    new Thread() {
                        @Override
                        public void run() {
                            isBatCap = true;
                            shutdownOnBatteryCapacity();
                        }
                    }.start();
                }
            }

            //处理警告状态
            setWarningStatus(ret_QWS);

            //Faultkind
            String ret_QFS = excuteCommand("QFS", true).substring(1);
            // "00" means no fault, and any other code is stored as it stands and passed to
            // FaultHandler with the HUAWEI flag.
            if (!ret_QFS.equals("00")) {
                FaultHandler.doFaultEventP71(ret_QFS, getDeviceName(), "P71", getDeviceId(), this.customeName.equals("HUAWEI"));
                workInfo.setFaultKind(ret_QFS);
            } else {
                workInfo.setFaultKind(null);
            }

            //更新特性
            queryCapacity();

            //参数设置
            queryParameterSettings();

            // These flags and reconnectTimes are reset only when every step of the poll succeeded.
            workInfo.setFirst(false);
            workInfo.setClear(false);
            workInfo.setInsertInput(true);
            workInfo.setInsertBypass(true);
            workInfo.setInsertOutput(true);
            reconnectTimes = 0;
        } catch (Exception e) {
        	// Any failure, parse errors included, is reported as a communication exception, and
        	// the partly updated workInfo is still returned.
        	logingCommunicateException(false);
        }
        return workInfo;
    }

    /**
	 * 设置均充充电电流.
	 *
	 * @param val 均充充电电流
	 */
    public String setCuCh(int val) {
        // The value is appended without padding, e.g. 5 gives "MNCHGC005" and 30 gives
        // "MNCHGC0030"; only a reply equal to "(ACK", ignoring case, counts as success.
        String command = "MNCHGC00" + val;
        String returnData = excuteCommand(command, true);
        if (returnData.equalsIgnoreCase("(ACK")) {
            return "success";
        } else {
            return "failure";
        }
    }

    /**
	 * Sets the warning status.
	 *
	 * @param warnStatus the new warning status
	 */
    private void setWarningStatus(String warnStatus) {
        // Warnings are cleared first so that ones from the previous poll drop out, and the
        // inherited refreshWarningStatus then maps one string index to one event code. The HUAWEI
        // map uses indexes 1 to 26 except 4, 6 and 11, and the other map uses 1, 2, 3, 5, 6 and 7.
        // Index 2 maps to 3755 in one and 3005 in the other.
        workInfo.clearWarning();
        if (this.customeName.equals("HUAWEI")) {
            // 华为
            refreshWarningStatus(warnStatus, 1, "3008");

            refreshWarningStatus(warnStatus, 2, "3755");
            refreshWarningStatus(warnStatus, 3, "4001");

            refreshWarningStatus(warnStatus, 5, "5002");

            refreshWarningStatus(warnStatus, 7, "4004");

            refreshWarningStatus(warnStatus, 8, "3801");
            refreshWarningStatus(warnStatus, 9, "3802");
            refreshWarningStatus(warnStatus, 10, "3803");

            refreshWarningStatus(warnStatus, 12, "3804");

            refreshWarningStatus(warnStatus, 13, "3806");

            refreshWarningStatus(warnStatus, 14, "3791");
            refreshWarningStatus(warnStatus, 15, "3792");
            refreshWarningStatus(warnStatus, 16, "3617");
            refreshWarningStatus(warnStatus, 17, "3793");
            refreshWarningStatus(warnStatus, 18, "3794");
            refreshWarningStatus(warnStatus, 19, "3795");
            refreshWarningStatus(warnStatus, 20, "3796");
            refreshWarningStatus(warnStatus, 21, "3797");
            refreshWarningStatus(warnStatus, 22, "3798");
            refreshWarningStatus(warnStatus, 23, "3799");

            refreshWarningStatus(warnStatus, 24, "2001");
            refreshWarningStatus(warnStatus, 25, "3808");
            refreshWarningStatus(warnStatus, 26, "3805");
        } else { //自己定制
            refreshWarningStatus(warnStatus, 1, "3008");
            refreshWarningStatus(warnStatus, 2, "3005");

            refreshWarningStatus(warnStatus, 3, "4001");

            refreshWarningStatus(warnStatus, 5, "5002");
            refreshWarningStatus(warnStatus, 6, "3760");
            refreshWarningStatus(warnStatus, 7, "4004");
        }
    }

    //----------容量查询 begin----------

    /**
	 * Query capacity.
	 */
    public void queryCapacity() {
        // The reply is split at each 'D'; the first part minus its first two characters lists
        // enabled letters and the second part lists disabled letters, e.g. "(EabDxy" gives "ab"
        // and "xy". Any parts after a second 'D' are ignored.
        String parameter = excuteCommand("QFLAG", true);
        String[] datas = parameter.split("D");
        String enables = datas[0].substring(2);
        String disables = "";
        if (datas.length > 1) {
            disables = datas[1];
        }

        // The wrapper writes straight into the capability instance that getCapability returns, and
        // letters not named in a reply keep their values from earlier polls.
        BeanWrapperImpl impl = new BeanWrapperImpl(capability);

        for (int i = 0; i < enables.length(); i++) {
            String ctrlName = enables.substring(i, i + 1);
            String fieldName = "capable" + ctrlName;
            String enableName = "enable" + ctrlName;
            try {
                // Each letter x sets capablex and enablex; a letter with no matching property
                // throws, and the catch skips it.
                impl.setPropertyValue(fieldName, true);
                impl.setPropertyValue(enableName, true);
            } catch (Exception e) {
            }
        }

        for (int i = 0; i < disables.length(); i++) {
            String ctrlName = disables.substring(i, i + 1);
            String fieldName = "capable" + ctrlName;
            String enableName = "enable" + ctrlName;
            try {
                // Disabled letters mark the feature as not capable but still set enable to true.
                impl.setPropertyValue(fieldName, false);
                impl.setPropertyValue(enableName, true);
            } catch (Exception e) {
            }
        }
    }

    //----------容量查询 end----------

    //----------参数查询 begin----------

    /**
	 * Query parameter settings.
	 */
    public void queryParameterSettings() {
        // QPSI fields by position: 3, 8 to 19 and 21 are read, 10 goes to the CV charge time and
        // 20 is not used; field 13 is stored only for solar models, which costs a QGMN round trip.
        String[] ret_QPSI = excuteCommand("QPSI", true).substring(1).split(" ");
        param.setOutputFre(Double.parseDouble(ret_QPSI[3]));
        param.setBatReChV(ret_QPSI[8]);
        param.setBatCutOffVolPCS(Double.parseDouble(ret_QPSI[9]));
        param.setBatFV(ret_QPSI[11]);
        param.setBatType(ret_QPSI[12]);
        if (isSolarModel()) {
            param.setSolar_inputCurrent(ret_QPSI[13]);
        }
        param.setChCurrMax(ret_QPSI[14]);
        param.setOutPriority(ret_QPSI[15]);
        param.setChPriority(ret_QPSI[16]);
        param.setBulkV(ret_QPSI[17]);
        param.setOutMode(ret_QPSI[18]);
        param.setBatReDisch(ret_QPSI[19]);
        param.setChTimeCV(ret_QPSI[10]);
        param.setOperatLogic(ret_QPSI[21]);

        String[] mod = excuteCommand("QMODBUS", true).substring(1).split(" ");
        // Only the first QMODBUS field is used.
        param.setChACCurrMax(mod[0]);
    }

    //----------参数查询 end----------

    /* (non-Javadoc)
     * @see cn.com.sellato.monitor.AbstractMonitorProcessor#doBatteryWarn()
     */
    @Override
    public void doBatteryWarn() {
        BatteryWarnDao dao = new BatteryWarnDao();
        String deviceId = this.getDeviceId();
        String ptid = getProtocol().getProtocolID();
        String portName = this.getDeviceName();

        BuyInfo oldInfo = null;
        // For the all-zero device id, the record is looked up without the port name, and an
        // existing record under another port is moved to the current port; other ids are looked up
        // together with the port name.
        if (deviceId.equals("00000000000000000000")) {
            oldInfo = dao.getBuyInfo(deviceId, ptid);
        } else {
            oldInfo = dao.getBuyInfo(deviceId, ptid, portName);
        }

        if (oldInfo == null) {
            // A new record takes its battery lifetime from the global config.
            BuyInfo info = new BuyInfo();
            info.setDeviceId(deviceId);
            info.setPortName(portName);
            info.setPtid(ptid);
            info.setBatteryLifetime(PropertiesUtils.getGlobalConfig().getBatteryLifetime());
            dao.addBuyInfo(info);
        } else if (deviceId.equals("00000000000000000000") && !portName.equals(oldInfo.getPortName())) {
            dao.updatePortName(deviceId, ptid, portName);
            oldInfo.setPortName(portName);
        }
    }

    @Override
    public String setNewParameter(String type, String value) throws IOException {
        if (type.equals("PSDV") || type.equals("PCVV") || type.equals("PBFT")) {
            // These three types are rewritten with one decimal in US locale, e.g. "48" gives
            // "48.0"; a non-numeric value throws NumberFormatException to the caller, and other
            // types are sent unchanged.
            double val = Double.parseDouble(value);
            value = String.format(Locale.US, "%2.01f", val);
        }
        return returnCommandValue(type + value);
    }

    /* (non-Javadoc)
     * @see cn.com.sellato.monitor.AbstractMonitorProcessor#testOperation()
     */
    @Override
    public void testOperation() throws IOException {
        // The reply is not checked.
        excuteCommand("TL", true);
    }

    /* (non-Javadoc)
     * @see cn.com.sellato.monitor.AbstractMonitorProcessor#deepBatteryTestCtrl()
     */
    @Override
    public String deepBatteryTestCtrl() throws IOException {
        String command = "TL";
        // The choice depends on customeName as set by the last poll.
        if (this.customeName.equals("HUAWEI")) {
            command = "ST";
        }
        String retStr = excuteCommand(command, true);
        // Returns the first four characters of the reply, e.g. "(ACK"; a shorter reply throws
        // StringIndexOutOfBoundsException.
        return retStr.substring(0, 4);
    }

    /* (non-Javadoc)
     * @see cn.com.sellato.monitor.AbstractMonitorProcessor#cancelBatteryTest()
     */
    @Override
    public String cancelBatteryTest() throws IOException {
        String command = "CT";
        String retStr = excuteCommand(command, true);
        // Same four-character result as deepBatteryTestCtrl, with no model-specific command.
        return retStr.substring(0, 4);
    }

    /* (non-Javadoc)
     * @see cn.com.sellato.monitor.AbstractMonitorProcessor#onSwitchCtrlOntime()
     */
    @Override
    public String onSwitchCtrlOntime() throws IOException {
        // Returns the first four characters of the SON reply.
        String retStr = excuteCommand("SON", true);
        return retStr.substring(0, 4);
    }

    /* (non-Javadoc)
     * @see cn.com.sellato.monitor.AbstractMonitorProcessor#offSwitchCtrlOntime()
     */
    @Override
    public String offSwitchCtrlOntime() throws IOException {
        // Returns the first four characters of the SOFF reply.
        String retStr = excuteCommand("SOFF", true);
        return retStr.substring(0, 4);
    }

    /* (non-Javadoc)
     * @see cn.com.sellato.monitor.AbstractMonitorProcessor#getCapability()
     */
    @Override
    public Capability getCapability() throws IOException, UnsupportException {
        // Returns the live instance that queryCapacity updates, so callers see later polls.
        return capability;
    }

    /**
	 * Checks if is first test.
	 *
	 * @return true, if is first test
	 */
    public boolean isFirstTest() {
        return firstTest;
    }

    /**
	 * Sets the first test.
	 *
	 * @param firstTest the new first test
	 */
    public void setFirstTest(boolean firstTest) {
        this.firstTest = firstTest;
    }

    /**
	 * Gets the custome name.
	 *
	 * @return the custome name
	 */
    public String getCustomeName() {
        return customeName;
    }

    /**
	 * Sets the custome name.
	 *
	 * @param customeName the new custome name
	 */
    public void setCustomeName(String customeName) {
        // Replaced again by the next queryWorkInfo whenever QBS fails or answers with more than
        // two fields.
        this.customeName = customeName;
    }

}
