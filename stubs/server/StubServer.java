/*
 * Stand-in for the app's three servers, which can't be reached here: the settings server
 * (getData.php), the push server (register.php) and the user server (insert_user_master.php).
 * One JDK HTTP server on 127.0.0.1 serves all three as the JVM's http proxy, so the URLs in the
 * app stay as written. Replies are computed from the request and stubs/server/data.json.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer implements HttpHandler {
	/** What register.php was sent: regId, name and email of each device. */
	public final List<Map<String, String>> devices = new CopyOnWriteArrayList<>();
	/** What insert_user_master.php was sent: user_email and user_contact of each user. */
	public final List<Map<String, String>> users = new CopyOnWriteArrayList<>();
	/** The amid of each getData.php request, in order. */
	public final List<Integer> amids = new CopyOnWriteArrayList<>();

	private final JSONObject data;
	private final HttpServer http;

	/** Starts the server on a free port and points the JVM's http proxy at it. */
	public static StubServer start() throws Exception {
		StubServer server = new StubServer();
		server.http.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.http.getAddress().getPort());
		return server;
	}

	private StubServer() throws Exception {
		try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
			data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this);
	}

	public void stop() {
		http.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
		String reply;
		try {
			if (path.endsWith("/getData.php")) {
				reply = appData(Integer.parseInt(query.get("amid"))).toString();
			} else if (path.endsWith("/register.php")) {
				Map<String, String> device = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				devices.add(device);
				reply = "registered " + device.get("regId");
			} else if (path.endsWith("/insert_user_master.php")) {
				users.add(query);
				reply = "inserted user " + users.size();
			} else {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
		} catch (Exception e) {
			exchange.sendResponseHeaders(400, -1);
			return;
		}
		byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** AppMaster rows above amid, and today's trending rows; a flag is "0" where its table has none. */
	private JSONObject appData(int amid) throws Exception {
		amids.add(amid);
		JSONArray apps = new JSONArray();
		JSONArray all = data.getJSONArray("AppMaster");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getInt("AMID") > amid) {
				apps.put(all.getJSONObject(i));
			}
		}
		JSONArray tranding = data.getJSONArray("TodayTrandingMaster");
		return new JSONObject()
				.put("AppDataSuccess", apps.length() > 0 ? "1" : "0")
				.put("TodayTrandingSuccess", tranding.length() > 0 ? "1" : "0")
				.put("AppMaster", apps)
				.put("TodayTrandingMaster", tranding);
	}

	private static Map<String, String> form(String raw) {
		Map<String, String> map = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return map;
	}
}
