package cn.com.sellato.web.action;

import cn.com.sellato.data.bean.BuyInfo;

import com.opensymphony.xwork2.ActionContext;

import java.rmi.RemoteException;

public class PurchaseAction extends BaseAction {

	private static final long serialVersionUID = 1L;
	
	private BuyInfo buyinfo;

	public String getBuyInfo() throws RemoteException{	
		globalConfig = global.getGlobalConfig("");
		ActionContext.getContext().setLocale(initLocale(globalConfig.getLanguage()));
		String portName = (String) getParameter("portName");
		buyinfo = config.getBuyInfo(portName);
		monitorData = monitor.getMonitorData(portName);
		return "success";
	}
	
	public void updateBuyInfo() throws RemoteException{
		
		String portName = (String) getParameter("portName");
		
		String upspn = (String) getParameter("upspn");
		String upsBuyDate = (String) getParameter("upsBuyDate");
		String upsWarranty = (String) getParameter("upsWarranty");
		String batteryBuyDate = (String) getParameter("batteryBuyDate");
		String batteryWarranty = (String) getParameter("batteryWarranty");
		String batteryLifetime = (String) getParameter("batteryLifetime");
		String usePrompt = (String) getParameter("usePrompt");		
		
		System.out.println("----------------upsWarranty--------:"+upsWarranty);
		
		BuyInfo buyInfo = new BuyInfo();
		buyInfo.setUpspn(upspn);
		buyInfo.setUpsBuyDate(parseDate_yyyy_MM_dd(upsBuyDate));
		
		buyInfo.setUpsWarranty(Integer.valueOf(upsWarranty));//设置ups保修年月
		
		buyInfo.setBatteryBuyDate(parseDate_yyyy_MM_dd(batteryBuyDate));
		
		buyInfo.setBatteryWarranty(Integer.parseInt(batteryWarranty));//设置电池保修年月
		buyInfo.setBatteryLifetime(Integer.parseInt(batteryLifetime));		
		
		buyInfo.setUsePrompt(!usePrompt.equals(""));
		
		boolean result = config.setBuyInfo(portName, buyInfo);

		this.response(""+result);
	}

	public BuyInfo getBuyinfo() {
		return buyinfo;
	}

	public void setBuyinfo(BuyInfo buyinfo) {
		this.buyinfo = buyinfo;
	}

}
