/*
 * Loading indicator for web pages in which two image blocks slide toward each other's side and
 * back. The constructor inflates R.layout.loading_h5 and registers LoadingH5LayoutListener on the
 * left image. show starts one 1.5-second pass with LoadingH5AnimationListener attached. isCancel
 * and isRunning are public and so open to those listeners.
 */
package com.garnevex.youji.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garnevex.youji.R;

import unnamed.LoadingH5AnimationListener;
import unnamed.LoadingH5LayoutListener;

/**
 * 网页加载中：左右两个色块各移动自己的宽度再回来（方向相反），一轮结束后
 * LoadingH5AnimationListener 再开一轮，直到 isCancel 时隐藏。第一次布局完成后开始。
 */
public class LoadingH5View extends FrameLayout {

	public boolean isCancel;
	public boolean isRunning;
	public ImageView left_imageview;
	private ImageView right_imageview;

	public LoadingH5View(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.loading_h5, this);
		left_imageview = (ImageView) findViewById(R.id.left_imageview);
		right_imageview = (ImageView) findViewById(R.id.right_imageview);
		left_imageview.getViewTreeObserver().addOnGlobalLayoutListener(new LoadingH5LayoutListener(this));
	}

	public void show() {
		// isRunning is never cleared in this class, so show does nothing again until other code
		// resets it.
		if (isRunning) {
			return;
		}
		isRunning = true;
		setVisibility(VISIBLE);
		AnimatorSet animatorSet = new AnimatorSet();
		// Widths are read now, so before layout they are 0 and nothing moves. With three values,
		// each leg takes half of the 1500 ms; a 40 px block goes from 0 to 40 in 750 ms and back
		// in 750 ms.
		animatorSet.playTogether(
				ObjectAnimator.ofFloat(left_imageview, "translationX", 0f, left_imageview.getWidth(), 0f),
				ObjectAnimator.ofFloat(right_imageview, "translationX", 0f, -right_imageview.getWidth(), 0f));
		animatorSet.setInterpolator(new LinearInterpolator());
		animatorSet.setDuration(1500);
		animatorSet.addListener(new LoadingH5AnimationListener(this));
		animatorSet.start();
	}
}
