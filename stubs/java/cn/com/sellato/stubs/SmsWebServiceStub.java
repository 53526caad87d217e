/*
 * Stand-in for the SMS web service (not the real one): a small HTTP server on 127.0.0.1 that SendSMSByHttp
 * reaches as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>), since the service address
 * is fixed in the code. It records and prints each posted form of .../SmsAPI.asmx/SendSms[Ext] and answers
 * <Code>batch</Code><Result>短信提交成功</Result> when mobiles, contents and the account are there and the account is
 * the one it was started with (SendSmsExt: user and pwd; SendSms: apiCode and sign = md5(password + timestamp));
 * else <Code>-1</Code><Result>参数传递错误</Result> (a field missing) or <Code>-5</Code><Result>用户名或密码错误</Result>.
 * Run: sh stubs/sms-web/run.sh [18080 [user password]]
 */
package cn.com.sellato.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SmsWebServiceStub {

	public final List<Map<String, String>> forms = new ArrayList<Map<String, String>>();
	private final HttpServer server;
	private int batch = 100;

	public SmsWebServiceStub(int port, String user, String password) throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/WebAPI/SmsAPI.asmx/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			Map<String, String> form = new LinkedHashMap<String, String>();
			form.put("path", exchange.getRequestURI().getPath());
			for (String pair : body.toString("UTF-8").split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
			boolean ext = form.get("path").endsWith("SendSmsExt");
			String account = form.get(ext ? "user" : "apiCode");
			String pwd = form.get(ext ? "pwd" : "sign");
			boolean there = account != null && pwd != null && !form.getOrDefault("mobiles", "").isEmpty()
					&& !form.getOrDefault("contents", "").isEmpty();
			boolean ok = there && user.equals(account) && (ext ? password : md5(password + form.get("timestamp"))).equals(pwd);
			String result = ok ? "短信提交成功" : there ? "用户名或密码错误" : "参数传递错误";
			String code;
			synchronized (forms) {
				forms.add(form);
				code = ok ? String.valueOf(++batch) : there ? "-5" : "-1";
			}
			System.out.println("sms web service: to " + form.get("mobiles") + ": " + form.get("contents") + " -> " + code + " " + result);
			byte[] reply = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<SmsResult><Code>" + code
					+ "</Code><Result>" + result + "</Result></SmsResult>").getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			exchange.sendResponseHeaders(200, reply.length);
			OutputStream out = exchange.getResponseBody();
			out.write(reply);
			out.close();
		});
		server.start();
	}

	private static String md5(String s) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
		} catch (Exception e) {
			return "";
		}
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void close() {
		server.stop(0);
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		String user = args.length > 1 ? args[1] : "user";
		String password = args.length > 2 ? args[2] : "password";
		new SmsWebServiceStub(port, user, password);
		System.out.println("sms web service stand-in on 127.0.0.1:" + port + " for " + user
				+ "; start the server with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port);
	}
}
