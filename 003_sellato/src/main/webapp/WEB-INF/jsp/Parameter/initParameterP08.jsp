<%@ include file="../top.jspf" %>
<%@ include file="param.jspf" %>
</body></html>
