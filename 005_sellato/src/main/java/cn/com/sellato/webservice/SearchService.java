package cn.com.sellato.webservice;

import cn.com.sellato.data.bean.UpsInfo;
import cn.com.sellato.rmiInterface.SearchServiceInterface;
import cn.com.sellato.servlet.ContextUtil;

import java.rmi.RemoteException;
import java.util.List;

import org.apache.log4j.Logger;

public class SearchService{

	private static final Logger logger = Logger.getLogger(SearchService.class);
	private SearchServiceInterface rmi = ContextUtil.getSearchRMI();
	
    public UpsInfo getUpsInfo(String search, String ipFlag, String portStr)throws RemoteException {
        return rmi.getUpsInfo(search, ipFlag, portStr);
    }


    public String getUpsTree() throws RemoteException{
        return rmi.getUpsTree();
    }


    public List<String> getInterfaces() throws RemoteException{
        return rmi.getInterfaces();
    }


    public String searchUps(String searchValue, String portStr) throws RemoteException{
        return rmi.searchUps(searchValue, portStr);
    }


    public String autoSearch(String str) throws RemoteException{
    	logger.info("---------autosearch-----:"+str);
        return rmi.autoSearch(str);
    }


    public String getLocalUpsInfoXML() throws RemoteException{
    	String result = rmi.getLocalUpsInfoXML();
    	logger.info("web------localUPSXML:"+result);
        return result;
    }


    public String getLocalUpsInfoXML(String str) throws RemoteException{
    	logger.info("web--args--1--localUPSXML:"+str);
    	String result = rmi.getLocalUpsInfoXML(str);
    	logger.info("web--args--2--localUPSXML:"+result);
        return result;
    }
}
