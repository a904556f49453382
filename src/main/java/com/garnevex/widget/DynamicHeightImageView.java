/*
 * Makes an ImageView's height follow its measured width times a ratio, which comes from XML or is
 * set in code. A ratio of zero or less falls back to normal measuring.
 */
package com.garnevex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.garnevex.youji.R;

/**
 * 高度随宽度变化的图片：高 = 宽 × heightRatio（attr dhiv_hratio），比例为 0 时照常测量
 */
public class DynamicHeightImageView extends ImageView {

	private double mHeightRatio;

	public DynamicHeightImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DynamicHeightImageView);
		mHeightRatio = a.getFloat(R.styleable.DynamicHeightImageView_dhiv_hratio, 0f);
		a.recycle();
	}

	public void setHeightRatio(double ratio) {
		if (ratio != mHeightRatio) {
			mHeightRatio = ratio;
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mHeightRatio > 0.0) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			// Width 300 with ratio 0.75 gives height 225. The product is truncated, and the height
			// spec is ignored.
			setMeasuredDimension(width, (int) (width * mHeightRatio));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
