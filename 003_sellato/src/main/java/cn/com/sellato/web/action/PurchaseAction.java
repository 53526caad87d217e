/*
 * Struts action that reads and saves the purchase and warranty details of the UPS on one port,
 * chosen by the portName request parameter. getBuyInfo sets the locale from the global config,
 * then loads the stored details and monitor data so the view can render them. updateBuyInfo checks
 * the login, builds a BuyInfo from the form fields, stores it through config, and writes the
 * outcome as a plain-text response.
 */
package cn.com.sellato.web.action;

import cn.com.sellato.data.bean.BuyInfo;

import com.opensymphony.xwork2.ActionContext;

import java.rmi.RemoteException;

public class PurchaseAction extends BaseAction {
	private static final long serialVersionUID = 1L;
	/**
	 * Filled by getBuyInfo and read by the view through getBuyinfo.
	 */
	private BuyInfo buyinfo;
	
	public String getBuyInfo() throws RemoteException{
		globalConfig = global.getGlobalConfig("");
		ActionContext.getContext().setLocale(initLocale(globalConfig.getLanguage()));
		String portName = getParameter("portName");
		buyinfo = config.getBuyInfo(portName);
		monitorData =monitor.getMonitorData(portName);
		return SUCCESS;
	}
	
	public void updateBuyInfo() throws RemoteException {
		
		ActionContext context=ActionContext.getContext();
		String res=vidaLogin(context);
		// On "failure", "nologin" is written and the method returns before anything is parsed or
		// saved.
		if(res.equals("failure")){
			 response("nologin");
			 return;
		 }
		try {
			String portName = getParameter("portName");
			String upsAlias = getParameter("upsalias");
			String upspn = getParameter("upspn");
			String upsBuyDate= getParameter("upsBuyDate");
			String upsWarranty= getParameter("upsWarranty");
			String batteryBuyDate= getParameter("batteryBuyDate");
			String batteryWarranty= getParameter("batteryWarranty");
			String batteryLifetime= getParameter("batteryLifetime");
			String usePrompt = getParameter("usePrompt");
			BuyInfo buyInfo = new BuyInfo();
			buyInfo.setUpspn(upspn);
			// UPS购买日期为空时沿用电池购买日期
			if(!upsBuyDate.equals("")){
				buyInfo.setUpsBuyDate(parseDate_yyyy_MM_dd(upsBuyDate));
			}else{
				buyInfo.setUpsBuyDate(parseDate_yyyy_MM_dd(batteryBuyDate));
			}
			
			if(upsAlias!=null && !upsAlias.isEmpty()){
				buyInfo.setUpsCName(upsAlias);
			}
			// An empty warranty or lifetime is stored as 0. Non-numeric text throws
			// NumberFormatException, which is caught below, so no response is written and nothing
			// is saved.
			if(!upsWarranty.equals("")){
				buyInfo.setUpsWarranty(Integer.valueOf(upsWarranty.trim()));
			}else{
				buyInfo.setUpsWarranty(0);
			}
			buyInfo.setBatteryBuyDate(parseDate_yyyy_MM_dd(batteryBuyDate));
			if(!batteryWarranty.equals("")){
				buyInfo.setBatteryWarranty(Integer.parseInt(batteryWarranty));
			}else{
				buyInfo.setBatteryWarranty(0);
			}
			if(!batteryLifetime.equals("")){
				buyInfo.setBatteryLifetime(Integer.parseInt(batteryLifetime));
			}else{
				buyInfo.setBatteryLifetime(0);
			}
			// Any non-empty value, such as "on", enables the prompt.
			buyInfo.setUsePrompt(!usePrompt.equals(""));
			boolean result = config.setBuyInfo(portName, buyInfo);
			// Writes "true" or "false".
			response(result+"");
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public BuyInfo getBuyinfo() {
		return buyinfo;
	}

	public void setBuyinfo(BuyInfo buyinfo) {
		this.buyinfo = buyinfo;
	}
	
}
