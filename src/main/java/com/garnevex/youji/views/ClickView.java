/*
 * Draws a red, 8 px wide, stroked circle with the centre and radius given to startDraw; stopDraw
 * hides it. Neither call invalidates the view, so a change appears at the next redraw.
 */
package com.garnevex.youji.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ClickView extends View {

    private Paint paint = new Paint();
    private int centerX = 0;
    private int centerY = 0;
    private boolean drawing = false;
    private int radius = 0;

    public ClickView(Context context) {
        super(context);
        initState();
    }

    public ClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initState();
    }

    public ClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initState();
    }

    /**
     * Runs in the constructor, before layout, so getWidth and getHeight are still 0 and the centre
     * starts at (0,0). radius stays 0 until startDraw, so nothing visible is drawn before then.
     */
    private void initState() {
        drawing = true;
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        initPaint();
    }

    public void startDraw(int centerX, int centerY, int radius) {
        drawing = true;
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }

    public void stopDraw(){
        drawing = false;
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawing) {
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }

    private void initPaint() {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xffff0000);
        paint.setStrokeWidth(8);
    }


}
