/*
 * Struts2 action that sets up the UPS monitor pages and answers their AJAX calls, using the
 * service objects and the shared fields monitorData and globalConfig inherited from BaseAction.
 * The page methods load the global config, set the request locale from its language, fetch monitor
 * data for the "portName" parameter and return "success", so the view reads state through the
 * getters. The void methods write their answer directly through response(): fastjson text for data
 * queries and a server-sent event line for the start-up check. getsMenuList reads monitorData, so
 * it works only after a caller such as initMonitor has filled that field. isLogin mirrors the
 * session attribute "login".
 */
package cn.com.sellato.web.action;

import cn.com.sellato.data.bean.BuyInfo;
import cn.com.sellato.data.bean.MonitorData;
import cn.com.sellato.data.bean.StatusPowerFlow;
import cn.com.sellato.data.bean.StatusPowerFlowItem;
import cn.com.sellato.data.bean.UpsInfo;
import cn.com.sellato.webservice.MonitorService;
import cn.com.sellato.webservice.SearchService;

import com.alibaba.fastjson.JSON;
import com.opensymphony.xwork2.ActionContext;

import java.io.IOException;
import java.io.PrintWriter;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts2.ServletActionContext;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class InitializeAction extends BaseAction {

    private static final Logger logger = Logger.getLogger(InitializeAction.class);

    private static final long serialVersionUID = 1L;

    /**
     * Outer key is a menu group's label key; inner map goes from an item label key to the
     * JavaScript call the page runs. LinkedHashMap keeps insertion order, so groups and items
     * appear as they were put.
     */
    private Map<String, Map<String, String>> menus;//菜单

    /**
     * "---" when the port has no protocol; otherwise the nodeLable result, plus "_" and the alias
     * when one is set.
     */
    private String currentMntLable;

    /**
     * 0 when the session has no "login" attribute, otherwise the Integer stored there.
     */
    private int isLogin = 0;

    /**
     * Filled only by initSearchPlan and read by the view through getInterfaces.
     */
    List<String> Interfaces = new ArrayList<String>();

    /**
     * Answers in server-sent event form: a "data:" line ended by a blank line is one event. The
     * system counts as initialized only when MonitorService reports zero exceptions.
     */
    public void isInitialized()  {
        boolean initialized = MonitorService.getExceptionCount() == 0;
        // Headers are set before response() writes, because they must go out ahead of the body.
        ServletActionContext.getResponse().setHeader("Content-Type", "text/event-stream;charset=UTF-8");
        ServletActionContext.getResponse().setHeader("Cache-Control", "no-cache");
        if (initialized)
            response("data:SYSTEM_INITIALIZED\n\n");
            else
            response("data:SYSTEM_INITIALIZED_FAILED\n\n");
    }

    public String initMonitor() throws RemoteException {


        // A non-empty "local" value is stored as the new language first, so that the config read
        // below picks it up.
        String local = getParameter("local");
        if(!local.equals(""))
        		local = global.setLanguage(local);


        globalConfig = global.getGlobalConfig("");
        // Must run after the config is re-read, so text lookups for this request use the language
        // just chosen.
        ActionContext.getContext().setLocale(initLocale(globalConfig.getLanguage()));// 国际化使用
        String portName = getParameter("portName");
        System.out.println("----------------------------------initMonitor--------------------------------------------------------");
        // monitorData has to be filled before getsMenuList, which branches on its customization
        // value.
        monitorData = monitor.getMonitorData(portName);
        this.menus = getsMenuList();
        currentMntLable = "---";
        // With an empty protocol the label stays "---". For example, port "COM1" with protocol "P"
        // gives "COM1_P", which nodeLable then rewrites; an alias "Main" adds "_Main" to that
        // result.
        if (!this.monitorData.getProtocolType().equals(""))
        {
            String lable = monitorData.getPortName() + "_" + monitorData.getProtocolType();
            BuyInfo buyinfo = config.getBuyInfo(portName);
            System.out.println("-------------------"+buyinfo.getUpsCName());
            lable = nodeLable(lable);
            currentMntLable = lable;
            if(buyinfo.getUpsCName() !=null&&!buyinfo.getUpsCName().isEmpty())
            {
            	System.out.println("Alias=" + buyinfo.getUpsCName());
            	currentMntLable += "_"+buyinfo.getUpsCName();
            }
        }
        // The session value is cast straight to Integer, so "login" is expected to hold an
        // Integer.
        Object obj = ActionContext.getContext().getSession().get("login");
        if (obj == null) {
            isLogin = 0;
        }
        else {
            isLogin = (Integer) obj;
        }
        logger.info("-------------------------------isLogin--------" + isLogin);
        return "success";
    }

    /**
     * Loads config, monitor data and locale for the work status page, with no menu or login state.
     */
    public String initWorkStatus() throws RemoteException {
        globalConfig = global.getGlobalConfig("");
        String portName = getParameter("portName");
        monitorData = monitor.getMonitorData(portName);
        ActionContext.getContext().setLocale(initLocale(globalConfig.getLanguage()));// 国际化使用
        return "success";
    }

    /**
     * Like the other page set-ups, and also loads the list of network interfaces the search page
     * offers.
     */
    public String initSearchPlan() throws RemoteException {
        globalConfig = global.getGlobalConfig("");
        String portName = getParameter("portName");
        monitorData = monitor.getMonitorData(portName);
        ActionContext.getContext().setLocale(initLocale(globalConfig.getLanguage()));// 国际化使用
        Interfaces = search.getInterfaces();
        return "success";
    }

    /**
     * Prepares the menu page. The locale is set here before the monitor data is fetched, but the
     * two steps do not depend on each other.
     */
    public String initMenu() throws RemoteException {
        globalConfig = global.getGlobalConfig("");
        ActionContext.getContext().setLocale(initLocale(globalConfig.getLanguage()));// 国际化使用
        String portName = getParameter("portName");
        monitorData = monitor.getMonitorData(portName);
        return "success";
    }

    /**
     * The locale is set before the loop so that getText turns each input caption key into the
     * configured language. The captions are rewritten in place on the fetched object before it is
     * turned into JSON. The local monitorData hides the field, which stays unchanged.
     */
    public void monitoringWorkStatus() throws RemoteException {
        globalConfig = global.getGlobalConfig("");
        ActionContext.getContext().setLocale(initLocale(globalConfig.getLanguage()));// 国际化使用
        String portName = getParameter("portName");
        MonitorData monitorData = monitor.getMonitorData(portName);
        StatusPowerFlow statusPowerFlow = monitorData.getStatuspowerflow();

        List<StatusPowerFlowItem> input = statusPowerFlow.getInput();
        for(StatusPowerFlowItem item : input) {
            item.setCaption(getText(item.getCaption()));
        }
        String data = JSON.toJSONString(monitorData);
        response(data);
    }

    /**
     * Parses the UPS tree XML with dom4j and has listnode fill the list, starting from the root
     * with both extra arguments at zero. Only the filled list is written back; isLogin is
     * refreshed from the session and logged but not sent.
     */
    public void initDeviceTree() throws RemoteException, DocumentException {
        List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        String upsTree = search.getUpsTree();
        Document document = DocumentHelper.parseText(upsTree);;
        Element root = document.getRootElement();
        listnode(root,0,0,list);
        String data = JSON.toJSONString(list);
        Object obj = ActionContext.getContext().getSession().get("login");
        if(obj == null)
            isLogin = 0;
        else
            isLogin = (Integer)obj;
        logger.info("-------------------------------isLogin--------"+isLogin);
        response(data);
    }

    /**
     * Uses only the first "node" child of the root, and its label is passed as both the LAN and
     * the computer argument. When the root has no such child, tree.next() throws
     * NoSuchElementException.
     */
    public void queryUpsInfo() throws RemoteException, DocumentException {
        String portName = getParameter("portName");
        String upsTree = search.getUpsTree();
        Document document = DocumentHelper.parseText(upsTree);;
        Element root = document.getRootElement();
        Iterator<Element> tree = root.elementIterator("node");
        Element element = tree.next();
        String lanLabel =  element.attribute("label").getValue();
        String computerLabel = element.attribute("label").getValue();
        UpsInfo upsInfo = search.getUpsInfo(lanLabel, computerLabel, portName);
        String data = JSON.toJSONString(upsInfo);
        response(data);
    }
    /**
     * Both address parameters are trimmed before the search. Because the service returns a String,
     * JSON.toJSONString sends it back as a quoted JSON string.
     */
    public void querySearchUps() throws RemoteException {
        String ipAddr1 = getParameter("searchAddr1").trim();
        String ipAddr2 = getParameter("searchAddr2").trim();
        String searchUps = search.searchUps(ipAddr1, ipAddr2);
        String data = JSON.toJSONString(searchUps);
        response(data);
    }

    /**
     * Writes the XML for "destIP" as text/html through a new SearchService rather than the
     * inherited search object. A failure is only printed, and the writer is closed in either case.
     */
    public void SearchServlet() throws IOException {
        HttpServletRequest req = request();
        HttpServletResponse resp = getResponse();
        req.getRequestURL();
        String destIP = req.getParameter("destIP");
        resp.setContentType("text/html");
        PrintWriter out = resp.getWriter();

        try {
            SearchService searchService = new SearchService();
            String document = searchService.getLocalUpsInfoXML(destIP);
            out.println(document);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        out.close();
    }

    /**
     * Runs the automatic search on the trimmed "searchInterfaces" value and answers with it as a
     * JSON string.
     */
    public void queryAutoSearch() throws RemoteException {
        String ipAddr = getParameter("searchInterfaces").trim();
        String searchUps = search.autoSearch(ipAddr);
        String data = JSON.toJSONString(searchUps);
        response(data);
    }

    /**
     * Same set-up as the other page methods, for the device search page.
     */
    public String initDeviceSearch() throws RemoteException {
        globalConfig = global.getGlobalConfig("");
        String portName = getParameter("portName");
        monitorData = monitor.getMonitorData(portName);
        ActionContext.getContext().setLocale(initLocale(globalConfig.getLanguage()));// 国际化使用
        return "success";
    }

    public Map<String, Map<String, String>> getMenus() {
        return menus;
    }

    public void setMenus(Map<String, Map<String, String>> menus) {
        this.menus = menus;
    }

    public String getCurrentMntLable() {
        return currentMntLable;
    }

    public void setCurrentMntLable(String currentMntLable) {
        this.currentMntLable = currentMntLable;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public List<String> getInterfaces() {
        return Interfaces;
    }

    public void setInterfaces(List<String> interfaces) {
        Interfaces = interfaces;
    }

    /**
     * The "NEXTVision" and "Forza" customizations get one combined SMS/email item and a longer
     * setting group that also holds control and plan items. Their menu shows only that group,
     * under "label.controlPlatform", plus config. Every other customization gets view, control and
     * setting as three separate groups.
     */
    public Map<String, Map<String, String>> getsMenuList() {
        Map<String, String> config = new LinkedHashMap<String, String>();
        //配置
        if (this.monitorData.getCustomized().equals("NEXTVision") || this.monitorData.getCustomized().equals("Forza"))
            config.put("label.smsemailSet", "configSMSEmail();");
        else {
            config.put("label.smsinfoSet", "configSMS();");
            config.put("label.emailSet", "configEmail();");
        }
        config.put("label.electricEventSet", "configEvent();");
        config.put("label.netWeakUPSet", "configNetwork();");
        config.put("label.setcom", "configCom();");
        config.put("label.recorddata", "configRecorddata();");
        config.put("label.modbussetting", "configModbus();");
        //设置
        Map<String, String> setting = new LinkedHashMap<String, String>();
        // Uses the same customization test as the config group, so these two customizations never
        // get a separate control group.
        if (this.monitorData.getCustomized().equals("NEXTVision") || this.monitorData.getCustomized().equals("Forza")) {
            setting.put("label.shutdownParamSet", "setShutdown();");
            setting.put("label.remoteShutdownParamSet", "setRemoteShutdown();");
            setting.put("label.realTimeCtrl", "setRealTimeCtrl();");
            setting.put("label.controlParamSet", "setControlParam();");
            setting.put("label.powerPlan", "setPowerPlan();");
            setting.put("label.autoTestPlan", "setAutoTestPlan();");
            setting.put("label.upsBurInfoSet", "setUpsBuyInfo();");
        } else {
            setting.put("label.shutdownParamSet", "setShutdown();");
            setting.put("label.remoteShutdownParamSet", "setRemoteShutdown();");
            setting.put("label.controlParamSet", "setControlParam();");
            setting.put("label.upsBurInfoSet", "setUpsBuyInfo();");
        }
        //控制
        Map<String, String> control = new LinkedHashMap<String, String>();
        control.put("label.realTimeCtrl", "setRealTimeCtrl();");
        control.put("label.powerPlan", "setPowerPlan();");
        // In this group the auto-test label calls setBatteryTestPlan, while the customized setting
        // group calls setAutoTestPlan for the same label.
        control.put("label.autoTestPlan", "setBatteryTestPlan();");

        //查看
        Map<String, String> view = new LinkedHashMap<String, String>();
        view.put("label.realInfoView", "viewRealInfo();");
        view.put("label.historyInfoView", "viewHistoryInfo();");

        Map<String, Map<String, String>> menus = new LinkedHashMap<String, Map<String, String>>();
        if (this.monitorData.getCustomized().equals("NEXTVision") || this.monitorData.getCustomized().equals("Forza")) {
            menus.put("label.controlPlatform", setting);
        } else {
            menus.put("label.upsWatch", view);
            menus.put("label.controlPlatform", control);
            menus.put("label.upsSet", setting);
        }
        // The config group is added last in both branches, so it is always the final menu group.
        menus.put("label.config", config);
        return menus;
    }

    /**
     * Returns "success" without loading config, locale or monitor data.
     */
    public String initBrower() {
        return "success";
    }
}
