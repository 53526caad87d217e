package cn.com.sellato.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the SMS web service (not the real one): a small HTTP server on 127.0.0.1 that SendSMSByHttp
 * reaches as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>), since the service address
 * is fixed in the code. It records each posted form of .../SmsAPI.asmx/SendSms[Ext] and answers
 * <Code>batch</Code><Result>短信提交成功</Result>.
 * Run: mvn -q -pl 001_cn exec:java -Dexec.classpathScope=test -Dexec.mainClass=cn.com.sellato.stubs.SmsWebServiceStub [-Dexec.args=18080]
 */
public class SmsWebServiceStub {

	public final List<Map<String, String>> forms = new ArrayList<Map<String, String>>();
	private final HttpServer server;
	private int batch = 100;

	public SmsWebServiceStub(int port) throws Exception {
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
					form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1).replace("+", "%2B"), "UTF-8"));
			}
			int code;
			synchronized (forms) {
				forms.add(form);
				code = ++batch;
			}
			System.out.println("sms web service received: " + form);
			byte[] reply = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<SmsResult><Code>" + code
					+ "</Code><Result>短信提交成功</Result></SmsResult>").getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			exchange.sendResponseHeaders(200, reply.length);
			OutputStream out = exchange.getResponseBody();
			out.write(reply);
			out.close();
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void close() {
		server.stop(0);
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		new SmsWebServiceStub(port);
		System.out.println("sms web service stand-in on 127.0.0.1:" + port
				+ "; start the server with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port);
	}
}
