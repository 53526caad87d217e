<%@ include file="../top.jspf" %>
<h2><s:text name="label.modbussetting"/></h2>
<%= form(portName, "Config_getModbusConfig", "comport") %>
<%= form(portName, "Config_updateModBusConfig", "comport,modbusid,baudRate,databit,stopbit,efficacy") %>
<%= form(portName, "Config_updateModbusPassword", "password") %>
<%= show(request, "comPort", "modbusPassword") %>
</body></html>
