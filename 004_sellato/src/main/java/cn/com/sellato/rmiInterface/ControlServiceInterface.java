package cn.com.sellato.rmiInterface;

import cn.com.sellato.data.bean.PowerPlan;
import cn.com.sellato.data.bean.TestPlan;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;

/**  
 * 功能说明: 业务控制服务接口类
 */ 
public interface ControlServiceInterface extends Remote {

	/**
	 * 打开市电输出
	* @Title: onSwitchCtrl   
	* @param: @return
	* @param: @throws RemoteException      
	* @return: String      
	* @throws   
	 */
	public String onSwitchCtrl(String sn) throws RemoteException;
	
	/**
	 * 关闭市电输出
	* @Title: offSwitchCtrl   
	* @param: @return
	* @param: @throws RemoteException      
	* @return: String      
	* @throws   
	 */
	public String offSwitchCtrl(String sn) throws RemoteException;
	
	/**
	 * 整流器，逆变器开关控制
	* @Title: rectifierInverterCtrl   
	* @param: @param value = 0 逆变器，逆变器全部关闭，蓄电池供电
	* @param: @param value = 1 逆变器关闭， 蓄电池供电，旁可用时切旁路
	* @param: @param value = 2 逆变器启动，旁路供电  
	* @param: @return
	* @param: @throws RemoteException      
	* @return: String      
	* @throws   
	 */
	public String rectifierInverterCtrl(String sn, int value) throws RemoteException;
	
	/**
	 * 取消UPS的某些所有指令
	* @Title: cancelSwitchCtrl   
	* @param: @return
	* @param: @throws RemoteException      
	* @return: String      
	* @throws   
	 */
	public String cancelSwitchCtrl(String sn) throws RemoteException;
	
	/**
	 * 开启控制蜂鸣器
	 * @return
	 * @throws RemoteException
	 */
	public String onBuzzerCtrl(String sn)throws RemoteException;
	
	/**
	 * 关闭控制蜂鸣器
	 * @return
	 * @throws RemoteException
	 */
	public String offBuzzerCtrl(String sn)throws RemoteException;
	
	/** 
	* @Title: tenSencondsBatteryTestCtrl   
	* @Description: 电池10秒自检
	* @param: @return
	* @param: @throws RemoteException      
	* @return: String      
	* @throws   
	 */
	public String tenSencondsBatteryTestCtrl(String sn)throws RemoteException;
	/**
	 * 检测电池测试的结果
	 */
	
	public void checkBatteryTestResult(String sn) throws RemoteException;
	
	/**
	 * 
	* @Title: munitesBatteryTestCtrl   
	* @Description: n分钟自检 
	* @param: @param minutes
	* @param: @return
	* @param: @throws RemoteException      
	* @return: String      
	* @throws   
	 */	
	public String munitesBatteryTestCtrl(String sn, float minutes)throws RemoteException;
	
	/**
	 * 
	* @Title: deepBatteryTestCtrl   
	* @Description: 电池深度自检
	* @param: @return
	* @param: @throws RemoteException      
	* @return: String      
	* @throws   
	 */
	public String deepBatteryTestCtrl(String sn)throws RemoteException;
	
	/**
	 * 
	* @Title: cancelBatteryTestCtrl   
	* @Description: 电池取消测试
	* @param: @return
	* @param: @throws RemoteException      
	* @return: String      
	* @throws   
	 */
	public String cancelBatteryTestCtrl(String sn)throws RemoteException;
	
	/**
	 * 
	 * @Title: onOutletCtrl   
	 * @Description:打开插座 ，一路的
	 * @param: @param switchIdx
	 * @param: @return
	 * @param: @throws RemoteException      
	 * @return: String      
	 * @throws
	 */
	public String onOutletCtrl(String sn,String switchIdx,int delayTime) throws RemoteException;
	
	/**
	 * 
	 * @Title: offOutletCtrl   
	 * @Description:关闭插座，有一路的 
	 * @param: @param switchIdx
	 * @param: @return
	 * @param: @throws RemoteException      
	 * @return: String      
	 * @throws
	 */
	public String offOutletCtrl(String sn,String switchIdx,int delayTime) throws RemoteException;
	
	/**
	 * 控制状态，根据电源策略，条件执行具体的工作的状态
	 */
	/**
	 * 
	* @Title: addPowerPlan   
	* @Description:添加电源策略
	* @param: @param plan
	* @param: @return
	* @param: @throws RemoteException      
	* @return: PowerPlan      
	* @throws   
	 */
	public PowerPlan addPowerPlan(PowerPlan plan) throws RemoteException;
	/**
	 * 
	* @Title: removePowerPlan   
	* @Description: 根据ID删除某一个电源策略
	* @param: @param planId
	* @param: @return
	* @param: @throws RemoteException      
	* @return: int      
	* @throws   
	 */
	public int removePowerPlan(int planId) throws RemoteException;
	
	/**
	 * 
	* @Title: getPowerPlans   
	* @Description: 获取电源策略列表
	* @param: @return
	* @param: @throws RemoteException      
	* @return: ArrayList<PowerPlan>      
	* @throws   
	 */
	public ArrayList<PowerPlan> getPowerPlans() throws RemoteException;
	
	/**
	 * 
	* @Title: addTestPlan   
	* @Description: 添加电池自检计划
	* @param: @param plan
	* @param: @return
	* @param: @throws RemoteException      
	* @return: TestPlan      
	* @throws   
	 */
	public TestPlan addTestPlan(TestPlan plan) throws RemoteException;
	
	/**
	 * 
	* @Title: removeTestPlan   
	* @Description: 根据ID删除电池自检计划
	* @param: @param planId
	* @param: @return
	* @param: @throws RemoteException      
	* @return: int      
	* @throws   
	 */
	public int removeTestPlan(int planId) throws RemoteException;
	
	/**
	 * 
	* @Title: getTestPlans   
	* @Description: 查询电池自检计划列表
	* @param: @return
	* @param: @throws RemoteException      
	* @return: ArrayList<TestPlan>      
	* @throws   
	 */
	public ArrayList<TestPlan> getTestPlans() throws RemoteException;
 
	public String turnToBypass(String sn)throws RemoteException;
	/**
	 * 
	* @Title: getQSKT   
	* @Description: 获取某一路状态
	* @param: @param sn
	* @param: @param port
	* @param: @return
	* @param: @throws RemoteException      
	* @return: String      
	* @throws   
	 */
	public String getQSKT(String sn, String port) throws RemoteException;
	
	public boolean getDual(String sn) throws RemoteException;

	public String onOutletCtrl2(String sn, String group, int delayMinute) throws RemoteException;

	public String offOutletCtrl2(String sn, String group, int delayMinute) throws RemoteException;

	// 新增控制命令, 如"deepTestStart:record"
	public String controlNew(String sn, String cmd, String value) throws RemoteException;
}
