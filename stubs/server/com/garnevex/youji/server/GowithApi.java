package com.garnevex.youji.server;

import static com.garnevex.youji.server.Store.i;
import static com.garnevex.youji.server.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Module gowith (posts looking for travel companions: lists, publish, delete, follow) and module
 * area (provinces and their cities).
 */
final class GowithApi {
	private GowithApi() {
	}

	static void register(Map<String, YoujiServer.Action> actions) {
		actions.put("gowith/list", q -> page(q, q.store.table("gowith")));
		actions.put("gowith/attention", GowithApi::followed);
		actions.put("gowith/mine", q -> {
			String userId = s(q.user(), "id");
			return page(q, q.store.where("gowith", g -> s(g, "user_id").equals(userId)));
		});
		actions.put("gowith/add", GowithApi::add);
		actions.put("gowith/delete", GowithApi::delete);
		actions.put("gowith/attend", q -> follow(q, true));
		actions.put("gowith/unattend", q -> follow(q, false));
		actions.put("area/list", GowithApi::areas);
	}

	/** A post as the list reads it; status 3 once its start date has passed. */
	static JsonObject gowith(Store store, JsonObject row, String userId) {
		JsonObject gowith = Store.copy(row);
		gowith.add("user", store.brief(s(row, "user_id")));
		gowith.addProperty("format_ctime", Store.ago(row.get("ctime").getAsLong()));
		Date start = startDate(s(row, "start_time"));
		gowith.addProperty("format_start_time", new SimpleDateFormat("M月d日出发").format(start));
		gowith.addProperty("status", start.getTime() / 1000 + 86400 < Store.now() ? 3 : 1);
		gowith.addProperty("is_attention", store.mark("attentions", userId, "5", s(row, "id")) != null ? 1 : 0);
		for (String count : new String[] { "comment_nr", "attenttion_nr", "browser_nr" }) {
			gowith.addProperty(count, String.valueOf(i(row, count)));
		}
		return gowith;
	}

	private static Date startDate(String text) {
		try {
			return new SimpleDateFormat("yyyy-M-d").parse(text);
		} catch (ParseException e) {
			throw Reply.badParam("start_date");
		}
	}

	/** The posts, the newest first. */
	private static JsonObject page(Req q, List<JsonObject> rows) {
		String userId = q.guestId();
		List<JsonObject> posts = new ArrayList<JsonObject>();
		for (JsonObject row : rows) {
			posts.add(gowith(q.store, row, userId));
		}
		posts.sort((a, b) -> Long.compare(b.get("ctime").getAsLong(), a.get("ctime").getAsLong()));
		return Reply.page(posts, q);
	}

	static JsonObject followed(Req q) {
		String userId = s(q.user(), "id");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject mark : q.store.where("attentions", m -> s(m, "user_id").equals(userId))) {
			JsonObject row = q.store.find("gowith", s(mark, "target_id"));
			if (row != null) {
				rows.add(row);
			}
		}
		return page(q, rows);
	}

	private static JsonObject area(Req q, String param) {
		JsonObject area = q.store.find("areas", q.need(param));
		if (area == null) {
			throw Reply.badParam(param);
		}
		return area;
	}

	/**
	 * From the URL: start_province, start_city, aim_province, aim_city (area ids), aim_spots,
	 * start_date (yyyy-M-d), arid (upload keys joined by '|'); from the form: content, encoded twice.
	 */
	static JsonObject add(Req q) {
		String userId = s(q.user(), "id");
		JsonObject row = new JsonObject();
		row.addProperty("user_id", userId);
		for (String place : new String[] { "start_province", "start_city", "aim_province", "aim_city" }) {
			JsonObject area = area(q, place);
			row.addProperty(place, s(area, "cname"));
			row.addProperty(place + "_id", s(area, "id"));
		}
		startDate(q.need("start_date"));
		row.addProperty("start_time", q.str("start_date"));
		row.addProperty("aim_spots", q.str("aim_spots"));
		String content = q.twice("content");
		if (content.isEmpty()) {
			throw Reply.badParam("content");
		}
		row.addProperty("content", content);
		row.addProperty("title", s(row, "start_city") + " → " + s(row, "aim_city"));
		JsonArray resource = new JsonArray();
		for (String key : q.str("arid").split("\\|")) {
			JsonObject upload = q.store.first("uploads", "key", key);
			if (upload != null) {
				JsonObject picture = new JsonObject();
				picture.addProperty("content", s(upload.getAsJsonObject("extra"), "content"));
				picture.addProperty("face", s(upload, "url"));
				picture.addProperty("file", s(upload, "url"));
				picture.addProperty("type", 1);
				resource.add(picture);
			}
		}
		row.add("resource", resource);
		row.addProperty("comment_type", 3);
		q.store.insert("gowith", row);
		return Reply.ok(gowith(q.store, row, userId), "发布成功");
	}

	static JsonObject delete(Req q) {
		String userId = s(q.user(), "id");
		JsonObject row = q.store.find("gowith", q.need("id"));
		if (row == null) {
			throw Reply.notFound("结伴帖");
		}
		if (!s(row, "user_id").equals(userId)) {
			throw Reply.refused("只能删除自己的结伴帖");
		}
		q.store.table("gowith").remove(row);
		return Reply.ok(new JsonObject(), "删除成功");
	}

	/** Follows a post (target_type 5) or stops: attenttion_nr follows; REPEAT when already so. */
	static JsonObject follow(Req q, boolean add) {
		String userId = s(q.user(), "id");
		String id = q.need("target_id");
		JsonObject row = q.store.find("gowith", id);
		if (row == null) {
			throw Reply.notFound("结伴帖");
		}
		JsonObject mark = q.store.mark("attentions", userId, "5", id);
		if (add && mark == null) {
			q.store.newMark("attentions", userId, "5", id);
			row.addProperty("attenttion_nr", i(row, "attenttion_nr") + 1);
		} else if (!add && mark != null) {
			q.store.table("attentions").remove(mark);
			row.addProperty("attenttion_nr", Math.max(0, i(row, "attenttion_nr") - 1));
		}
		return add ? Reply.done(mark == null, "关注成功", "已经关注了")
				: Reply.done(mark != null, "已取消关注", "还没有关注");
	}

	/** parent_id 1: the provinces; else the cities of that province. */
	static JsonObject areas(Req q) {
		String parent = q.need("parent_id");
		JsonArray data = new JsonArray();
		for (JsonObject area : q.store.where("areas", a -> s(a, "parent_id").equals(parent))) {
			data.add(Store.copy(area, "parent_id", "recognize", "ctime"));
		}
		return Reply.list(data, data.size());
	}
}
