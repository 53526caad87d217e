<%@ include file="../top.jspf" %>
<%= show(request, "chartItems") %>
</body></html>
