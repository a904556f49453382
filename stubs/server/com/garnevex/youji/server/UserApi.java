/*
 * Serves the user and msg actions: register maps each action name to a method, and each method
 * reads the request through Req, reads and changes rows of the shared Store in place and answers
 * through Reply, throwing Reply errors when a parameter or row is wrong. Verify codes wait in the
 * store's map until a register or password reset uses them up.
 */
package com.garnevex.youji.server;

import static com.garnevex.youji.server.Store.i;
import static com.garnevex.youji.server.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.TestIdentity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Module user (verify code, register, reset password, login, third-party login, detail, invitation
 * code) and module msg (private messages between users).
 */
final class UserApi {
	private UserApi() {
	}

	static void register(Map<String, YoujiServer.Action> actions) {
		actions.put("user/verifycode", UserApi::verifyCode);
		actions.put("user/register", UserApi::register);
		actions.put("user/resetpwd", UserApi::resetPassword);
		actions.put("user/login", UserApi::login);
		actions.put("user/otherlogin", UserApi::otherLogin);
		actions.put("user/detail", UserApi::detail);
		actions.put("user/checkcode", UserApi::checkCode);
		actions.put("msg/check", UserApi::checkMessages);
		actions.put("msg/list", UserApi::conversations);
		actions.put("msg/detail", UserApi::messages);
		actions.put("msg/send", UserApi::send);
		actions.put("msg/delete", UserApi::deleteConversation);
	}

	private static String phone(Req q) {
		String phone = q.need("phone");
		if (!phone.matches("1\\d{10}")) {
			throw Reply.badParam("phone");
		}
		return phone;
	}

	/** type 1: for a new account, 0: for a forgotten password. No SMS here: the code goes to the log. */
	static JsonObject verifyCode(Req q) {
		String phone = phone(q);
		JsonObject user = q.store.first("users", "login", phone);
		if (q.integer("type", 1) == 1 && user != null) {
			throw Reply.refused("该手机号已注册，请直接登录");
		}
		if (q.integer("type", 1) == 0 && user == null) {
			throw Reply.notFound("该手机号的用户");
		}
		String code = String.format("%06d", q.store.random.nextInt(1000000));
		q.store.verifyCodes.put(phone, code);
		q.store.lastVerifyCode = code;
		YoujiServer.log("verify code for " + phone + ": " + code);
		return Reply.ok(null, "验证码已发送，请注意查收");
	}

	/** The phone's code must be the one sent; it is used up. password: the MD5 that the app made. */
	private static String checkedPassword(Req q, String phone) {
		String code = q.need("code");
		String password = q.need("password").toLowerCase();
		if (!password.matches("[0-9a-f]{32}")) {
			throw Reply.badParam("password");
		}
		if (!code.equals(q.store.verifyCodes.get(phone))) {
			throw Reply.refused("验证码错误");
		}
		q.store.verifyCodes.remove(phone);
		return password;
	}

	static JsonObject register(Req q) {
		String phone = phone(q);
		if (q.store.first("users", "login", phone) != null) {
			throw Reply.refused("该手机号已注册，请直接登录");
		}
		JsonObject user = new JsonObject();
		user.addProperty("password", checkedPassword(q, phone));
		user.addProperty("login", phone);
		user.addProperty("telphone", phone);
		user.addProperty("login_type", 0);
		user.addProperty("nick", "游友" + phone.substring(7));
		user.addProperty("gender", 0);
		q.store.newUser(user);
		user.addProperty("logo", q.store.url("/static/img/logo_" + s(user, "id") + ".png"));
		return Reply.ok(q.store.login(user), "注册成功");
	}

	static JsonObject resetPassword(Req q) {
		String phone = phone(q);
		JsonObject user = q.store.first("users", "login", phone);
		if (user == null) {
			throw Reply.notFound("该手机号的用户");
		}
		user.addProperty("password", checkedPassword(q, phone));
		return Reply.ok(null, "重置密码成功");
	}

	static JsonObject login(Req q) {
		JsonObject user = q.store.first("users", "login", q.need("login"));
		if (user == null || !s(user, "password").equalsIgnoreCase(q.need("password"))) {
			throw Reply.refused("账号或密码错误");
		}
		return Reply.ok(q.store.login(user), "登录成功");
	}

	/** login_type 1 WeChat (open_id is the unionid), 2 QQ: finds the user or creates one. */
	static JsonObject otherLogin(Req q) {
		int type = q.needInt("login_type");
		if (type != 1 && type != 2) {
			throw Reply.badParam("login_type");
		}
		String openId = q.need("open_id");
		JsonObject user = null;
		for (JsonObject row : q.store.where("users", u -> i(u, "login_type") == type)) {
			if (s(row, "open_id").equals(openId)) {
				user = row;
			}
		}
		if (user == null) {
			user = new JsonObject();
			user.addProperty("login_type", type);
			user.addProperty("open_id", openId);
			user.addProperty("login", openId);
			user.addProperty("nick", type == 1 ? "微信用户" : "QQ用户");
			q.store.newUser(user);
			user.addProperty("logo", q.store.url("/static/img/logo_" + s(user, "id") + ".png"));
		}
		if (!q.str("nick").isEmpty()) {
			user.addProperty("nick", q.str("nick"));
		}
		if (!q.str("logo").isEmpty()) {
			user.addProperty("logo", q.str("logo"));
		}
		user.addProperty("gender", q.integer("gender", i(user, "gender")));
		return Reply.ok(q.store.login(user), "登录成功");
	}

	/**
	 * The WeChat sign-in service's exchanges, which the app makes at its server setting: a plain
	 * stand-in that knows the WeChat test identity of stubs/sdk/sdk-identity.properties only.
	 * /sns/oauth2/access_token: its code for its token; /sns/userinfo: its token for its profile.
	 */
	static JsonObject weixin(Req q) {
		JsonObject reply = new JsonObject();
		String[] fields = {};
		// Only the one code of the test identity gets a token here; the appid, secret and
		// grant_type that the WeChat service checks on this exchange are never read, and the scope
		// field that WeChat returns with the token is left out.
		if (q.path.equals("/sns/oauth2/access_token") && q.str("code").equals(TestIdentity.get("wx.code"))) {
			fields = new String[] { "access_token", "refresh_token", "openid", "unionid" };
			reply.addProperty("expires_in", 7200);
		} else if (q.path.equals("/sns/userinfo") && q.str("access_token").equals(TestIdentity.get("wx.access_token"))) {
			// Only the one token of the test identity gets a profile; the WeChat profile also
			// carries province, city, country and privilege, which this stub does not return.
			fields = new String[] { "openid", "unionid", "nickname", "sex" };
			reply.addProperty("headimgurl", TestIdentity.get("wx.avatar"));
		} else {
			reply.addProperty("errcode", 40029);
			reply.addProperty("errmsg", "invalid code or access_token");
		}
		for (String field : fields) {
			reply.addProperty(field, TestIdentity.get("wx." + field));
		}
		return reply;
	}

	static JsonObject detail(Req q) {
		JsonObject user = q.user();
		JsonObject detail = Store.copy(user, "password", "open_id", "invited_by");
		detail.addProperty("name", s(user, "nick"));
		detail.addProperty("score", s(user, "score"));
		detail.addProperty("travel_fund", s(user, "travel_fund"));
		detail.addProperty("wealth", Store.d(user, "wealth"));
		return Reply.ok(detail);
	}

	/** Another user's invitation code, once per user: both get 50 points. */
	static JsonObject checkCode(Req q) {
		JsonObject user = q.user();
		String code = q.need("code");
		JsonObject inviter = null;
		for (JsonObject row : q.store.table("users")) {
			if (s(row, "invite_code").equalsIgnoreCase(code)) {
				inviter = row;
			}
		}
		if (inviter == null) {
			throw Reply.notFound("邀请码");
		}
		if (inviter == user) {
			throw Reply.refused("不能填写自己的邀请码");
		}
		if (user.has("invited_by")) {
			throw Reply.refused("您已经填写过邀请码了");
		}
		user.addProperty("invited_by", s(inviter, "id"));
		q.store.addScore(user, "5", 50, "填写邀请码");
		q.store.addScore(inviter, "5", 50, "邀请好友");
		return Reply.ok(new JsonObject(), "邀请码验证成功，您和好友各获得50积分");
	}

	// ---- messages

	/** The messages that user sees (not deleted by them), oldest first. */
	private static List<JsonObject> visible(Store store, String userId) {
		return store.where("messages", m -> (s(m, "send_uid").equals(userId) || s(m, "recv_uid").equals(userId))
				&& !Store.arr(m, "deleted").toString().contains("\"" + userId + "\""));
	}

	private static String other(JsonObject message, String userId) {
		return s(message, "send_uid").equals(userId) ? s(message, "recv_uid") : s(message, "send_uid");
	}

	private static boolean unread(JsonObject message, String userId) {
		return s(message, "recv_uid").equals(userId) && !s(message, "read").equals("true");
	}

	private static JsonObject message(JsonObject row) {
		JsonObject message = Store.copy(row, "read", "deleted", "ctime");
		message.addProperty("format_ctime", Store.ago(Store.i(row, "ctime")));
		return message;
	}

	static JsonObject checkMessages(Req q) {
		String userId = s(q.user(), "id");
		int count = 0;
		for (JsonObject message : visible(q.store, userId)) {
			count += unread(message, userId) ? 1 : 0;
		}
		JsonObject data = new JsonObject();
		data.addProperty("message_count", count);
		return Reply.ok(data);
	}

	/** One row per user talked with, the latest talk first: their profile, unread count, last message. */
	static JsonObject conversations(Req q) {
		String userId = s(q.user(), "id");
		Map<String, JsonObject> rows = new LinkedHashMap<String, JsonObject>();
		List<JsonObject> messages = visible(q.store, userId);
		for (int n = messages.size() - 1; n >= 0; n--) {
			JsonObject message = messages.get(n);
			String otherId = other(message, userId);
			JsonObject row = rows.get(otherId);
			if (row == null) {
				row = profile(q.store, otherId);
				row.add("message", message(message));
				row.addProperty("message_count", 0);
				rows.put(otherId, row);
			}
			row.addProperty("message_count", String.valueOf(i(row, "message_count") + (unread(message, userId) ? 1 : 0)));
		}
		return Reply.page(new ArrayList<JsonObject>(rows.values()), q);
	}

	/** A user's profile as text fields (MsgUser). */
	private static JsonObject profile(Store store, String userId) {
		JsonObject user = store.find("users", userId);
		JsonObject profile = new JsonObject();
		for (String field : new String[] { "id", "nick", "logo", "gender", "login_type", "score", "travel_fund" }) {
			profile.addProperty(field, s(user, field));
		}
		profile.addProperty("name", s(user, "nick"));
		return profile;
	}

	/** The talk with other_uid, oldest first; what the user receives in it is read now. */
	static JsonObject messages(Req q) {
		String userId = s(q.user(), "id");
		String otherId = q.need("other_uid");
		if (q.store.find("users", otherId) == null) {
			throw Reply.notFound("用户");
		}
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject message : visible(q.store, userId)) {
			if (other(message, userId).equals(otherId)) {
				JsonObject item = message(message);
				item.add("user", profile(q.store, s(message, "send_uid")));
				rows.add(item);
				if (s(message, "recv_uid").equals(userId)) {
					message.addProperty("read", true);
				}
			}
		}
		return Reply.page(rows, q);
	}

	static JsonObject send(Req q) {
		String userId = s(q.user(), "id");
		String otherId = q.need("other_uid");
		String content = q.need("content");
		if (q.store.find("users", otherId) == null) {
			throw Reply.notFound("用户");
		}
		if (otherId.equals(userId)) {
			throw Reply.refused("不能给自己发私信");
		}
		JsonObject message = new JsonObject();
		message.addProperty("send_uid", userId);
		message.addProperty("recv_uid", otherId);
		message.addProperty("content", content);
		message.addProperty("read", false);
		q.store.insert("messages", message);
		return Reply.ok(message(message), "发送成功");
	}

	/** Deletes the talk with other_uid for this user only. */
	static JsonObject deleteConversation(Req q) {
		String userId = s(q.user(), "id");
		String otherId = q.need("other_uid");
		int count = 0;
		for (JsonObject message : visible(q.store, userId)) {
			if (other(message, userId).equals(otherId)) {
				JsonArray deleted = Store.arr(message, "deleted");
				deleted.add(userId);
				message.add("deleted", deleted);
				count++;
			}
		}
		if (count == 0) {
			throw Reply.notFound("会话");
		}
		return Reply.ok(new JsonObject(), "删除成功");
	}
}
