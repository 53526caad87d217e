<%@ include file="../top.jspf" %>
<s:iterator value="hisColumns.columns"><a href="WorkStatus_createchart.action?portName=<%=portName%>&amp;itemid=<s:property value="chartId"/>"><s:property value="displayName"/></a> </s:iterator>
<%= show(request, "hisColumns", "monitorData") %>
</body></html>
