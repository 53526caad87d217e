/*
 * Base class for a family of text-command device protocols. It names the command strings and picks
 * the concrete subclass that matches a device: it reads the device's protocol ID reply and, for
 * some IDs, a battery query that sets supportRemainTime. It also builds the navigation menu tree.
 * Every web view (history table, chart series, power-flow groups, info tables) is derived from the
 * one item table returned by items(), so a subclass that overrides items() reshapes all of them
 * together. The instance state is supportRemainTime, which matchProtocol may change, and
 * ioPhase31, which setIophase writes.
 */
package cn.com.sellato.monitor.protocol;

import cn.com.sellato.communicate.CommunicateHandlerInterface;
import cn.com.sellato.communicate.IProtocol;
import cn.com.sellato.data.bean.AutoMenuItem;
import cn.com.sellato.data.bean.AutoMenuList;
import cn.com.sellato.data.bean.AutoMenuOne;
import cn.com.sellato.data.bean.AutoMenuTwo;
import cn.com.sellato.data.bean.HistoryDataColumns;
import cn.com.sellato.data.bean.HistoryDataItem;
import cn.com.sellato.data.bean.HistoryMonitorColumns;
import cn.com.sellato.data.bean.HistoryMonitorItem;
import cn.com.sellato.data.bean.MonitorData;
import cn.com.sellato.data.bean.StatusPowerFlow;
import cn.com.sellato.data.bean.StatusPowerFlowItem;
import cn.com.sellato.data.bean.StatusUPSInfo;
import cn.com.sellato.data.bean.StatusUPSInfoItem;
import cn.com.sellato.data.bean.StatusUPSInfoList;
import cn.com.sellato.data.bean.WebMapping;
import cn.com.sellato.data.bean.WorkInfo;
import cn.com.sellato.monitorcommunicate.ModbusHandler;
import cn.com.sellato.monitorconstants.MyConstants;
import cn.com.sellato.utilities.FileUtilites;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public abstract class P010203 implements IProtocol {

    /**
     * Command strings passed to handler.excuteSimpleCommand; in this class only QPI and QBV are
     * actually sent, both from matchProtocol.
     */
    public static final String QPI = "QPI";// Device protocol ID inquiry
    public static final String QGS = "QGS";// Generalstatusparameters inquiry
    public static final String QMD = "QMD";// modelinformationinquir
    public static final String QFS = "QFS";// Flag Status Inquiry
    public static final String QMOD = "QMOD";// Device Mode Inquiry
    public static final String QRI = "QRI";// DeviceRatingInformationInquir
    public static final String QVFW = "QVFW";// Main CPU Firmware
    // version
    public static final String QVFW2 = "QVFW2";// Another CPU Firmware
    // version
    public static final String QID = "QID";// SerialNumber Inquiry
    public static final String QBV = "QBV";// Battery Voltage from SCC and
    // AC/DC Remain Capacity
    public static final String QBCO = "QBCO";// Battery Current optimal
    // Charge current
    public static final String QFLAG = "QFLAG";// DeviceFlagInquir
    public static final String QWS = "QWS";// DeviceWarnStatusInquir
    public static final String QSK1 = "QSK1";
    public static final String QSK2 = "QSK2";
    public static final String QSKT = "QSKT";
    public static final String Q3PV = "Q3PV";
    public static final String Q3OV = "Q3OV";
    public static final String Q3OC = "Q3OC";
    public static final String Q3LD = "Q3LD";
    public static final String Q3YV = "Q3YV";
    public static final String QPD = "QPD";
    public static final String Q3GS = "Q3GS";
    public static final String QBKTM = "QBKTM";
    public static final String QBRPD = "QBRPD";
    public static final String QBDT = "QBDT";
    public static final String MN = "MN";// Model Inquiry
    public static final String T = "T";// System time setting
    public static final String TL = "TL";
    public static final String Tn = "Tn";
    public static final String Sn = "Sn";
    public static final String SnRm = "SnRm";
    public static final String CS = "CS";// Manual charging
    public static final String CT = "CT";// Manual offline charging
    public static final String SON = "SON";// Main contactor closed
    public static final String SOFF = "SOFF";// Main contactor opening
    public static final String BZOFF = "BZOFF";// Buzzer mute command
    public static final String BZON = "BZON";// Buzzer NoMute command
    public static final String SKON = "SKON";
    public static final String SKOFF = "SKOFF";
    public static final String PEA = "PEA";
    public static final String PDA = "PDA";
    public static final String PE = "PE";
    public static final String PD = "PD";
    public static final String PF = "PF";
    public static final String BATN = "BATN";
    public static final String BATGN = "BATGN";
    public static final String PSK = "PSK";
    public static final String QBYV = "QBYV";
    public static final String QBYF = "QBYF";
    public static final String QHE = "QHE";
    public static final String MD = "MD";
    public static final String PBRPD = "PBRPD";
    public static final String QSID = "QSID";
    /**
     * Starts true and is changed only by matchProtocol, from the fifth space-separated field of
     * the QBV reply.
     */
    protected boolean supportRemainTime = true;
    /**
     * The fifth-field QBV value that marks remaining time as unsupported even though its length is
     * an accepted one.
     */
    private String noSupportStr = "010";

    /**
     * Phase string written by setIophase and returned by getIoPhase31; "1/1" until set.
     */
    public String ioPhase31 = "1/1";//default single

    public static final String QMCHGMC = "QMCHGMC";
    public static final String MCHGMC = "MCHGMC";
    public static final String MBATHI = "MBATHI";
    public static final String QMBATHI = "QMBATHI";
    public static final String QMBATLO = "QMBATLO";
    public static final String QMCHGC = "QMCHGC";
    public static final String QMPOW = "QMPOW";
    /**
     * Differs from QMPOW by the '+' inside the command text, so the two must not be swapped.
     */
    public static final String QMPOW_T = "QM+POW";
    public static final String QSOLV = "QSOLV";
    public static final String QEMOD = "QEMOD";
    public static final String EMOD = "EMOD";
    public static final String QSOLSAT = "QSOLSAT";
    public static final String QCHGMOD = "QCHGMOD";

    @Override
    public void formatMonitorData(Object monitor) {
        MonitorData data = (MonitorData) monitor;
        WorkInfo workInfo = data.getWorkInfo();
        if (data.getCapability().isCapableR()) {
            workInfo.setAutoReboot("[label.enable]");
        } else {
            workInfo.setAutoReboot("[label.disable]");
        }
        if (data.getCapability().isCapableV()) {
            workInfo.setConverterMode("[label.enable]");
        } else {
            workInfo.setConverterMode("[label.disable]");
        }

        if (data.getCapability().isCapableE()) {
            workInfo.setEcomode("[label.enable]");
        } else {
            workInfo.setEcomode("[label.disable]");
        }
        if (data.getCapability().isCapableO()) {
            workInfo.setBypassOff("[label.enable]");
        } else {
            workInfo.setBypassOff("[label.disable]");
        }
        if (data.getCapability().isCapableF()) {
            workInfo.setBypassNotAllowed("[label.enable]");
        } else {
            workInfo.setBypassNotAllowed("[label.disable]");
        }

        // Unlike the settings above, this one comes from a WorkInfo flag rather than from the
        // capability object.
        if (workInfo.isEnableOutlet1()) {
            workInfo.setP1outlet("[label.enable]");
        } else {
            workInfo.setP1outlet("[label.disable]");
        }
    }

    @Override
    public boolean isCouldExcuteBatteryTest(WorkInfo workinfo) {
        // Only these three exact, case-sensitive mode strings allow a test; a null work mode
        // throws on equals.
        String workMode = workinfo.getWorkMode();
        if (workMode.equals("Line mode") || workMode.equals("Converter mode") || workMode.equals("ECO mode")) {
            return true;
        }
        return false;
    }

    @Override
    public boolean matchProtocol(CommunicateHandlerInterface handler) {
        boolean result = false;
        if (handler instanceof ModbusHandler) {
            return result;
        }
        handler.setCheckSum(false);
        handler.setCrcCheck(false);
        // Seeding with the NAK reply makes the loop send QPI at least once.
        String dataStr = "(NAK";
        try {
            // Resends QPI while the device answers "(NAK", at most five times, so dataStr may
            // still be "(NAK" afterwards and then matches nothing.
            for (int i = 0; i < 5 && dataStr.equals("(NAK"); i++) {
                dataStr = handler.excuteSimpleCommand(P010203.QPI);
            }
            if (dataStr.startsWith("(PI")) {
                // Each two-digit suffix accepts exactly one subclass; "(PI" must be checked before
                // "PI" because the bare form is handled separately below.
                if ((dataStr.endsWith("00") && this instanceof P00)
                        || (dataStr.endsWith("01") && this instanceof P01)
                        || (dataStr.endsWith("02") && this instanceof P02)
                        || (dataStr.endsWith("03") && this instanceof P03)
                        || (dataStr.endsWith("05") && this instanceof P05)
                        || (dataStr.endsWith("08") && this instanceof P08)
                        || (dataStr.endsWith("09") && this instanceof P09)
                        || (dataStr.endsWith("13") && this instanceof P13)
                        || (dataStr.endsWith("14") && this instanceof P14)
                        || (dataStr.endsWith("31") && this instanceof P31)
                        || (dataStr.endsWith("33") && this instanceof P33)
                        || (dataStr.endsWith("35") && this instanceof P35)
                        || (dataStr.endsWith("36") && this instanceof P36)
                        || (dataStr.endsWith("38") && this instanceof P38)
                        || (dataStr.endsWith("99") && this instanceof P99)
                        || (dataStr.endsWith("10") && this instanceof P10)
                        || (dataStr.endsWith("39") && this instanceof P39)
                        || (dataStr.endsWith("73") && this instanceof P73)
                        ) {
                    result = true;
                }
            } else if (dataStr.startsWith("PI")) {
                // Replies without the leading '(' are accepted only for the 35 and 36 IDs, or as
                // P00 when the suffix is 01.
                if ((dataStr.endsWith("35") && this instanceof P35)
                        || (dataStr.endsWith("36") && this instanceof P36)) {
                    result = true;
                } else if (dataStr.endsWith("01") && this instanceof P00) {
                    result = true;
                }
            }
            // This probe runs whether or not this subclass matched, and it never changes result;
            // it only updates supportRemainTime for these ID suffixes. A null or NAK QBV reply
            // leaves the flag unchanged.
            if (dataStr.endsWith("02") || dataStr.endsWith("03") || dataStr.endsWith("09") || dataStr.endsWith("10") || dataStr.endsWith("13") || dataStr.endsWith("14")) {
                String qbvStr = handler.excuteSimpleCommand(P010203.QBV);
                if (qbvStr == null || "(NAK".equals(qbvStr)) {
                    return result;
                }
                // Splits on single spaces and looks at the fifth field. Example: "00012" (length
                // 5, not "010") sets the flag true; "010" (length 3 but equal to noSupportStr)
                // sets it false; "1234" (length 4) sets it false. With four or fewer fields the
                // flag is left as it was.
                String[] strs = qbvStr.split(" ");
                int remainTimeLength = 0;
                if (strs.length > 4) {
                    remainTimeLength = strs[4].length();
                    if (remainTimeLength == 5 || remainTimeLength == 3) {
                        if (!noSupportStr.equals(strs[4])) {
                            supportRemainTime = true;
                            return result;
                        }
                    }
                    supportRemainTime = false;
                    return result;
                }
                return result;
            }
        } catch (Exception e) {
            // Any exception, including one thrown while probing QBV, returns result as computed so
            // far, so a matched protocol can still report true.
            return result;
        }

        return result;
    }

    @Override
    public AutoMenuList getMenuList() {

        AutoMenuList menuList = new AutoMenuList();
        List<AutoMenuOne> menus = new ArrayList<AutoMenuOne>();

        List<AutoMenuTwo> items1 = new ArrayList<AutoMenuTwo>();
        items1.add(new AutoMenuTwo(new AutoMenuItem("[label.passwordSet]".replace("[", "").replace("]", ""), "password", "", "menu"), null));
        // Under the two customizations named here, SMS and email become one entry that keeps the
        // "mobile" id.
        if (!MyConstants.Customized.equals("NEXTVision") && !MyConstants.Customized.equals("Forza")) {
            items1.add(new AutoMenuTwo(new AutoMenuItem("[label.smsinfoSet]".replace("[", "").replace("]", ""), "mobile", "", "menu"), null));
            items1.add(new AutoMenuTwo(new AutoMenuItem("[label.emailSet]".replace("[", "").replace("]", ""), "email", "", "menu"), null));
        } else {
            items1.add(new AutoMenuTwo(new AutoMenuItem("[label.smsemailSet]".replace("[", "").replace("]", ""), "mobile", "", "menu"), null));
        }
        items1.add(new AutoMenuTwo(new AutoMenuItem("[label.electricEventSet]".replace("[", "").replace("]", ""), "eleEvent", "", "menu"), null));
        items1.add(new AutoMenuTwo(new AutoMenuItem("[label.netWeakUPSet]".replace("[", "").replace("]", ""), "network", "", "menu"), null));
        items1.add(new AutoMenuTwo(new AutoMenuItem("[label.setcom]".replace("[", "").replace("]", ""), "setcom", "", "menu"), null));
        items1.add(new AutoMenuTwo(new AutoMenuItem("[label.recorddata]".replace("[", "").replace("]", ""), "recorddata", "", "menu"), null));
        items1.add(new AutoMenuTwo(new AutoMenuItem("[label.modbussetting]".replace("[", "").replace("]", ""), "modbus", "", "menu"), null));


        List<AutoMenuTwo> items2 = new ArrayList<AutoMenuTwo>();
        // The customized branch puts the real-time control, power plan and test plan entries into
        // this list, because for those builds no separate control menu is added further down.
        if (!MyConstants.Customized.equals("NEXTVision") && !MyConstants.Customized.equals("Forza")) {
            items2.add(new AutoMenuTwo(new AutoMenuItem("[label.shutdownParamSet]".replace("[", "").replace("]", ""), "loadClose", "", "menu"), null));
            items2.add(new AutoMenuTwo(new AutoMenuItem("[label.remoteShutdownParamSet]".replace("[", "").replace("]", ""), "remoteLoadClose", "", "menu"), null));
            items2.add(new AutoMenuTwo(new AutoMenuItem("[label.controlParamSet]".replace("[", "").replace("]", ""), "controlPara", "", "menu"), null));
            items2.add(new AutoMenuTwo(new AutoMenuItem("[label.upsBurInfoSet]".replace("[", "").replace("]", ""), "buy", "", "menu"), null));
        } else {
            items2.add(new AutoMenuTwo(new AutoMenuItem("[label.shutdownParamSet]".replace("[", "").replace("]", ""), "loadClose", "", "menu"), null));
            items2.add(new AutoMenuTwo(new AutoMenuItem("[label.remoteShutdownParamSet]".replace("[", "").replace("]", ""), "remoteLoadClose", "", "menu"), null));
            items2.add(new AutoMenuTwo(new AutoMenuItem("[label.realTimeCtrl]".replace("[", "").replace("]", ""), "onOff", "", "menu"), null));
            items2.add(new AutoMenuTwo(new AutoMenuItem("[label.controlParamSet]".replace("[", "").replace("]", ""), "controlPara", "", "menu"), null));
            items2.add(new AutoMenuTwo(new AutoMenuItem("[label.powerPlan]".replace("[", "").replace("]", ""), "onOffPlan", "", "menu"), null));
            items2.add(new AutoMenuTwo(new AutoMenuItem("[label.autoTestPlan]".replace("[", "").replace("]", ""), "testPlan", "", "menu"), null));
            items2.add(new AutoMenuTwo(new AutoMenuItem("[label.upsBurInfoSet]".replace("[", "").replace("]", ""), "buy", "", "menu"), null));
        }
        List<AutoMenuTwo> items3 = new ArrayList<AutoMenuTwo>();
        // Instances of P40 keep only the test plan in the control list.
        if (!(this instanceof P40)) {
            items3.add(new AutoMenuTwo(new AutoMenuItem("[label.realTimeCtrl]".replace("[", "").replace("]", ""), "onOff", "", "menu"), null));
            items3.add(new AutoMenuTwo(new AutoMenuItem("[label.powerPlan]".replace("[", "").replace("]", ""), "onOffPlan", "", "menu"), null));

        }
        items3.add(new AutoMenuTwo(new AutoMenuItem("[label.autoTestPlan]".replace("[", "").replace("]", ""), "testPlan", "", "menu"), null));

        List<AutoMenuTwo> items4 = new ArrayList<AutoMenuTwo>();
        items4.add(new AutoMenuTwo(new AutoMenuItem("[label.realInfoView]".replace("[", "").replace("]", ""), "immediately", "", "menu"), null));
        items4.add(new AutoMenuTwo(new AutoMenuItem("[label.historyInfoView]".replace("[", "").replace("]", ""), "historyInfo", "", "menu"), null));

        List<AutoMenuItem> temps = new ArrayList<AutoMenuItem>();
        // Radio options share a group value ("temp" here, "date" and "language" below), so at most
        // one in each group is meant to be selected.
        temps.add(new AutoMenuItem("[label.Celsius]".replace("[", "").replace("]", ""), "celsiur", "radio", "temp"));
        temps.add(new AutoMenuItem("[label.Fahrenheit]".replace("[", "").replace("]", ""), "fahrenheit", "radio", "temp"));
        List<AutoMenuItem> dates = new ArrayList<AutoMenuItem>();
        // For date formats, caption and value are the same pattern string.
        dates.add(new AutoMenuItem("YYYY-MM-DD", "YYYY-MM-DD", "radio", "date"));
        dates.add(new AutoMenuItem("YYYY/MM/DD", "YYYY/MM/DD", "radio", "date"));
        dates.add(new AutoMenuItem("YYYY:MM:DD", "YYYY:MM:DD", "radio", "date"));
        dates.add(new AutoMenuItem("MM-DD-YYYY", "MM-DD-YYYY", "radio", "date"));
        dates.add(new AutoMenuItem("MM/DD/YYYY", "MM/DD/YYYY", "radio", "date"));
        dates.add(new AutoMenuItem("MM:DD:YYYY", "MM:DD:YYYY", "radio", "date"));
        dates.add(new AutoMenuItem("DD-MM-YYYY", "DD-MM-YYYY", "radio", "date"));
        dates.add(new AutoMenuItem("DD/MM/YYYY", "DD/MM/YYYY", "radio", "date"));
        dates.add(new AutoMenuItem("DD:MM:YYYY", "DD:MM:YYYY", "radio", "date"));
        List<AutoMenuTwo> items5 = new ArrayList<AutoMenuTwo>();
        items5.add(new AutoMenuTwo(new AutoMenuItem("[label.temperatureUnit]".replace("[", "").replace("]", ""), "temperature", "", ""), temps));
        items5.add(new AutoMenuTwo(new AutoMenuItem("[label.dateFormat]".replace("[", "").replace("]", ""), "requireState", "", ""), dates));

        List<AutoMenuTwo> items6 = new ArrayList<AutoMenuTwo>();
        // Captions and values match except for the two Chinese entries, whose values are "Chinese"
        // and "ChineseTW".
        items6.add(new AutoMenuTwo(new AutoMenuItem("English", "English", "radio", "language"), null));
        items6.add(new AutoMenuTwo(new AutoMenuItem("French", "French", "radio", "language"), null));
        items6.add(new AutoMenuTwo(new AutoMenuItem("German", "German", "radio", "language"), null));
        items6.add(new AutoMenuTwo(new AutoMenuItem("Italian", "Italian", "radio", "language"), null));
        items6.add(new AutoMenuTwo(new AutoMenuItem("Polish", "Polish", "radio", "language"), null));
        items6.add(new AutoMenuTwo(new AutoMenuItem("Portuguese", "Portuguese", "radio", "language"), null));
        items6.add(new AutoMenuTwo(new AutoMenuItem("Russian", "Russian", "radio", "language"), null));
        items6.add(new AutoMenuTwo(new AutoMenuItem("Spanish", "Spanish", "radio", "language"), null));
        items6.add(new AutoMenuTwo(new AutoMenuItem("Ukrainian", "Ukrainian", "radio", "language"), null));
        items6.add(new AutoMenuTwo(new AutoMenuItem("Turkish", "Turkish", "radio", "language"), null));
        items6.add(new AutoMenuTwo(new AutoMenuItem("Czech", "Czech", "radio", "language"), null));
        items6.add(new AutoMenuTwo(new AutoMenuItem("Chinese(Simplified)", "Chinese", "radio", "language"), null));
        items6.add(new AutoMenuTwo(new AutoMenuItem("Chinese(Traditional)", "ChineseTW", "radio", "language"), null));

        List<AutoMenuTwo> items7 = new ArrayList<AutoMenuTwo>();
        items7.add(new AutoMenuTwo(new AutoMenuItem("[label.copyRight]".replace("[", "").replace("]", ""), "copyRight", "", ""), null));

        // With more than one online help item, they become a submenu. Otherwise one help entry is
        // chosen by the default locale's language, and only if that language's help file exists;
        // in every other case it falls back to the "_en" id.
        List<AutoMenuItem> helps = MyConstants.getOnlineHelp();
        if (helps.size() > 1) {
            items7.add(new AutoMenuTwo(new AutoMenuItem("[label.systemHelp]".replace("[", "").replace("]", ""), "systemHelp", "", ""), MyConstants.getOnlineHelp()));
        } else {
            Locale local = Locale.getDefault();
            String language = local.getLanguage();
            if ("zh".equals(language) && FileUtilites.checkFile("help_zh.swf")) {
                items7.add(new AutoMenuTwo(new AutoMenuItem("[label.systemHelp]".replace("[", "").replace("]", ""), "systemHelp_zh", "", ""), null));
            } else if ("ru".equals(language) && FileUtilites.checkFile("help_ru.swf")) {
                items7.add(new AutoMenuTwo(new AutoMenuItem("[label.systemHelp]".replace("[", "").replace("]", ""), "systemHelp_ru", "", ""), null));
            } else if ("tr".equals(language) && FileUtilites.checkFile("help_tr.swf")) {
                items7.add(new AutoMenuTwo(new AutoMenuItem("[label.systemHelp]".replace("[", "").replace("]", ""), "systemHelp_tr", "", ""), null));
            } else {
                items7.add(new AutoMenuTwo(new AutoMenuItem("[label.systemHelp]".replace("[", "").replace("]", ""), "systemHelp_en", "", ""), null));
            }
        }

        // The first top-level menu always has id "system"; only its caption depends on the
        // customization.
        if (MyConstants.Customized.equals("Forza") || MyConstants.Customized.equals("NEXTVision")) {
            menus.add(new AutoMenuOne("[label.config]".replace("[", "").replace("]", ""), "system", items1));
        } else {
            menus.add(new AutoMenuOne(MyConstants.getCustomerViewpower(), "system", items1));
        }
        // The customized builds get a single "Console" menu holding items2; all others get three
        // separate menus for settings, control and monitoring.
        if (MyConstants.Customized.equals("NEXTVision") || MyConstants.Customized.equals("Forza")) {
            menus.add(new AutoMenuOne("Console", "config", items2));
        } else {
            menus.add(new AutoMenuOne("[label.upsSet]".replace("[", "").replace("]", ""), "config", items2));
            menus.add(new AutoMenuOne("[label.controlPlatform]".replace("[", "").replace("]", ""), "control", items3));
            menus.add(new AutoMenuOne("[label.upsWatch]".replace("[", "").replace("]", ""), "monitor", items4));
        }


        // These three "top" menus are appended last in every build, so they always follow the
        // system and config menus.
        menus.add(new AutoMenuOne("[label.systemStyle]".replace("[", "").replace("]", ""), "top", items5));
        menus.add(new AutoMenuOne("[label.language]".replace("[", "").replace("]", ""), "top", items6));
        menus.add(new AutoMenuOne("[label.Help]".replace("[", "").replace("]", ""), "top", items7));

        menuList.setMenuList(menus);
        return menuList;
    }

    // 事件文件: xml/eletricEvents_<协议>.xml
    @Override
    public String getEventFileName() {
        return "eletricEvents_" + getProtocolID() + ".xml";
    }

    @Override
    public WebMapping getWebMapping() {
        // Returns a new, empty mapping on each call.
        return new WebMapping();
    }

    // 网页显示的数据项: {WorkInfo 属性名, 文字 key, 单位, 曲线最大值(空则不画曲线), 分组}
    // 分组: input 输入, ups UPS状态, output 输出, battery 电池; 多相(3/1,3/3)的 S/T 相处理器不设置, 只有一套
    protected static final String[][] ITEMS = {
            {"workMode", "label.workMode", "", "", "ups"},
            {"inputVoltage", "label.inputVoltage", "V", "300", "input"},
            {"inputFrequency", "label.inputFrequency", "Hz", "70", "input"},
            {"outputVoltage", "label.outputVoltage", "V", "300", "output"},
            {"outputFrequency", "label.outputFrequency", "Hz", "70", "output"},
            {"outputCurrent", "label.outputCurrent", "A", "100", "output"},
            {"outputLoadPercent", "label.outputLoadPercent", "%", "100", "output"},
            {"batteryVoltage", "label.batteryVoltage", "V", "300", "battery"},
            {"batteryCapacity", "label.batteryCapacity", "%", "100", "battery"},
            {"batteryRemainTime", "label.batteryRemainTime", "min", "999", "battery"},
            {"temperature", "label.temperature", "\u00b0C", "100", "ups"}};

    /**
     * Sets the order of the info tables built by getStatusUPSInfo.
     */
    private static final String[] GROUPS = {"input", "ups", "output", "battery"};

    // 本协议的数据项, 子类按其处理器设置的 WorkInfo 属性增减
    protected String[][] items() {
        // All four view builders read this, so an override changes the history table, chart, power
        // flow and info tables together.
        return ITEMS;
    }

    // items 去掉属性 fields, 再加上 extra
    protected static String[][] items(String[][] items, String[] fields, String[]... extra) {
        // Rows are removed by matching column 0 and keep their original order; extras are appended
        // at the end. Example: fields {"temperature"} with one extra row gives the first ten ITEMS
        // rows followed by that extra row. An empty fields array removes nothing.
        List<String[]> result = new ArrayList<String[]>();
        for (String[] item : items) {
            if (!Arrays.asList(fields).contains(item[0]))
                result.add(item);
        }
        result.addAll(Arrays.asList(extra));
        return result.toArray(new String[0][]);
    }

    // 历史数据表格列: 记录时间 + 数据项; web 端按 "get"+datafield 取值, headertext 去掉[]后为文字 key
    @Override
    public HistoryDataColumns getHistoryColumns() {
        List<HistoryDataItem> cols = new ArrayList<HistoryDataItem>();
        // The record time column is always first; each item column uses its property name for both
        // fields and re-wraps its key in brackets, e.g. "[label.workMode]".
        cols.add(new HistoryDataItem("[label.recordTime]", "currentTime", "currentTime", ""));
        for (String[] item : items()) {
            cols.add(new HistoryDataItem("[" + item[1] + "]", item[0], item[0], ""));
        }
        HistoryDataColumns columns = new HistoryDataColumns();
        columns.setColumns(cols);
        return columns;
    }

    // 曲线项: 有最大值的数字项, chartId 与 yfield 都是属性名
    @Override
    public HistoryMonitorColumns getHistoryMonitorColumns() {
        List<HistoryMonitorItem> cols = new ArrayList<HistoryMonitorItem>();
        for (String[] item : items()) {
            // Only rows with a maximum become series. Example: the inputVoltage row gives caption
            // "[label.input]", chart id "inputVoltage", maximum 300 and unit "V"; the workMode row
            // is skipped.
            if (!item[3].equals(""))
                cols.add(new HistoryMonitorItem("[label." + item[4] + "]", item[0], Integer.parseInt(item[3]), item[2], item[0], item[0], "[" + item[1] + "]"));
        }
        HistoryMonitorColumns columns = new HistoryMonitorColumns();
        columns.setColumns(cols);
        return columns;
    }

    // 能流图: caption 为文字 key(web 端 getText), textvalue 为 WorkInfo 属性名
    @Override
    public StatusPowerFlow getStatusPowerFlow() {
        // Each side of the flow holds the rows whose group column equals that name, in table
        // order.
        StatusPowerFlow flow = new StatusPowerFlow();
        flow.setInput(flowItems("input"));
        flow.setUpsInfo(flowItems("ups"));
        flow.setOutput(flowItems("output"));
        flow.setBattery(flowItems("battery"));
        return flow;
    }

    /**
     * The caption stays the bare key in column 1, with no brackets, unlike the history columns.
     */
    private List<StatusPowerFlowItem> flowItems(String group) {
        List<StatusPowerFlowItem> lines = new ArrayList<StatusPowerFlowItem>();
        for (String[] item : items()) {
            if (item[4].equals(group))
                lines.add(new StatusPowerFlowItem(item[1], item[0], item[2]));
        }
        return lines;
    }

    // UPS 信息: 每组一张表, 同能流图的项
    @Override
    public StatusUPSInfo getStatusUPSInfo() {
        // Reuses flowItems, so the tables hold the same rows as the power flow; a group with no
        // rows still yields a table with an empty line list.
        List<StatusUPSInfoList> lists = new ArrayList<StatusUPSInfoList>();
        for (String group : GROUPS) {
            List<StatusUPSInfoItem> lines = new ArrayList<StatusUPSInfoItem>();
            for (StatusPowerFlowItem item : flowItems(group)) {
                lines.add(new StatusUPSInfoItem(item.getCaption(), item.getTextvalue(), item.getUnit()));
            }
            StatusUPSInfoList list = new StatusUPSInfoList();
            list.setLabel("label." + group);
            list.setLines(lines);
            lists.add(list);
        }
        StatusUPSInfo info = new StatusUPSInfo();
        info.setInfo(lists);
        return info;
    }

    @Override
    public StatusUPSInfo getModulesInfo() {
        // Returns null, so callers of this base class must handle the absence of a module table.
        return null;
    }

    @Override
    public void refreshData(CommunicateHandlerInterface handler) {
    }

    public String getIoPhase31() {
        return ioPhase31;
    }

    @Override
    public void setIophase(String ioPhase31) {
        // Implements the interface setter named setIophase; the value is read back through
        // getIoPhase31.
        this.ioPhase31 = ioPhase31;
    }

    public void setProtocolPMV(String protocolPMV) {

    }
}
