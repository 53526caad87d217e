<%@ include file="../top.jspf" %>
<h2><s:text name="label.shutdownParamSet"/></h2>
<%= form(portName, "Shutdown_updateLocalShutdown", "alertIntervalTime,beforeAlertTime,excuteProgram,cancelShutExcute,excuteProgramTime,lowBatShutdown,lowBatShutdownUPS,batCapacity,planShutdown,shutdownMode,shutdownTime,modeShutdown,batModeShutdownTime,batModeShutdownSeconds,batModeShutdownTime2,batModeShutdownSeconds2,remoteShutdown,batModeShutdownUps,remoteAddrs,oscmd") %>
<%= form(portName, "Shutdown_updatelocalpwd", "password,command") %>
<%= form(portName, "Shutdown_getDefaultLocal", "") %>
<%= show(request, "localsd", "remoteips", "osname", "monitorData") %>
</body></html>
