/*
 * Collects a WeChat id, an amount and a phone number for a cash withdrawal, checks them, and sends
 * the request through DataProvider with a progress dialog shown. The caller passes the current
 * balance and a prefilled WeChat id as intent extras through start. onCreate reads these extras,
 * injects the views, and initViews shows them as a hint and as text. Clicks on the submit and
 * clear views reach onClick. submitWithdraw leaves the parsed amount in extractMoney, and the
 * static getExtractMoney exposes that value outside the instance.
 */
package com.garnevex.youji;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.tools.DoubleUtils;
import com.garnevex.common.tools.StringUtils;
import com.garnevex.youji.tools.ToastUtil;

import unnamed.TixianResultListener;

public class TixianActivity extends RootActivity implements View.OnClickListener {
	private double money;
	private String weChatId;
	@InjectView(R.id.wechat_id_et)
	EditText wechatIdEt;
	@InjectView(R.id.money_et)
	EditText moneyEt;
	@InjectView(R.id.phone_et)
	EditText phoneEt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tixian);
		ButterKnife.inject(this);
		Intent intent = getIntent();
		weChatId = intent.getStringExtra("mWeChatId");
		// Defaults to 0 when the extra is absent, as with the no-argument start, so the hint is
		// then built from 0.
		money = intent.getDoubleExtra("money", 0);
		setTextTitle("提现", null);
		initViews();
		
	}

	private void initViews() {
		moneyEt.setHint("当前红包内金额为" + DoubleUtils.format(money) + "元");
		phoneEt.setHint("请输入手机号，以便与您确认身份");
		// Only a non-empty id prefills the field; otherwise the field keeps its layout content.
		if (StringUtils.isNotEmpty(weChatId)) {
			wechatIdEt.setText(weChatId);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		dismissPregross();
		super.onPause();
	}
	@OnClick({R.id.sure_tv,R.id.clear_wechat_id_iv,R.id.clear_money_iv,R.id.clear_phone_iv})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sure_tv:
			submitWithdraw();
			break;
		case R.id.clear_wechat_id_iv:
			wechatIdEt.setText("");
			break;
		case R.id.clear_money_iv:
			moneyEt.setText("");
			break;
		case R.id.clear_phone_iv:
			phoneEt.setText("");
			break;
		default:
			break;
		}
	}
	/**
	 * Amount parsed by the latest submitWithdraw, or 0 when the text did not parse.
	 */
	private double extractMoney;
	
	public static double getExtractMoney(TixianActivity activity) {
		return activity.extractMoney;
	}

	private void submitWithdraw() {
		String phone = phoneEt.getText().toString();
		String wechatID = wechatIdEt.getText().toString();
		// Reset first, so a failed parse leaves 0 rather than the previous attempt's amount. For
		// example, "abc" throws NumberFormatException, extractMoney stays 0, and the amount-error
		// toast shows.
		extractMoney = 0;
		try {
			extractMoney = Double.parseDouble(moneyEt.getText().toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Checks run in order: an empty WeChat id is reported first, and only then an amount at or
		// below zero.
		if(wechatID.length() < 1){
			ToastUtil.showToast(this, "请输入微信号");
		}else if(extractMoney <= 0){
			ToastUtil.showToast(this, "提现金额有误");
		}else{
			showPregrossDialog("正在提交");
			// The amount is sent as its Double string, so 12.5 becomes "12.5" and 10 becomes
			// "10.0".
			DataProvider.getInstance().getData(URLFactory.getExtractCash(wechatID, extractMoney + ""), false, new TixianResultListener(this));
		}
	}

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, TixianActivity.class));

	}
	/**
	 * Launches for a result with request code 0, storing the balance and id under the keys that
	 * onCreate reads back.
	 */
	public static void start(Activity activity,double money,String weChatId) {
		Intent intent = new Intent(activity, TixianActivity.class);
		intent.putExtra("money", money);
		intent.putExtra("mWeChatId", weChatId);
		activity.startActivityForResult(intent, 0);

	}
}
