package com.garnevex.youji.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;

/**
 * A replacement of the app's backend server, which can't be had: for tries and tests only.
 *
 * It answers the app's calls (URLFactory's paths, HttpConstant's codes) from a store that seed data
 * files in stubs/server/seed/ fill (what an operator would have published) and that the calls
 * change (users, comments, likes, notes, uploads, orders, points...). It serves the web pages that
 * the app's WebViews load, the uploaded files, and generated static files (images, audio, packs).
 * It listens on 127.0.0.1 at the port of server_url in src/main/assets/common.properties.
 *
 * Alone: mvn -q test-compile exec:exec@server [-Dserver.port=18081]. In-process (tests, launcher):
 * YoujiServer.start(), reset() between tests, stop(); store() and lastVerifyCode() show what the
 * app did.
 */
public class YoujiServer {
	static final String TAG = "YoujiServer";

	/** An action of the API: reads the request, changes the store, returns the reply. */
	interface Action {
		JsonObject handle(Req q);
	}

	/** Where the running server leaves its stop, for a start from another class loader. */
	private static final String RUNNING = "youji.server.stop";

	private static YoujiServer instance;

	private final HttpServer http;
	private final int port;
	private final Map<String, Action> actions = new HashMap<String, Action>();
	private Store store;

	private YoujiServer(int port) throws Exception {
		this.port = port;
		store = Store.load(base());
		UserApi.register(actions);
		ArticleApi.register(actions);
		TravelApi.register(actions);
		GowithApi.register(actions);
		ActApi.register(actions);
		ScoreApi.register(actions);
		AppApi.register(actions);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		http.setExecutor(Executors.newCachedThreadPool(run -> {
			Thread thread = new Thread(run, TAG);
			thread.setDaemon(true);
			return thread;
		}));
		http.start();
		log("listening on " + base() + ", seed " + Store.seedDir());
	}

	/** Starts the server at the app's port, once per JVM; later calls return the running one. */
	public static synchronized YoujiServer start() {
		return start(appPort());
	}

	public static synchronized YoujiServer start(int port) {
		if (instance == null) {
			// a Robolectric sandbox loads these classes again: the server that another loader
			// started holds the port, so it stops first
			Object other = System.getProperties().get(RUNNING);
			if (other instanceof Runnable) {
				((Runnable) other).run();
			}
			try {
				instance = new YoujiServer(port);
			} catch (Exception e) {
				throw new IllegalStateException("server not started at port " + port, e);
			}
			System.getProperties().put(RUNNING, (Runnable) YoujiServer::stop);
		}
		return instance;
	}

	public static synchronized void stop() {
		if (instance != null) {
			instance.http.stop(0);
			instance = null;
			System.getProperties().remove(RUNNING);
		}
	}

	/** Loads the store from the seed files again: every change that calls made is gone. */
	public static synchronized void reset() {
		YoujiServer server = start();
		synchronized (server) {
			server.store = Store.load(server.base());
		}
	}

	public static Store store() {
		return start().store;
	}

	/** The verify code that the last user/verifycode made (the server texts no phone). */
	public static String lastVerifyCode() {
		return store().lastVerifyCode;
	}

	public String base() {
		return "http://127.0.0.1:" + port;
	}

	public int port() {
		return port;
	}

	/** The port of server_url in the app's settings (src/main/assets/common.properties). */
	static int appPort() {
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(Paths.get("src/main/assets/common.properties").toFile())) {
			properties.load(in);
			return URI.create(properties.getProperty("server_url").trim()).getPort();
		} catch (Exception e) {
			return 18080;
		}
	}

	static void log(String text) {
		System.out.println(TAG + ": " + text);
	}

	private void serve(HttpExchange ex) {
		try {
			Req q = new Req(ex);
			String path = q.path;
			byte[] body;
			String type = "application/json; charset=utf-8";
			int status = 200;
			synchronized (this) {
				q.store = store;
				if (path.startsWith("/api/")) {
					body = api(q).toString().getBytes(StandardCharsets.UTF_8);
				} else if (path.startsWith("/sns/")) {
					body = UserApi.weixin(q).toString().getBytes(StandardCharsets.UTF_8);
				} else if (path.startsWith("/static/") || path.startsWith("/files/")) {
					StaticFiles.File file = StaticFiles.get(store, path);
					body = file == null ? null : file.bytes;
					type = file == null ? null : file.type;
				} else {
					String html = Pages.page(q);
					body = html == null ? null : html.getBytes(StandardCharsets.UTF_8);
					type = "text/html; charset=utf-8";
				}
			}
			if (body == null) {
				status = 404;
				type = "text/plain; charset=utf-8";
				body = ("not found: " + path).getBytes(StandardCharsets.UTF_8);
			}
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(status, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		} catch (Exception e) {
			log("failed " + ex.getRequestURI() + ": " + e);
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	private JsonObject api(Req q) {
		String name = q.path.substring("/api/".length());
		Action action = actions.get(name);
		JsonObject reply;
		try {
			if (action == null) {
				throw new Reply.Error(3, "没有这个接口: " + name);
			}
			reply = action.handle(q);
		} catch (Reply.Error e) {
			reply = Reply.error(e.code, e.getMessage());
		}
		log(q.method + " " + q.path + " " + q.params + " -> " + abbreviate(reply.toString()));
		return reply;
	}

	private static String abbreviate(String text) {
		return text.length() > 300 ? text.substring(0, 300) + "..." : text;
	}

	public static void main(String[] args) {
		int port = args.length > 0 && !args[0].trim().isEmpty() ? Integer.parseInt(args[0].trim()) : appPort();
		start(port);
	}
}
