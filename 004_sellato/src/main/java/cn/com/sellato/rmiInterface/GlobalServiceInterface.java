package cn.com.sellato.rmiInterface;

import cn.com.sellato.data.bean.GlobalConfig;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**  
 * 功能说明: 全局服务接口类
 */ 
public interface GlobalServiceInterface extends Remote {
	/**
	 * 获取GlobalConfig对象
	 * @return 返回GlobalConfig对象
	 */
	public GlobalConfig getGlobalConfig(String sn) throws RemoteException;
	
	/**
	 * 刷新GlobalConfig对象
	 * @throws RemoteException 
	 */
	public GlobalConfig refreshGlobalConfig() throws RemoteException;
	
	/** 
	* @Title: setTemperature   
	* @Description: 设置温度单位
	* @param: @param temperature
	* @param: @throws RemoteException      
	* @return: String      
	* @throws   
	 */
	public String setTemperature( String temperature) throws RemoteException;
	
	/**
	 * 设置语言
	 * @param type 1:zh 2:en
	 * @return
	 * @throws RemoteException
	 */
	public String setLanguage(String type) throws RemoteException;
	
	/** 
	* @Title: setDateFormat   
	* @Description: 设置日期格式 
	* @param: @param dateFormat
	* @param: @return
	* @param: @throws RemoteException      
	* @return: String      
	* @throws   
	 */
	public String setDateFormat(String dateFormat) throws RemoteException;
	/**
	 * 	 0x01: definition
	 * @param promise 0：深色  1：浅色
	 * @return
	 * @throws RemoteException
	 */
	public String setTheme( String promise) throws RemoteException;
	
	/** 
	* @Title: setDataAnalysisInterval   
	* @Description: 0x02 设置数据分析间隔时间
	* @param: @param value
	* @param: @return
	* @param: @throws RemoteException      
	* @return: String      
	* @throws   
	 */
	public String setDataAnalysisInterval( int value) throws RemoteException;
	
	/**
	 * 0x03 设置日志间隔时间
	 * @param value 间隔时间
	 * @throws RemoteException
	 */
	public String setDataRecordInterval2(int value) throws RemoteException;
	/**
	 * 0x04：设置记录间隔
	 * @param value 秒
	 * @throws RemoteException
	 */
	public String setDataRecordInterval(int value) throws RemoteException;
	/**
	 * 0x05设置事件限制数量
	 * @param value 条数
	 * @throws RemoteException
	 */
	public String setEventLimit(int value) throws RemoteException;
	
}
