package com.garnevex.youji.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.HomeActivity;

/**
 * WeChat pay callback. The pay result goes to the order page (unnamed/PaySuccessReceiver) as the
 * broadcast action_youji_pay_success with errCode and errStr, as PayAsyncTask sends it for
 * Alipay; then this screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private static final String TAG = "WXPayEntryActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HomeActivity.api.handleIntent(getIntent(), this);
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
		Intent intent = new Intent("action_youji_pay_success");
		intent.setPackage(getPackageName());
		intent.putExtra("errCode", resp.errCode);
		intent.putExtra("errStr", resp.errStr);
		sendBroadcast(intent);
		finish();
	}
}
