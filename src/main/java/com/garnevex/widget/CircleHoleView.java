/*
 * Paints a translucent colour over the whole view and can leave a transparent circular hole in it.
 * The constructor reads the hole's position, radius and colour from XML attributes. setRadius
 * moves or resizes the hole and redraws. onDraw rebuilds a single path each frame from the full
 * rectangle plus the circle.
 */
package com.garnevex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.garnevex.youji.R;

/**
 * 引导蒙层：整个视图涂上半透明的颜色（color_chv），只在 (chv_x, chv_y) 处留一个半径为 radio_chv 的透明圆孔。
 * 半径为 0 时没有圆孔。
 */
public class CircleHoleView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private int holeX;
	private int holeY;
	private int radius;

	public CircleHoleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleHoleView);
		holeX = a.getDimensionPixelSize(R.styleable.CircleHoleView_chv_x, 0);
		holeY = a.getDimensionPixelSize(R.styleable.CircleHoleView_chv_y, 0);
		radius = a.getDimensionPixelSize(R.styleable.CircleHoleView_radio_chv, 0);
		paint.setColor(a.getColor(R.styleable.CircleHoleView_color_chv, 0x99000000));
		a.recycle();
		// 圆孔用奇偶填充挖出
		path.setFillType(Path.FillType.EVEN_ODD);
	}

	/** 圆孔移到 (x, y)，半径 radius；半径 0 关闭圆孔 */
	public void setRadius(int x, int y, int radius) {
		this.holeX = x;
		this.holeY = y;
		this.radius = radius;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		path.reset();
		path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
		if (radius > 0) {
			// The constructor set an even-odd fill, so points inside both the rectangle and the
			// circle count twice and stay unpainted. That is what cuts the hole.
			path.addCircle(holeX, holeY, radius, Path.Direction.CW);
		}
		canvas.drawPath(path, paint);
	}
}
