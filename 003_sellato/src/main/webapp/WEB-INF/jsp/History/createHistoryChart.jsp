<%@ include file="../top.jspf" %>
<h2><s:property value="historyChart.title"/></h2><pre><s:property value="historyChart.dataPoints"/></pre>
<%= show(request, "chartItems") %>
</body></html>
