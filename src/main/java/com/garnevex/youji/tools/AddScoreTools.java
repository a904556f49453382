/*
 * Asks the server to add points for a finished action and shows a toast with the points granted.
 * report does nothing for logged-out users. Otherwise it calls the score endpoint with the action
 * type, parses the reply as a RequestResult of ScoreRule and shows the toast through the
 * application context.
 */
package com.garnevex.youji.tools;

import com.garnevex.common.DataListener;
import com.garnevex.common.DataProvider;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.R;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.bean.ScoreRule;
import com.garnevex.youji.login.UserManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * 完成操作后加积分: 1 创建游记, 3 评论, 4 阅读文章, 6 支付订单。规则(分数、每天几次)由服务器决定, 只对登录用户
 */
public class AddScoreTools {
	private static final String TAG = "AddScoreTools";

	public static void report(int type) {
		if (!UserManager.isLogin()) {
			return;
		}
		String url = URLFactory.HTTP_HEAD2 + "/api/score/add?type=" + type;
		DataProvider.getInstance().getData(url, false, new DataListener() {

			@Override
			public void onNoData(int state) {
				// Failures are only logged and nothing is retried.
				LogManager.d(TAG, "state=" + state);
			}

			@Override
			public void onDataReady(Object result) {
				try {
					// A null result or malformed JSON throws inside this try and ends up in the
					// log instead of escaping the callback.
					RequestResult<ScoreRule> data = new Gson().fromJson(result.toString(),
							new TypeToken<RequestResult<ScoreRule>>() {
							}.getType());
					// 已经加过(重复)时服务器不返回 0, 不提示
					if (data != null && "0".equals(data.error_code) && data.data != null && data.data.score > 0) {
						// The application context is used so the toast does not depend on the
						// calling screen still being alive.
						ToastUtil.showToast(YoujiApplication.mApplication, YoujiApplication.mApplication
								.getString(R.string.add_score_toast, data.data.score));
					}
				} catch (Exception e) {
					LogManager.e(TAG, "report", e);
				}
			}
		});
	}
}
