package com.garnevex.youji.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.HomeActivity;
import com.garnevex.youji.login.LoginByWX;
import com.garnevex.youji.login.UserManager;

import unnamed.WeixinLoginResponse;
import unnamed.WeixinUserInfoErrorListener;

/**
 * WeChat SDK callback. A granted login exchanges its code for a token (WeixinLoginResponse then
 * reads the user info and logs in to the app's server, and finishes this screen); a refused or
 * cancelled login reports the failure; share results only close it.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private static final String TAG = "WXEntryActivity";
	private RequestQueue requestQueue;

	public static RequestQueue getRequestQueue(WXEntryActivity activity) {
		return activity.requestQueue;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		HomeActivity.api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onDestroy() {
		requestQueue.stop();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		HomeActivity.api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		LogManager.d(TAG, "onResp errCode " + resp.errCode);
		if (resp instanceof SendAuth.Resp) {
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				WeixinLoginResponse listener = new WeixinLoginResponse(this);
				requestQueue.add(new JsonObjectRequest(LoginByWX.getTokenUrl(((SendAuth.Resp) resp).code),
						listener, new WeixinUserInfoErrorListener(listener)));
				return;
			}
			UserManager.loginFailed();
		}
		finish();
	}

	/**
	 * The WeChat token reply (gson).
	 */
	public static class WeixinToken {
		public String access_token;
		public String openid;
		public String refresh_token;
	}
}
