package cn.com.sellato.rmiInterface;

import cn.com.sellato.data.bean.BatLowVoltage;
import cn.com.sellato.data.bean.BatteryNumber;
import cn.com.sellato.data.bean.BuyInfo;
import cn.com.sellato.data.bean.Bypass;
import cn.com.sellato.data.bean.Capability;
import cn.com.sellato.data.bean.CapabilityTaurus;
import cn.com.sellato.data.bean.HighEfficiencyVoltage;
import cn.com.sellato.data.bean.LineVoltage;
import cn.com.sellato.data.bean.ParameterSettings;
import cn.com.sellato.data.bean.PhaseAngle;
import cn.com.sellato.data.bean.RemoteShutdown;
import cn.com.sellato.data.bean.SSHInfo;
import cn.com.sellato.data.bean.Shutdownconfigure;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface ConfigServiceInterface extends Remote {
	public String setCapability(String sn, String phase,boolean  value) throws RemoteException;

	public String setCapabilityTaurus(String sn, int value) throws RemoteException;
	/**
	 *   
	* @Title: setBypassLowVoltage   
	* @Description: 设置旁路电压下限
	* @param: @param sn
	* @param: @param value
	* @param: @return
	* @param: @throws RemoteException      
	* @return: String      
	* @throws   
	 */
	public String setBypassLowVoltage(String sn,  int value) throws RemoteException;
	/**
	 * 
	* @Title: setBypassHighVoltage   
	* @Description: 设置旁路电压上限
	* @param: @param sn
	* @param: @param value
	* @param: @return
	* @param: @throws RemoteException      
	* @return: String      
	* @throws   
	 */
	public String setBypassHighVoltage(String sn, int value) throws RemoteException;
	
	/**
	 *   
	* @Title: setBypassLowFrequency   
	* @Description: 设置旁路频率下限
	* @param: @param sn
	* @param: @param value
	* @param: @return
	* @param: @throws RemoteException      
	* @return: String      
	* @throws   
	 */
	public String setBypassLowFrequency(String sn,  float value) throws RemoteException;
	
	/**
	 * 
	* @Title: setBypassHighFrequency   
	* @Description:设置旁路频率上限 
	* @param: @param sn
	* @param: @param value
	* @param: @return
	* @param: @throws RemoteException      
	* @return: String      
	* @throws   
	 */
	public String setBypassHighFrequency(String sn,  float value) throws RemoteException;

	public String setBatn(String sn, int value ) throws RemoteException;
	
	public String setBatgn(String sn, int value ) throws RemoteException;
	
	public String setHeh(String sn, int value ) throws RemoteException;
	
	public String setHel(String sn, int value ) throws RemoteException;

	public String setPPD(String sn, String value ) throws RemoteException;
	
	public String setFreh(String sn, float value ) throws RemoteException;
	
	public String setFrel(String sn, float value ) throws RemoteException;
	
	/**
	 * 
	* @Title: setOutputSocketDelayTime   
	* @Description: 设置某一路的延时输出时间
	* @param: @param sn
	* @param: @param port
	* @param: @param time
	* @param: @return
	* @param: @throws RemoteException      
	* @return: String      
	* @throws   
	 */
	public String setOutputSocketDelayTime(String sn, String port, int time) throws RemoteException;
	
	/**
	 * 
		* @Title: getBuyInfo   
		* @Description:获取保修信息, 
		* @param: @param sn
		* @param: @return
		* @param: @throws RemoteException     
		* @return: BuyInfo      
		* @throws   
	 */
	public BuyInfo getBuyInfo(String sn) throws RemoteException;
	
	/**
	 * 
		* @Title: getBuzzerCtrl   
		* @Description:获取蜂鸣器控制   
		* @param: @param sn
		* @param: @return
		* @param: @throws RemoteException      
		* @return: boolean      
		* @throws   
	 */
	public boolean getBuzzerCtrl(String sn) throws RemoteException;
	
	/**
	 * 获取能力集
	* @Title: getCapability   
	* @param: @param sn
	* @param: @return
	* @param: @throws RemoteException      
	* @return: Capability      
	* @throws   
	 */
	public Capability getCapability(String sn) throws RemoteException;
	
	public CapabilityTaurus getCapabilityTaurus(String sn) throws RemoteException;
	
		/**
	 * 
	* @Title: getOutputSocketDelayTime   
	* @Description: 获取某一路延时输出时间
	* @param: @param sn 本机ID
	* @param: @param port 哪一路
	* @param: @return
	* @param: @throws RemoteException      
	* @return: int      
	* @throws   
	 */
	public int getOutputSocketDelayTime(String sn, String port) throws RemoteException;
		
	/**
	 * 
	* @Title: getOutputSocketDelayTime2   
	* @Description: 查询ModBus模式下的本机
	* @param: @param sn
	* @param: @param port
	* @param: @return
	* @param: @throws RemoteException      
	* @return: int      
	* @throws   
	 */
	public int getOutputSocketDelayTime2(String sn, String port) throws RemoteException;
	
	/**
	 * 
	* @Title: getBatteryNumber   
	* @Description:获取多少个电池 
	*@param: @param sn
	* @param: @return
	* @param: @throws RemoteException      
	* @return: BatteryNumber      
	* @throws   
	 */
	public BatteryNumber getBatteryNumber (String sn) throws RemoteException;
	
	/**
	 * 
		* @Title: getBypass   
		* @Description: 获取旁路配置的值
		* @param: @param sn
		* @param: @return
		* @param: @throws RemoteException      
		* @return: Bypass      
		* @throws   
	 */
	public Bypass getBypass(String sn) throws RemoteException;

    /**
     * 获取高效阀值
     * @param sn
     * @return
     * @throws RemoteException
     */
    public HighEfficiencyVoltage getHighEfficiencyVoltage(String sn) throws RemoteException;

    /**
     * 获取相角
     * @param sn
     * @return
     * @throws RemoteException
     */
    public PhaseAngle getPPD(String sn) throws RemoteException;

    /**
     * 获取远程关机
     * @return
     * @throws RemoteException
     */
    public Shutdownconfigure getShutdown() throws RemoteException;

    /**
     * 恢复远程关机出厂默认值
     * @return
     * @throws RemoteException
     */
    public Shutdownconfigure defaultShutdown() throws RemoteException;

    /**
     * 获取远程关机配置
     * @return
     * @throws RemoteException
     */
    public RemoteShutdown getRemoteShutdown() throws RemoteException;

    public List<SSHInfo> getSSHInfos() throws RemoteException;

    /**
     * 保存远程关机
     * @param shutdownconfigure
     * @throws RemoteException
     */
    public Shutdownconfigure setShutdown(Shutdownconfigure shutdownconfigure) throws RemoteException;
    public RemoteShutdown setRemoteShutdown(RemoteShutdown remoteShutdown) throws RemoteException;
    public boolean setSSHInfos(SSHInfo sshInfo) throws RemoteException;
    public String removeRemoteIP(String addr) throws RemoteException;
    /**
     * 设置保修信息
     * @param buyinfo
     * @param sn
     * @return
     * @throws RemoteException
     */
    public boolean setBuyInfo(String sn, BuyInfo buyinfo) throws RemoteException;
    public String setDefault(String flag) throws RemoteException;
    public RemoteShutdown defaultRemoteShutdown() throws RemoteException;
    public void updateIpAddress(String ipAddress) throws RemoteException;
    public ArrayList<String> getIpAddress() throws RemoteException;
    public void deleteIpAddress(String ipAddress) throws RemoteException;
    public void addTrapIpAddress(String readCommunity, String descr) throws RemoteException;

	public boolean setBatLow(String sn, int value) throws RemoteException;
	
	public BatLowVoltage getBatLow(String sn) throws RemoteException;
	public boolean setPGR(String sn, String index) throws RemoteException;
	public boolean setPBT(String sn, String index) throws RemoteException;
	public String  queryQGR(String sn) throws RemoteException;
	public String  queryQBT(String sn) throws RemoteException;
	
	public String setBatMaxBakTime(String sn, int value) throws RemoteException;
	public int getBatMaxBakTime(String sn) throws RemoteException;
	public LineVoltage getLine(String sn) throws RemoteException;

	public String setChargingCurrent(String sn, int value) throws RemoteException;
	public String setTotalCapacity(String sn, int value) throws RemoteException;
	public String setBatShutdownDelay(String sn, int value) throws RemoteException;
	public String  setBatLowCapacity(String sn, int value) throws RemoteException;
	public String  setBatTestStopVol(String sn, double value) throws RemoteException;
	public String  setBatTestStopTime(String sn, int value) throws RemoteException;
	public String  setConverterModeOutFre(String sn, int value) throws RemoteException;
	public String  setBatMinCutOffVol(String sn, double value) throws RemoteException;
	public String  setPeriodSelfTest(String sn, int value) throws RemoteException;
	public String  setBatLowVoltage(String sn, double value) throws RemoteException;
	public String  setBatShutdownCapacity(String sn, int value) throws RemoteException;
	public String  setBatTestStopCapacity(String sn, int value) throws RemoteException;
	public String  setEpoFunction(String sn, int value) throws RemoteException;

	public ParameterSettings getParameterSettings(String sn) throws RemoteException;
	public String setBID(String sn, String pid, Date oldDate) throws RemoteException;
	public String setBMD(String sn, String pid, Date NewDate) throws RemoteException;
	public String setSID(String sn, String pid, Date oldDate) throws RemoteException;
	public String setSMD(String sn, String pid, Date NewDate) throws RemoteException;
	
	public Date queryBID(String sn, String pid) throws RemoteException;
	public Date queryBMD(String sn, String pid) throws RemoteException;
	public Date querySID(String sn, String pid) throws RemoteException;
	public Date querySMD(String sn, String pid) throws RemoteException;
	
	public String setSCB(String sn, String index) throws RemoteException;
	public String  querySPR(String sn) throws RemoteException;
	public String  querySCB(String sn) throws RemoteException;
	
	public String setBATAH(String sn, int value) throws RemoteException;
	public String setBaud(String sn, int value) throws Exception;
	public String setCFTD(String sn) throws RemoteException;
	public String setCHMC(String sn, float value) throws RemoteException;
	public String setCHTC(String sn, int value) throws RemoteException;
	public String setCLDL(String sn) throws RemoteException;
	public String setMADD(String sn, int value) throws RemoteException;
	public String setPFTD(String sn) throws RemoteException;
	public String setPLFH(String sn, float value) throws RemoteException;
	public String setPLFL(String sn, float value) throws RemoteException;
	public String setPLVH(String sn, int value) throws RemoteException;
	public String setPLVL(String sn, int value) throws RemoteException;
	public String setREEP(String sn) throws RemoteException;
	public String setSBDT(String sn, int value) throws RemoteException;
	public String setSBHV(String sn, float value) throws RemoteException;
	public String setSBNV(String sn, float value) throws RemoteException;
	public String setSBSV(String sn, float value) throws RemoteException;
	public String setSBTT(String sn, int value) throws RemoteException;
	public String setSBTV(String sn, float value) throws RemoteException;
	public String setSIPT(String sn, int index, int value) throws RemoteException;
	public String setSIPV(String sn, int index) throws RemoteException;
	public String setSOPF(String sn, float value) throws RemoteException;
	public String setSOPT(String sn, int index, int value) throws RemoteException;
	public String setSSTN(String sn, int index, int value) throws RemoteException;
	public String setSTIME(String sn, Date value) throws RemoteException;
	public String setSVOL(String sn, int value) throws RemoteException;
	public String setSOPV(String sn, int index) throws RemoteException;
	public String setSPWIT(String sn, int value) throws RemoteException;
	public String setSPWID(String sn, int value) throws RemoteException;
	public String setSBLF(String sn, int value) throws RemoteException;
	
	public String setSMOD(String sn, int value) throws RemoteException;
	public String setSDATE(String sn, String pid,  Date value) throws RemoteException;
	public Date queryTIME(String sn) throws RemoteException;
	public String setSABTP(String sn, int hour1, int min1, int hour2, int min2, int hour3, int min3) throws RemoteException;
	
	public String setBULKV(String sn, float value) throws RemoteException;
	public String setFLATV(String sn, float value) throws RemoteException;
	public String setCTFT(String sn, int value) throws RemoteException;
	public String setUSID(String sn, String value) throws RemoteException;
	public String setBATT(String sn, int value) throws RemoteException;

	// 设置新参数, sn为"Config"时写配置(linuxCMD/systempwd)
	public String setNewParameter(String sn, String type, String value) throws RemoteException;
}
