<%@ include file="../top.jspf" %>
<%= show(request, "phaseAngle") %>
<%@ include file="param.jspf" %>
</body></html>
