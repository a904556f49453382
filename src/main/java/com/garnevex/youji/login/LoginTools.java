/*
 * Helpers for views that depend on login state. checkLogin either asks for logout confirmation or
 * opens the login screen. setupUserView fills an avatar and a name view from a User. A null user
 * gets a default image and the not-logged-in text. A format string wraps the name, and part of the
 * result is coloured with the home font colour.
 */
package com.garnevex.youji.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevex.common.DataProvider;
import com.garnevex.common.local.bean.User;
import com.garnevex.youji.LoginActivity;
import com.garnevex.youji.R;

import unnamed.LogoutCancelClickListener;
import unnamed.LogoutConfirmClickListener;

public class LoginTools {

	public static void checkLogin(Activity activity, ImageView iv_userLogo, boolean isCancelLogin) {
		try {
			User user = UserManager.getUser();
			// A logged-in user gets the confirmation dialog only when isCancelLogin is true;
			// otherwise nothing happens. With no stored user, the login screen opens.
			if (UserManager.getUser() != null) {
				if (isCancelLogin) {
					new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.string_unlogin)).setMessage(R.string.string_unlogin_tip)
							.setPositiveButton(R.string.require_btn_confirm, new LogoutConfirmClickListener(user, iv_userLogo, isCancelLogin))
							.setNegativeButton(R.string.require_btn_cancel, new LogoutCancelClickListener()).show();
				}
			} else {
				LoginActivity.start(activity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setupUserView(User user, ImageView iv_userLogo, TextView tv_userName, String format, boolean isUseUserLogo) {
		try {
			String str = "";
			if (user != null) {
				if (iv_userLogo != null) {
					// The default head image shows until getImage loads the user's logo into the
					// same view.
					iv_userLogo.setImageResource(R.drawable.default_head);
				}
				DataProvider.getInstance().getImage(user.logo, iv_userLogo, 2, true, null, 0, 0);
				str = user.nick;
			} else {
				if (iv_userLogo != null) {
					if (isUseUserLogo) {
						iv_userLogo.setImageResource(2130837734);
					} else {
						iv_userLogo.setImageResource(2130837734);
					}
				}
				// Without a name view the text stays empty.
				if (tv_userName != null)
					str = tv_userName.getResources().getString(R.string.string_unlogin);

			}
			if (tv_userName != null) {
				if (!TextUtils.isEmpty(format)) {
					String text = String.format(format, str);
					SpannableStringBuilder style = new SpannableStringBuilder(text);
					// For the go-login format, the span covers text positions 0 to format.length()
					// - 7, measured against the unformatted format.
					if (format.equals(tv_userName.getResources().getString(R.string.string_gologin))) {
						style.setSpan(new ForegroundColorSpan(tv_userName.getResources().getColor(R.color.red_font_home)), 0, format.length() - 7,
								Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					} else {
						// Colours the tail of the text. Example: a 10-character format and a
						// 4-character name replacing "%s" give a 12-character text, so start = 12
						// - 10 + 7 = 9 and the last 3 characters are coloured.
						int start = text.length() - format.length() + 7;
						int end = text.length();
						style.setSpan(new ForegroundColorSpan(tv_userName.getResources().getColor(R.color.red_font_home)), start, end,
								Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					}
					tv_userName.setText(style);

				} else {
					tv_userName.setText(str);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * These overloads pass isUseUserLogo as false and, below, format as null, so the name is set
	 * as plain text.
	 */
	public static void setupUserView(User user, ImageView iv_userLogo, TextView tv_userName, String format) {
		setupUserView(user, iv_userLogo, tv_userName, format, false);
	}

	public static void setupUserView(User user, ImageView iv_userLogo, TextView tv_userName) {
		setupUserView(user, iv_userLogo, tv_userName, null);
	}

}
