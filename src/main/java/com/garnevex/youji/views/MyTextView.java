/*
 * TextView that draws a stroked circle in the location_blue color beneath its text.
 */
package com.garnevex.youji.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garnevex.youji.R;

public class MyTextView extends TextView {
    private Context mContext;
    private Paint mPaint = new Paint();

    public MyTextView(Context context) {
        super(context);
        mContext = context;
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * The paint is set up only here, so a view created in code rather than inflated from XML draws
     * with a default Paint.
     */
    protected void onFinishInflate() {
        setPaint();
        super.onFinishInflate();

    }

    private void setPaint() {
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mContext.getResources().getColor(
                R.color.location_blue));
        mPaint.setStrokeWidth(10);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is fixed at center (100, 100) with a radius of 100 px whatever the view's
        // size; drawing it before super.onDraw puts the text on top.
        canvas.drawCircle(100, 100, 100, mPaint);
        super.onDraw(canvas);
    }

}
