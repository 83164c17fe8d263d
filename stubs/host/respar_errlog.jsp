<%-- Stand-in for the host's page of the partition manager's log entries: shows the log of the
     prmconfig stand-in's runs, newest first. --%>
<%@ page contentType="text/html; charset=UTF-8" import="java.nio.file.*,java.util.*" %><%
    Path log = Paths.get("/var/opt/prm/prmconfig.log");
    List<String> lines = new ArrayList<String>();
    if (Files.exists(log)) lines.addAll(Files.readAllLines(log));
    Collections.reverse(lines);
%><!DOCTYPE html>
<html><head><title>PRM syslog Entries</title></head>
<body><h1>PRM syslog Entries</h1>
<% if (lines.isEmpty()) { %><p>No entries.</p><% } else { %><pre style="white-space:pre-wrap"><%
    for (String line : lines)
        out.println(line.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
%></pre><% } %>
</body></html>
