<%@ include file="../top.jspf" %>
<h2><s:text name="label.emailSet"/></h2>
<%= form(portName, "Config_updateEmailInfo", "emails,smtp,smtpPort,sender,account,emailPassword,needauth,rdoNone,rdoSSL,rdoTLS") %>
<%= form(portName, "Config_testMailConfig", "emails,smtp,smtpPort,sender,account,emailPassword,needauth,rdoNone,rdoSSL,rdoTLS") %>
<%= show(request, "emailInfo", "emailRecs") %>
</body></html>
