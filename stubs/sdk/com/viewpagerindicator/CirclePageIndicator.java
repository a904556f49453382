package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the page indicator library (com.viewpagerindicator), written from the app's calls:
 * one dot per page of a ViewPager in a centred row, the current page's dot filled white, the others
 * in the page colour with a stroke. setMaxCount sets the number of dots (pages beyond it wrap);
 * setSpaceSize the gap between dots. With snap the filled dot moves on page change, else it
 * follows the scroll.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private float radius;
    private float spaceSize;
    private boolean snap;
    private int maxCount;
    private int currentPage;
    private float pageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spaceSize = 6 * density;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(0x80ffffff);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xffdddddd);
        strokePaint.setStrokeWidth(density);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xffffffff);
    }

    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    public void setSpaceSize(float spaceSize) {
        this.spaceSize = spaceSize;
        requestLayout();
        invalidate();
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
        invalidate();
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    /** 0: one dot per page of the adapter. */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        requestLayout();
        invalidate();
    }

    /**
     * Unlike the library's setViewPager, which throws IllegalStateException when the pager has no
     * adapter, this one accepts such a pager. Unless setMaxCount was given a count above 0,
     * count() then gives 0 and onDraw draws no dots.
     */
    public void setViewPager(ViewPager viewPager, int initialPosition) {
        this.viewPager = viewPager;
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(initialPosition);
        currentPage = initialPosition;
        pageOffset = 0;
        requestLayout();
        invalidate();
    }

    private int count() {
        if (maxCount > 0) {
            return maxCount;
        }
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    private float rowWidth(int count) {
        return count * 2 * radius + Math.max(0, count - 1) * spaceSize + strokePaint.getStrokeWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(rowWidth(count())) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius + strokePaint.getStrokeWidth()) + getPaddingTop()
                + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        if (count == 0) {
            return;
        }
        float step = 2 * radius + spaceSize;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth(count)) / 2
                + strokePaint.getStrokeWidth() / 2 + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + i * step;
            canvas.drawCircle(cx, cy, radius, pagePaint);
            if (strokePaint.getStrokeWidth() > 0) {
                canvas.drawCircle(cx, cy, radius, strokePaint);
            }
        }
        float current = currentPage % count + (snap ? 0 : pageOffset);
        canvas.drawCircle(left + current * step, cy, radius, fillPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!snap) {
            currentPage = position;
            pageOffset = positionOffset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (snap) {
            currentPage = position;
            invalidate();
        }
    }

    /**
     * Empty in this stub; the library's indicator records the scroll state and passes it on to a
     * listener set with setOnPageChangeListener.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
