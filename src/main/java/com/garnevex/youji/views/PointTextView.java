/*
 * TextView that paints a thick black line along its top edge beneath its normal text drawing.
 */
package com.garnevex.youji.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garnevex.youji.R;

/**
 * 点textview
 *
 */

public class PointTextView extends TextView {

    public PointTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PointTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PointTextView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        // The paint is built before the superclass finishes inflation; the null check in initPaint
        // keeps a repeated call from replacing it.
        initPaint();
        super.onFinishInflate();
    }

    private Paint mPaint;

    @Override
    protected void onDraw(Canvas canvas) {
        Paint p = new Paint();
        p.setColor(Color.BLACK);
        p.setStrokeWidth(10);
        // The line runs from x 0 to width minus 10 at y 0, so a 200-pixel-wide view gets a line to
        // x 190; the 10-pixel stroke is centered on y 0, so only its lower 5 pixels fall inside
        // the view.
        canvas.drawLine(0, 0, getWidth() - 10, 0, p);
        // Drawn before super.onDraw, so the text paints over the line.
        super.onDraw(canvas);
    }

    private void initPaint() {
        if (null == mPaint) {
            mPaint = new Paint();
            mPaint.setColor(getResources().getColor(R.color.orange_fa94));
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mPaint.setStrokeWidth(20);
        }
    }
}
