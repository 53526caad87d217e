<%@ include file="../top.jspf" %>
<h2><s:text name="label.powerPlan"/></h2><p>dates <s:property value="globalConfig.dateFormat"/>, times HH:mm, cycle once/daily/weekly/monthly</p>
<%= form(portName, "Control_addPowerPlan", "onDate,offDate,onTime,offTime,onWeek,offWeek,cycle") %>
<a href="Control_initPowerPlanList.action">list</a>
</body></html>
