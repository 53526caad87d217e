<% response.sendRedirect("Initialize_initMonitor.action"); %>
