/*
 * Base activity for screens such as the register and login pages. It signs in and tracks analytics
 * pages on resume and pause, sets up a shared title bar on demand, and keeps one reusable progress
 * dialog that is dismissed on destroy.
 */
package com.garnevex.youji;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.garnevex.common.tools.DialogTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.tools.SignTools;

import unnamed.RootActivityFinishClickListener;

public class RootActivity extends Activity {

	private static final String TAG = "RootActivity";
	public TextView title_normal_tv;
	protected View back_normal_tv;
	protected TextView right_normal_tv;
	protected ImageView right_iv;
	private ProgressDialog progressDialog;
   

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Errors from sign-in or analytics are logged and swallowed, so resuming never fails
		// because of them.
		try {
			new SignTools().signIn(this);
			MobclickAgent.onPageStart(getClass().getSimpleName());
			MobclickAgent.onResume(this);
		} catch (Exception e) {
			LogManager.e(TAG, "onResume", e);
		}
	}


	/**
	 * Must run after setContentView. title_normal_tv is dereferenced whenever title is non-null
	 * and back_normal_tv always, so the layout needs both; the right text view is optional.
	 */
	protected void setTextTitle(String title, String rightText) {


		back_normal_tv = findViewById(R.id.back_normal_tv);
		title_normal_tv = (TextView) findViewById(R.id.title_normal_tv);
		right_normal_tv = (TextView) findViewById(R.id.right_normal_tv);
		right_iv = (ImageView) findViewById(R.id.right_iv);
		if (title != null)
			title_normal_tv.setText(title);

		if (rightText != null && right_normal_tv != null) {
			right_normal_tv.setVisibility(View.VISIBLE);
			right_normal_tv.setText(rightText);
		}
		back_normal_tv.setOnClickListener(new RootActivityFinishClickListener(this));

	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			MobclickAgent.onPageEnd(getClass().getSimpleName());
			MobclickAgent.onPause(this);
		} catch (Exception e) {
			LogManager.e(TAG, "onResume", e);
		}
	}
 
	@Override
	protected void onDestroy() {
		dismissPregross();
		super.onDestroy();
	}

	/**
	 * The first call creates the dialog and uses the default hint when msg is null. Later calls
	 * pass msg to setMessage as is, so the default hint applies only when the dialog is created.
	 */
	public Dialog showPregrossDialog(String msg) {
		if (progressDialog == null) {
			progressDialog = DialogTools.getProgressDialog(this, null, msg == null ? getString(R.string.default_progress_dialog_hint) : msg, null);
		} else {
			progressDialog.setMessage(msg);
		}
		progressDialog.setCanceledOnTouchOutside(false);
		try {
			// Skips showing when the activity is finishing or the dialog is already up; any
			// exception from show is ignored.
			if (!isFinishing() && !progressDialog.isShowing())
				progressDialog.show();
		} catch (Exception e) {
		}
		return progressDialog;
	}

	/**
	 * Returns true only when a showing dialog was dismissed without error.
	 */
	public boolean dismissPregross() {
		if (progressDialog != null && progressDialog.isShowing()) {
			try {
				progressDialog.dismiss();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return false;
	}

}
