/*
 * Spinner view that inflates R.layout.loading and registers LoadingViewLayoutListener on
 * progress_img. show spins that image without end. isCancel is public and is not read in this
 * class.
 */
package com.garnevex.youji.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garnevex.youji.R;

import unnamed.LoadingViewLayoutListener;

/**
 * 加载中：progress_img 不停地转，第一次布局完成后开始（isCancel 时不开始）
 */
public class LoadingView extends FrameLayout {

	public boolean isCancel;
	public ImageView progress_img;

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.loading, this);
		progress_img = (ImageView) findViewById(R.id.progress_img);
		progress_img.getViewTreeObserver().addOnGlobalLayoutListener(new LoadingViewLayoutListener(this));
	}

	/** 开始转动；是否显示由放它的布局决定 */
	public void show() {
		// A pivot at half width and half height turns the image about its own centre, one full
		// turn per second at constant speed. Calling show again replaces the running animation.
		RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(1000);
		rotate.setRepeatCount(Animation.INFINITE);
		rotate.setInterpolator(new LinearInterpolator());
		progress_img.startAnimation(rotate);
	}
}
