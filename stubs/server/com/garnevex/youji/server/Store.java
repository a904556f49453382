package com.garnevex.youji.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server's data: tables of JSON rows, filled from the seed files (stubs/server/seed/*.json,
 * each an object of tables) and changed by the app's calls. In the seed text "@/" stands for this
 * server's address and "now-3d", "now+2h" (d, h, m) for a time in seconds from the load (a number).
 *
 * Tables: users, articles, blocks, hotwords, spots, notes, comments, gowith, areas, acts, rules,
 * goods, guides, themes, themecontents, config (one row), and those that calls fill: messages,
 * collections, likes, attentions, uploads, jobs, orders, scorelog, exchanges, signs, hongbao,
 * cash, wins, feedback, reports. Uploaded bytes are in files, login tokens in tokens.
 */
public class Store {
	private static final Pattern TIME = Pattern.compile("\"now([+-]\\d+)([dhm])\"");

	final String base;
	final Map<String, List<JsonObject>> tables = new TreeMap<String, List<JsonObject>>();
	/** Login token to user id. */
	final Map<String, String> tokens = new HashMap<String, String>();
	/** Phone to the verify code last sent to it. */
	final Map<String, String> verifyCodes = new HashMap<String, String>();
	/** Upload key to the stored JPEG. */
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	volatile String lastVerifyCode;
	final Random random = new Random();

	private Store(String base) {
		this.base = base;
	}

	static Path seedDir() {
		return Paths.get("stubs/server/seed");
	}

	static Store load(String base) {
		Store store = new Store(base);
		long now = now();
		try (DirectoryStream<Path> seeds = Files.newDirectoryStream(seedDir(), "*.json")) {
			for (Path seed : seeds) {
				String text = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8).replace("\"@/",
						"\"" + base + "/");
				Matcher m = TIME.matcher(text);
				StringBuffer timed = new StringBuffer();
				while (m.find()) {
					long unit = m.group(2).equals("d") ? 86400 : m.group(2).equals("h") ? 3600 : 60;
					m.appendReplacement(timed, String.valueOf(now + Long.parseLong(m.group(1)) * unit));
				}
				m.appendTail(timed);
				JsonObject file = JsonParser.parseString(timed.toString()).getAsJsonObject();
				for (Entry<String, JsonElement> table : file.entrySet()) {
					for (JsonElement row : table.getValue().getAsJsonArray()) {
						store.table(table.getKey()).add(row.getAsJsonObject());
					}
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("seed data not loaded from " + seedDir().toAbsolutePath(), e);
		}
		return store;
	}

	// ---- tables

	public List<JsonObject> table(String name) {
		List<JsonObject> rows = tables.get(name);
		if (rows == null) {
			rows = new ArrayList<JsonObject>();
			tables.put(name, rows);
		}
		return rows;
	}

	public JsonObject find(String table, String id) {
		return first(table, "id", id);
	}

	/** The first row whose field reads as value. */
	public JsonObject first(String table, String field, String value) {
		for (JsonObject row : table(table)) {
			if (s(row, field).equals(value)) {
				return row;
			}
		}
		return null;
	}

	public List<JsonObject> where(String table, Predicate<JsonObject> test) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject row : table(table)) {
			if (test.test(row)) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** Adds the row with the next id of its table. */
	JsonObject insert(String table, JsonObject row) {
		int id = 0;
		for (JsonObject other : table(table)) {
			id = Math.max(id, i(other, "id"));
		}
		row.addProperty("id", id + 1);
		if (!row.has("ctime")) {
			row.addProperty("ctime", now());
		}
		table(table).add(row);
		return row;
	}

	/** The row of user, type and target in table, or null. */
	JsonObject mark(String table, String userId, String type, String targetId) {
		for (JsonObject row : table(table)) {
			if (s(row, "user_id").equals(userId) && s(row, "target_type").equals(type)
					&& s(row, "target_id").equals(targetId)) {
				return row;
			}
		}
		return null;
	}

	JsonObject newMark(String table, String userId, String type, String targetId) {
		JsonObject row = new JsonObject();
		row.addProperty("user_id", userId);
		row.addProperty("target_type", type);
		row.addProperty("target_id", targetId);
		return insert(table, row);
	}

	/** The row that target_type and target_id name: 1 article, 2 travel note, 3 companion post, 4 event. */
	JsonObject target(String type, String id) {
		String table = type.equals("1") ? "articles" : type.equals("2") ? "notes" : type.equals("3") ? "gowith"
				: type.equals("4") ? "acts" : null;
		if (table == null) {
			throw Reply.badParam("target_type");
		}
		JsonObject row = find(table, id);
		if (row == null) {
			throw Reply.notFound("内容");
		}
		return row;
	}

	// ---- users

	/** A new user with a welcome message and a welcome red packet. */
	JsonObject newUser(JsonObject user) {
		insert("users", user);
		String id = s(user, "id");
		user.addProperty("invite_code", "YJ" + (1000 + i(user, "id")));
		for (String field : new String[] { "score", "travel_fund", "wealth" }) {
			if (!user.has(field)) {
				user.addProperty(field, 0);
			}
		}
		JsonObject welcome = new JsonObject();
		welcome.addProperty("send_uid", "1");
		welcome.addProperty("recv_uid", id);
		welcome.addProperty("content", "欢迎来到游记！把旅途的照片做成相册，和大家一起分享吧。");
		welcome.addProperty("read", false);
		insert("messages", welcome);
		JsonObject packet = new JsonObject();
		packet.addProperty("user_id", id);
		packet.addProperty("title", "新用户红包");
		packet.addProperty("money", 2.0);
		packet.addProperty("status", 0);
		insert("hongbao", packet);
		return user;
	}

	/** A fresh token for a login, and the reply's UserInfo: {user, token, expire_time}. */
	JsonObject login(JsonObject user) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, s(user, "id"));
		JsonObject profile = brief(s(user, "id"));
		profile.addProperty("login_type", i(user, "login_type"));
		profile.addProperty("open_id", s(user, "open_id"));
		profile.addProperty("login", s(user, "login"));
		profile.addProperty("unionid", s(user, "login_type").equals("1") ? s(user, "open_id") : "");
		// the app stores other_token as its token and sends it back with every call
		profile.addProperty("other_token", token);
		profile.addProperty("refresh_token", token);
		profile.addProperty("score", s(user, "score"));
		JsonObject info = new JsonObject();
		info.add("user", profile);
		info.addProperty("token", token);
		info.addProperty("expire_time", 7 * 86400);
		return info;
	}

	/** The profile that lists show: id, name, nick, logo, gender. */
	JsonObject brief(String userId) {
		JsonObject user = find("users", userId);
		JsonObject brief = new JsonObject();
		brief.addProperty("id", userId);
		brief.addProperty("name", user == null ? "游客" : s(user, "nick"));
		brief.addProperty("nick", user == null ? "游客" : s(user, "nick"));
		brief.addProperty("logo", user == null ? base + "/static/img/logo_guest.png" : s(user, "logo"));
		brief.addProperty("gender", user == null ? 0 : i(user, "gender"));
		return brief;
	}

	/** Adds (or with a negative amount takes) points and keeps the log. */
	void addScore(JsonObject user, String type, int score, String name) {
		user.addProperty("score", i(user, "score") + score);
		JsonObject log = new JsonObject();
		log.addProperty("user_id", s(user, "id"));
		log.addProperty("type", type);
		log.addProperty("score", score);
		log.addProperty("name", name);
		log.addProperty("day", today());
		insert("scorelog", log);
	}

	// ---- helpers

	String url(String path) {
		return base + path;
	}

	static String s(JsonObject row, String field) {
		JsonElement value = row == null ? null : row.get(field);
		return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
	}

	static int i(JsonObject row, String field) {
		String value = s(row, field);
		try {
			return value.isEmpty() ? 0 : (int) Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** "null": the app's text for a value its photo has not (a place without GPS). */
	static double d(JsonObject row, String field) {
		String value = s(row, field);
		return value.isEmpty() || value.equals("null") ? 0 : Double.parseDouble(value);
	}

	static JsonArray arr(JsonObject row, String field) {
		JsonElement value = row.get(field);
		return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
	}

	/** A copy of row without the fields that only the server keeps. */
	static JsonObject copy(JsonObject row, String... hidden) {
		JsonObject copy = row.deepCopy();
		for (String field : hidden) {
			copy.remove(field);
		}
		return copy;
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	static String today() {
		return date(now(), "yyyy-MM-dd");
	}

	static String date(long seconds, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
	}

	/** Time as the lists show it: 刚刚, 5分钟前, 3小时前, 5月1日. */
	static String ago(long seconds) {
		long past = now() - seconds;
		if (past < 60) {
			return "刚刚";
		}
		if (past < 3600) {
			return past / 60 + "分钟前";
		}
		if (past < 86400) {
			return past / 3600 + "小时前";
		}
		return date(seconds, "M月d日");
	}

	static String money(double value) {
		return String.format("%.2f", value);
	}

	static String md5(byte[] data) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Distance in metres between two places. */
	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
