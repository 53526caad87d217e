<%@ include file="../top.jspf" %>
<%@ include file="ctrl.jspf" %>
</body></html>
