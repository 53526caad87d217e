<%@ include file="../top.jspf" %>
<h2><s:text name="label.setcom"/></h2>
<%= form(portName, "Config_updataComStatus", "type=UPDATE_STATUES,comPort,isRemoved") %>
<%= show(request, "localComs") %>
</body></html>
