<%@ include file="../top.jspf" %>
<%= show(request, "qGR", "qBT") %>
<%@ include file="param.jspf" %>
</body></html>
