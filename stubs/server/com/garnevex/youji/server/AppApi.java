package com.garnevex.youji.server;

import static com.garnevex.youji.server.Store.i;
import static com.garnevex.youji.server.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * Module app (the launch's update answer, template packs and theme texts), module guide, module
 * feedback, module rd (the launch report) and module report (usage counts and page events).
 */
final class AppApi {
	private AppApi() {
	}

	static void register(Map<String, YoujiServer.Action> actions) {
		actions.put("app/update", AppApi::update);
		actions.put("app/theme", q -> {
			JsonArray data = new JsonArray();
			q.store.table("themes").forEach(data::add);
			return Reply.ok(data);
		});
		actions.put("app/themecontent", AppApi::themeContent);
		actions.put("guide/list", q -> {
			JsonArray data = new JsonArray();
			q.store.table("guides").forEach(data::add);
			return Reply.list(data, data.size());
		});
		actions.put("feedback/add", AppApi::feedback);
		actions.put("rd/rd", q -> report(q, "launch"));
		actions.put("report/usage", q -> report(q, "usage"));
		actions.put("report/event", q -> report(q, "event"));
	}

	/**
	 * For app (youji, or the sibling myteam): the latest version, the cities that the camera
	 * recognises, the template pack and theme texts (with their versions and counts), the boot image,
	 * the launch package, the delay of the launch report and whether comments are shielded.
	 * Payload at the top level, no data.
	 */
	static JsonObject update(Req q) {
		JsonObject config = q.store.table("config").get(0);
		JsonObject version = config.getAsJsonObject("apps").getAsJsonObject(q.need("app"));
		if (version == null) {
			throw Reply.badParam("app");
		}
		JsonObject reply = Reply.ok(null);
		reply.add("version_info", version);
		JsonArray cities = new JsonArray();
		for (JsonObject area : q.store.where("areas", a -> i(a, "recognize") == 1)) {
			cities.add(Store.copy(area, "parent_id", "recognize", "ctime"));
		}
		reply.add("recognize_city", cities);
		JsonObject template = new JsonObject();
		template.addProperty("url", q.store.url("/api/app/theme?"));
		template.addProperty("version", i(config, "template_version"));
		reply.add("template_info", template);
		JsonArray tags = new JsonArray();
		for (JsonObject tag : q.store.table("tags")) {
			JsonObject row = Store.copy(tag);
			row.addProperty("title_count", texts(q.store, "1", s(tag, "name")).size());
			row.addProperty("content_count", texts(q.store, "2", s(tag, "name")).size());
			tags.add(row);
		}
		reply.add("tag_info", tags);
		for (String field : new String[] { "random", "boot_image", "conduct_info", "shield_comment_flag" }) {
			reply.add(field, config.get(field));
		}
		return reply;
	}

	/** type 1: album titles, 2: descriptions. */
	private static List<JsonObject> texts(Store store, String type, String tag) {
		return store.where("themecontents", t -> s(t, "type").equals(type) && s(t, "tag").equals(tag));
	}

	static JsonObject themeContent(Req q) {
		String type = q.need("type");
		if (!type.equals("1") && !type.equals("2")) {
			throw Reply.badParam("type");
		}
		return Reply.page(texts(q.store, type, q.need("tag_name")), q);
	}

	static JsonObject feedback(Req q) {
		JsonObject row = new JsonObject();
		row.addProperty("content", q.need("content"));
		row.addProperty("contact", q.str("contact"));
		row.addProperty("user_id", q.guestId());
		q.store.insert("feedback", row);
		return Reply.ok(null, "提交成功，感谢您的反馈");
	}

	/** Keeps what the app reports with the common params. */
	private static JsonObject report(Req q, String kind) {
		JsonObject row = new JsonObject();
		row.addProperty("kind", kind);
		q.params.forEach(row::addProperty);
		q.store.insert("reports", row);
		return Reply.ok(null, "ok");
	}
}
