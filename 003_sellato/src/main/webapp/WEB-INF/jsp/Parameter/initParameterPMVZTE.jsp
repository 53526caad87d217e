<%@ include file="../top.jspf" %>
<%= show(request, "batLowVoltage") %>
<%= form(portName, "Parameter_applyParameter", "type=batlowpoint,value") %>
</body></html>
