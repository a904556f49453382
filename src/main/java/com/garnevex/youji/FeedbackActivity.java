/*
 * Collects feedback text and optional contact details and sends them to the server. Submit checks
 * that the content has some non-space text, builds the request URL from both fields, and sends it
 * through `DataProvider`. The reply goes to a listener created once in the constructor and reused
 * on every submit. Back hides the keyboard and closes.
 */
package com.garnevex.youji;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garnevex.common.DataListener;
import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;

import unnamed.FeedbackSubmitListener;

/**
 * 功能描述：意见反馈
 * 
 */
public class FeedbackActivity extends RootActivity implements View.OnClickListener {

	private EditText contentEdit;
	private EditText contactEdit;
	private Button submitBtn;
	private DataListener feedbackListener;

	public FeedbackActivity() {
		super();
		feedbackListener = new FeedbackSubmitListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_feedback_activity);
		initViews();
	}

	private void initViews() {
		initTitleBar();
		contentEdit = (EditText) findViewById(R.id.feedback_content_edt);
		contactEdit = (EditText) findViewById(R.id.feedback_contact_edt);
		submitBtn = (Button) findViewById(R.id.feedback_submit_btn);
		submitBtn.setOnClickListener(this);
	}

	private void initTitleBar() {
		TextView hiddenTv = (TextView) findViewById(R.id.title_normal_right_btn);
		TextView backTv = (TextView) findViewById(R.id.title_normal_back_tv);
		TextView titleTv = (TextView) findViewById(R.id.title_normal_tv);
		// The title bar's right button is hidden, and only the back text gets a click handler.
		hiddenTv.setVisibility(View.INVISIBLE);
		titleTv.setText(R.string.string_setting_feedback_title);
		backTv.setOnClickListener(this);
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, FeedbackActivity.class);
		context.startActivity(intent);
	}

	public void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the decor view's window token, so it works even when no view has focus.
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_submit_btn:
			submitFeedback();
			break;

		case R.id.title_normal_back_tv:
			hideSoftInput();
			finish();
			break;

		default:
			break;
		}
	}

	private void submitFeedback() {
		String content = contentEdit.getText().toString();
		String contact = contactEdit.getText().toString();
		// Whitespace-only content such as "   " is rejected with a toast and no request is sent.
		if (content == null || content.trim().equals("") || content.isEmpty()) {
			Toast.makeText(this, R.string.string_submit_feedback_v, Toast.LENGTH_SHORT).show();
			return;
		}
		String url = URLFactory.getFeedBackUrl(content, contact);
		// Nothing here disables the button, so each tap with valid content sends another request.
		DataProvider.getInstance().getData(url, false, feedbackListener);
	}
}
