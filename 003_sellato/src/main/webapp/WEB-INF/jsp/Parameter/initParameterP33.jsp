<%@ include file="../top.jspf" %>
<%= show(request, "paramSet", "qSCB", "qSPR") %>
<%@ include file="param.jspf" %>
</body></html>
