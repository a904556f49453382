/*
 * A FrameLayout share sheet. After inflation it routes four target buttons, a cancel button and a
 * background view to onClick. show and showLong make the background visible, run AnimationTools'
 * panel animation and fade the background from 0 to 1; hide runs the reverse over 300 ms and
 * attaches a ShareAnimationListener to the panel animation. A tapped target passes its code to the
 * listener set through setShareListener and then hides the sheet; the background and cancel button
 * only hide it.
 */
package com.garnevex.youji.views;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevex.youji.R;
import com.garnevex.youji.ShareActivity;
import com.garnevex.youji.animation.AnimationTools;

import unnamed.ShareAnimationListener;

public class ShareLayout extends FrameLayout implements View.OnClickListener {

	private LinearLayout share_root_view;// 根布局
	private View share_bg_view;// 背景
	public ShareActivity activity;

	public ShareLayout(Context context) {
		super(context);
	}

	public ShareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		try {
			// The views come from children already inflated from XML; a missing id throws, and
			// every listener after that point stays unset.
			share_root_view = (LinearLayout) findViewById(R.id.share_root_view);
			share_bg_view = findViewById(R.id.share_bg_view);
			TextView share_qq = (TextView) findViewById(R.id.share_qq);
			TextView share_renren = (TextView) findViewById(R.id.share_renren);
			TextView share_sina = (TextView) findViewById(R.id.share_sina);
			TextView share_weixin = (TextView) findViewById(R.id.share_weixin);
			TextView share_cancel = (TextView) findViewById(R.id.share_cancel);
			// Starts hidden so that the background does not take taps until show is called.
			share_bg_view.setVisibility(View.GONE);
			share_qq.setOnClickListener(this);
			share_renren.setOnClickListener(this);
			share_sina.setOnClickListener(this);
			share_weixin.setOnClickListener(this);
			share_cancel.setOnClickListener(this);
			share_bg_view.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// The codes are weixin 1, sina 2, renren 3 and qq 4. With no listener set, a tap still
		// hides the sheet.
		switch (v.getId()) {
		case R.id.share_bg_view:
		case R.id.share_cancel:
			hide();
			break;
		case R.id.share_weixin:
			if (mShareListener != null) {
				mShareListener.share(1);
			}
			hide();
			break;
		case R.id.share_sina:
			if (mShareListener != null) {
				mShareListener.share(2);
			}
			hide();
			break;
		case R.id.share_renren:
			if (mShareListener != null) {
				mShareListener.share(3);
			}
			hide();
			break;
		case R.id.share_qq:
			if (mShareListener != null) {
				mShareListener.share(4);
			}
			hide();
			break;
		default:
			break;
		}
	}

	public void show() {
		share_bg_view.setVisibility(View.VISIBLE);
		AnimationTools.showAnimation(share_root_view, 300,
				share_root_view.getBottom(), 0);
		AnimationTools.showAlphaAnimation(share_bg_view, 300, 0, 1);
	}
	
	/**
	 * The same as show, but both animations run for 400 ms instead of 300 ms.
	 */
	public void showLong() {
		share_bg_view.setVisibility(View.VISIBLE);
		AnimationTools.showAnimation(share_root_view, 400,
				share_root_view.getBottom(), 0);
		AnimationTools.showAlphaAnimation(share_bg_view, 400, 0, 1);
	}

	public void hide() {
		// The background is not set to GONE here; it only fades to alpha 0.
		AnimatorSet animatorSet = AnimationTools.showAnimation(share_root_view,
				300, 0, share_root_view.getBottom());
		AnimationTools.showAlphaAnimation(share_bg_view, 300, 1, 0);
		animatorSet.addListener(new ShareAnimationListener(this));
	}

	public void setActivity(ShareActivity context) {
		this.activity = context;
	}

	private ShareLayout$ShareListener mShareListener;

	public void setShareListener(ShareLayout$ShareListener listener) {
		mShareListener = listener;
	}
}
