<%@ include file="../top.jspf" %>
<h2><s:text name="label.electricEventSet"/></h2>
<s:iterator value="events"><a href="Config_getEventConfig.action?eventid=<s:property value="id"/>"><s:property value="id"/> <s:property value="name"/></a><br></s:iterator>
<s:iterator value="events1"><a href="Config_getEventConfig.action?eventid=<s:property value="id"/>"><s:property value="id"/> <s:property value="name"/></a><br></s:iterator>
<%= show(request, "events", "events1") %>
</body></html>
