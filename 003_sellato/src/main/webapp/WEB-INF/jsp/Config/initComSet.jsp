<%@ include file="../top.jspf" %>
<h2><s:text name="label.setcom"/></h2>
<%= form(portName, "Config_updataComStatus", "type=UPDATE_FUNCTION,isScan") %>
<a href="Config_getComSetStatus.action">ports</a>
<%= show(request, "scanComPort") %>
</body></html>
