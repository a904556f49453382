/*
 * Lists invitation code, feedback and about entries, plus a login or logout button. initList
 * builds the entries, and toPostion opens them. For an entry whose type needs login, toPostion
 * sends a logged-out user to the login page and remembers the position in pendingPosition. A
 * LoginCallback built with this activity is registered with UserManager in onCreate and removed in
 * onDestroy. onResume refreshes the button text from the current user.
 */
package com.garnevex.youji;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.garnevex.youji.login.UserManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoginCallback;
import unnamed.LogoutClickListener;
import unnamed.SetItem;
import unnamed.SetItemAdapter;
import unnamed.SetItemClickListener;

/**
 * 更多: 设置条目（邀请码、意见反馈、关于）和登录/退出按钮。需要登录的条目先打开登录页，登录成功后再打开。
 */
public class SetActivity extends RootActivity {

	/**
	 * 条目类型; needLogin 的条目只对已登录用户打开
	 */
	public enum TYPE {
		/**
		 * Only INVITATION_CODE needs login.
		 */
		INVITATION_CODE(true), FEEDBACK(false), ABOUT(false);

		TYPE(boolean needLogin) {
			this.needLogin = needLogin;
		}

		private boolean needLogin;

		public boolean isNeedLogin() {
			return needLogin;
		}
	}

	private ListView listView;
	private TextView logoutTv;
	private List<SetItem> mList = new ArrayList<SetItem>();
	/** 等登录成功后打开的条目，-1 表示没有 */
	private int pendingPosition = -1;
	private LoginCallback loginCallback = new LoginCallback(this);

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, SetActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);
		setTextTitle(getString(R.string.set_title), null);
		listView = (ListView) findViewById(R.id.list_view);
		logoutTv = (TextView) findViewById(R.id.logout_tv);
		initList();
		listView.setAdapter(new SetItemAdapter(this, this, mList));
		listView.setOnItemClickListener(new SetItemClickListener(this));
		logoutTv.setOnClickListener(new LogoutClickListener(this));
		UserManager.addListener(loginCallback);
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateLoginText();
	}

	@Override
	protected void onDestroy() {
		UserManager.removeListener(loginCallback);
		super.onDestroy();
	}

	/**
	 * 打开指定条目; -1 或越界时什么也不做
	 */
	public void toPostion(int position) {
		// -1 means nothing is pending, so passing an empty pendingPosition here does nothing.
		if (position < 0 || position >= mList.size()) {
			return;
		}
		SetItem item = mList.get(position);
		// With no user logged in, an entry that needs login is not opened: its position is kept
		// and the login page opens instead. Any other entry clears pendingPosition and starts its
		// target activity.
		if (SetItem.getType(item).isNeedLogin() && !UserManager.isLogin()) {
			pendingPosition = position;
			LoginActivity.start(this);
			return;
		}
		pendingPosition = -1;
		startActivity(new Intent(this, SetItem.getTargetClass(item)));
	}

	private void initList() {
		// List order fixes the positions that toPostion indexes: 0 invitation code, 1 feedback, 2
		// about.
		mList.add(getSetItem(R.drawable.invitation_code_icon, R.string.regist_code_check, TYPE.INVITATION_CODE, InvitationCodeActivity.class));
		mList.add(getSetItem(R.drawable.feed_back_icon, R.string.string_setting_feedback_title, TYPE.FEEDBACK, FeedbackActivity.class));
		mList.add(getSetItem(R.drawable.about_icon, R.string.about, TYPE.ABOUT, AboutActivity.class));
	}

	private SetItem getSetItem(int icon, int text, TYPE type, Class<?> cls) {
		SetItem item = new SetItem(this, null);
		SetItem.setIconRes(item, icon);
		SetItem.setTextRes(item, text);
		SetItem.setType(item, type);
		SetItem.setTargetClass(item, cls);
		return item;
	}

	private void updateLoginText() {
		// This runs in onResume, so returning from the login page updates the label.
		logoutTv.setText(UserManager.getUser() == null ? R.string.set_login : R.string.set_logout);
	}

	public static ListView getListView(SetActivity activity) {
		return activity.listView;
	}

	public static int getPendingPosition(SetActivity activity) {
		return activity.pendingPosition;
	}

	public static void setPendingPosition(SetActivity activity, int position) {
		activity.pendingPosition = position;
	}

	public static void callUpdateLoginText(SetActivity activity) {
		activity.updateLoginText();
	}
}
