<%@ include file="../top.jspf" %>
<h2><s:property value="chart.title"/></h2><pre><s:property value="chart.dataPoints"/></pre>
<%= form(portName, "WorkStatus_createchart", "itemid") %>
<%= show(request, "hisColumns", "monitorData") %>
</body></html>
