<%@ include file="../top.jspf" %>
<%= show(request, "paramSet", "outputSocketDelayTime2") %>
<%@ include file="param.jspf" %>
</body></html>
