/*
 * Draws a ring-shaped progress indicator with an optional centred percentage. The constructor
 * reads colours, ring width, text size, max, text visibility and style from XML, with
 * density-scaled defaults. setProgress clamps the value to 0..max and posts a redraw. onDraw
 * paints the base circle, then the progress as an arc or a filled sector starting at the top, then
 * the text.
 */
package com.garnevex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garnevex.youji.R;

/**
 * 圆环进度条：底圈 roundColor，进度 roundProgressColor，中间显示百分比。
 * style 为 STROKE 时进度画成圆弧，FILL 时画成扇形。setProgress 可在任何线程调用。
 */
public class RoundProgressBar extends View {

	private static final int STROKE = 0;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private final int roundColor;
	private final int roundProgressColor;
	private final float roundWidth;
	private final int textColor;
	private final float textSize;
	private final int max;
	private final boolean textIsDisplayable;
	private final int style;
	/**
	 * The field is volatile because setProgress may run off the UI thread while onDraw reads it.
	 */
	private volatile int progress;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		float density = getResources().getDisplayMetrics().density;
		roundColor = a.getColor(R.styleable.RoundProgressBar_roundColor, 0xFFDDDDDD);
		roundProgressColor = a.getColor(R.styleable.RoundProgressBar_roundProgressColor, 0xFFFF8A00);
		roundWidth = a.getDimension(R.styleable.RoundProgressBar_roundWidth, 4 * density);
		textColor = a.getColor(R.styleable.RoundProgressBar_textColor, 0xFFFF8A00);
		textSize = a.getDimension(R.styleable.RoundProgressBar_textSize, 14 * density);
		max = a.getInteger(R.styleable.RoundProgressBar_max, 100);
		textIsDisplayable = a.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		style = a.getInt(R.styleable.RoundProgressBar_style, STROKE);
		a.recycle();
	}

	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(progress, max));
		postInvalidate();
	}

	/** wrap_content 时直径 48dp */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// resolveSize returns the parent's size when it is exact, and at most 48dp under
		// wrap_content. At density 3 the default is 144 px.
		int size = (int) (48 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centreX = getWidth() / 2f;
		float centreY = getHeight() / 2f;
		// Half the stroke is subtracted so the ring's outer edge stays inside the view. A 100 px
		// view with an 8 px ring gets radius 46.
		float radius = Math.min(centreX, centreY) - roundWidth / 2;
		// 底圈
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		paint.setColor(roundColor);
		canvas.drawCircle(centreX, centreY, radius, paint);
		// 进度
		paint.setColor(roundProgressColor);
		oval.set(centreX - radius, centreY - radius, centreX + radius, centreY + radius);
		// With max 100 and progress 25, the sweep is 90 degrees clockwise from -90, which is the
		// top.
		float sweep = 360f * progress / max;
		if (style == STROKE) {
			canvas.drawArc(oval, -90, sweep, false, paint);
		} else if (progress > 0) {
			paint.setStyle(Paint.Style.FILL);
			canvas.drawArc(oval, -90, sweep, true, paint);
		}
		// 百分比
		if (textIsDisplayable) {
			// Integer division truncates, so progress 2 of max 3 shows 66%.
			String text = progress * 100 / max + "%";
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			canvas.drawText(text, centreX - paint.measureText(text) / 2, centreY + textSize / 2 - paint.descent() / 2, paint);
		}
	}
}
