<%@ include file="../top.jspf" %>
<h2><s:text name="label.upsBurInfoSet"/></h2>
<%= form(portName, "Purchase_updateBuyInfo", "upsalias,upspn,upsBuyDate,upsWarranty,batteryBuyDate,batteryWarranty,batteryLifetime,usePrompt") %>
<p>upsBuyDate <s:date name="buyinfo.upsBuyDate" format="%{globalConfig.dateFormat}"/> batteryBuyDate <s:date name="buyinfo.batteryBuyDate" format="%{globalConfig.dateFormat}"/></p>
<%= show(request, "buyinfo", "monitorData") %>
</body></html>
