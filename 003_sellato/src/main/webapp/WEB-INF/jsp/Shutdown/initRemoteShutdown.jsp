<%@ include file="../top.jspf" %>
<h2><s:text name="label.remoteShutdownParamSet"/></h2>
<%= form(portName, "Shutdown_updateRemoteShutdown", "batteryLowLevel,batteryMode,batteryModeTime,batteryModeSeconds,batteryCapacity,sshPassword,sshUser,remoteIps,sshMode,sshCommand,sshPort,parallel,batCapaRemShutdown") %>
<%= form(portName, "Shutdown_removeRemoteIP", "remoteIps") %>
<%= form(portName, "Shutdown_getDefaultRemote", "") %>
<%= form(portName, "Shutdown_getRemoteShutdown", "") %>
<%= form(portName, "Shutdown_getSSHInfo", "") %>
<%= show(request, "localsd", "remotesd", "SSHInfos", "remoteips", "monitorData") %>
</body></html>
