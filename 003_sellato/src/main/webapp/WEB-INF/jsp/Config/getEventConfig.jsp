<%@ include file="../top.jspf" %>
<h2><s:text name="label.electricEventSet"/></h2>
<%= form(portName, "Config_setEventConfig", "eventid=" + esc(request.getParameter("eventid")) + ",recordMethod,buzzerMethod,warningMethod,broadcastMethod,eventMobiles,eventEmails") %>
<%= show(request, "eventConf") %>
</body></html>
