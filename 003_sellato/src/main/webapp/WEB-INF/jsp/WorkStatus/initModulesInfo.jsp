<%@ include file="../top.jspf" %>
<%= form(portName, "WorkStatus_reqMonitorData", "") %>
<%= show(request, "monitorData") %>
</body></html>
