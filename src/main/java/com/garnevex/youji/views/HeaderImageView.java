/*
 * Circular avatar that shows the current user through LoginTools.setupUserView, together with an
 * optional text view and format. When attached while logged out, it registers with UserManager as
 * a login listener and refreshes itself on login success. It unregisters on detach. The format is
 * read on attach and on login, so it should be set before attaching.
 */
package com.garnevex.youji.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garnevex.common.local.bean.User;
import com.garnevex.widget.CircularImage;
import com.garnevex.youji.login.LoginTools;
import com.garnevex.youji.login.UserManager;

import unnamed.HeaderLoginClickListener;

public class HeaderImageView extends CircularImage implements UserManager.LoginListener {

	private TextView headTextView;
	private String format;

	public HeaderImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HeaderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HeaderImageView(Context context) {
		super(context);
	}

	public void setHeadTextView(TextView headTextView) {
		this.headTextView = headTextView;
		// Fills the text view at once, passing null for the image view and no format.
		LoginTools.setupUserView(UserManager.getUser(), null, headTextView);
	}

	public void setFormat(String format) {
		this.format = format;
	}

	@Override
	protected void onAttachedToWindow() {
		try {
			// Only logged-out views listen; for a logged-in user the call below shows the data
			// right away.
			if (!UserManager.isLogin()) {
				UserManager.addListener(this);
			}
			LoginTools.setupUserView(UserManager.getUser(), this, headTextView,
					format);
			setOnClickListener(new HeaderLoginClickListener(this,
					this));
		} catch (Exception e) {
			// Exceptions are printed and swallowed, so super.onAttachedToWindow still runs.
			e.printStackTrace();
		}
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Unregisters on every detach, whether or not attach added the listener.
		UserManager.removeListener(this);
		super.onDetachedFromWindow();
	}

	@Override
	public void onLoginSuccess(User user) {
		// Refreshes with the new user, using the same text view and format as on attach.
		LoginTools.setupUserView(user, this, headTextView, format);
	}

	@Override
	public void onLogout() {
	}

	@Override
	public void onWeiXinCallBack() {

	}

	@Override
	public void onLoginFailed() {
	}
}
