<%@ include file="../top.jspf" %>
<h2><s:text name="label.autoTestPlan"/></h2>
<%= form(portName, "Control_addTestPlan", "planDate,planWeek,planMonth,planTime,operation,delayMinute,cycle") %>
<a href="Control_initBatteryTestPlanList.action">list</a>
<%= show(request, "monitorData") %>
</body></html>
