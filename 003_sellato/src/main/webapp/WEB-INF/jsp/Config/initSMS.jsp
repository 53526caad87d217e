<%@ include file="../top.jspf" %>
<h2><s:text name="label.smsinfoSet"/></h2>
<%= form(portName, "Config_updateSmsInfo", "mobiles,comport,bit,smsPDU,smsId,smsName,smsPasswd,smsTimestamp,smsUseProxy,smsProxy,smsProxyPort,chid") %>
<%= form(portName, "Config_testSmsByWebService", "mobiles,comport,bit,smsPDU,smsId,smsName,smsPasswd,smsTimestamp,smsUseProxy,smsProxy,smsProxyPort,chid") %>
<%= form(portName, "Config_testSms", "mobiles,comport,bit,smsPDU") %>
<%= form(portName, "Config_applyExchangeCert", "domain") %>
<%= show(request, "smsInfo", "comPorts", "smsMobiles") %>
</body></html>
