package com.garnevex.youji.server;

import static com.garnevex.youji.server.Store.i;
import static com.garnevex.youji.server.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Module article (the "world": banners, blocks, detail, pictures and audio, search, hot words, my
 * contributions), module collect (collections), module action (likes) and module comment.
 */
final class ArticleApi {
	/** Fields of an article row that only the server and its pages use. */
	private static final String[] HIDDEN = { "position", "block", "images", "audios", "body", "latitude",
			"longitude", "ctime" };

	private ArticleApi() {
	}

	static void register(Map<String, YoujiServer.Action> actions) {
		actions.put("article/recommend", ArticleApi::recommend);
		actions.put("article/blocks", ArticleApi::blocks);
		actions.put("article/detail", ArticleApi::detail);
		actions.put("article/resources", ArticleApi::resources);
		actions.put("article/search", ArticleApi::search);
		actions.put("article/hotwords", ArticleApi::hotWords);
		actions.put("article/mine", ArticleApi::mine);
		actions.put("collect/add", q -> collect(q, true));
		actions.put("collect/cancel", q -> collect(q, false));
		actions.put("collect/articles", ArticleApi::collectedArticles);
		actions.put("collect/youji", ArticleApi::collectedNotes);
		actions.put("action/user", ArticleApi::agree);
		actions.put("comment/list", ArticleApi::comments);
		actions.put("comment/add", ArticleApi::addComment);
	}

	/** An article as the lists read it, with is_collection for the user. */
	static JsonObject article(Store store, JsonObject row, String userId) {
		JsonObject article = Store.copy(row, HIDDEN);
		article.addProperty("is_collection", store.mark("collections", userId, "1", s(row, "id")) != null ? 1 : 0);
		if (!article.has("resource")) {
			article.add("resource", new JsonArray());
		}
		return article;
	}

	static JsonObject recommend(Req q) {
		String position = q.need("position");
		JsonArray data = new JsonArray();
		for (JsonObject row : q.store.where("articles", a -> s(a, "position").equals(position))) {
			data.add(article(q.store, row, q.guestId()));
		}
		return Reply.list(data, data.size());
	}

	/** The world's blocks; with title, the articles of that block, one block each. */
	static JsonObject blocks(Req q) {
		String userId = q.guestId();
		List<JsonObject> rows = new ArrayList<JsonObject>();
		String title = q.str("title");
		for (JsonObject block : q.store.table("blocks")) {
			JsonArray ids = Store.arr(block, "articles");
			if (title.isEmpty()) {
				int shown = Math.min(ids.size(), i(block, "template") == 2 ? 2 : 1);
				JsonObject row = Store.copy(block, "articles");
				row.addProperty("more", ids.size() > shown ? "1" : "0");
				row.add("articles", articles(q.store, ids, 0, shown, userId));
				rows.add(row);
			} else if (s(block, "title").equals(title)) {
				for (int n = 0; n < ids.size(); n++) {
					JsonObject row = new JsonObject();
					row.addProperty("title", title);
					row.addProperty("more", "0");
					row.addProperty("template", 1);
					row.add("articles", articles(q.store, ids, n, 1, userId));
					rows.add(row);
				}
			}
		}
		if (!title.isEmpty() && rows.isEmpty()) {
			throw Reply.notFound("栏目");
		}
		return Reply.page(rows, q);
	}

	private static JsonArray articles(Store store, JsonArray ids, int from, int count, String userId) {
		JsonArray articles = new JsonArray();
		for (int n = from; n < from + count; n++) {
			articles.add(article(store, store.find("articles", ids.get(n).getAsString()), userId));
		}
		return articles;
	}

	private static JsonObject findArticle(Req q, String param) {
		JsonObject row = q.store.find("articles", q.need(param));
		if (row == null) {
			throw Reply.notFound("文章");
		}
		return row;
	}

	/** Counts a browse. */
	static JsonObject detail(Req q) {
		JsonObject row = findArticle(q, "id");
		row.addProperty("browse_nr", i(row, "browse_nr") + 1);
		return Reply.ok(article(q.store, row, q.guestId()));
	}

	/** The article's pictures (its own, then those users sent to it) and audio. */
	static JsonObject resources(Req q) {
		JsonObject row = findArticle(q, "article_id");
		JsonArray images = new JsonArray();
		for (JsonElement url : Store.arr(row, "images")) {
			images.add(urlObject(url.getAsString()));
		}
		for (JsonElement picture : Store.arr(row, "resource")) {
			images.add(urlObject(s(picture.getAsJsonObject(), "url")));
		}
		JsonArray audios = new JsonArray();
		for (JsonElement url : Store.arr(row, "audios")) {
			audios.add(urlObject(url.getAsString()));
		}
		JsonObject data = new JsonObject();
		data.add("images", images);
		data.add("audios", audios);
		return Reply.ok(data);
	}

	private static JsonObject urlObject(String url) {
		JsonObject object = new JsonObject();
		object.addProperty("url", url);
		return object;
	}

	/** Articles and published travel notes whose title or description holds the keyword; counted for the hot words. */
	static JsonObject search(Req q) {
		String keyword = q.need("keyword");
		JsonObject word = q.store.first("hotwords", "title", keyword);
		if (word == null) {
			word = new JsonObject();
			word.addProperty("title", keyword);
			q.store.insert("hotwords", word);
		}
		word.addProperty("count", i(word, "count") + 1);
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject row : q.store.table("articles")) {
			if ((s(row, "title") + s(row, "short_title") + s(row, "description") + s(row, "address")).contains(keyword)) {
				rows.add(article(q.store, row, q.guestId()));
			}
		}
		for (JsonObject row : TravelApi.published(q.store)) {
			if ((s(row, "title") + s(row, "description")).contains(keyword)) {
				rows.add(TravelApi.asArticle(q.store, row));
			}
		}
		return Reply.page(rows, q);
	}

	/** The most searched words. */
	static JsonObject hotWords(Req q) {
		List<JsonObject> words = new ArrayList<JsonObject>(q.store.table("hotwords"));
		words.sort((a, b) -> i(b, "count") - i(a, "count"));
		JsonArray data = new JsonArray();
		for (JsonObject word : words.subList(0, Math.min(10, words.size()))) {
			data.add(Store.copy(word, "count", "ctime"));
		}
		return Reply.list(data, data.size());
	}

	/** The user's contributions: articles they sent pictures to, and their contributed notes. */
	static JsonObject mine(Req q) {
		String userId = s(q.user(), "id");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject row : q.store.table("articles")) {
			JsonArray pictures = new JsonArray();
			for (JsonElement picture : Store.arr(row, "resource")) {
				if (s(picture.getAsJsonObject(), "user_id").equals(userId)) {
					pictures.add(picture);
				}
			}
			if (pictures.size() > 0) {
				JsonObject article = article(q.store, row, userId);
				article.add("resource", pictures);
				rows.add(article);
			}
		}
		for (JsonObject note : q.store.where("notes", n -> s(n, "user_id").equals(userId) && i(n, "is_contribute") == 1)) {
			rows.add(TravelApi.asArticle(q.store, note));
		}
		return Reply.page(rows, q);
	}

	// ---- collections and likes

	/** target_type 1 article, 2 travel note: OK, or REPEAT when already so. */
	static JsonObject collect(Req q, boolean add) {
		String userId = s(q.user(), "id");
		String type = q.need("target_type");
		String id = q.need("target_id");
		q.store.target(type, id);
		JsonObject mark = q.store.mark("collections", userId, type, id);
		if (add && mark == null) {
			q.store.newMark("collections", userId, type, id);
		} else if (!add && mark != null) {
			q.store.table("collections").remove(mark);
		}
		return add ? Reply.done(mark == null, "收藏成功", "已经收藏过了")
				: Reply.done(mark != null, "已取消收藏", "还没有收藏");
	}

	/** The user's collected targets of type, the latest first. */
	private static List<JsonObject> collected(Req q, String type) {
		String userId = s(q.user(), "id");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject mark : q.store.where("collections", m -> s(m, "user_id").equals(userId)
				&& s(m, "target_type").equals(type))) {
			JsonObject row = q.store.find(type.equals("1") ? "articles" : "notes", s(mark, "target_id"));
			if (row != null) {
				rows.add(type.equals("1") ? article(q.store, row, userId) : TravelApi.note(q.store, row, userId));
			}
		}
		Collections.reverse(rows);
		return rows;
	}

	static JsonObject collectedArticles(Req q) {
		return Reply.page(collected(q, "1"), q);
	}

	static JsonObject collectedNotes(Req q) {
		return Reply.page(collected(q, "2"), q);
	}

	/** action agree, action_type 1 do, 0 undo: agree_nr follows; REPEAT when already so. */
	static JsonObject agree(Req q) {
		String userId = s(q.user(), "id");
		if (!q.need("action").equals("agree")) {
			throw Reply.badParam("action");
		}
		String actionType = q.need("action_type");
		if (!actionType.equals("1") && !actionType.equals("0")) {
			throw Reply.badParam("action_type");
		}
		String type = q.need("target_type");
		String id = q.need("target_id");
		JsonObject target = q.store.target(type, id);
		JsonObject mark = q.store.mark("likes", userId, type, id);
		boolean add = actionType.equals("1");
		if (add && mark == null) {
			q.store.newMark("likes", userId, type, id);
			target.addProperty("agree_nr", i(target, "agree_nr") + 1);
		} else if (!add && mark != null) {
			q.store.table("likes").remove(mark);
			target.addProperty("agree_nr", Math.max(0, i(target, "agree_nr") - 1));
		}
		return add ? Reply.done(mark == null, "点赞成功", "已经赞过了")
				: Reply.done(mark != null, "已取消赞", "还没有赞过");
	}

	// ---- comments

	static JsonObject comment(Store store, JsonObject row) {
		JsonObject comment = new JsonObject();
		for (String field : new String[] { "id", "content", "user_id", "pid", "puser_id" }) {
			comment.addProperty(field, s(row, field).isEmpty() ? "0" : s(row, field));
		}
		comment.addProperty("format_ctime", Store.ago(i(row, "ctime")));
		comment.add("user", store.brief(s(row, "user_id")));
		if (!s(comment, "puser_id").equals("0")) {
			comment.add("puser", store.brief(s(row, "puser_id")));
		}
		return comment;
	}

	/** The target's comments, the newest first. */
	static List<JsonObject> commentsOf(Store store, String type, String id) {
		List<JsonObject> rows = store.where("comments",
				c -> s(c, "target_type").equals(type) && s(c, "target_id").equals(id));
		rows.sort((a, b) -> i(b, "id") - i(a, "id"));
		return rows;
	}

	/** The newest size comments, or with last_id those older than it; count is the target's total. */
	static JsonObject comments(Req q) {
		String type = q.need("target_type");
		String id = q.need("target_id");
		q.store.target(type, id);
		int lastId = q.integer("last_id", 0);
		int size = Math.max(1, q.integer("size", 20));
		List<JsonObject> all = commentsOf(q.store, type, id);
		JsonArray data = new JsonArray();
		for (JsonObject row : all) {
			if ((lastId <= 0 || i(row, "id") < lastId) && data.size() < size) {
				data.add(comment(q.store, row));
			}
		}
		return Reply.list(data, all.size());
	}

	/** The form's content came encoded twice; with pid and puser_id it answers that comment. */
	static JsonObject addComment(Req q) {
		String userId = s(q.user(), "id");
		String type = q.need("target_type");
		String id = q.need("target_id");
		JsonObject target = q.store.target(type, id);
		String content = q.twice("content");
		if (content.isEmpty()) {
			throw Reply.badParam("content");
		}
		JsonObject row = new JsonObject();
		row.addProperty("target_type", type);
		row.addProperty("target_id", id);
		row.addProperty("content", content);
		row.addProperty("user_id", userId);
		String pid = q.str("pid");
		if (!pid.isEmpty() && !pid.equals("0")) {
			JsonObject parent = q.store.find("comments", pid);
			if (parent == null) {
				throw Reply.notFound("评论");
			}
			row.addProperty("pid", pid);
			row.addProperty("puser_id", s(parent, "user_id"));
		}
		q.store.insert("comments", row);
		target.addProperty("comment_nr", i(target, "comment_nr") + 1);
		JsonArray data = new JsonArray();
		data.add(comment(q.store, row));
		JsonObject reply = Reply.ok(data, "评论成功");
		reply.addProperty("count", commentsOf(q.store, type, id).size());
		return reply;
	}
}
