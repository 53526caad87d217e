<%@ include file="../top.jspf" %>
<h2><s:text name="label.autoTestPlan"/></h2>
<%= show(request, "testPlans") %>
<%= form(portName, "Control_delTestPlan", "planId") %>
</body></html>
