package cn.com.sellato.rmiInterface;

import cn.com.sellato.data.bean.EletricEvent;
import cn.com.sellato.data.bean.EmailInfo;
import cn.com.sellato.data.bean.Event;
import cn.com.sellato.data.bean.LocalComs;
import cn.com.sellato.data.bean.ModBusConfig;
import cn.com.sellato.data.bean.SmsInfo;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明: 系统设置类
 */

public interface SystemServiceInterface extends Remote {
    /**
     * 用户登陆
     * @param name 用户名
     * @param password 密码
     * @return 用户等级（用户、管理员、老版本登陆用户）
     * @throws RemoteException RemoteException异常类
     */
    public String userLogin(String name, String password) throws RemoteException;

    /**
     * 校验修改管理员密码
     *
     * @param newPassword 新密码
     * @return 校验结果
     * @throws RemoteException RemoteException异常类
     */
    public boolean validatePassword(String newPassword) throws RemoteException;
    /**
     * 获取modbus密码
     * @return modbus密码
     * @throws RemoteException
     */
    public String getModbusPassword()throws RemoteException;

    /**
     * 获取是否允许远程控制
     * @return 是否允许远程控制
     * @throws RemoteException
     */
    public boolean getAccessRemoteCtrl()throws RemoteException;

    /**
     * 修改管理员密码
     *
     * @param newPassword 新密码
     * @return 响应信息
     * @throws RemoteException RemoteException异常类
     */
    public String updateManagerPassword(String newPassword) throws RemoteException;

    /**
     * 修改modbus密码
     * @param password 密码
     * @return 响应信息
     * @throws RemoteException
     */
    public String updateModbusPassword(String password) throws RemoteException;

    public String updateGuestPassword(String password, boolean isEnabled) throws RemoteException;

    /**
     * 获取短信配置信息
     *
     * @return SmsInfo对象
     * @throws RemoteException RemoteException异常类
     */
    public SmsInfo getSmsInfo() throws RemoteException;

    /**
     * 保存短信配置
     *
     * @param smsInfo 短信配置
     * @return SmsInfo对象
     * @throws RemoteException RemoteException异常类
     */
    public SmsInfo updateSmsInfo(SmsInfo smsInfo) throws RemoteException;

    /**
     * 获取邮箱配置信息
     *
     * @return EmailInfo对象
     * @throws RemoteException RemoteException异常类
     */
    public EmailInfo getEmailInfo() throws RemoteException;


    /**
     * 保存邮箱配置信息
     *
     * @param emailInfo 邮箱信息
     * @return EmailInfo对象
     * @throws RemoteException RemoteException异常类
     */
    public EmailInfo updateEmailInfo(EmailInfo emailInfo) throws RemoteException;


    /**
     * 邮箱测试
     *
     * @param emailInfo 邮箱信息
     * @param toMail 邮箱地址
     * @return 测试结果
     * @throws RemoteException RemoteException异常类
     */
    public String testMailConfig(EmailInfo emailInfo, String toMail) throws RemoteException;

    // 灾难恢复模块
    /**
     * 获取MacAddresses
     *
     * @return MacAddresses
     * @throws RemoteException RemoteException异常类
     */
    public String getMacAddress() throws RemoteException;

    /**
     * 获取远程网络唤醒配置
     * @return 是否启用
     * @throws RemoteException
     */
    public boolean getNetWeakUpCtrl() throws RemoteException;

    /**
     * 修改Mac地址
     *
     * @param macAddress 新的macAddress
     * @return 响应信息
     * @throws RemoteException RemoteException异常类
     */
    public String updateMacAddress(String macAddress) throws RemoteException;


    /**
     * 启用或禁用远程唤醒服务
     *
     * @param promise 是否启用
     * @return 更新结果
     * @throws RemoteException RemoteException异常类
     */
    public Boolean updateNetWeakUpCtrl(boolean promise) throws RemoteException;


    /**
     * 获取配置事件信息
     *
     * @param id 事件ID
     * @return EletricEvent对象
     * @throws RemoteException RemoteException异常类
     */
    public EletricEvent getEventConfigById(String id) throws RemoteException;


    /**
     * 修改事件触发设置
     *
     * @param event 电器事件对象
     * @return EletricEvent对象
     * @throws RemoteException RemoteException异常类
     */
    public EletricEvent setEventConfig(EletricEvent event) throws RemoteException;

    /**
     * 激活mac地址进行唤醒测试
     *
     * @param mac MAC地址
     * @return 消息信息
     * @throws RemoteException RemoteException
     */
    public String testNetworkWake(String[] mac) throws RemoteException;

    /**
     * 获取可用串口
     *
     * @return 端口列表
     * @throws RemoteException 异常类
     */
    public ArrayList<String> getPorts() throws RemoteException;

    /***
     * 测试短信配置
     * @param smsInfo 配置信息
     * @return 测试结果
     * @throws RemoteException
     */
    public String testSms(SmsInfo smsInfo) throws RemoteException;

    /***
     * 通过WebService测试短信配置
     * @param smsInfo 配置信息
     * @return 测试结果
     * @throws RemoteException
     */
    public String testSmsByWebService(SmsInfo smsInfo) throws RemoteException;

    public ArrayList<LocalComs> getLocalComs() throws RemoteException;


    /**
     * 获取外观更换值
     * @return
     * @throws RemoteException
     */
    public String getShowExchangeValue() throws RemoteException;

    /**
     * 更新外观值
     * @param value 更新值
     * @throws RemoteException
     */
    public void updateShowExchangeValue(String value) throws RemoteException;

    /**
     * 获取客户码
     * @return 客户码
     * @throws RemoteException
     */
    public String getCustomer() throws RemoteException;

    public String updateState(String type, boolean state)throws RemoteException;

    public String setScanComPort(boolean state)throws RemoteException;

    public boolean getScanComPort()throws RemoteException;

    ModBusConfig getModBusConfig(String sn)throws RemoteException;

    void updateModBusConfig(ModBusConfig modBusConfig) throws RemoteException;

    /**
     * 更换证书p12前先加载证书配置
     * @param user 用户名
     * @return 加载后返回值
     * @throws RemoteException
     */
    public String loadCurrentXML(String user) throws RemoteException;

    /**
     * 申请更换证书
     * @param p12 证书
     * @return 更换结果
     * @throws RemoteException
     */
    public String applyExchangeCert(String p12) throws RemoteException;

    public String getDeviceSelect()throws RemoteException;

    public List<Event> getEvents(String sn)throws RemoteException;
}
