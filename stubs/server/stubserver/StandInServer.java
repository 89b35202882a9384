/*
 * Stand-in for the servers the game and its SDKs talk to, which can't be had here: the platform
 * (/Api/ClientVerify, /Api/GetOrderId, /Api/Notify/), the demo module's sandbox
 * (/sdk/api/register, /sdk/api/login, /sdk/api/pay) and the log servers (/log, "0|ok"). JDK only; it
 * serves http on 127.0.0.1:80 and https on 127.0.0.1:443 for every host name the code names
 * (stubs/server/hosts points them here). Answers are computed from the requests: registered
 * users, the tokens and orders issued to them, and the notify sign checked with the key given at
 * start. State lives in memory; each request is logged to standard output.
 *
 * Alone: java -cp target/test-classes stubserver.StandInServer <keystore.jks> <storepass> <signKey>
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer implements HttpHandler {
	private static StandInServer sRunning = null;

	/** Entries taken by /log (the body, or the query of a GET), in order; an empty one is refused. */
	public final List<String> logs = Collections.synchronizedList(new ArrayList<String>());

	private final String signKey;
	private final Map<String, String[]> users = new ConcurrentHashMap<String, String[]>(); // name -> password, user_id
	private final Map<String, String> tokens = new ConcurrentHashMap<String, String>(); // token -> user_id
	private final Map<String, String[]> orders = new ConcurrentHashMap<String, String[]>(); // order id -> user_id, amount
	private final AtomicInteger nextId = new AtomicInteger(10001);

	private StandInServer(String signKey) {
		this.signKey = signKey;
	}

	public static void main(String[] args) throws Exception {
		start(args[0], args[1], args[2]);
		System.out.println("stand-in server on 127.0.0.1:80 and :443");
	}

	/** Starts the server once for this process; later calls return the running one. */
	public static synchronized StandInServer start(String keyStore, String storePass, String signKey) throws Exception {
		if (sRunning == null) {
			StandInServer server = new StandInServer(signKey);
			InetAddress loopback = InetAddress.getByName("127.0.0.1");
			HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
			HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
			KeyStore store = KeyStore.getInstance("JKS");
			try (InputStream in = new FileInputStream(keyStore)) {
				store.load(in, storePass.toCharArray());
			}
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keys.init(store, storePass.toCharArray());
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(keys.getKeyManagers(), null, null);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl));
			for (HttpServer s : new HttpServer[] { http, https }) {
				s.createContext("/", server);
				s.setExecutor(Executors.newCachedThreadPool());
				s.start();
			}
			sRunning = server;
		}
		return sRunning;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String body = read(exchange.getRequestBody());
		Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
		form.putAll(parse(body));
		String answer;
		if (path.equals("/log")) {
			String entry = body.isEmpty() ? String.valueOf(exchange.getRequestURI().getRawQuery()) : body;
			answer = entry.isEmpty() || entry.equals("null") ? "1|empty" : "0|ok";
			if (answer.equals("0|ok")) {
				logs.add(entry);
			}
		} else if (path.equals("/sdk/api/register")) {
			answer = register(form);
		} else if (path.equals("/sdk/api/login")) {
			answer = login(form);
		} else if (path.equals("/sdk/api/pay")) {
			answer = pay(form);
		} else if (path.equals("/Api/ClientVerify")) {
			answer = verify(form);
		} else if (path.equals("/Api/GetOrderId")) {
			answer = orderId(form);
		} else if (path.equals("/Api/Notify/")) {
			answer = notify(form);
		} else {
			answer = null;
		}
		System.out.println("[stand-in] " + exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Host")
				+ path + " " + form.keySet() + " -> " + answer);
		byte[] out = (answer == null ? "not found" : answer).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	private String register(Map<String, String> form) {
		String name = form.get("username");
		String password = form.get("password");
		if (isEmpty(name) || isEmpty(password)) {
			return sandbox(1, "用户名和密码不能为空", null);
		}
		if (users.putIfAbsent(name, new String[] { password, String.valueOf(nextId.getAndIncrement()) }) != null) {
			return sandbox(2, "用户已存在", null);
		}
		return sandbox(0, "注册成功", null);
	}

	private String login(Map<String, String> form) {
		String[] user = checkUser(form);
		if (user == null) {
			return sandbox(3, "用户名或密码错误", null);
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, user[1]);
		return sandbox(0, "登录成功", ",\"user_id\":\"" + user[1] + "\",\"token\":\"" + token + "\"");
	}

	private String pay(Map<String, String> form) {
		String[] user = checkUser(form);
		if (user == null) {
			return sandbox(3, "用户名或密码错误", null);
		}
		String[] order = orders.get(String.valueOf(form.get("order_id")));
		if (order == null || !order[0].equals(user[1]) || !sameAmount(order[1], form.get("money"))) {
			return sandbox(4, "订单不存在或金额不符", null);
		}
		orders.remove(form.get("order_id"));
		return sandbox(0, "支付成功", ",\"order_id\":\"" + form.get("order_id") + "\"");
	}

	private String verify(Map<String, String> form) {
		String userId = form.get("user_id");
		if (userId == null || !userId.equals(tokens.get(String.valueOf(form.get("token"))))) {
			return "{\"status\":0,\"msg\":\"token无效\"}";
		}
		return "{\"status\":1,\"msg\":\"验证成功\",\"userinfo\":{\"user_id\":\"" + userId + "\"},\"osdk_ticket\":\""
				+ UUID.randomUUID().toString().replace("-", "") + "\",\"data\":{\"user_id\":\"" + userId + "\"}}";
	}

	private String orderId(Map<String, String> form) {
		String userId = form.get("user_id");
		if (!knownUserId(userId)) {
			return "{\"status\":0,\"msg\":\"用户不存在\"}";
		}
		if (!(parseAmount(form.get("amount")) > 0)) {
			return "{\"status\":0,\"msg\":\"金额错误\"}";
		}
		String id = "ORD" + System.currentTimeMillis() + nextId.getAndIncrement();
		orders.put(id, new String[] { userId, form.get("amount") });
		return "{\"status\":1,\"orderId\":\"" + id + "\"}";
	}

	private String notify(Map<String, String> form) {
		StringBuilder plain = new StringBuilder();
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(form).entrySet()) {
			if (!entry.getKey().equals("sign")) {
				plain.append(plain.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
			}
		}
		if (!md5(plain + signKey).equals(form.get("sign"))) {
			return "{\"status\":0,\"msg\":\"签名错误\"}";
		}
		return "{\"status\":1,\"msg\":\"通知成功\"}";
	}

	private String[] checkUser(Map<String, String> form) {
		String[] user = users.get(String.valueOf(form.get("username")));
		return user != null && user[0].equals(form.get("password")) ? user : null;
	}

	private boolean knownUserId(String userId) {
		for (String[] user : users.values()) {
			if (user[1].equals(userId)) {
				return true;
			}
		}
		return false;
	}

	private static boolean sameAmount(String a, String b) {
		return parseAmount(a) == parseAmount(b) && parseAmount(a) > 0;
	}

	private static long parseAmount(String amount) {
		try {
			return Long.parseLong(amount);
		} catch (RuntimeException e) {
			return -1;
		}
	}

	private static String sandbox(int status, String desc, String extra) {
		return "{\"status\":" + status + ",\"desc\":\"" + desc + "\"" + (extra == null ? "" : extra) + "}";
	}

	private static boolean isEmpty(String text) {
		return text == null || text.isEmpty();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toString(StandardCharsets.UTF_8);
	}

	private static Map<String, String> parse(String query) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (query != null && !query.isEmpty()) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return map;
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
