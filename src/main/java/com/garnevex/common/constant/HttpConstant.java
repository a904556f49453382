package com.garnevex.common.constant;

/**
 * The values that the app and its server share.
 *
 * Every API call is {server_url}/api/<module>/<action>?<params>&<common params>; web pages are
 * {server_url}/<module>/index/<page>?<params>, static files {server_url}/static/..., uploaded files
 * {server_url}/files/... (server_url: assets/common.properties, read by URLFactory.init). URLFactory
 * holds the path of each call. The common params (UrlCommon, rebuilt on login and logout) are
 * user_id, token, uid, partner, version and client_type; lists page by offset and size.
 *
 * Every reply is one JSON object {"error_code": n, "error_msg": "...", "data": ..., "count": n}.
 * error_code: ResultCode below, or 1 = a parameter missing or wrong, 2 = unknown user or token,
 * 3 = not found, 4 = refused (not enough points or balance, wrong code ...).
 */
public class HttpConstant {

	/** The "app" parameter. */
	public static class App {
		public static final String YOUJI = "youji";
	}

	/** The "action" parameter of URLFactory.getUserAction. */
	public static class Action {
		public static final String AGREE = "agree";
	}

	/** The "action_type" parameter of URLFactory.getUserAction: do or undo the action. */
	public static class ActionType {
		public static final String COMFRIM = "1";
		public static final String CANCEL = "0";
	}

	/** error_code of a reply. */
	public static class ResultCode {
		public static final int OK = 0;
		/** Success with no rows. */
		public static final int DATA_NULL = 100;
		/** Success: the target is already in the asked state. */
		public static final int REPEAT = 101;
	}
}
