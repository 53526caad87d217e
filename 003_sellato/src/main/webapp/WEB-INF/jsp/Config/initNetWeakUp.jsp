<%@ include file="../top.jspf" %>
<h2><s:text name="label.netWeakUPSet"/></h2>
<%= form(portName, "Config_updateMacAddress", "type=add,macAddr") %>
<%= form(portName, "Config_updateMacAddress", "type=del,macs") %>
<%= form(portName, "Config_testNetWeakUp", "macs") %>
<%= show(request, "weakUpMac") %>
</body></html>
