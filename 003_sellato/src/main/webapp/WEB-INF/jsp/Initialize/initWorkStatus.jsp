<%@ include file="../top.jspf" %>
<%= show(request, "monitorData") %>
</body></html>
