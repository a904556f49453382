package com.garnevex.youji.server;

import static com.garnevex.youji.server.Store.d;
import static com.garnevex.youji.server.Store.i;
import static com.garnevex.youji.server.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Module act (events: lists, detail, the lucky draw among those who paid) and module order (sign up
 * for an event, pay, refund). No pay provider is here: order/pay hands out what the pay SDK needs,
 * and only order/notify (the provider's notice, which only a test sends) marks an order paid.
 */
final class ActApi {
	private static final String[] STATUS = { "待支付", "已支付", "已取消", "已退款" };
	private static final String[] STATUS_COLOR = { "#ff6600", "#2e9e4f", "#999999", "#999999" };

	private ActApi() {
	}

	static void register(Map<String, YoujiServer.Action> actions) {
		actions.put("act/bycode", q -> {
			String code = q.str("areacode");
			return acts(q, a -> code.isEmpty() || Store.arr(a, "areacodes").toString().contains("\"" + code + "\""));
		});
		actions.put("act/list", q -> acts(q, a -> q.integer("fund_support", 0) == 0 || d(a, "travel_fund") > 0));
		actions.put("act/detail", ActApi::detail);
		actions.put("act/rule", ActApi::rule);
		actions.put("act/luckyusers", ActApi::luckyUsers);
		actions.put("act/reportlucky", ActApi::reportLucky);
		actions.put("order/submit", ActApi::submit);
		actions.put("order/list", ActApi::orders);
		actions.put("order/detail", q -> Reply.ok(order(q.store, own(q))));
		actions.put("order/pay", ActApi::pay);
		actions.put("order/notify", ActApi::notifyPaid);
		actions.put("order/check", q -> Reply.ok(order(q.store, own(q)), STATUS[i(own(q), "status")]));
		actions.put("order/refund", ActApi::refund);
	}

	private static JsonObject act(Req q, String param) {
		JsonObject act = q.store.find("acts", q.need(param));
		if (act == null) {
			throw Reply.notFound("活动");
		}
		return act;
	}

	/** Persons signed up and paid, and those the event had before. */
	private static int confirmed(Store store, JsonObject act) {
		int count = i(act, "confirm_user_count");
		for (JsonObject order : store.where("orders", o -> s(o, "act_id").equals(s(act, "id")) && i(o, "status") == 1)) {
			count += i(order, "count") + i(order, "child_count");
		}
		return count;
	}

	private static JsonObject acts(Req q, Predicate<JsonObject> test) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject act : q.store.where("acts", test)) {
			JsonObject row = Store.copy(act, "draw", "areacodes");
			row.addProperty("confirm_user_count", confirmed(q.store, act));
			rows.add(row);
		}
		return Reply.page(rows, q);
	}

	/** The form of the sign-up: prices, and the travel fund that the user can use here. */
	static JsonObject detail(Req q) {
		JsonObject act = act(q, "act_id");
		JsonObject user = q.guest();
		JsonObject detail = Store.copy(act, "draw", "areacodes", "types");
		detail.addProperty("id", s(act, "id"));
		detail.addProperty("price", d(act, "adult_price"));
		detail.addProperty("confirm_user_count", String.valueOf(confirmed(q.store, act)));
		detail.addProperty("already_user_count", String.valueOf(confirmed(q.store, act)));
		detail.addProperty("user_travel_fund", d(user, "travel_fund"));
		detail.addProperty("travel_fund", Math.min(d(act, "travel_fund"), d(user, "travel_fund")));
		return Reply.ok(detail);
	}

	// ---- lucky draw

	private static JsonObject draw(JsonObject act) {
		JsonElement draw = act.get("draw");
		if (draw == null) {
			throw Reply.notFound("抽奖");
		}
		return draw.getAsJsonObject();
	}

	private static int surplus(Store store, JsonObject act) {
		return i(draw(act), "times") - store.where("wins", w -> s(w, "act_id").equals(s(act, "id"))).size();
	}

	/** start_time and end_time: seconds from now. */
	static JsonObject rule(Req q) {
		JsonObject act = act(q, "act_id");
		JsonObject draw = draw(act);
		JsonObject rule = new JsonObject();
		rule.addProperty("content", s(draw, "content"));
		rule.addProperty("start_time", draw.get("start").getAsLong() - Store.now());
		rule.addProperty("end_time", draw.get("end").getAsLong() - Store.now());
		rule.addProperty("lucky_draw_times", i(draw, "times"));
		rule.addProperty("surplus_lucky_draw_times", surplus(q.store, act));
		return Reply.ok(rule);
	}

	/** Those who paid for the event and have not won yet; draw_count: their persons. */
	private static List<JsonObject> candidates(Store store, JsonObject act) {
		List<JsonObject> users = new ArrayList<JsonObject>();
		for (JsonObject order : store.where("orders", o -> s(o, "act_id").equals(s(act, "id")) && i(o, "status") == 1)) {
			String userId = s(order, "user_id");
			JsonObject user = null;
			for (JsonObject other : users) {
				user = s(other, "id").equals(userId) ? other : user;
			}
			if (user == null && store.where("wins", w -> s(w, "act_id").equals(s(act, "id"))
					&& s(w, "user_id").equals(userId)).isEmpty()) {
				user = store.brief(userId);
				user.remove("nick");
				user.remove("gender");
				users.add(user);
			}
			if (user != null) {
				user.addProperty("draw_count", String.valueOf(i(user, "draw_count") + i(order, "count")
						+ i(order, "child_count")));
			}
		}
		return users;
	}

	static JsonObject luckyUsers(Req q) {
		JsonArray data = new JsonArray();
		for (JsonObject user : candidates(q.store, act(q, "act_id"))) {
			data.add(user);
		}
		return Reply.list(data, data.size());
	}

	/** The winner of one draw (within the draw's time, while draws remain, one of the candidates) gets the prize fund. */
	static JsonObject reportLucky(Req q) {
		q.user();
		JsonObject act = act(q, "act_id");
		JsonObject draw = draw(act);
		String winner = q.need("lucky_user_id");
		long now = Store.now();
		if (now < draw.get("start").getAsLong() || now > draw.get("end").getAsLong()) {
			throw Reply.refused("不在抽奖时间内");
		}
		if (surplus(q.store, act) <= 0) {
			throw Reply.refused("抽奖次数已用完");
		}
		boolean candidate = false;
		for (JsonObject user : candidates(q.store, act)) {
			candidate |= s(user, "id").equals(winner);
		}
		if (!candidate) {
			throw Reply.refused("该用户不能参与抽奖");
		}
		JsonObject win = new JsonObject();
		win.addProperty("act_id", s(act, "id"));
		win.addProperty("user_id", winner);
		q.store.insert("wins", win);
		JsonObject user = q.store.find("users", winner);
		user.addProperty("travel_fund", i(user, "travel_fund") + i(draw, "prize_fund"));
		return Reply.ok(new JsonObject(), "恭喜" + s(q.store.brief(winner), "nick") + "中奖");
	}

	// ---- orders

	static JsonObject order(Store store, JsonObject row) {
		JsonObject act = store.find("acts", s(row, "act_id"));
		int status = i(row, "status");
		JsonObject order = new JsonObject();
		order.addProperty("id", s(row, "id"));
		order.addProperty("code", s(row, "code"));
		order.addProperty("goods_face", s(act, "face"));
		order.addProperty("goods_title", s(act, "title"));
		order.addProperty("goods_url", s(act, "detail_url"));
		order.addProperty("goods_description", s(act, "description"));
		order.addProperty("goods_price", Store.money(d(act, "adult_price")));
		order.addProperty("goods_unit", "元/人");
		order.addProperty("googs_show_time", s(act, "show_time"));
		order.addProperty("googs_time", s(act, "time"));
		order.addProperty("unit_tip", "儿童价" + Store.money(d(act, "child_price")) + "元/人");
		order.addProperty("ctime", s(row, "ctime"));
		order.addProperty("show_ctime", Store.date(row.get("ctime").getAsLong(), "yyyy-MM-dd HH:mm"));
		order.addProperty("status", status);
		order.addProperty("show_status", STATUS[status]);
		order.addProperty("show_status_color", STATUS_COLOR[status]);
		order.addProperty("price", Store.money(d(row, "price")));
		order.addProperty("count", i(row, "count"));
		order.addProperty("child_count", i(row, "child_count"));
		order.addProperty("travel_fund_used", d(row, "travel_fund_used"));
		order.addProperty("pay_type", i(row, "pay_type"));
		JsonArray methods = new JsonArray();
		String[] names = { "微信支付", "支付宝" };
		for (int type = 1; type <= 2; type++) {
			JsonObject method = new JsonObject();
			method.addProperty("name", names[type - 1]);
			method.addProperty("type", type);
			methods.add(method);
		}
		order.add("pay_methods", methods);
		JsonObject contact = new JsonObject();
		contact.addProperty("id", s(row, "id"));
		contact.addProperty("user_id", s(row, "user_id"));
		contact.addProperty("name", s(store.brief(s(row, "user_id")), "nick"));
		contact.addProperty("telephone", s(row, "telephone"));
		contact.addProperty("address", "");
		order.add("contact", contact);
		order.addProperty("confirm_user_count", String.valueOf(confirmed(store, act)));
		order.addProperty("refund_rule", "出发前7天可全额退款，旅行基金原路退回");
		order.addProperty("refund", status == 1 ? 1 : 0);
		order.addProperty("refund_time", s(row, "refund_time"));
		return order;
	}

	/**
	 * Form: count, child_count, telephone, use_fund, target_type 1, target_id (the event). The price
	 * is the server's: adults × price + children × child_price, + single_room_difference for an odd
	 * headcount, − preferential per person, − the travel fund used (taken from the user now).
	 */
	static JsonObject submit(Req q) {
		JsonObject user = q.user();
		if (!q.need("target_type").equals("1")) {
			throw Reply.badParam("target_type");
		}
		JsonObject act = act(q, "target_id");
		int count = q.integer("count", 0);
		int children = q.integer("child_count", 0);
		if (count < 0 || children < 0 || count + children == 0) {
			throw Reply.badParam("count");
		}
		String phone = q.need("telephone");
		if (!phone.matches("1\\d{10}")) {
			throw Reply.badParam("telephone");
		}
		int persons = count + children;
		if (i(act, "user_count") > 0 && confirmed(q.store, act) + persons > i(act, "user_count")) {
			throw Reply.refused("名额不足");
		}
		double price = count * d(act, "adult_price") + children * d(act, "child_price")
				+ (persons % 2 == 1 ? d(act, "single_room_difference") : 0) - persons * d(act, "preferential");
		int fund = q.str("use_fund").equals("1") ? Math.min(i(act, "travel_fund"), i(user, "travel_fund")) : 0;
		fund = (int) Math.max(0, Math.min(fund, Math.floor(price)));
		user.addProperty("travel_fund", i(user, "travel_fund") - fund);
		JsonObject row = new JsonObject();
		row.addProperty("user_id", s(user, "id"));
		row.addProperty("act_id", s(act, "id"));
		row.addProperty("count", count);
		row.addProperty("child_count", children);
		row.addProperty("telephone", phone);
		row.addProperty("travel_fund_used", fund);
		row.addProperty("price", Math.max(0, price - fund));
		row.addProperty("status", 0);
		row.addProperty("pay_type", 0);
		q.store.insert("orders", row);
		row.addProperty("code", Store.date(Store.now(), "yyyyMMdd") + String.format("%06d", i(row, "id")));
		return Reply.ok(order(q.store, row), "订单提交成功");
	}

	static JsonObject orders(Req q) {
		String userId = s(q.user(), "id");
		if (!q.str("order_user_id").isEmpty() && !q.str("order_user_id").equals(userId)) {
			throw Reply.refused("只能查看自己的订单");
		}
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject row : q.store.where("orders", o -> s(o, "user_id").equals(userId))) {
			rows.add(order(q.store, row));
		}
		Collections.reverse(rows);
		return Reply.page(rows, q);
	}

	private static JsonObject own(Req q) {
		String userId = s(q.user(), "id");
		JsonObject row = q.store.find("orders", q.need("order_id"));
		if (row == null || !s(row, "user_id").equals(userId)) {
			throw Reply.notFound("订单");
		}
		return row;
	}

	/** pay_type 1 WeChat, 2 Alipay: what the pay SDK needs (pay_flag 1); an order of 0 yuan is paid at once. */
	static JsonObject pay(Req q) {
		JsonObject row = own(q);
		int payType = q.needInt("pay_type");
		if (payType != 1 && payType != 2) {
			throw Reply.badParam("pay_type");
		}
		if (i(row, "status") != 0) {
			throw Reply.refused("订单" + STATUS[i(row, "status")]);
		}
		row.addProperty("pay_type", payType);
		JsonObject info = new JsonObject();
		if (d(row, "price") <= 0) {
			row.addProperty("status", 1);
			info.addProperty("pay_flag", 0);
			info.addProperty("pay_message", "旅行基金已抵扣全部费用，支付成功");
			return Reply.ok(info);
		}
		String nonce = Long.toHexString(q.store.random.nextLong());
		String timestamp = String.valueOf(Store.now());
		String prepay = "wx" + s(row, "code");
		info.addProperty("pay_flag", 1);
		info.addProperty("pay_message", "请在支付页面完成付款");
		info.addProperty("appid", "youji");
		info.addProperty("mch_id", "1000000001");
		info.addProperty("trade_type", "APP");
		info.addProperty("return_code", "SUCCESS");
		info.addProperty("result_code", "SUCCESS");
		info.addProperty("prepay_id", prepay);
		info.addProperty("nonce_str", nonce);
		info.addProperty("timestamp", timestamp);
		info.addProperty("sign", Store.md5((prepay + nonce + timestamp + s(row, "price")).getBytes(StandardCharsets.UTF_8)));
		info.addProperty("notify_url", q.store.url("/api/order/notify?order_id=" + s(row, "id")));
		return Reply.ok(info);
	}

	/** The pay provider's notice that the order is paid: the order's own price, once. */
	static JsonObject notifyPaid(Req q) {
		JsonObject row = q.store.find("orders", q.need("order_id"));
		if (row == null) {
			throw Reply.notFound("订单");
		}
		boolean changed = i(row, "status") == 0;
		if (changed) {
			row.addProperty("status", 1);
		}
		return Reply.done(changed, "支付成功", "订单" + STATUS[i(row, "status")]);
	}

	/** An unpaid order is cancelled, a paid one refunded; the travel fund goes back. */
	static JsonObject refund(Req q) {
		JsonObject row = own(q);
		int status = i(row, "status");
		if (status > 1) {
			throw Reply.refused("订单" + STATUS[status]);
		}
		row.addProperty("status", status == 0 ? 2 : 3);
		row.addProperty("refund_time", Store.date(Store.now(), "yyyy-MM-dd HH:mm"));
		JsonObject user = q.store.find("users", s(row, "user_id"));
		user.addProperty("travel_fund", i(user, "travel_fund") + i(row, "travel_fund_used"));
		return Reply.ok(new JsonPrimitive(STATUS[i(row, "status")]), STATUS[i(row, "status")]);
	}
}
