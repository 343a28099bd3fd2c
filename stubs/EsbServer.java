/*
 * Stand-in for the ESB server, which is not part of gv-core: only its registration endpoint,
 * POST /esb/regist.action, as ServiceRegistServlet calls it. It records appkey, appurl and appname
 * and answers XML whose status element is 1 when appkey and appurl are given, else 0.
 * Runs in-process in the tests, or by hand: java stubs/EsbServer.java <port>
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class EsbServer {

	private final HttpServer server;

	private final List<Map<String, String>> registrations = new CopyOnWriteArrayList<Map<String, String>>();

	public EsbServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/esb/regist.action", this::regist);
		server.start();
	}

	private void regist(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : read(exchange.getRequestBody()).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		// ServiceRegistServlet URL-encodes appname itself before posting it
		if (form.get("appname") != null) {
			form.put("appname", URLDecoder.decode(form.get("appname"), "UTF-8"));
		}
		boolean ok = notEmpty(form.get("appkey")) && notEmpty(form.get("appurl"));
		if (ok) {
			registrations.add(form);
		}
		byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><esb><status>" + (ok ? 1 : 0) + "</status></esb>").getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static boolean notEmpty(String value) {
		return value != null && value.length() > 0;
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] bytes = new byte[4096];
		for (int n; (n = in.read(bytes)) != -1;) {
			buffer.write(bytes, 0, n);
		}
		return buffer.toString("ISO-8859-1");
	}

	/**
	 * @return the registrations received so far, each with appkey, appurl and appname
	 */
	public List<Map<String, String>> getRegistrations() {
		return registrations;
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		new EsbServer(port);
		System.out.println("ESB stand-in listening on http://localhost:" + port + "/esb/regist.action");
	}
}
