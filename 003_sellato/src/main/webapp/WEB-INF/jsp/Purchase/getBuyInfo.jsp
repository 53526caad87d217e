<%@ include file="../top.jspf" %>
<h2><s:text name="label.upsBurInfoSet"/></h2>
<%= form(portName, "Purchase_updateBuyInfo", "upsalias,upspn,upsBuyDate,upsWarranty,batteryBuyDate,batteryWarranty,batteryLifetime,usePrompt") %>
<%= show(request, "buyinfo", "monitorData") %>
</body></html>
