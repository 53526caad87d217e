/*
 * Reads and updates global settings such as temperature, language, date format, theme, data
 * intervals and event limit through a remote RMI global service. Each method calls the matching
 * method on the shared stub; on RemoteException it prints the stack trace and returns null or an
 * empty string. getGlobalConfig alone changes the reply, blanking its login type before returning
 * it.
 */
package cn.com.sellato.webservice;

import cn.com.sellato.data.bean.GlobalConfig;
import cn.com.sellato.rmiInterface.GlobalServiceInterface;
import cn.com.sellato.servlet.ContextUtil;

import java.rmi.RemoteException;

public class GlobalService {
	
	/**
	 * Fetched once per instance at construction; all methods of that instance share this stub.
	 */
	private GlobalServiceInterface rmiGlobalService = ContextUtil.getGlobalRMI();

	public GlobalConfig getGlobalConfig(String loginRandom) {
		GlobalConfig result = null;
		try {
			result = rmiGlobalService.getGlobalConfig(loginRandom);
			// Overwrites the login type with "" on the returned object before the caller sees it;
			// this line dereferences the result, so a null reply raises NullPointerException,
			// which the RemoteException catch does not handle.
			result.setLoginType("");
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Unlike getGlobalConfig, the refreshed config is returned as received, login type included.
	 */
	public GlobalConfig refreshGlobalConfig(){
		GlobalConfig result = null;
		try {
			result = rmiGlobalService.refreshGlobalConfig();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Each setter below forwards its value unchanged and returns "" if the remote call fails.
	 */
	public String setTemperature(String temperature) {
		String result = "";
		try { 
			result = rmiGlobalService.setTemperature(temperature);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public String setLanguage(String language) {
		String result = "";
		try {
			result = rmiGlobalService.setLanguage(language);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public String setDateFormat(String dateFormat) {
		String result = "";
		try {
			result = rmiGlobalService.setDateFormat(dateFormat);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public String setTheme(String theme) {
		String result = "";
		try {  
			result = rmiGlobalService.setTheme(theme);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Integer intervals and limits are passed without range checks; zero or negative values go to
	 * the remote side as given.
	 */
	public String setDataAnalysisInterval(int dataAnalysisInterval) {
		String result = "";
		try {
			result = rmiGlobalService.setDataAnalysisInterval(dataAnalysisInterval);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public String setDataRecordInterval2(int dataRecordInterval2) {
		String result = "";
		try {
			result = rmiGlobalService.setDataRecordInterval2(dataRecordInterval2);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public String setDataRecordInterval(int dataRecordInterval) {
		String result = "";
		try {
			result = rmiGlobalService.setDataRecordInterval(dataRecordInterval);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public String setEventLimit(int eventLimit) {
		String result = "";
		try {
			result = rmiGlobalService.setEventLimit(eventLimit);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
}
