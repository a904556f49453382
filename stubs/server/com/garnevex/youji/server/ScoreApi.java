/*
 * Registers the points, travel-fund, red-packet and withdrawal actions by path, and each one reads
 * its parameters from the Req, changes the rows of the in-memory Store in place and answers
 * through Reply. Points are earned or spent only through Store.addScore, which also writes the
 * scorelog row. The earn, rules and sign-in checks read that row to allow one award per rule per
 * day.
 */
package com.garnevex.youji.server;

import static com.garnevex.youji.server.Store.d;
import static com.garnevex.youji.server.Store.i;
import static com.garnevex.youji.server.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Module score (the rules that earn points, goods to exchange them for, earning and daily sign-in),
 * module fund (travel fund), module hongbao (red packets) and module cash (withdrawals of the red
 * packets' money).
 */
final class ScoreApi {
	/** Days of sign-in in a row that earn a red packet. */
	private static final int SIGN_ROUND = 7;
	private static final double SIGN_MONEY = 1.0;

	private ScoreApi() {
	}

	static void register(Map<String, YoujiServer.Action> actions) {
		actions.put("score/rules", ScoreApi::rules);
		actions.put("score/goods", q -> {
			JsonArray data = new JsonArray();
			q.store.table("goods").forEach(data::add);
			return Reply.list(data, data.size());
		});
		actions.put("score/user", q -> number("score", s(q.user(), "score")));
		actions.put("score/exchange", ScoreApi::exchange);
		actions.put("score/add", ScoreApi::earn);
		actions.put("score/sign", ScoreApi::signIn);
		actions.put("fund/user", q -> number("fund", String.valueOf(i(q.user(), "travel_fund"))));
		actions.put("hongbao/list", q -> mine(q, "hongbao"));
		actions.put("hongbao/open", ScoreApi::openHongbao);
		actions.put("cash/extract", ScoreApi::extract);
		actions.put("cash/list", q -> mine(q, "cash"));
	}

	private static JsonObject number(String name, String value) {
		JsonObject data = new JsonObject();
		data.addProperty(name, value);
		return Reply.ok(data);
	}

	private static boolean earnedToday(Store store, String userId, String type) {
		return !store.where("scorelog", l -> s(l, "user_id").equals(userId) && s(l, "type").equals(type)
				&& s(l, "day").equals(Store.today())).isEmpty();
	}

	/** The rules, is_done "1" for those the user earned today. */
	static JsonObject rules(Req q) {
		String userId = q.guestId();
		JsonArray data = new JsonArray();
		for (JsonObject rule : q.store.table("rules")) {
			JsonObject row = Store.copy(rule);
			row.addProperty("is_done", earnedToday(q.store, userId, s(rule, "type")) ? "1" : "0");
			data.add(row);
		}
		return Reply.list(data, data.size());
	}

	/** Goods for points; goods of type 2 (phone credit) go to number. */
	static JsonObject exchange(Req q) {
		JsonObject user = q.user();
		JsonObject goods = q.store.find("goods", q.need("goods_id"));
		if (goods == null) {
			throw Reply.notFound("商品");
		}
		if (!q.need("goods_type").equals(s(goods, "type"))) {
			throw Reply.badParam("goods_type");
		}
		String number = q.str("number");
		if (s(goods, "type").equals("2") && !number.matches("1\\d{10}")) {
			throw Reply.badParam("number");
		}
		if (i(user, "score") < i(goods, "score")) {
			throw Reply.refused("积分不足");
		}
		q.store.addScore(user, "exchange", -i(goods, "score"), s(goods, "name"));
		JsonObject exchange = new JsonObject();
		exchange.addProperty("user_id", s(user, "id"));
		exchange.addProperty("goods_id", s(goods, "id"));
		exchange.addProperty("number", number);
		q.store.insert("exchanges", exchange);
		JsonObject data = new JsonObject();
		data.addProperty("score", s(user, "score"));
		return Reply.ok(data, s(goods, "type").equals("2") ? "兑换成功，话费将充值到" + number
				: "兑换成功，我们会尽快与您联系");
	}

	/** The points of a rule (type: 1 album made, 3 comment, 4 article read, 6 order paid), once a day. */
	static JsonObject earn(Req q) {
		JsonObject user = q.user();
		String type = q.need("type");
		JsonObject rule = q.store.first("rules", "type", type);
		if (rule == null) {
			throw Reply.notFound("积分规则");
		}
		JsonObject data = new JsonObject();
		if (earnedToday(q.store, s(user, "id"), type)) {
			data.addProperty("score", 0);
			data.addProperty("total", i(user, "score"));
			return Reply.of(Reply.REPEAT, "今天已经获得过" + s(rule, "name") + "的积分", data);
		}
		q.store.addScore(user, type, i(rule, "score"), s(rule, "name"));
		data.addProperty("score", i(rule, "score"));
		data.addProperty("total", i(user, "score"));
		return Reply.ok(data, s(rule, "name") + " +" + i(rule, "score") + "积分");
	}

	/**
	 * Daily sign-in: the points of rule 2, and a red packet for each SIGN_ROUND days in a row. The
	 * reply (SignResult) is the month's sign-in state; REPEAT when the user signed in today already.
	 */
	static JsonObject signIn(Req q) {
		JsonObject user = q.user();
		String userId = s(user, "id");
		boolean signed = q.store.first("signs", "key", userId + "/" + Store.today()) != null;
		int streak = 0;
		if (!signed) {
			JsonObject sign = new JsonObject();
			sign.addProperty("key", userId + "/" + Store.today());
			sign.addProperty("user_id", userId);
			sign.addProperty("day", Store.today());
			q.store.insert("signs", sign);
			JsonObject rule = q.store.first("rules", "type", "2");
			if (rule != null) {
				q.store.addScore(user, "2", i(rule, "score"), s(rule, "name"));
			}
		}
		while (q.store.first("signs", "key",
				userId + "/" + Store.date(Store.now() - streak * 86400L, "yyyy-MM-dd")) != null) {
			streak++;
		}
		boolean round = !signed && streak % SIGN_ROUND == 0;
		if (round) {
			JsonObject packet = new JsonObject();
			packet.addProperty("user_id", userId);
			packet.addProperty("title", "连续签到" + SIGN_ROUND + "天红包");
			packet.addProperty("money", SIGN_MONEY);
			packet.addProperty("status", 0);
			q.store.insert("hongbao", packet);
		}
		String month = Store.date(Store.now(), "yyyy-MM");
		JsonArray dates = new JsonArray();
		for (JsonObject sign : q.store.where("signs", g -> s(g, "user_id").equals(userId) && s(g, "day").startsWith(month))) {
			dates.add(s(sign, "day"));
		}
		JsonObject result = new JsonObject();
		result.addProperty("open_flag", "1");
		result.addProperty("exchange_flag", round ? "1" : "0");
		result.addProperty("already_sign_count", String.valueOf(dates.size()));
		result.addProperty("remain_sign_count", String.valueOf(SIGN_ROUND - streak % SIGN_ROUND));
		result.addProperty("money", Store.money(d(user, "wealth")));
		result.addProperty("target_money", Store.money(SIGN_MONEY));
		result.addProperty("today", Store.today());
		result.addProperty("continue_flag", streak > 1 ? "1" : "0");
		result.addProperty("exchange_sign_count", String.valueOf(SIGN_ROUND));
		result.add("dates", dates);
		return Reply.of(signed ? Reply.REPEAT : Reply.OK, signed ? "今天已经签到过了" : "签到成功", result);
	}

	/** The user's rows of table, the newest first. */
	private static JsonObject mine(Req q, String table) {
		String userId = s(q.user(), "id");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject row : q.store.where(table, r -> s(r, "user_id").equals(userId))) {
			JsonObject copy = Store.copy(row);
			copy.addProperty("format_ctime", Store.date(row.get("ctime").getAsLong(), "yyyy-MM-dd HH:mm"));
			rows.add(copy);
		}
		Collections.reverse(rows);
		return Reply.page(rows, q);
	}

	/** Once: its money goes to the user's balance (wealth). */
	static JsonObject openHongbao(Req q) {
		JsonObject user = q.user();
		JsonObject packet = q.store.find("hongbao", q.need("id"));
		if (packet == null || !s(packet, "user_id").equals(s(user, "id"))) {
			throw Reply.notFound("红包");
		}
		JsonObject data = new JsonObject();
		data.addProperty("money", d(packet, "money"));
		if (i(packet, "status") == 1) {
			return Reply.of(Reply.REPEAT, "红包已经拆过了", data);
		}
		packet.addProperty("status", 1);
		user.addProperty("wealth", d(user, "wealth") + d(packet, "money"));
		return Reply.ok(data, "恭喜获得" + Store.money(d(packet, "money")) + "元");
	}

	/** A withdrawal to a WeChat account, no more than the balance. */
	static JsonObject extract(Req q) {
		JsonObject user = q.user();
		String wechatId = q.need("wechat_id");
		double money;
		try {
			money = Double.parseDouble(q.need("money"));
		} catch (NumberFormatException e) {
			throw Reply.badParam("money");
		}
		if (money <= 0) {
			throw Reply.badParam("money");
		}
		if (money > d(user, "wealth") + 1e-9) {
			throw Reply.refused("余额不足");
		}
		user.addProperty("wealth", Math.round((d(user, "wealth") - money) * 100) / 100.0);
		user.addProperty("wechat_id", wechatId);
		JsonObject cash = new JsonObject();
		cash.addProperty("user_id", s(user, "id"));
		cash.addProperty("wechat_id", wechatId);
		cash.addProperty("money", Store.money(money));
		cash.addProperty("status", "审核中");
		q.store.insert("cash", cash);
		JsonObject data = Store.copy(cash);
		data.addProperty("format_ctime", Store.date(cash.get("ctime").getAsLong(), "yyyy-MM-dd HH:mm"));
		return Reply.ok(data, "提现申请已提交");
	}
}
