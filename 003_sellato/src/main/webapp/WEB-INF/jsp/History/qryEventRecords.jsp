<%@ include file="../top.jspf" %>
<h2><s:text name="text.eventRecord"/></h2>
<% String format = (String) request.getAttribute("format"); java.util.List<?> list = (java.util.List<?>) request.getAttribute("eventInfos"); %>
<table border="1"><tr><th>id</th><th><s:text name="text.occurTime"/></th><th><s:text name="lable.eventName"/></th><th><s:text name="lable.eventType"/></th></tr>
<% if (list != null) for (Object o : list) { cn.com.sellato.data.bean.EventInfo e = (cn.com.sellato.data.bean.EventInfo) o; %><tr><td><%= e.getRecordId() %></td><td><%= e.getOccurTime() == null ? "" : new java.text.SimpleDateFormat(format).format(e.getOccurTime()) %></td><td><%= esc(e.getName()) %></td><td><%= esc(e.getType()) %></td></tr>
<% } %></table>
<%= form(portName, "History_delRecord", "type=EventRecord,recordId") %>
</body></html>
