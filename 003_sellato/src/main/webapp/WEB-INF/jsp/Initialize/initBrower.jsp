<%@ include file="../top.jspf" %>
<p>UPS monitor</p>
</body></html>
