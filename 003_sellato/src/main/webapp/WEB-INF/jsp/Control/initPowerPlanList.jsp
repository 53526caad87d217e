<%@ include file="../top.jspf" %>
<h2><s:text name="label.powerPlan"/></h2>
<%= show(request, "powerPlans") %>
<%= form(portName, "Control_delPowerPlan", "planId") %>
</body></html>
