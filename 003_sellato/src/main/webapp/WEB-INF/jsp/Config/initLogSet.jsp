<%@ include file="../top.jspf" %>
<h2><s:text name="label.recorddata"/></h2>
<%= form(portName, "Config_updateLogSet", "dataRecordInterval,maxdata,maxevents") %>
<%= show(request, "globalConfig") %>
</body></html>
