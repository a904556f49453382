/*
 * Full-screen popup for opening a red envelope: showing it hides the result layout and starts a
 * frame-animation spinner, and onGetHongBao later swaps the spinner for the amount and a scale-up
 * animation. The spinner is the drawable set on gold_img in setListener, so starting and stopping
 * it depends on that drawable being an AnimationDrawable. Closing is wired through a click
 * listener on close_img and a touch listener on the content, each given this popup, and the scale
 * animation passes its end scale to HongBaoAnimatorListener.
 */
package com.garnevex.youji.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garnevex.youji.R;
import com.garnevex.youji.adapter.BaseAdapterEx;
import com.garnevex.youji.bean.Hongbao;
import com.garnevex.youji.bean.MsgItem;

import java.util.List;

import unnamed.HongBaoAnimatorListener;
import unnamed.HongBaoCloseClickListener;
import unnamed.HongBaoTouchListener;

/**
 * 红包popu
 */

public class PopuwindowHongBao extends PopupWindow {

    private Activity mActivity;
    private View contentView;


    /**
     * Static, so every instance shares these sizes and the latest constructor overwrites them.
     */
    public static int mScreenWidth;
    public static int mScreenHeight;

    private BaseAdapterEx adapter;
    private List<MsgItem> mList;
    private int index;

    private TextView del_msg_popuview;

    private View close_img;

    private ImageView gold_img;
    public ImageView hongbao_bottom_iv;

    private TextView hongbao_money_tv;
    private View loading_hongbao_layout;
    public View hongbao_layout;


    private static final String TAG = "PopuwindowHongBao";

    public PopuwindowHongBao(final Activity mActivity) {
        super(mActivity);
        this.mActivity = mActivity;
        initScreenParam(mActivity);
        setWidth(mScreenWidth);
        setHeight(mScreenHeight);
        initView();

    }

    private void initScreenParam(Activity mActivity) {
        DisplayMetrics dis = mActivity.getResources().getDisplayMetrics();
        mScreenWidth = dis.widthPixels;
        mScreenHeight = dis.heightPixels;
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.activity_hongbao, null);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        gold_img = (ImageView) contentView.findViewById(R.id.gold_img);
        hongbao_bottom_iv = (ImageView) contentView.findViewById(R.id.hongbao_bottom_iv);
        hongbao_money_tv = (TextView) contentView.findViewById(R.id.hongbao_money_tv);
        loading_hongbao_layout = contentView.findViewById(R.id.loading_hongbao_layout);
        hongbao_layout = contentView.findViewById(R.id.hongbao_layout);
        close_img = contentView.findViewById(R.id.close_img);

        // The no-argument ColorDrawable uses color 0, which is fully transparent.
        setBackgroundDrawable(new ColorDrawable());
        setContentView(contentView);
        setListener();
    }

    public void setParam(List<MsgItem> list, int index, BaseAdapterEx adapter) {
        this.mList = list;
        this.index = index;
        this.adapter = adapter;
    }

    private void setListener() {
        // Setting the drawable here, during construction, means the spinner is in place before
        // show() starts it.
        gold_img.setImageResource(2130837799);
        close_img.setOnClickListener(new HongBaoCloseClickListener(this));
        contentView.setOnTouchListener(new HongBaoTouchListener(this));
    }


    /**
     * The cast throws ClassCastException if gold_img's drawable is not an AnimationDrawable.
     */
    public void startLoadingHongBao() {
        ((AnimationDrawable) gold_img.getDrawable()).start();
    }

    /**
     * Stopping the drawable halts its frames; clearAnimation separately removes any view Animation
     * attached to gold_img.
     */
    public void stopLoadingHongBao() {
        ((AnimationDrawable) gold_img.getDrawable()).stop();
        gold_img.clearAnimation();
    }

    public void onLoadingHongBao() {
        loading_hongbao_layout.setVisibility(View.VISIBLE);
        startLoadingHongBao();
    }

    /**
     * 获取到红包金额
     */

    public void onGetHongBao(Hongbao hongbao) {
        // A null result leaves the amount text unchanged but still stops the spinner and reveals
        // the result layout, so the popup always leaves the loading state.
        if (hongbao != null) {
            hongbao_money_tv.setText(hongbao.money + "");
        }
        stopLoadingHongBao();
        loading_hongbao_layout.setVisibility(View.GONE);
        // Grows the result layout from 0.8 to 1.5 times its size over 500 ms; showAnimation also
        // makes it visible.
        showAnimation(hongbao_layout, 500L, 0.8F, 1.5f);

    }

    public void show(View parent) {
        if (parent != null) {
            // The result layout is hidden first so only the loading state shows until onGetHongBao
            // runs; loading starts right after the window appears.
            hongbao_layout.setVisibility(View.GONE);
            showAtLocation(parent, Gravity.LEFT | Gravity.BOTTOM, 0, 0);
            onLoadingHongBao();
        }
    }

    public void dismissScanPopup() {
        // The spinner's frames are stopped before the window is dismissed.
        stopLoadingHongBao();
        this.dismiss();
    }

    public final void showAnimation(final View v, long delay, float a, float b) {
        if (v.getVisibility() != View.VISIBLE) {
            v.setVisibility(View.VISIBLE);
        }
        AnimatorSet set = new AnimatorSet();
        // play and playTogether both start at time zero, so X and Y scale in step; e.g. from 0.8
        // to 1.5 over 500 ms both axes grow at the same linear rate.
        set.play(ObjectAnimator.ofFloat(v, View.SCALE_X, a, b));
        set.playTogether(ObjectAnimator.ofFloat(v, View.SCALE_Y, a, b));
        set.setInterpolator(new LinearInterpolator());
        set.setDuration(delay).start();

        // The listener receives this popup and the end scale b.
        set.addListener(new HongBaoAnimatorListener(this, b));
    }
}
