<%@ include file="../top.jspf" %>
<%= show(request, "paramSet") %>
<%@ include file="param.jspf" %>
</body></html>
