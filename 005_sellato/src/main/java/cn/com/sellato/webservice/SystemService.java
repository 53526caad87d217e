package cn.com.sellato.webservice;

import cn.com.sellato.data.bean.EletricEvent;
import cn.com.sellato.data.bean.EmailInfo;
import cn.com.sellato.data.bean.Event;
import cn.com.sellato.data.bean.LocalComs;
import cn.com.sellato.data.bean.ModBusConfig;
import cn.com.sellato.data.bean.SmsInfo;
import cn.com.sellato.rmiInterface.SystemServiceInterface;
import cn.com.sellato.servlet.ContextUtil;

import java.rmi.RemoteException;
import java.util.List;

public class SystemService {
	
	private  SystemServiceInterface rmi = ContextUtil.getSystemRMI();
	

    public String userLogin(String flag, String password) throws RemoteException {
    	 String result = rmi.userLogin(flag, password);
    	 if(result.startsWith("success")){
    		 result += "### ";
    	 }
         return result;
    }


    public boolean validatePassword(String password) throws RemoteException {
        return rmi.validatePassword(password);
    }
    public String getModbusPassword()throws RemoteException{
    	return rmi.getModbusPassword();
    }


    public boolean getAccessRemoteCtrl() throws RemoteException{
        return rmi.getAccessRemoteCtrl();
    }


    public String updateManagerPassword(String password) throws RemoteException{
        return rmi.updateManagerPassword(password);
    }
    
    public String updateModbusPassword(String password)throws RemoteException{
     	return rmi.updateModbusPassword(password);
    }


    public String updateGuestPassword(String password, boolean accessRemoteCtrl)
            throws RemoteException {
         return updateGuestPassword(password, accessRemoteCtrl);
    }


    public SmsInfo getSmsInfo() throws RemoteException {
        return rmi.getSmsInfo();
    }


    public SmsInfo updateSmsInfo(SmsInfo smsInfo) throws RemoteException {
        return rmi.updateSmsInfo(smsInfo);
    }


    public EmailInfo getEmailInfo() throws RemoteException {
        return rmi.getEmailInfo();
    }


    public EmailInfo updateEmailInfo(EmailInfo info) throws RemoteException {
        return rmi.updateEmailInfo(info);
    }


    public String testMailConfig(EmailInfo emailInfo, String receiverAddr) throws RemoteException {
         return rmi.testMailConfig(emailInfo, receiverAddr);
    }


    public String getMacAddress() throws RemoteException {
        return rmi.getMacAddress();
    }


    public boolean getNetWeakUpCtrl() throws RemoteException {
        return rmi.getNetWeakUpCtrl();
    }


    public String updateMacAddress(String macAddress) throws RemoteException {
         return rmi.updateMacAddress(macAddress);
    }

    public Boolean updateNetWeakUpCtrl(boolean netWeakUpCtrl) throws RemoteException {
        return rmi.updateNetWeakUpCtrl(netWeakUpCtrl);
    }


    public EletricEvent getEventConfigById(String eventId) throws RemoteException{
        return rmi.getEventConfigById(eventId);
    }


    public EletricEvent setEventConfig(EletricEvent event) throws RemoteException{
        return rmi.setEventConfig(event);
    }


    public String testNetworkWake(String[] value) throws RemoteException{
         return rmi.testNetworkWake(value);
    }


    public List<String> getPorts() throws RemoteException {
        return rmi.getPorts();
    }


    public String testSms(SmsInfo smsInfo) throws RemoteException {
    	String result = rmi.testSms(smsInfo);
    	System.out.println("-------result:"+result);
        return result;
    }


    public List<LocalComs> getLocalComs() throws RemoteException{
        return rmi.getLocalComs();
    }


    public String getShowExchangeValue() throws RemoteException{
         return rmi.getShowExchangeValue();
    }


    public void updateShowExchangeValue(String showExchangeValue) throws RemoteException{
        rmi.updateShowExchangeValue(showExchangeValue);
    }


    public String getCustomer() throws RemoteException{
        return rmi.getCustomer();
    }


    public String updateState(String comName, boolean state) throws RemoteException {
         return rmi.updateState(comName, state);
    }


    public ModBusConfig getModBusConfig(String name) throws RemoteException {
        return rmi.getModBusConfig(name);
    }


    public void updateModBusConfig(ModBusConfig modBusConfig) throws RemoteException{
        rmi.updateModBusConfig(modBusConfig);
    }
    
	public String loadCurrentXML(String filePath)throws RemoteException{
		String result = rmi.loadCurrentXML(filePath);
		return result;
	}


    public boolean getScanComPort() throws RemoteException{
        return rmi.getScanComPort();
    }


    public String setScanComPort(boolean check) throws RemoteException {
         return rmi.setScanComPort(check);
    }


    public String applyExchangeCert(String cmsIP) throws RemoteException {
         return rmi.applyExchangeCert(cmsIP);
    }


    public List<Event> getEvents(String languageVersion) throws RemoteException {
        return rmi.getEvents(languageVersion);
    }


}
