package com.garnevex.youji.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoEventViewPager extends ViewPager {

    private boolean noHandleEvent = true;

    public NoEventViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoEventViewPager(Context context) {
        super(context);
    }

    public void setNoHandleEvent(boolean noHandleEvent) {
        this.noHandleEvent = noHandleEvent;
    }

    /**
     * While noHandleEvent is set, returning false here and in onTouchEvent turns off swipe paging
     * entirely; pages can only change from code, such as setCurrentItem.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (noHandleEvent) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (noHandleEvent) {
            return false;
        }
        return super.onTouchEvent(event);
    }
}
