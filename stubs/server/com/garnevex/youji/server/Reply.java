package com.garnevex.youji.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The reply wrapper that every caller reads: {"error_code", "error_msg", "data", "count"}, with the
 * codes of HttpConstant (0 OK, 100 DATA_NULL, 101 REPEAT; 1 a parameter missing or wrong, 2 unknown
 * user or token, 3 not found, 4 refused).
 */
final class Reply {
	static final int OK = 0;
	static final int DATA_NULL = 100;
	static final int REPEAT = 101;
	static final int BAD_PARAM = 1;
	static final int NO_USER = 2;
	static final int NOT_FOUND = 3;
	static final int REFUSED = 4;

	/** Thrown by an action to answer with an error code. */
	static class Error extends RuntimeException {
		final int code;

		Error(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	private Reply() {
	}

	static JsonObject of(int code, String message, JsonElement data) {
		JsonObject reply = new JsonObject();
		reply.addProperty("error_code", code);
		reply.addProperty("error_msg", message);
		if (data != null) {
			reply.add("data", data);
		}
		return reply;
	}

	static JsonObject ok(JsonElement data, String message) {
		return of(OK, message, data);
	}

	static JsonObject ok(JsonElement data) {
		return of(OK, "成功", data);
	}

	static JsonObject error(int code, String message) {
		return of(code, message, null);
	}

	/** OK, or REPEAT when the target already was in the asked state. */
	static JsonObject done(boolean changed, String message, String repeatMessage) {
		return changed ? of(OK, message, new JsonObject()) : of(REPEAT, repeatMessage, new JsonObject());
	}

	/** One page of rows (offset, size), with the total in count; no rows is DATA_NULL. */
	static JsonObject page(List<? extends JsonElement> rows, Req q) {
		int offset = Math.max(0, q.integer("offset", 0));
		int size = Math.max(1, q.integer("size", 10));
		JsonArray data = new JsonArray();
		for (int i = offset; i < rows.size() && i < offset + size; i++) {
			data.add(rows.get(i));
		}
		return list(data, rows.size());
	}

	static JsonObject list(JsonArray data, int count) {
		JsonObject reply = data.size() == 0 ? of(DATA_NULL, "暂无数据", data) : ok(data);
		reply.addProperty("count", count);
		return reply;
	}

	static Error badParam(String name) {
		return new Error(BAD_PARAM, "参数错误: " + name);
	}

	static Error notFound(String what) {
		return new Error(NOT_FOUND, what + "不存在");
	}

	static Error refused(String message) {
		return new Error(REFUSED, message);
	}
}
