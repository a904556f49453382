package com.garnevex.youji.server;

import static com.garnevex.youji.server.Store.d;
import static com.garnevex.youji.server.Store.i;
import static com.garnevex.youji.server.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Module travel (travel notes: the feed, create, update, contribute, the cloud, delete), module
 * upload (pictures, and the camera's picture to recognise), module recognize (what sight the camera
 * saw) and module discern (captions for an album's uploaded pictures).
 */
final class TravelApi {
	/** Fields of a note row that only the server and its pages use. */
	private static final String[] HIDDEN = { "groups", "cloud", "published", "music", "title_id", "tag_id",
			"template_id", "description" };
	/** How near (metres) a picture must be taken to a sight to be recognised as it. */
	private static final double NEAR = 5000;

	private TravelApi() {
	}

	static void register(Map<String, YoujiServer.Action> actions) {
		actions.put("travel/recommend", q -> Reply.page(notes(q, published(q.store)), q));
		actions.put("travel/baseinfo", TravelApi::baseInfo);
		actions.put("travel/create", q -> save(q, null));
		actions.put("travel/update", q -> save(q, own(q, "travel_id")));
		actions.put("travel/updatecontent", TravelApi::updateContent);
		actions.put("travel/delete", TravelApi::delete);
		actions.put("travel/contribute", q -> flag(q, "is_contribute", "投稿成功", "已经投过稿了"));
		// OK also when it was there: the app counts the album synced only on OK, and asks right after creating
		actions.put("travel/addcloud", q -> {
			own(q, "travel_id").addProperty("cloud", 1);
			return Reply.ok(new JsonObject(), "已保存到云端");
		});
		actions.put("travel/cloud", TravelApi::cloud);
		actions.put("travel/delcloud", TravelApi::deleteFromCloud);
		actions.put("upload/image", TravelApi::uploadImage);
		actions.put("upload/recognize", TravelApi::uploadToRecognize);
		actions.put("recognize/result", TravelApi::recognizeResult);
		actions.put("recognize/cancel", q -> cancel(q, q.need("key")));
		actions.put("discern/start", TravelApi::discernStart);
		actions.put("discern/result", TravelApi::discernResult);
		actions.put("discern/cancel", q -> cancel(q, Store.md5(q.need("keys").getBytes(StandardCharsets.UTF_8))));
	}

	// ---- notes

	/** The public feed: the published notes and the contributed ones, the newest first. */
	static List<JsonObject> published(Store store) {
		List<JsonObject> rows = store.where("notes", n -> i(n, "published") == 1 || i(n, "is_contribute") == 1);
		rows.sort((a, b) -> Long.compare(b.get("ctime").getAsLong(), a.get("ctime").getAsLong()));
		return rows;
	}

	private static List<JsonObject> notes(Req q, List<JsonObject> rows) {
		String userId = q.guestId();
		List<JsonObject> notes = new ArrayList<JsonObject>();
		for (JsonObject row : rows) {
			notes.add(note(q.store, row, userId));
		}
		return notes;
	}

	/** A note as the lists read it: author, the first comments, is_agree and is_collection for the user. */
	static JsonObject note(Store store, JsonObject row, String userId) {
		JsonObject note = Store.copy(row, HIDDEN);
		String id = s(row, "id");
		note.add("user", store.brief(s(row, "user_id")));
		note.addProperty("format_ctime", Store.ago(row.get("ctime").getAsLong()));
		note.addProperty("is_agree", store.mark("likes", userId, "2", id) != null ? 1 : 0);
		note.addProperty("is_collection", store.mark("collections", userId, "2", id) != null ? 1 : 0);
		note.addProperty("image_count", images(row).size());
		JsonArray comments = new JsonArray();
		for (JsonObject comment : ArticleApi.commentsOf(store, "2", id)) {
			if (comments.size() < 3) {
				JsonObject brief = new JsonObject();
				brief.addProperty("content", s(comment, "content"));
				brief.addProperty("user_id", s(comment, "user_id"));
				brief.addProperty("target_id", id);
				brief.addProperty("user_logo", s(store.brief(s(comment, "user_id")), "logo"));
				comments.add(brief);
			}
		}
		note.add("comments", comments);
		return note;
	}

	/** A note as an article (search, my contributions): its pictures in resource. */
	static JsonObject asArticle(Store store, JsonObject row) {
		JsonObject article = new JsonObject();
		for (String field : new String[] { "id", "title", "face", "url", "share_url", "description", "browse_nr",
				"comment_nr", "agree_nr", "is_contribute", "show_footer" }) {
			if (row.has(field)) {
				article.add(field, row.get(field));
			}
		}
		article.addProperty("type", 2);
		article.addProperty("short_title", s(row, "title"));
		article.addProperty("comment_type", "2");
		JsonArray resource = new JsonArray();
		for (JsonObject image : images(row)) {
			JsonObject picture = new JsonObject();
			picture.addProperty("id", s(image, "key"));
			picture.addProperty("article_id", s(row, "id"));
			picture.addProperty("user_id", s(row, "user_id"));
			picture.addProperty("type", "2");
			picture.addProperty("url", s(image, "url"));
			picture.addProperty("status", i(row, "is_on_list"));
			resource.add(picture);
		}
		article.add("resource", resource);
		return article;
	}

	/** Every picture of a note, group by group. */
	static List<JsonObject> images(JsonObject note) {
		List<JsonObject> images = new ArrayList<JsonObject>();
		for (JsonElement group : Store.arr(note, "groups")) {
			for (JsonElement image : Store.arr(group.getAsJsonObject(), "images")) {
				images.add(image.getAsJsonObject());
			}
		}
		return images;
	}

	/** The user's own note that param names; error 3 when there is none, 4 when it is another's. */
	private static JsonObject own(Req q, String param) {
		String userId = s(q.user(), "id");
		JsonObject note = q.store.find("notes", q.need(param));
		if (note == null) {
			throw Reply.notFound("游记");
		}
		if (!s(note, "user_id").equals(userId)) {
			throw Reply.refused("这不是您的游记");
		}
		return note;
	}

	/** The notes of ids ("12|34") that exist; one note opened by another user counts a browse. */
	static JsonObject baseInfo(Req q) {
		String userId = q.guestId();
		String[] ids = q.need("ids").split("\\|");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (String id : ids) {
			JsonObject row = q.store.find("notes", id.trim());
			if (row != null) {
				if (ids.length == 1 && !s(row, "user_id").equals(userId)) {
					row.addProperty("browse_nr", i(row, "browse_nr") + 1);
				}
				rows.add(row);
			}
		}
		JsonArray data = new JsonArray();
		for (JsonObject note : notes(q, rows)) {
			data.add(note);
		}
		return Reply.list(data, data.size());
	}

	/**
	 * Creates a note (note null) or replaces one from the body: title, title_id, face (upload key),
	 * music, tag_id, template_id, info (the groups, raw JSON, each picture by upload key),
	 * contribute_flag. An update with only a title renames the note.
	 */
	static JsonObject save(Req q, JsonObject note) {
		String userId = s(q.user(), "id");
		if (note != null && q.str("info").isEmpty()) {
			note.addProperty("title", q.need("title"));
			return Reply.ok(result(q.store, note), "修改成功");
		}
		JsonArray groups;
		try {
			groups = JsonParser.parseString(q.need("info")).getAsJsonArray();
		} catch (RuntimeException e) {
			throw Reply.badParam("info");
		}
		long start = 0;
		String firstUrl = null;
		for (JsonElement group : groups) {
			for (JsonElement element : Store.arr(group.getAsJsonObject(), "images")) {
				JsonObject image = element.getAsJsonObject();
				JsonObject upload = q.store.first("uploads", "key", s(image, "key"));
				if (upload == null) {
					throw Reply.notFound("图片" + s(image, "key"));
				}
				image.addProperty("url", s(upload, "url"));
				firstUrl = firstUrl == null ? s(upload, "url") : firstUrl;
				long taken = upload.has("taken") ? upload.get("taken").getAsLong() : 0;
				start = taken > 0 && (start == 0 || taken < start) ? taken : start;
			}
		}
		if (firstUrl == null) {
			throw Reply.badParam("info");
		}
		if (note == null) {
			note = new JsonObject();
			note.addProperty("user_id", userId);
			note.addProperty("type", 2);
			note.addProperty("sub_type", 1);
			note.addProperty("comment_type", 2);
			note.addProperty("show_footer", 1);
			note.addProperty("open_type", 1);
			note.addProperty("cloud", 1);
			for (String count : new String[] { "browse_nr", "comment_nr", "agree_nr", "disagree_nr", "is_on_list",
					"is_contribute", "video_play_type" }) {
				note.addProperty(count, 0);
			}
			q.store.insert("notes", note);
			String url = q.store.url("/travel/index/detail?travel_id=" + s(note, "id"));
			note.addProperty("url", url);
			note.addProperty("share_url", url);
		}
		JsonObject face = q.store.first("uploads", "key", q.str("face"));
		note.addProperty("title", q.need("title"));
		note.addProperty("face", face != null ? s(face, "url") : firstUrl);
		note.addProperty("start_time", start > 0 ? start : i(note, "ctime"));
		note.add("groups", groups);
		for (String field : new String[] { "title_id", "music", "tag_id", "template_id" }) {
			note.addProperty(field, q.integer(field, 0));
		}
		if (q.str("contribute_flag").equals("1")) {
			note.addProperty("is_contribute", 1);
		}
		return Reply.ok(result(q.store, note), "发布成功");
	}

	private static JsonObject result(Store store, JsonObject note) {
		JsonObject result = new JsonObject();
		result.addProperty("travel_id", i(note, "id"));
		result.addProperty("travel_url", s(note, "url"));
		return result;
	}

	/** The caption of one picture (key) of a note. */
	static JsonObject updateContent(Req q) {
		JsonObject note = own(q, "travel_id");
		String key = q.need("key");
		for (JsonObject image : images(note)) {
			if (s(image, "key").equals(key)) {
				image.addProperty("content", q.str("content"));
				return Reply.ok(new JsonObject(), "修改成功");
			}
		}
		throw Reply.notFound("图片");
	}

	static JsonObject delete(Req q) {
		q.store.table("notes").remove(own(q, "travel_id"));
		return Reply.ok(new JsonObject(), "删除成功");
	}

	/** Sets a flag of the user's note: OK, or REPEAT when it was set. */
	private static JsonObject flag(Req q, String field, String message, String repeatMessage) {
		JsonObject note = own(q, "travel_id");
		boolean changed = i(note, field) != 1;
		note.addProperty(field, 1);
		return Reply.done(changed, message, repeatMessage);
	}

	static JsonObject cloud(Req q) {
		String userId = s(q.user(), "id");
		List<JsonObject> rows = q.store.where("notes", n -> s(n, "user_id").equals(userId) && i(n, "cloud") == 1);
		rows.sort((a, b) -> i(b, "id") - i(a, "id"));
		return Reply.page(notes(q, rows), q);
	}

	static JsonObject deleteFromCloud(Req q) {
		JsonObject note = own(q, "id");
		boolean changed = i(note, "cloud") == 1;
		note.addProperty("cloud", 0);
		return Reply.done(changed, "已从云端删除", "不在云端");
	}

	// ---- uploads

	/** A picture (JPEG body) of an album (type 2; 1 with article_id: sent to that article) or a cover. */
	static JsonObject uploadImage(Req q) {
		JsonObject upload = store(q);
		JsonObject extra = new JsonObject();
		try {
			extra = JsonParser.parseString(q.str("extra")).getAsJsonObject();
		} catch (RuntimeException e) {
			// no picture data: the place and time stay unknown
		}
		upload.add("extra", extra);
		upload.addProperty("latitude", d(extra, "latitude"));
		upload.addProperty("longitude", d(extra, "longitude"));
		upload.addProperty("taken", taken(s(extra, "dateTime")));
		int articleId = q.integer("article_id", 0);
		JsonObject article = q.store.find("articles", String.valueOf(articleId));
		if (articleId > 0 && article == null) {
			throw Reply.notFound("文章");
		}
		if (article != null && !Store.arr(article, "resource").toString().contains(s(upload, "url"))) {
			JsonArray resource = Store.arr(article, "resource");
			JsonObject picture = new JsonObject();
			picture.addProperty("id", s(upload, "id"));
			picture.addProperty("article_id", articleId);
			picture.addProperty("user_id", s(upload, "user_id"));
			picture.addProperty("type", "1");
			picture.addProperty("url", s(upload, "url"));
			picture.addProperty("status", 0);
			resource.add(picture);
			article.add("resource", resource);
		}
		JsonObject data = new JsonObject();
		data.addProperty("image", s(upload, "url"));
		data.addProperty("key", s(upload, "key"));
		data.addProperty("wait_time", "0");
		data.addProperty("before_count", "0");
		return Reply.ok(data, "上传成功");
	}

	/** Keeps the JPEG of the body under its MD5 (the key) and records the upload (again for the same picture). */
	private static JsonObject store(Req q) {
		byte[] jpeg = q.body;
		if (jpeg.length < 4 || (jpeg[0] & 0xff) != 0xff || (jpeg[1] & 0xff) != 0xd8) {
			throw Reply.badParam("image");
		}
		String key = Store.md5(jpeg);
		q.store.files.put(key, jpeg);
		JsonObject upload = q.store.first("uploads", "key", key);
		if (upload == null) {
			upload = new JsonObject();
			q.store.insert("uploads", upload);
		}
		upload.addProperty("key", key);
		upload.addProperty("url", q.store.url("/files/" + key + ".jpg"));
		upload.addProperty("user_id", q.guestId());
		upload.addProperty("type", q.str("type"));
		upload.addProperty("size", jpeg.length);
		return upload;
	}

	/** A picture's time: EXIF text, or milliseconds or seconds; 0 when unknown. */
	private static long taken(String text) {
		for (String pattern : new String[] { "yyyy:MM:dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss" }) {
			try {
				return new SimpleDateFormat(pattern).parse(text).getTime() / 1000;
			} catch (Exception e) {
				// another form
			}
		}
		try {
			long time = Long.parseLong(text);
			return time > 100000000000L ? time / 1000 : time;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The camera's picture with the place it was taken (longitude, latitude, spot_id): a recognition job. */
	static JsonObject uploadToRecognize(Req q) {
		JsonObject upload = store(q);
		JsonObject job = new JsonObject();
		job.addProperty("key", s(upload, "key") + Long.toHexString(System.nanoTime()));
		job.addProperty("kind", "recognize");
		job.addProperty("latitude", q.str("latitude"));
		job.addProperty("longitude", q.str("longitude"));
		job.addProperty("spot_id", q.str("spot_id"));
		int waiting = q.store.where("jobs", j -> !j.has("done")).size();
		q.store.insert("jobs", job);
		JsonObject data = new JsonObject();
		data.addProperty("key", s(job, "key"));
		data.addProperty("wait_time", 1);
		data.addProperty("before_count", waiting);
		return Reply.ok(data, "上传成功");
	}

	private static JsonObject job(Req q, String key) {
		JsonObject job = q.store.first("jobs", "key", key);
		if (job == null) {
			throw Reply.notFound("识别任务");
		}
		return job;
	}

	/** The sights near where the picture was taken (or the spot asked), the nearest first. */
	private static List<JsonObject> spotsNear(Store store, double lat, double lng, String spotId) {
		List<JsonObject> spots = new ArrayList<JsonObject>();
		for (JsonObject spot : store.table("spots")) {
			double distance = Store.distance(lat, lng, d(spot, "latitude"), d(spot, "longitude"));
			if (s(spot, "id").equals(spotId) || (lat != 0 || lng != 0) && distance < NEAR) {
				JsonObject near = Store.copy(spot);
				near.addProperty("distance", s(spot, "id").equals(spotId) ? 0 : distance);
				spots.add(near);
			}
		}
		spots.sort((a, b) -> Double.compare(d(a, "distance"), d(b, "distance")));
		return spots;
	}

	/** is_ready 1 with the sights; none found is is_ready 0 with wait_time 0: the camera gives up. */
	static JsonObject recognizeResult(Req q) {
		JsonObject job = job(q, q.need("key"));
		JsonArray result = new JsonArray();
		for (JsonObject spot : spotsNear(q.store, d(job, "latitude"), d(job, "longitude"), s(job, "spot_id"))) {
			JsonObject row = new JsonObject();
			row.addProperty("name", s(spot, "name"));
			row.addProperty("spots_id", s(spot, "id"));
			row.addProperty("spots_type", s(spot, "type"));
			row.addProperty("description", s(spot, "description"));
			JsonObject article = q.store.find("articles", s(spot, "article_id"));
			row.addProperty("has_detail", article != null ? "1" : "0");
			if (article != null) {
				row.add("article", ArticleApi.article(q.store, article, q.guestId()));
			}
			result.add(row);
		}
		job.addProperty("done", 1);
		JsonObject data = new JsonObject();
		data.addProperty("key", s(job, "key"));
		data.addProperty("is_ready", result.size() > 0 ? 1 : 0);
		data.addProperty("wait_time", 0);
		data.add("result", result);
		return Reply.ok(data, result.size() > 0 ? "识别成功" : "没有识别出景点");
	}

	private static JsonObject cancel(Req q, String key) {
		q.store.table("jobs").remove(job(q, key));
		return Reply.ok(new JsonObject(), "已取消");
	}

	/** A caption job over uploaded pictures (keys joined by '|'). */
	static JsonObject discernStart(Req q) {
		String keys = q.need("keys");
		int known = 0;
		for (String key : keys.split("\\|")) {
			known += q.store.first("uploads", "key", key) != null ? 1 : 0;
		}
		if (known == 0) {
			throw Reply.notFound("图片");
		}
		String key = Store.md5(keys.getBytes(StandardCharsets.UTF_8));
		JsonObject job = q.store.first("jobs", "key", key);
		if (job == null) {
			job = new JsonObject();
			job.addProperty("key", key);
			job.addProperty("kind", "discern");
			job.addProperty("keys", keys);
			q.store.insert("jobs", job);
		}
		JsonObject data = new JsonObject();
		data.addProperty("key", key);
		data.addProperty("wait_time", 1);
		data.addProperty("before_count", 0);
		return Reply.ok(data, "开始识别");
	}

	/**
	 * A caption for each picture from where and when it was taken ("5月1日 · 西湖"); is_ready 1, or 2
	 * (the app stops) when no picture of the job has a place or a time, or the job was cancelled.
	 */
	static JsonObject discernResult(Req q) {
		String keys = q.need("keys");
		JsonObject job = q.store.first("jobs", "key", Store.md5(keys.getBytes(StandardCharsets.UTF_8)));
		JsonArray result = new JsonArray();
		for (String key : job == null ? new String[0] : keys.split("\\|")) {
			JsonObject upload = q.store.first("uploads", "key", key);
			if (upload == null) {
				continue;
			}
			List<String> parts = new ArrayList<String>();
			if (i(upload, "taken") > 0) {
				parts.add(Store.date(upload.get("taken").getAsLong(), "M月d日"));
			}
			List<JsonObject> spots = spotsNear(q.store, d(upload, "latitude"), d(upload, "longitude"), "");
			if (!spots.isEmpty()) {
				parts.add(s(spots.get(0), "name"));
			}
			if (!parts.isEmpty()) {
				JsonObject content = new JsonObject();
				content.addProperty("key", key);
				content.addProperty("content", String.join(" · ", parts));
				result.add(content);
			}
		}
		if (job != null) {
			job.addProperty("done", 1);
		}
		JsonObject data = new JsonObject();
		data.addProperty("is_ready", result.size() > 0 ? 1 : 2);
		data.addProperty("wait_time", 0);
		data.add("result", result);
		return Reply.ok(data, result.size() > 0 ? "识别完成" : "没有识别出内容");
	}
}
