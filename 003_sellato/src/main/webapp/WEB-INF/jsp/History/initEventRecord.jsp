<%@ include file="../top.jspf" %>
<%@ include file="query.jspf" %>
</body></html>
