<%@ include file="../top.jspf" %>
<%= show(request, "interfaces", "monitorData") %>
<%= form(portName, "Initialize_queryAutoSearch", "searchInterfaces") %>
</body></html>
