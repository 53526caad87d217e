<%@ include file="../top.jspf" %>
<%= show(request, "paramSet", "line") %>
<%@ include file="param.jspf" %>
</body></html>
