package com.garnevex.youji.server;

import static com.garnevex.youji.server.Store.d;
import static com.garnevex.youji.server.Store.i;
import static com.garnevex.youji.server.Store.s;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The web pages that the app's WebViews load, made from the store. They call the app through its
 * bridge window.youji (js/WebJS): share, joinAct, award, uploadBitmap, onActivityItemClick; the
 * event page also links etttraveltrack://eta//action.cmd?action=1.2&tid=ID, which the detail
 * WebView opens as the sign-up. The app calls PictureView.toggleRadioForApp(1|2) (pause, play the
 * note's music) and goBackForAndroidApp() on them.
 */
final class Pages {
	private static final String STYLE = "body{font-family:sans-serif;margin:0;color:#333;background:#f6f6f6}"
			+ "h1{font-size:20px;margin:12px}p{margin:8px 12px;line-height:1.6}img{width:100%;display:block}"
			+ ".meta{color:#999;font-size:13px}.card{background:#fff;margin:10px 0;padding:4px 0}"
			+ ".bar{display:flex;gap:8px;padding:12px}.bar button,.bar a{flex:1;padding:10px;border:0;"
			+ "border-radius:4px;background:#ff6600;color:#fff;text-align:center;text-decoration:none;font-size:15px}"
			+ ".cal span{display:inline-block;width:12%;margin:1%;padding:6px 0;text-align:center;background:#eee}"
			+ ".cal .on{background:#ff6600;color:#fff}";

	private Pages() {
	}

	/** The page of the path, or null. */
	static String page(Req q) {
		switch (q.path) {
		case "/article/index/detail":
			return article(q);
		case "/travel/index/detail":
			return note(q);
		case "/activity/index/detail":
			return act(q);
		case "/activity/index/getActivity":
			return acts(q);
		case "/award/index/sign":
			return sign(q);
		case "/award/index/recommend":
			return recommend(q);
		default:
			return null;
		}
	}

	static String html(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** A JavaScript string literal. */
	static String js(String text) {
		return "'" + text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n") + "'";
	}

	private static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
				+ "content=\"width=device-width,initial-scale=1\"><title>" + html(title) + "</title><style>" + STYLE
				+ "</style><script>function app(){return window.youji||{share:function(){},joinAct:function(){},"
				+ "award:function(){},uploadBitmap:function(){},onActivityItemClick:function(){}};}"
				+ "function goBackForAndroidApp(){history.back();}</script></head><body>" + body + "</body></html>";
	}

	/** Buttons that share link, face, title and text to WeChat (0), Moments (1), Qzone (2) and QQ (3), as WebJS.share takes them. */
	private static String shareBar(String link, String face, String title, String text) {
		StringBuilder bar = new StringBuilder("<div class=\"bar\">");
		String[] names = { "微信好友", "朋友圈", "QQ空间", "QQ" };
		for (int type = 0; type < names.length; type++) {
			bar.append("<button onclick=\"app().share(").append(type).append(',')
					.append(html(js(link) + "," + js(face) + "," + js(title) + "," + js(text))).append(")\">")
					.append(names[type]).append("</button>");
		}
		return bar.append("</div>").toString();
	}

	static String article(Req q) {
		JsonObject a = q.store.find("articles", q.str("id"));
		if (a == null) {
			return null;
		}
		StringBuilder body = new StringBuilder("<img src=\"" + s(a, "face") + "\"><h1>" + html(s(a, "title")) + "</h1>");
		body.append("<p class=\"meta\">").append(html(s(a, "address"))).append(" · 浏览 ").append(i(a, "browse_nr"))
				.append("</p>");
		for (JsonElement paragraph : Store.arr(a, "body")) {
			body.append("<p>").append(html(paragraph.getAsString())).append("</p>");
		}
		for (JsonElement image : Store.arr(a, "images")) {
			body.append("<img src=\"").append(image.getAsString()).append("\">");
		}
		for (JsonElement audio : Store.arr(a, "audios")) {
			body.append("<audio controls src=\"").append(audio.getAsString()).append("\"></audio>");
		}
		if (a.has("act_id")) {
			body.append("<div class=\"bar\"><button onclick=\"app().joinAct(").append(i(a, "act_id"))
					.append(")\">报名参加</button><button onclick=\"app().uploadBitmap(").append(s(a, "id"))
					.append(")\">晒照片</button></div>");
		}
		body.append(shareBar(s(a, "url"), s(a, "face"), s(a, "title"), s(a, "description")));
		return page(s(a, "title"), body.toString());
	}

	/** A travel note: its groups and pictures with their captions, its music. */
	static String note(Req q) {
		JsonObject n = q.store.find("notes", q.str("travel_id"));
		if (n == null) {
			return null;
		}
		JsonObject author = q.store.brief(s(n, "user_id"));
		StringBuilder body = new StringBuilder("<img src=\"" + s(n, "face") + "\"><h1>" + html(s(n, "title")) + "</h1>");
		body.append("<p class=\"meta\">").append(html(s(author, "nick"))).append(" · ")
				.append(Store.date(n.get("start_time").getAsLong(), "yyyy年M月d日")).append(" · 浏览 ")
				.append(i(n, "browse_nr")).append(" · 赞 ").append(i(n, "agree_nr")).append("</p>");
		for (JsonElement element : Store.arr(n, "groups")) {
			JsonObject group = element.getAsJsonObject();
			body.append("<div class=\"card\"><p><b>").append(html(s(group, "name").isEmpty() ? s(group, "tag")
					: s(group, "name"))).append("</b> ").append(html(s(group, "address"))).append("</p>");
			for (JsonElement image : Store.arr(group, "images")) {
				body.append("<img src=\"").append(s(image.getAsJsonObject(), "url")).append("\"><p>")
						.append(html(s(image.getAsJsonObject(), "content"))).append("</p>");
			}
			body.append("</div>");
		}
		if (i(n, "music") > 0) {
			body.append("<audio id=\"music\" autoplay loop src=\"").append(q.store.url("/static/audio/music_"
					+ i(n, "music") + ".wav")).append("\"></audio><script>var PictureView={toggleRadioForApp:"
					+ "function(s){var m=document.getElementById('music');if(s==1)m.pause();else m.play();}};</script>");
		}
		body.append(shareBar(s(n, "share_url"), s(n, "face"), s(n, "title"), s(author, "nick") + "的游记"));
		return page(s(n, "title"), body.toString());
	}

	/** An event: its trip and prices, sign-up, the lucky draw when it has one. */
	static String act(Req q) {
		JsonObject a = q.store.find("acts", q.str("id"));
		if (a == null) {
			return null;
		}
		StringBuilder body = new StringBuilder("<img src=\"" + s(a, "face") + "\"><h1>" + html(s(a, "title")) + "</h1>");
		body.append("<p class=\"meta\">").append(html(s(a, "show_time"))).append(" · ").append(html(s(a, "club_name")))
				.append("</p><p>成人 ¥").append(Store.money(d(a, "adult_price"))).append(" · 儿童 ¥")
				.append(Store.money(d(a, "child_price"))).append("</p>");
		for (String field : new String[] { "description", "trip", "cost", "tip" }) {
			body.append("<p>").append(html(s(a, field))).append("</p>");
		}
		body.append("<div class=\"bar\"><a href=\"etttraveltrack://eta//action.cmd?action=1.2&amp;tid=").append(s(a, "id"))
				.append("\">立即报名</a><button onclick=\"app().joinAct(").append(s(a, "id")).append(")\">报名</button>");
		if (a.has("draw")) {
			body.append("<button onclick=\"app().award(").append(html(js(s(a, "id")))).append(")\">抽奖</button>");
		}
		body.append("</div>").append(shareBar(s(a, "detail_url"), s(a, "face"), s(a, "title"), s(a, "description")));
		return page(s(a, "title"), body.toString());
	}

	/** The events as a page; a tap opens the event's detail in the app. */
	static String acts(Req q) {
		StringBuilder body = new StringBuilder("<h1>精彩活动</h1>");
		for (JsonObject a : q.store.table("acts")) {
			String call = "app().onActivityItemClick(" + js(s(a, "detail_url")) + "," + js(s(a, "title")) + ","
					+ s(a, "id") + "," + i(a, "show_footer") + "," + js(s(a, "comment_type")) + ","
					+ js(s(a, "description")) + "," + js(s(a, "face")) + ")";
			body.append("<div class=\"card\" onclick=\"").append(html(call)).append("\"><img src=\"").append(s(a, "face"))
					.append("\"><p><b>").append(html(s(a, "title"))).append("</b></p><p class=\"meta\">")
					.append(html(s(a, "show_time"))).append(" · ¥").append(html(s(a, "price"))).append("</p></div>");
		}
		return page("精彩活动", body.toString());
	}

	/** The user's sign-in month; the button signs in through the API with the page's own user and token. */
	static String sign(Req q) {
		JsonObject user = q.guest();
		if (user == null) {
			return page("每日签到", "<h1>每日签到</h1><p>登录后才能签到哦</p>");
		}
		String userId = s(user, "id");
		List<JsonObject> signs = q.store.where("signs", g -> s(g, "user_id").equals(userId));
		StringBuilder body = new StringBuilder("<h1>每日签到</h1><p>积分 " + s(user, "score") + " · 余额 ¥"
				+ Store.money(d(user, "wealth")) + "</p><p class=\"meta\">连续签到7天得1元红包</p><div class=\"cal\">");
		String month = Store.date(Store.now(), "yyyy-MM-");
		for (int day = 1; day <= 31; day++) {
			String date = month + String.format("%02d", day);
			boolean on = false;
			for (JsonObject sign : signs) {
				on |= s(sign, "day").equals(date);
			}
			body.append("<span").append(on ? " class=\"on\"" : "").append('>').append(day).append("</span>");
		}
		body.append("</div><div class=\"bar\"><button onclick=\"fetch('/api/score/sign'+location.search)"
				+ ".then(function(r){return r.json()}).then(function(r){alert(r.error_msg);location.reload()})\">签到</button>");
		return page("每日签到", body.append(campaigns(q)).append("</div>").toString());
	}

	/** The buttons of the running campaigns: the lucky draw of an event, the photos of an event's article. */
	private static String campaigns(Req q) {
		StringBuilder buttons = new StringBuilder();
		JsonObject draw = q.store.where("acts", a -> a.has("draw")).stream().findFirst().orElse(null);
		if (draw != null) {
			buttons.append("<button onclick=\"app().award(").append(html(js(s(draw, "id")))).append(")\">抽奖</button>");
		}
		JsonObject photos = q.store.where("articles", a -> a.has("act_id")).stream().findFirst().orElse(null);
		if (photos != null) {
			buttons.append("<button onclick=\"app().uploadBitmap(").append(s(photos, "id")).append(")\">晒照片</button>");
		}
		return buttons.toString();
	}

	/** Invite friends: the user's invitation code to share; the sign-in page and the campaigns. */
	static String recommend(Req q) {
		JsonObject user = q.guest();
		if (user == null) {
			return page("邀请有奖", "<h1>邀请有奖</h1><p>登录后即可获得您的邀请码</p>");
		}
		String code = s(user, "invite_code");
		String text = "我在用游记做旅行相册，填写我的邀请码" + code + "，我们各得50积分！";
		return page("邀请有奖", "<h1>邀请有奖</h1><p>您的邀请码</p><h1>" + html(code) + "</h1><p>" + html(text)
				+ "</p>" + shareBar(q.store.url("/award/index/recommend?code=" + code), s(user, "logo"), "邀请有奖", text)
				+ "<div class=\"bar\"><a href=\"#\" onclick=\"location.href='sign'+location.search;return false\">每日签到</a>"
				+ campaigns(q) + "</div>");
	}
}
