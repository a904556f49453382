package com.garnevex.common.constant;

import android.content.Context;

import com.garnevex.common.net.UrlCommon;
import com.garnevex.common.service.config.MyConfig;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.UrlEncoder;

import java.io.InputStream;
import java.util.Properties;

/**
 * Builds the URL of every server call (the scheme is in HttpConstant). The server comes from
 * server_url in assets/common.properties; init(Context) reads it and builds the URL_* fields again,
 * so they hold paths without a host until then. Builders encode the values they are given, except
 * the ones that their callers have encoded already (say so below). The common params are not
 * part of these URLs: DataProvider adds what UrlCommon holds to each request. GET unless said;
 * a form POST's body is application/x-www-form-urlencoded (its callers encode content once more
 * before it goes in).
 */
public class URLFactory {
	private static final String TAG = "URLFactory";

	private static Context sContext;

	/** The server, without a trailing slash; also the base of the web pages. */
	public static String HTTP_HEAD2 = "";
	private static String API = "/api";

	public static String URL_USER_DETAIL;
	public static String URL_CHECK_NEW_MSG;
	public static String URL_YJ_HOT_WORD;
	/** Body POST: title=&title_id=&face=&music=&user_id=&tag_id=&template_id=&info=. */
	public static String URL_CREATE_TRAVEL_NOTES_V2;
	/** Body POST as URL_CREATE_TRAVEL_NOTES_V2 plus travel_id, or GET with travel_id=&title= appended. */
	public static String URL_UPDATE_TRAVEL_NOTES;
	/** GET with travel_id=&key=&content= appended. */
	public static String URL_UPDATE_RESOURCE_CONTENT;
	public static String URL_UPLOAD;
	public static String URL_GET_SCORE_RULES;
	public static String URL_GET_GOODS;
	public static String URL_GET_USER_SCORE;
	public static String URL_GET_USER_FUND;
	/** Web pages. */
	public static String URL_SIGN_IN_AWARD;
	public static String URL_RECOMMEND_AWARD;

	static {
		setServer("");
	}

	/**
	 * Reads server_url from assets/common.properties.
	 */
	public static void init(Context context) {
		sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		Properties properties = new Properties();
		try {
			InputStream in = context.getAssets().open("common.properties");
			try {
				properties.load(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			LogManager.e(TAG, "init", e);
		}
		setServer(properties.getProperty("server_url", "").trim());
	}

	private static void setServer(String server) {
		while (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		HTTP_HEAD2 = server;
		API = server + "/api";
		URL_USER_DETAIL = API + "/user/detail?";
		URL_CHECK_NEW_MSG = API + "/msg/check?";
		URL_YJ_HOT_WORD = API + "/article/hotwords?";
		URL_CREATE_TRAVEL_NOTES_V2 = API + "/travel/create?";
		URL_UPDATE_TRAVEL_NOTES = API + "/travel/update?";
		URL_UPDATE_RESOURCE_CONTENT = API + "/travel/updatecontent?";
		URL_UPLOAD = API + "/upload/image?";
		URL_GET_SCORE_RULES = API + "/score/rules?";
		URL_GET_GOODS = API + "/score/goods?";
		URL_GET_USER_SCORE = API + "/score/user?";
		URL_GET_USER_FUND = API + "/fund/user?";
		URL_SIGN_IN_AWARD = server + "/award/index/sign?";
		URL_RECOMMEND_AWARD = server + "/award/index/recommend?";
	}

	/**
	 * The common params: user_id ("0" when logged out), token, uid (device), partner, version and
	 * client_type. The id and the token are the ones that UserManager stores from the last login
	 * reply (User.id, User.other_token) in the "config" file and clears on logout.
	 */
	public static String getUrlCommonParts() {
		String userId = "0";
		String token = "";
		String uid = "";
		String version = "";
		if (sContext != null) {
			userId = MyConfig.getNormalString("key_user_id", "0", sContext);
			token = MyConfig.getNormalString("access_token", "", sContext);
			DeviceConstants device = DeviceConstants.getInstance(sContext);
			uid = device.mUID;
			version = device.mVersion;
		}
		return "user_id=" + enc(userId) + "&token=" + enc(token) + "&uid=" + enc(uid)
				+ "&partner=" + enc(APPConstant.mPartnerNo) + "&version=" + enc(version)
				+ "&client_type=" + enc(APPConstant.mClientType);
	}

	/**
	 * A page for a WebView: a path without a scheme gets the server, and the server's pages get the
	 * common params.
	 */
	public static String getUrl(String url) {
		if (url == null) {
			return null;
		}
		if (!url.contains(":")) {
			url = HTTP_HEAD2 + (url.startsWith("/") ? "" : "/") + url;
		}
		return url.startsWith(HTTP_HEAD2 + "/") ? UrlCommon.addCommon(url) : url;
	}

	private static String enc(Object value) {
		return value == null ? "" : UrlEncoder.encode(String.valueOf(value));
	}

	private static String page(int offset, int size) {
		return "offset=" + offset + "&size=" + size;
	}

	// ---- user

	/** type: 1 register, 0 forgotten password. */
	public static String getGetVeryfyCode(String phone, int type) {
		return API + "/user/verifycode?phone=" + enc(phone) + "&type=" + type;
	}

	public static String getRegisterWithVerify(String phone, String code, String password) {
		return API + "/user/register?phone=" + enc(phone) + "&code=" + enc(code) + "&password=" + enc(password);
	}

	public static String getResetPsdWithVerify(String phone, String code, String password) {
		return API + "/user/resetpwd?phone=" + enc(phone) + "&code=" + enc(code) + "&password=" + enc(password);
	}

	public static String getLoginUrl(String login, String password) {
		return API + "/user/login?login=" + enc(login) + "&password=" + enc(password);
	}

	/** loginType: 1 WeChat (openId is the unionid), 2 QQ. */
	public static String getOtherLogin(int loginType, String openId, String logo, int gender, String nick) {
		return API + "/user/otherlogin?login_type=" + loginType + "&open_id=" + enc(openId) + "&logo=" + enc(logo)
				+ "&gender=" + gender + "&nick=" + enc(nick);
	}

	public static String getCheckCodeUrl(String code) {
		return API + "/user/checkcode?code=" + enc(code);
	}

	// ---- messages

	public static String getUserMsgList(int offset, int size) {
		return API + "/msg/list?" + page(offset, size);
	}

	public static String getUserMsgDetailList(String otherUid, int offset, int size) {
		return API + "/msg/detail?other_uid=" + enc(otherUid) + "&" + page(offset, size);
	}

	/** content comes encoded. */
	public static String getSendMsgUrl(String otherUid, String content) {
		return API + "/msg/send?other_uid=" + enc(otherUid) + "&content=" + content;
	}

	public static String getDelMsgUrl(String otherUid) {
		return API + "/msg/delete?other_uid=" + enc(otherUid);
	}

	// ---- articles ("world")

	public static String getRecommend(String app, String position) {
		return API + "/article/recommend?app=" + enc(app) + "&position=" + enc(position);
	}

	/** title comes encoded, or null for the first page of every block. */
	public static String getArticleBlocks(int offset, int size, String title) {
		return API + "/article/blocks?" + page(offset, size) + (title == null ? "" : "&title=" + title);
	}

	public static String getArticleDetail(String id) {
		return API + "/article/detail?id=" + enc(id);
	}

	public static String getArticleResourceList(int articleId) {
		return API + "/article/resources?article_id=" + articleId;
	}

	public static String getUrlYjSearch(String keyword, int offset, int size) {
		return API + "/article/search?keyword=" + enc(keyword) + "&" + page(offset, size);
	}

	public static String getArticleMyList(int offset, int size) {
		return API + "/article/mine?" + page(offset, size);
	}

	// ---- collections, likes, comments

	public static String getAddCollection(String app, String targetType, String targetId) {
		return API + "/collect/add?" + target(app, targetType, targetId);
	}

	public static String getCancelCollection(String app, String targetType, String targetId) {
		return API + "/collect/cancel?" + target(app, targetType, targetId);
	}

	private static String target(String app, String targetType, String targetId) {
		return "app=" + enc(app) + "&target_type=" + enc(targetType) + "&target_id=" + enc(targetId);
	}

	public static String getCollectArticle(int offset, int size) {
		return API + "/collect/articles?" + page(offset, size);
	}

	public static String getCollectYouji(int offset, int size) {
		return API + "/collect/youji?" + page(offset, size);
	}

	/** action: HttpConstant.Action, actionType: HttpConstant.ActionType. */
	public static String getUserAction(String app, String action, String actionType, String targetType,
			String targetId, String extra) {
		return API + "/action/user?" + target(app, targetType, targetId) + "&action=" + enc(action)
				+ "&action_type=" + enc(actionType) + "&extra=" + enc(extra);
	}

	/** lastId: 0 for the newest comments, else the id of the last comment shown (older ones follow). */
	public static String getComment(String app, String targetType, String targetId, int lastId, int size) {
		return API + "/comment/list?" + target(app, targetType, targetId) + "&last_id=" + lastId + "&size=" + size;
	}

	/** Form POST; the names are the form fields that carry the values (content too). */
	public static String comment(String... names) {
		return API + "/comment/add?";
	}

	// ---- travel notes ("youji")

	public static String getRecommendYouji(int offset, int size) {
		return API + "/travel/recommend?" + page(offset, size);
	}

	/** ids: one id, or ids joined by '|'. */
	public static String getTravelBaseInfo(String ids) {
		return API + "/travel/baseinfo?ids=" + enc(ids);
	}

	public static String getDelTravelNotes(String travelId) {
		return API + "/travel/delete?travel_id=" + enc(travelId);
	}

	public static String getContribute(int travelId) {
		return API + "/travel/contribute?travel_id=" + travelId;
	}

	public static String getAddToCloud(String travelId) {
		return API + "/travel/addcloud?travel_id=" + enc(travelId);
	}

	public static String getCloudTravelnotes(int offset, int size) {
		return API + "/travel/cloud?" + page(offset, size);
	}

	public static String getDeleteCloudTravelnotes(String id) {
		return API + "/travel/delcloud?id=" + enc(id);
	}

	/** The web page of the built-in demo travel note. */
	public static String getDemoTravelUrl(String travelId) {
		return HTTP_HEAD2 + "/travel/index/detail?travel_id=" + enc(travelId);
	}

	// ---- uploads and recognition

	/**
	 * Image upload: a POST whose body is the JPEG (Content-Type image/jpeg). Callers append
	 * &type=, &article_id=, &from= and &extra= (raw JSON); DataProvider.postBitmapDate adds &code=.
	 */
	public static String getUploadBitmapUrl() {
		return URL_UPLOAD + "app=" + HttpConstant.App.YOUJI;
	}

	/** The camera's picture to recognise the place: a POST whose body is the JPEG, as above. */
	public static String getUploadBitmapUrl(String longitude, String latitude, String address, String spotId) {
		return API + "/upload/recognize?longitude=" + enc(longitude) + "&latitude=" + enc(latitude) + "&address="
				+ enc(address) + "&spot_id=" + enc(spotId);
	}

	public static String getResultUrl(String key) {
		return API + "/recognize/result?key=" + enc(key);
	}

	public static String getCancelRecognizeUrl(String key) {
		return API + "/recognize/cancel?key=" + enc(key);
	}

	/** keys: upload keys joined by '|'. */
	public static String getDiscernImageUrl(String keys) {
		return API + "/discern/start?keys=" + enc(keys);
	}

	public static String getResourceContent(String keys, int albumId) {
		return API + "/discern/result?keys=" + enc(keys) + "&album_id=" + albumId;
	}

	public static String getCancelDiscernUrl(String keys) {
		return API + "/discern/cancel?keys=" + enc(keys);
	}

	// ---- companions ("gowith")

	public static String getPostList(int offset, int size) {
		return API + "/gowith/list?" + page(offset, size);
	}

	public static String getMyAttentionPostList(int offset, int size) {
		return API + "/gowith/attention?" + page(offset, size);
	}

	public static String getMyPulishPostList(int offset, int size) {
		return API + "/gowith/mine?" + page(offset, size);
	}

	/** Form POST with content; arid: upload keys joined by '|'. */
	public static String getPostGowith(String startProvince, String startCity, String aimProvince, String aimCity,
			String aimSpots, String startDate, String arid) {
		return API + "/gowith/add?start_province=" + enc(startProvince) + "&start_city=" + enc(startCity)
				+ "&aim_province=" + enc(aimProvince) + "&aim_city=" + enc(aimCity) + "&aim_spots=" + enc(aimSpots)
				+ "&start_date=" + enc(startDate) + "&arid=" + enc(arid);
	}

	public static String getDeletePost(String id) {
		return API + "/gowith/delete?id=" + enc(id);
	}

	public static String getAddAttention(String app, String targetType, String targetId) {
		return API + "/gowith/attend?" + target(app, targetType, targetId);
	}

	public static String getCancelAttention(String app, String targetType, String targetId) {
		return API + "/gowith/unattend?" + target(app, targetType, targetId);
	}

	/** parentId "1": the provinces. */
	public static String getArea(String parentId) {
		return API + "/area/list?parent_id=" + enc(parentId);
	}

	// ---- activities (trips), orders, lucky draw

	public static String getActivitiesByCode(int offset, int size, String areaCode) {
		return API + "/act/bycode?" + page(offset, size) + "&areacode=" + enc(areaCode);
	}

	public static String getActivitys(int offset, int size, int fundSupport) {
		return API + "/act/list?" + page(offset, size) + "&fund_support=" + fundSupport;
	}

	public static String getActDetail(String actId) {
		return API + "/act/detail?act_id=" + enc(actId);
	}

	public static String getChoujiangRule(String actId) {
		return API + "/act/rule?act_id=" + enc(actId);
	}

	public static String getUrlGetLuckyUserList(String actId) {
		return API + "/act/luckyusers?act_id=" + enc(actId);
	}

	public static String getReportLuckyUser(String actId, String luckyUserId) {
		return API + "/act/reportlucky?act_id=" + enc(actId) + "&lucky_user_id=" + enc(luckyUserId);
	}

	/** Form POST: count, child_count, price, use_fund, telephone, target_type, target_id. */
	public static String submitOrder() {
		return API + "/order/submit?";
	}

	public static String getUserOrders(String userId, int offset, int size) {
		return API + "/order/list?" + page(offset, size) + "&order_user_id=" + enc(userId);
	}

	public static String getOrderDetail(String orderId) {
		return API + "/order/detail?order_id=" + enc(orderId);
	}

	/** payType: 1 WeChat, 2 Alipay. */
	public static String getPay(String orderId, int payType) {
		return API + "/order/pay?order_id=" + enc(orderId) + "&pay_type=" + payType;
	}

	public static String getCheckOrder(String orderId, int payType) {
		return API + "/order/check?order_id=" + enc(orderId) + "&pay_type=" + payType;
	}

	public static String getRebund(String orderId, int payType) {
		return API + "/order/refund?order_id=" + enc(orderId) + "&pay_type=" + payType;
	}

	// ---- points, fund, red packets, withdrawals

	/** number: the phone number that goods of type 2 go to. */
	public static String getExchange(String goodsType, String goodsId, String number) {
		return API + "/score/exchange?goods_type=" + enc(goodsType) + "&goods_id=" + enc(goodsId) + "&number="
				+ enc(number);
	}

	public static String getHongbaoList(int offset, int size) {
		return API + "/hongbao/list?" + page(offset, size);
	}

	public static String getHongbao(String id) {
		return API + "/hongbao/open?id=" + enc(id);
	}

	public static String getExtractCash(String wechatId, String money) {
		return API + "/cash/extract?wechat_id=" + enc(wechatId) + "&money=" + enc(money);
	}

	public static String getExtractCashList(int offset, int size) {
		return API + "/cash/list?" + page(offset, size);
	}

	// ---- app

	public static String getFeedBackUrl(String content, String contact) {
		return API + "/feedback/add?content=" + enc(content) + "&contact=" + enc(contact);
	}

	public static String getGuides() {
		return API + "/guide/list?";
	}

	/** resolution "W*H". */
	public static String getYoujiUpdateUrl(String resolution, int cpuNum, String cpuType, String cpuFreq,
			String spotId) {
		return update(HttpConstant.App.YOUJI, resolution, cpuNum, cpuType, cpuFreq, spotId);
	}

	public static String getMyTeamUpdateUrl(String resolution, int cpuNum, String cpuType, String cpuFreq,
			String spotId) {
		return update("myteam", resolution, cpuNum, cpuType, cpuFreq, spotId);
	}

	private static String update(String app, String resolution, int cpuNum, String cpuType, String cpuFreq,
			String spotId) {
		return API + "/app/update?app=" + app + "&resolution=" + enc(resolution) + "&cpu_num=" + cpuNum
				+ "&cpu_type=" + enc(cpuType) + "&cpu_freq=" + enc(cpuFreq) + "&spot_id=" + enc(spotId);
	}

	/** type: 1 names, 2 descriptions; tagName comes encoded. */
	public static String getThemeContentUrl(int type, String tagName, int offset, int size) {
		return API + "/app/themecontent?type=" + type + "&tag_name=" + tagName + "&" + page(offset, size);
	}
}
