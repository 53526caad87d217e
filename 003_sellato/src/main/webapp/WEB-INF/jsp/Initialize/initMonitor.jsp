<%@ include file="../top.jspf" %>
<p><s:property value="currentMntLable"/> login: <s:property value="isLogin"/></p>
<s:iterator value="menus"><p><b><s:text name="%{key}"/></b>: <s:iterator value="value"><s:text name="%{key}"/>; </s:iterator></p></s:iterator>
<p><% for (String a : "Initialize_initWorkStatus,Initialize_initMenu,Initialize_initDeviceSearch,Initialize_initSearchPlan,Initialize_initBrower,WorkStatus_initPowerFlow,WorkStatus_initUPSinfo,WorkStatus_initModulesInfo,WorkStatus_initDiagram,Control_initRealTimeCtrlP00,Control_initRealTimeCtrlP08,Control_initRealTimeCtrlP09,Control_initRealTimeCtrlP10,Control_initRealTimeCtrlP31,Control_initRealTimeCtrlP33,Control_initRealTimeCtrlP35,Control_initRealTimeCtrlP40,Control_initRealTimeCtrlP71,Control_initRealTimeCtrlP98,Control_initRealTimeCtrlPMV,Control_initRealTimeCtrlPMVJ,Control_initRealTimeCtrlTAURUS,Control_initPowerPlan,Control_initPowerPlanList,Control_initBatteryTestPlan,Control_initBatteryTestPlanList,Parameter_initParameterP00,Parameter_initParameterP01,Parameter_initParameterP05,Parameter_initParameterP08,Parameter_initParameterP09,Parameter_initParameterP10,Parameter_initParameterP31,Parameter_initParameterP33,Parameter_initParameterP35,Parameter_initParameterP39,Parameter_initParameterP40,Parameter_initParameterP71,Parameter_initParameterPMVZTE,Parameter_initTaurusUPSStatus,Purchase_getBuyInfo,Shutdown_initLocalShutdown,Shutdown_initRemoteShutdown,Config_initSMS,Config_initEmail,Config_initEvent,Config_initNetWeakUp,Config_initComSet,Config_initLogSet,Config_initModbusSet,History_initHistory,History_initEventRecord,History_initEventStats,History_initHistoryData,History_initHistoryChart,Initialize_monitoringWorkStatus,Initialize_initDeviceTree,Initialize_queryUpsInfo,Initialize_isInitialized,Login_getLoginValue,Base_reqComPorts,WorkStatus_reqMonitorData".split(",")) { %><a href="<%=a%>.action?portName=<%=portName%>"><%=a%></a> <% } %></p>
<%= form(portName, "Login_userLogin", "loginType,password") %>
<%= form(portName, "Login_userLogout", "") %>
<%= form(portName, "Login_updatePassword", "password") %>
<%= form(portName, "Initialize_initMonitor", "local") %>
<%= form(portName, "Config_setDateFormat", "format") %>
<%= form(portName, "Config_formatTemp", "format") %>
<%= show(request, "globalConfig", "monitorData") %>
</body></html>
