/*
 * Holds shared constants for the UPS program: remote-object lookup names, device command strings,
 * work-mode labels and codes, configuration keys, text commands and replies for the SNMP card,
 * SNMP data type numbers, and numeric fault and event codes. SimConstants extends an inherited
 * constants class, so callers reach both sets of names through this one type. There are no methods
 * and no instance state, only static fields. Each static final String or primitive here is a
 * compile-time constant, so the compiler copies it into every class that reads it, and changing
 * one means rebuilding those callers.
 */
package cn.com.sellato.constants;

import cn.com.selberel.util.Constants;

public class SimConstants extends Constants {
	/**
	 * Seven remote-object names share one RMI registry on the local host at port 51099 and differ
	 * only in the last path segment. Moving the registry port means editing all seven. The server
	 * that binds these objects must use the same names, or lookups such as java.rmi.Naming.lookup
	 * will fail with NotBoundException.
	 */
	public static final String RMI_CONFIG = "rmi://localhost:51099/config";
	public static final String RMI_CONTROL = "rmi://localhost:51099/control";
	public static final String RMI_GLOBAL = "rmi://localhost:51099/global";
	public static final String RMI_HISTORY = "rmi://localhost:51099/history";
	public static final String RMI_MONITOR = "rmi://localhost:51099/monitor";
	public static final String RMI_SEARCH = "rmi://localhost:51099/search";
	public static final String RMI_SYSTEM = "rmi://localhost:51099/system";

	/**
	 * Generic result strings. FAILURE holds the same text as SNMP_SAVE_FAILURE further down, so an
	 * equals test against either one also accepts the other's value.
	 */
	public static final String SUCCESS = "success";
	public static final String FAILURE = "failure";

	/**
	 * Each command value is exactly the field name's suffix after COMMAND_, with mixed case kept.
	 * For example, COMMAND_SnRm holds SnRm and COMMAND_Tn holds Tn, so matching against replies or
	 * input is case-sensitive.
	 */
	public static final String COMMAND_QPI = "QPI";
	public static final String COMMAND_QGS = "QGS";
	public static final String COMMAND_QMD = "QMD";
	public static final String COMMAND_QFS = "QFS";
	public static final String COMMAND_QMOD = "QMOD";
	public static final String COMMAND_QRI = "QRI";
	public static final String COMMAND_QVFW = "QVFW";
	public static final String COMMAND_QID = "QID";
	public static final String COMMAND_QBV = "QBV";
	public static final String COMMAND_QFLAG = "QFLAG";
	public static final String COMMAND_QWS = "QWS";
	public static final String COMMAND_QSK1 = "QSK1";
    public static final String COMMAND_QSK2 = "QSK2";
    public static final String COMMAND_QSKT = "QSKT";
	public static final String COMMAND_QPD = "QPD";
	/**
	 * Several commands are prefixes of others: T of TL and Tn, Sn of SnRm, and PE, PD and PF share
	 * a first letter. Any dispatch that uses startsWith must test the longer values first, or TL
	 * would be taken as T.
	 */
	public static final String COMMAND_T = "T";
	public static final String COMMAND_TL = "TL";
	public static final String COMMAND_Tn = "Tn";
	public static final String COMMAND_Sn = "Sn";
	public static final String COMMAND_SnRm = "SnRm";
	public static final String COMMAND_CS = "CS";
	public static final String COMMAND_CT = "CT";
	public static final String COMMAND_SON = "SON";
	public static final String COMMAND_SOFF = "SOFF";
	public static final String COMMAND_BZOFF = "BZOFF";
	public static final String COMMAND_BZON = "BZON";
	public static final String COMMAND_SKON = "SKON";
    public static final String COMMAND_SKOFF = "SKOFF";
	public static final String COMMAND_PE = "PE";
	public static final String COMMAND_PD = "PD";
	public static final String COMMAND_PF = "PF";
	public static final String COMMAND_BATN = "BATN";
	public static final String COMMAND_BATGN = "BATGN";
	public static final String COMMAND_PSK = "PSK";
	public static final String COMMAND_PSF = "PSF";
	public static final String COMMAND_PGF = "PGF";
	public static final String COMMAND_PLV = "PLV";
    public static final String COMMAND_PHV = "PHV";
    public static final String COMMAND_HEH = "HEH";
    public static final String COMMAND_HEL = "HEL";
    public static final String COMMAND_PPD = "PPD";
    public static final String COMMAND_FREH = "FREH";
    public static final String COMMAND_FREL = "FREL";

	/**
	 * These two selector values are static but not final, so they are not compile-time constants.
	 * Readers get the current field value at run time instead of an inlined copy.
	 */
	public static String TAURUS_MODBUS = "MODBUS";
	public static String TAURUS_SEC = "SEC";

	/**
	 * Twenty characters long, so a serial compared to it with equals must have the same length to
	 * match.
	 */
	public static final String BLANK_SN = "00000000000000000000";
	public static final String HOST_COMPUTER = "host";
	public static final String ALL = "All";
	public static final String USB = "USB";
	/**
	 * The four schedule values are lower-case words, and equals comparisons against them are
	 * case-sensitive.
	 */
	public static final String CYCLE_ONCE = "once";
	public static final String CYCLE_DAILY = "daily";
	public static final String CYCLE_WEEKLY = "weekly";
	public static final String CYCLE_MONTHLY = "monthly";
	public static final String SEARCH = "search";
	/**
	 * Lies in the IPv4 multicast block. Receivers must join the group, for example with
	 * MulticastSocket.joinGroup, to get datagrams sent to it. Binding a plain DatagramSocket to
	 * the port does not deliver them.
	 */
	public static final String BROADCAST_IP = "224.0.1.55";
	public static final int DATA_LEN = 4096;
	public static final String SHOW_NET_SNMP = "showNetSNMP";
	public static final String USE_SNMP = "useSNMP";
	public static final String USE_UDP_SHUTDOWN = "useUDPShutdown";
	public static final String SHOW_LOCAL_UPS = "showLocalUPS";
	/**
	 * BROADCAST_PORT is an int, while SHUTDOWN_PORT and REMOTE_SHUTDOWN_PORT are strings. Socket
	 * constructors take int ports, so those two need Integer.parseInt first, which gives 31234 and
	 * 51222, both inside 0 to 65535.
	 */
	public static final int BROADCAST_PORT = 30000;
	public static final String SHUTDOWN_PORT = "31234";
	public static final String REMOTE_SHUTDOWN_PORT = "51222";

	/**
	 * Lower-case, hyphenated type labels, matched as exact text.
	 */
	public static final String STANDBY="standby";
	public static final String LINE_INTERACTIVE="line-interactive";
	public static final String ON_LINE="on-line";

	/**
	 * A three-way choice stored as an int: 0 is auto, 1 is yes, 2 is no. Any other int matches
	 * none of the three, so a switch on it needs a default branch.
	 */
	public static final int LOWBAT_SHUTDOWNUPS_AUTO=0;
	public static final int LOWBAT_SHUTDOWNUPS_YES=1;
	public static final int LOWBAT_SHUTDOWNUPS_NO=2;

	/**
	 * Display labels for work modes. There are eleven labels but only ten numeric codes below,
	 * because AVR mode has a label and no code. A lookup from code to label cannot yield the AVR
	 * label.
	 */
	public static final String WORK_MODE_POWER_ON_MODE = "Power on mode";
	public static final String WORK_MODE_STANDBY_MODE = "Standby mode";
	public static final String WORK_MODE_BYPASS_MODE = "Bypass mode";
	public static final String WORK_MODE_LINE_MODE = "Line mode";
	public static final String WORK_MODE_BATTERY_MODE = "Battery mode";
	public static final String WORK_MODE_BATTERY_TEST_MODE = "Battery test mode";
	public static final String WORK_MODE_FAULT_MODE = "Fault mode";
	public static final String WORK_MODE_ECO_MODE = "ECO mode";
	public static final String WORK_MODE_CONVERTER_MODE = "Converter mode";
	public static final String WORK_MODE_SHUTDOWN_MODE = "Shutdown mode";
	public static final String WORK_MODE_AVR_MODE = "AVR mode";

	/**
	 * Two-digit, zero-padded codes stored as strings, so a reply of 1 does not equal
	 * POWER_ON_MODE. The order differs from the labels above, with CONVERTER_MODE at 08 and
	 * ECO_MODE at 09. Pair codes with labels by name, not by position in either list.
	 */
	public static final String POWER_ON_MODE  = "01";
	public static final String STANDBY_MODE  = "02";
	public static final String BYPASS_MODE  = "03";
	public static final String LINE_MODE  = "04";
	public static final String BATTERY_MODE  = "05";
	public static final String BATTERY_TEST_MODE  = "06";
	public static final String FAULT_MODE  = "07";
	public static final String CONVERTER_MODE  = "08";
	public static final String ECO_MODE  = "09";
	public static final String SHUTDOWN_MODE  = "10";
	/**
	 * Configuration key names in camel case. They are compared as exact, case-sensitive text, so
	 * renaming one breaks any stored value saved under the old key.
	 */
	public static final String LIMITCOMS = "limitComs";
	public static final String SHOWEXCHANGE = "showExchange";
	public static final String UPSTREEIPADDRESS="upsTreeIpAddress";
	public static final String NOT_SCAN_COMPORT="notScanComport";
	public static final String MODBUS_COM_CONFIG = "ModBusComConfig";
	/**
	 * The two separators are different single characters, a semicolon and a comma. Neither has
	 * special meaning in a regular expression, so String.split treats each literally. Which level
	 * of nesting each marks depends on the order in which callers split.
	 */
	public static final String MODBUS_CONFIG_SEPARATOR = ";";
	public static final String MODBUS_VALUE_SEPARATOR = ",";
	public static final String GLOBALCONFIG_TEMPERATURE="celsius";
	public static final String WORKINFO_DEFINE="----";


	//SNMP操作命令字分配
	public static  final String SNMP_GET_IP="get ip";
	/**
	 * The set forms end with one space and the get forms do not. A value concatenated directly
	 * onto a set string follows that space, so adding another space when building the command
	 * would double it.
	 */
	public static  final String SNMP_SET_IP="set ip ";
	public static  final String SNMP_GET_NETMASK="get netmask";
	public static  final String SNMP_SET_NETMASK="set netmask ";
	public static  final String SNMP_GET_GATEWAY="get gateway";
	public static  final String SNMP_SET_GATEWAY="set gateway ";
	/**
	 * Save, status, upgrade and erase are bare words sent without an argument, unlike the set
	 * forms above.
	 */
	public static  final String SNMP_SAVE="save";
	public static  final String SNMP_GET_STATUS="get status";
	public static  final String SNMP_UPGRADE="upgrade";
	public static  final String SNMP_SNMP_TO_BOOT="A";   //切换到启动模式指令
	public static  final String SNMP_OK="OK";   //切换到启动模式
	public static  final String SNMP_ERASE_ALL="erase all";
	//set user config
	public static  final String SNMP_LOGIN="login ";
	public static  final String SNMP_CHANGE_PASSWORD="set password ";


	/*************固件升级相关指令***************/
	public static  final String SNMP_GO="go";  //在intel hex 文件末尾的GO指令
	/**
	 * A successful save is recognised only by this exact phrase, compared case-sensitively. Any
	 * other reply text is not a success.
	 */
	public static  final String SNMP_SAVE_SUCCESS="Parameters saved"; //SNMP固件升级成功后保存参数返回值
	public static  final String SNMP_SAVE_FAILURE="failure"; //SNMP固件升级失败后保存参数返回值
	/**
	 * Stored as the string 0 rather than an int, so it is compared with equals against reply text,
	 * not numerically.
	 */
	public static final String FILE_CAN_SEND="0"; //SNMP TFTPMain模式 0-SNMP接收"GET TFTPMain"命令并切换到TFTPMain模式


	/************SNMP数据类型**********************/

	public static  final  int SNMP_DATA_TYPE_COUNTER32=0;//0- Counter32:(32-bit Counter)
	public static  final  int SNMP_DATA_TYPE_COUNTER64=1 ;//1- Counter64:(64-bit Counter)
	public static  final  int SNMP_DATA_TYPE_GAUGE32=2;//2- Gauge32:(32-bit Gauge)
	public static  final  int SNMP_DATA_TYPE_GENERICADDRESS=3;
	public static  final  int SNMP_DATA_TYPE_INTEGER32=4;
	public static  final  int SNMP_DATA_TYPE_INTEGER64=5;
	public static  final  int SNMP_DATA_TYPE_IPADDRESS=6;  //6- IpAddress:(IP Address;  Octet String;  dotted-decimal notation)
	public static  final  int SNMP_DATA_TYPE_OCTETSTRING=7; //7- OctetString:(ASCII string)
	public static  final  int SNMP_DATA_TYPE_TIMETICKS=8; //8- Timeticks:(Timeticks; Object Identifier; (SYSUPtime))
	public static  final  int SNMP_DATA_TYPE_UNSIGNEDINTEGER32=9;





	/***********遥测故障************/
	public static final int  UPSTRP_ACFailure = 0x01;//交流输入故障
	public static final int  UPSTRP_FanFailure = 0x02;//风扇故障
	public static final int  UPSTRP_UPSFailure = 0x03;//逆变器异常
	public static final int  UPSTRP_ChargerFailure = 0x04;//充电故障
	public static final int  UPSTRP_OverloadFailure = 0x05;//过载故障
	public static final int  UPSTRP_OvertempFailure = 0x06;//过温故障
	public static final int  UPSTRP_Invshortcircuited = 0x07;//输出短路
	public static final int  UPSTRP_batfusebeingoc = 0x08;//电池熔断器断开
	public static final int  UPSTRP_Lowbattery = 0x09;//电池低
	public static final int  UPSTRP_Sysgotoshutdown = 0x0A;//系统即将关机
	public static final int  UPSTRP_Sitefault = 0x0B;//单机接线故障
	public static final int  UPSTRP_Psquenceincorrect = 0x0C;//输入相序错
	public static final int  UPSTRP_Phseqincorrectbp = 0x0D;//旁路相序错
	public static final int  UPSTRP_Fanalarm = 0x0E;//风扇告警
	public static final int  UPSTRP_EPOenabled = 0x0F;//ups紧急关机
	public static final int  UPSTRP_UnabletotrunonUPS = 0x10;//ups开机不成功
	public static final int  UPSTRP_Overtempalarm = 0x11;//过温告警
	public static final int  UPSTRP_Infrequnstablebp = 0x12;//旁路输入频率不稳定
	public static final int  UPSTRP_Chargeralarm = 0x13;//充电器告警
	public static final int  UPSTRP_L1infusenotwork = 0x14;//L1保险不工作
	public static final int  UPSTRP_NeunotConnected = 0x15;//中线未连接
	public static final int  UPSTRP_L2infusenotwork = 0x16;//L2保险不工作
	public static final int  UPSTRP_L3infusenotwork = 0x17;//L3保险不工作
	public static final int  UPSTRP_PosPFCabnormalL1 = 0x18;//L1正直流PFC故障
	public static final int  UPSTRP_NegPFCabnormalL1 = 0x19;//L1负直流PFC故障
	public static final int  UPSTRP_PosPFCabnormalL2 = 0x1A;//L2正直流PFC故障
	public static final int  UPSTRP_NegPFCabnormalL2 = 0x1B;//L2负直流PFC故障
	public static final int  UPSTRP_PosPFCabnormalL3 = 0x1C;//L3正直流PFC故障
	public static final int  UPSTRP_NegPFCabnormalL3 = 0x1D;//L3负直流PFC故障
	public static final int  UPSTRP_Busvolnotwds = 0x1E;//母线电压不稳定
	public static final int  UPSTRP_Busvolovermaxvalue = 0x1F;//母线电压超最大值
	public static final int  UPSTRP_Busvolbelowminvalue = 0x20;//母线电压低于最小值
	public static final int  UPSTRP_Busvoldiffoutofrange = 0x21;//母线电压差超范围
	public static final int  UPSTRP_Busvolslpratetoofast = 0x22;//母线电压下降太快
	public static final int  UPSTRP_OvercurinPFCII = 0x23;//PFC级II过流
	public static final int  UPSTRP_Invvoloutofrange = 0x24;//逆变器不稳定
	public static final int  UPSTRP_Invvolovermaxvalue = 0x25;//逆变器电压超最大值
	public static final int  UPSTRP_Invvolbelowminvalue = 0x26;//逆变器电压低于最小值
	public static final int  UPSTRP_Batoppconnected = 0x27;//电池极性反连
	public static final int  UPSTRP_L2shortcicuited = 0x28;//L2输出短路
	public static final int  UPSTRP_L3pshortcicuited = 0x29;//L3输出短路
	public static final int  UPSTRP_L1L2invshortcicuited = 0x2A;//L1L2逆变器短路
	public static final int  UPSTRP_L2L3invshortcicuited = 0x2B;//L2L3逆变器短路
	public static final int  UPSTRP_L3L1invshortcicuited = 0x2C;//L3L1逆变器短路
	public static final int  UPSTRP_L1negpoweroutofrange = 0x2D;//L1负功率超范围
	public static final int  UPSTRP_L2negpoweroutofrange = 0x2E;//L2负功率超范围
	public static final int  UPSTRP_L3negpoweroutofrange = 0x2F;//L3负功率超范围
	public static final int  UPSTRP_BatSCRshortcircuited = 0x30;//电池 SCR短路
	public static final int  UPSTRP_LineSCRshortcircuited = 0x31;//输入SCR短路
	public static final int  UPSTRP_Invrelayopenfault = 0x32;//逆变继电器开路故障
	public static final int  UPSTRP_Invrelayshortcircuited = 0x33;//逆变继电器短路故障
	public static final int  UPSTRP_Inoutwiresoppconnected = 0x34;//输入输出反连
	public static final int  UPSTRP_abncanbuscomm = 0x35;//CAN总线异常
	public static final int  UPSTRP_commfailbcupsboard = 0x36;//backup的ups板通讯故障
	public static final int  UPSTRP_abnsyncsigcircuit = 0x37;//并机同步信号电路异常
	public static final int  UPSTRP_abnsyncpulsesigcircuit = 0x38;//并机同步脉冲信号电路异常
	public static final int  UPSTRP_current3punbalancedetected = 0x39;//并机小车电流不平衡故障
	public static final int  UPSTRP_batselftestfailure = 0x3A;//电池自检失败
	public static final int  UPSTRP_intercurunbalance = 0x3B;//内部环流故障
	public static final int  UPSTRP_batdisconnected = 0x3C;//电池未接或电池开路
	public static final int  UPSTRP_abnhostsigcircuit = 0x3D;
	public static final int  UPSTRP_batteryovercharged = 0x3E;//电池过充电故障
	public static final int  UPSTRP_batteryvoltoohigh = 0x3F;//电池电压过高故障
	public static final int  UPSTRP_batteryvoltoolow = 0x40;//电池电压过低故障
	public static final int  UPSTRP_femaleconnnotconnwell = 0x41;//母接头连接不好
	public static final int  UPSTRP_maleconnnotconnwell = 0x42;//板接头连接不好
	public static final int  UPSTRP_lockbypassA3COW30M = 0x43;//旁路线缆故障
	public static final int  UPSTRP_paralcabdisconnected = 0x44;//并机线缆未接或异常
	public static final int  UPSTRP_syncpulsecircuitfault = 0x45;//并机信号接口故障
	public static final int  UPSTRP_syncsigcircuitfalt = 0x46;//并机信同步息接口故障
	public static final int  UPSTRP_hostsigcircuitfault = 0x47;//并机主机接口故障
	public static final int  UPSTRP_canbuscommufault = 0x48;//并机通讯故障
	public static final int  UPSTRP_llpforvolinACmode = 0x49;//ac模式低于低极限电压
	public static final int  UPSTRP_hlpvolinACmode = 0x4A;//ac模式高于高极限电压
	public static final int  UPSTRP_llpfreqinACmode = 0x4B;//ac模式频率低
	public static final int  UPSTRP_hlpfreqinACmode = 0x4C;//ac模式频率高
	public static final int  UPSTRP_llpvolinbypassmode = 0x4D;//旁路模式低于低极限电压
	public static final int  UPSTRP_hlpvolinbypassmode = 0x4E;//旁路模式高于高极限电压
	public static final int  UPSTRP_llpfreqinbypassmode = 0x4F;//旁路模式频率低
	public static final int  UPSTRP_hlpfreqinbypassmode = 0x50;//旁路模式频率高
	public static final int  UPSTRP_loadunbalanced = 0x51;//大小车电流不平衡
	public static final int  UPSTRP_overloadalarm = 0x52;//过载告警
	public static final int  UPSTRP_paralnotconnectedwell = 0x53;//并机没有连接好
	public static final int  UPSTRP_communicationlost = 0x54;//通讯中断
	public static final int  UPSTRP_batconnnotsonsistent = 0x55;//电池节数不一致
	public static final int  UPSTRP_cnvnotconsisstent = 0x56;//变换器不一致
	public static final int  UPSTRP_bpnallownotconsistent = 0x57;//旁路禁止不一致告警
	public static final int  UPSTRP_acconnnotconsistent = 0x58;//AC连接不一致
	public static final int  UPSTRP_in3pcurunbalance = 0x59;//输入三相电流不平衡
	public static final int  UPSTRP_bpconnnotconsistent = 0x5A;;//BP连接不一致
	public static final int  UPSTRP_batprotnotconsistent = 0x5B;//电池保护信号不一致
	public static final int  UPSTRP_batdetnotconsistent = 0x5C;//电池探测不一致
	public static final int  UPSTRP_upsmtnotconsistent = 0x5D;//UPS维护开关不一致
	public static final int  UPSTRP_bpnotconsistent = 0x5E;//旁路开关不一致
	public static final int  UPSTRP_capnotconsistent = 0x5F;//电容开关不一致
	public static final int  UPSTRP_arstartnotconsistent = 0x60;//自动启动方式不一致
	/**
	 * From here on the trailing comments are in English and start with n, while the earlier
	 * entries carry Chinese descriptions. The numeric values continue to rise through the same
	 * range.
	 */
	public static final int  UPSTRP_BatteryReplace = 0x61;//n Battery Replace
	public static final int  UPSTRP_PowerOffOnP1 = 0x62;//n Power Off on P1
	public static final int  UPSTRP_PowerOffOnP2 = 0x63;//n Power Off on P2
	public static final int  UPSTRP_ACNormal = 0x64;//n AC Normal
	public static final int  UPSTRP_BatteryConnect = 0x65;//n Battery Connect
	public static final int  UPSTRP_OutputBadAlarm = 0x67;//n Output Bad Alarm
	public static final int  UPSTRP_BypassBadAlarm = 0x68;//n Bypass Bad Alarm
	public static final int  UPSTRP_OutputOffAlarm = 0x69;//n Output Off Alarm
	public static final int  UPSTRP_UPSShutAlarm = 0x6A;//n UPS Shut Alarm
	public static final int  UPSTRP_SystemOffAlarm = 0x6B;//n System Off Alarm
	public static final int  UPSTRP_FuseFailureAlarm = 0x6C;//n Fuse Failure Alarm
	public static final int  UPSTRP_GenFailureAlarm = 0x6D;//n Gen Failure Alarm
	public static final int  UPSTRP_AwaitPowerAlarm = 0x6E;//n Await Power Alarm
	public static final int  UPSTRP_ShutPendingAlarm = 0x6F;//n Shut Pending Alarm
	public static final int  UPSTRP_BatDepleted = 0x70;//n Bat Depleted
	public static final int  UPSTRP_UnknowStatus = 0x71;//n Unknow Status
	public static final int  UPSTRP_OutputOn = 0x72;//n Output on
	public static final int  UPSTRP_Turntobypass = 0x73;//n turn to bypass
	public static final int  UPSTRP_Turntobattery = 0x74;//n turn to battery
	public static final int  UPSTRP_OutBooster = 0x75;//n out booster
	public static final int  UPSTRP_OutReducer = 0x76;//n out reducer
	public static final int  UPSTRP_OutBattest = 0x77;//n out battest
	public static final int  UPSTRP_OtherSource = 0x78;//n other source
	public static final int  UPSTRP_Batfailure = 0x79;//n bat failure
	public static final int  UPSTRP_BatTestDonePassed = 0x7A;//n bat test done passed
	public static final int  UPSTRP_BatTestDoneWarning = 0x7B;//n bat test done warning
	public static final int  UPSTRP_BatTestDoneAborted = 0x7C;//n bat test done aborted
	public static final int  UPSTRP_BatteryNormal = 0x7D;//n battery normal
	public static final int  UPSTRP_BatteryDischarging = 0x7E;//n batery discharging
	public static final int  UPSTRP_P1cutoffprealarm = 0x7F;//n P1 cut off prealarm

	/**
	 * A dotted SNMP object identifier with a leading dot, under the standard enterprises arc
	 * 1.3.6.1.4.1. Libraries differ on whether they accept or print that leading dot, so string
	 * comparisons with OIDs from another source may need it added or removed first.
	 */
	public static final String SNMP_UPS_PROTOCOL_ID = ".1.3.6.1.4.1.21111.1.1.1.2";
}
