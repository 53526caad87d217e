<%@ include file="../top.jspf" %>
<h2><s:text name="text.hisData"/></h2>
<table border="1"><tr><th>id</th><s:iterator value="dataHeads"><th><s:property value="headertext"/></th></s:iterator></tr>
<s:iterator value="dataFields"><tr><td><s:property value="colid"/></td><s:iterator value="columns"><td><s:property value="datafield"/></td></s:iterator></tr></s:iterator></table>
<%= form(portName, "History_delRecord", "type=HistoryData,recordId") %>
<%= show(request, "chartItems") %>
</body></html>
