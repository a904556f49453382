/*
 * Shows the outcome of a withdrawal. A Tixian object passed as the "tixian" extra supplies the
 * WeChat id, the amount and the time for three text views, and the confirm view closes the screen.
 */
package com.garnevex.youji;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garnevex.youji.bean.Tixian;

public class TixianResultActivity extends RootActivity implements View.OnClickListener {
	private Tixian tixian;
	@InjectView(R.id.wechat_id_tv)
	TextView wechatIdTv;
	@InjectView(R.id.money_tv)
	TextView moneyTv;
	@InjectView(R.id.time_tv)
	TextView timeTv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tixian_result);
		ButterKnife.inject(this);
		setTextTitle("提现结果", null);
		Intent intent = getIntent();
		// Null when the screen is launched through the no-argument start; showTixian then leaves
		// the views as laid out.
		tixian = (Tixian) intent.getSerializableExtra("tixian");
		showTixian();
	}

	private void showTixian() {
		if (tixian != null) {
			wechatIdTv.setText(tixian.wechat_id);
			// setText takes the bean's money field directly; an int value would be treated as a
			// string resource id, not as text.
			moneyTv.setText(tixian.money);
			timeTv.setText(tixian.format_ctime);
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
	@OnClick({R.id.sure_tv})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sure_tv:
			finish();
			break;

		default:
			break;
		}
	}

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, TixianResultActivity.class));

	}

	/**
	 * Stores the bean under "tixian", the key that onCreate reads back.
	 */
	public static void start(Activity activity, Tixian tixian) {
		Intent intent = new Intent(activity, TixianResultActivity.class);
		intent.putExtra("tixian", tixian);
		activity.startActivity(intent);
	}
}
