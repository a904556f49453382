/*
 * Turns a downward drag into a growing header: onInterceptTouchEvent records downY on a down event
 * and takes the gesture once a move passes the touch slop while isReadyForPull holds, and
 * onTouchEvent then sets the header to half the drag. Releasing at refreshHeight or more runs
 * startRefreshing, while a shorter release or a cancel folds the header to zero. The refreshing
 * flag blocks new pulls until onRefreshComplete.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library), written from the
 * app's calls: a vertical LinearLayout of a header line over the refreshable view. Pulling the
 * view down from its top past the header's height, or setRefreshing, shows the header refreshing
 * and fires onRefresh; onRefreshComplete folds the header away.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The header grows by half the finger's way. */
    private static final float FRICTION = 2f;

    private final TextView header;
    private final T refreshableView;
    private final int touchSlop;
    private final int refreshHeight;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private boolean pulling;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeight = (int) (56 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        refreshableView = createRefreshableView(context);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context);

    /** True when the refreshable view shows its top, so that a pull may start. */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    /** As a pull does: the header shows refreshing and onRefresh fires, unless already refreshing. */
    public final void setRefreshing(boolean doScroll) {
        if (!refreshing) {
            startRefreshing();
        }
    }

    public final void onRefreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
    }

    private void startRefreshing() {
        refreshing = true;
        header.setText("正在刷新…");
        setHeaderHeight(refreshHeight);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void setHeaderHeight(int height) {
        header.getLayoutParams().height = height;
        header.requestLayout();
    }

    private boolean startsPull(MotionEvent ev) {
        return !refreshing && ev.getY() - downY > touchSlop && isReadyForPull();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsPull(ev)) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return !refreshing && isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                if (pulling || startsPull(ev)) {
                    pulling = true;
                    int height = (int) (Math.max(0, ev.getY() - downY) / FRICTION);
                    header.setText(height >= refreshHeight ? "松开刷新" : "下拉刷新");
                    setHeaderHeight(height);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && header.getLayoutParams().height >= refreshHeight) {
                        startRefreshing();
                    } else {
                        setHeaderHeight(0);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
