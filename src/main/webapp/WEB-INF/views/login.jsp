<%@ page session="false" contentType="text/html;charset=UTF-8" import="org.springframework.web.util.HtmlUtils" %>
<%
	Object message = request.getAttribute("message");
	String ru = request.getParameter("ru");
%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>统一认证登录</title></head>
<body>
<% if( message != null ) { %><p class="message"><%= HtmlUtils.htmlEscape(message.toString()) %></p><% } %>
<form method="post" action="login">
	<input type="hidden" name="ru" value="<%= ru == null ? "" : HtmlUtils.htmlEscape(ru) %>">
	<p>用户名 <input type="text" name="loginName"></p>
	<p>密码 <input type="password" name="passwd"></p>
	<p><input type="submit" value="登录"></p>
</form>
</body>
</html>
