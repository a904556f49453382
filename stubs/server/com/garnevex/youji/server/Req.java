package com.garnevex.youji.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request: the query and form parameters (the app's common params among them), the body, and
 * the user that user_id and token name.
 *
 * The app puts two values in as raw JSON, not encoded: "extra" of an upload URL and "info" of a
 * travel-note body. They may hold '&', '+' and '%', so each is taken whole, up to the end of its
 * JSON value, before the rest is split.
 */
final class Req {
	private static final List<String> JSON_PARAMS = Arrays.asList("extra", "info");

	final String method;
	final String path;
	final Map<String, String> params = new LinkedHashMap<String, String>();
	final byte[] body;
	final String contentType;
	Store store;

	Req(HttpExchange ex) throws IOException {
		method = ex.getRequestMethod();
		path = ex.getRequestURI().getPath();
		body = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		contentType = type == null ? "" : type;
		parse(ex.getRequestURI().getRawQuery());
		if (contentType.startsWith("application/x-www-form-urlencoded")) {
			parse(new String(body, StandardCharsets.UTF_8));
		}
	}

	String str(String name) {
		String value = params.get(name);
		return value == null ? "" : value.trim();
	}

	/** A value that the caller encoded once more before the form or URL encoded it again. */
	String twice(String name) {
		try {
			return URLDecoder.decode(str(name), StandardCharsets.UTF_8).trim();
		} catch (IllegalArgumentException e) {
			return str(name);
		}
	}

	String need(String name) {
		String value = str(name);
		if (value.isEmpty()) {
			throw Reply.badParam(name);
		}
		return value;
	}

	int integer(String name, int fallback) {
		String value = str(name);
		if (value.isEmpty()) {
			return fallback;
		}
		try {
			return (int) Double.parseDouble(value);
		} catch (NumberFormatException e) {
			throw Reply.badParam(name);
		}
	}

	int needInt(String name) {
		need(name);
		return integer(name, 0);
	}

	/** The user that user_id and token name; error 2 when logged out or the token is not theirs. */
	JsonObject user() {
		String id = str("user_id");
		if (id.isEmpty() || id.equals("0")) {
			throw new Reply.Error(Reply.NO_USER, "请先登录");
		}
		JsonObject user = store.find("users", id);
		if (user == null || !id.equals(store.tokens.get(str("token")))) {
			throw new Reply.Error(Reply.NO_USER, "登录已失效，请重新登录");
		}
		return user;
	}

	/** The user, or null for a guest. */
	JsonObject guest() {
		try {
			return user();
		} catch (Reply.Error e) {
			return null;
		}
	}

	/** "" for a guest. */
	String guestId() {
		JsonObject user = guest();
		return user == null ? "" : Store.s(user, "id");
	}

	private void parse(String raw) {
		if (raw == null) {
			return;
		}
		int i = 0;
		while (i < raw.length()) {
			int eq = raw.indexOf('=', i);
			int amp = raw.indexOf('&', i);
			if (amp < 0) {
				amp = raw.length();
			}
			if (eq < 0 || eq > amp) {
				i = amp + 1;
				continue;
			}
			String name = decode(raw.substring(i, eq));
			int end = amp;
			String value = null;
			if (JSON_PARAMS.contains(name)) {
				ByteArrayOutputStream json = new ByteArrayOutputStream();
				int jsonEnd = jsonEnd(raw, eq + 1, json);
				if (jsonEnd > 0) {
					value = new String(json.toByteArray(), StandardCharsets.UTF_8);
					end = jsonEnd;
				}
			}
			params.put(name, value != null ? value : decode(raw.substring(eq + 1, end)));
			i = end + 1;
		}
	}

	private static String decode(String text) {
		try {
			return URLDecoder.decode(text, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return text;
		}
	}

	/**
	 * Reads a JSON value that starts at start, raw or percent-encoded, into out; returns the index
	 * after it, or -1 when no balanced object or array starts there.
	 */
	private static int jsonEnd(String raw, int start, ByteArrayOutputStream out) {
		int depth = 0;
		boolean inString = false;
		boolean escaped = false;
		int i = start;
		while (i < raw.length()) {
			char c = raw.charAt(i);
			int ascii = -1;
			if (c == '%' && i + 2 < raw.length() && Character.digit(raw.charAt(i + 1), 16) >= 0
					&& Character.digit(raw.charAt(i + 2), 16) >= 0) {
				int b = Integer.parseInt(raw.substring(i + 1, i + 3), 16);
				out.write(b);
				ascii = b < 128 ? b : -1;
				i += 3;
			} else {
				int n = Character.isHighSurrogate(c) && i + 1 < raw.length() ? 2 : 1;
				out.writeBytes(raw.substring(i, i + n).getBytes(StandardCharsets.UTF_8));
				ascii = c < 128 ? c : -1;
				i += n;
			}
			if (depth == 0 && ascii != '{' && ascii != '[') {
				return -1;
			}
			if (inString) {
				if (escaped) {
					escaped = false;
				} else if (ascii == '\\') {
					escaped = true;
				} else if (ascii == '"') {
					inString = false;
				}
			} else if (ascii == '"') {
				inString = true;
			} else if (ascii == '{' || ascii == '[') {
				depth++;
			} else if ((ascii == '}' || ascii == ']') && --depth == 0) {
				return i;
			}
		}
		return -1;
	}
}
