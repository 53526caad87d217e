<%@ include file="../top.jspf" %>
<%= show(request, "monitorData") %>
<%= form(portName, "Initialize_querySearchUps", "searchAddr1,searchAddr2") %>
<%= form(portName, "Initialize_SearchServlet", "destIP") %>
</body></html>
