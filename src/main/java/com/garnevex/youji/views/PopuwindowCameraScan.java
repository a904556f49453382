/*
 * Full-screen popup that hosts a camera-scan layout and forwards move events, sensor readings and
 * message clearing to the CameraScanView inside it. The constructor sizes the window from display
 * metrics before inflating the content, and wires touches on the back control to a listener that
 * receives this popup. A rotation helper turns a given image about its right-edge midpoint and
 * hands each finished pass to a listener, while stopRotateView raises the public stopRoatate flag,
 * clears the first phone image's animation and hides the phone layout. Closing through
 * dismissScanPopup releases the scan view's bitmap before the window goes away.
 */
package com.garnevex.youji.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevex.youji.R;

import unnamed.CameraScanTouchListener;
import unnamed.RotateAnimationListener;

/**
 * 扫一扫popu
 *
 */

public class PopuwindowCameraScan extends PopupWindow {


    public Activity mActivity;
    private View contentView;
    /**
     * Static, so every instance shares these sizes and the latest constructor overwrites them.
     */
    public static int mScreenWidth;
    public static int mScreenHeight;


    private static final String TAG = "PopuwindowCameraScan";
    private CameraScanView camera_scan_view;
    private ImageView camera_phone_img, camera_phone_img2;
    /**
     * Public flag raised by stopRotateView; this class only sets it to true.
     */
    public boolean stopRoatate = false;

    private RelativeLayout camera_phone_parent;

    private TextView camera_back_img;

    public PopuwindowCameraScan(final Activity mActivity, CameraScanView.OnMoveListener listener) {
        super(mActivity);
        this.mActivity = mActivity;
        initScreenParam(mActivity);
        setWidth(mScreenWidth);
        setHeight(mScreenHeight);
        initView(listener);

    }

    private void initScreenParam(Activity mActivity) {
        DisplayMetrics dis = mActivity.getResources().getDisplayMetrics();
        // Width takes the shorter display side and height the longer, so the popup is sized for
        // portrait in either orientation; e.g. a 1920x1080 landscape display gives width 1080 and
        // height 1920.
        mScreenWidth = dis.widthPixels < dis.heightPixels ? dis.widthPixels : dis.heightPixels;
        mScreenHeight = dis.widthPixels > dis.heightPixels ? dis.widthPixels : dis.heightPixels;
    }

    private void initView(CameraScanView.OnMoveListener listener) {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout root's own layout params are not applied and
        // the popup's width and height decide the size.
        contentView = inflater.inflate(R.layout.activity_camera_scan, null);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        camera_scan_view = (CameraScanView) contentView.findViewById(R.id.camera_scan_view);
        camera_phone_img = (ImageView) contentView.findViewById(R.id.camera_phone_img);
        camera_phone_img2 = (ImageView) contentView.findViewById(R.id.camera_phone_img2);
        camera_phone_parent = (RelativeLayout) contentView.findViewById(R.id.camera_phone_layout);
        camera_back_img = (TextView) contentView.findViewById(R.id.camera_back_img);

        camera_scan_view.setOnMoveListener(listener);

        // Background color 0x00000000 is fully transparent, so only the inflated layout is
        // visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(contentView);
        setListener();
    }

    private void setListener() {
        camera_back_img.setOnTouchListener(new CameraScanTouchListener(this));

    }

    public void show(View parent) {
        if (parent != null) {
            // Anchored at the bottom-left of the parent's window with no offset; a null parent
            // means the popup is not shown.
            showAtLocation(parent, Gravity.LEFT | Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismissScanPopup() {
        // The scan view's bitmap is released before dismissing, so this path frees it each time
        // the popup is closed.
        camera_scan_view.recycleBitmap();
        this.dismiss();
    }

    public void clearMessage() {
        camera_scan_view.clearMessage();
    }

    public boolean isMoving() {
        return camera_scan_view.isMoving();
    }

    private boolean isRoatating = false;

    public void rotateView() {
    }

    /**
     * Only camera_phone_img has its animation cleared before the whole phone layout is hidden.
     */
    public void stopRotateView() {
        isRoatating = false;
        stopRoatate = true;
        camera_phone_img.clearAnimation();
        camera_phone_parent.setVisibility(View.GONE);
    }

    /**
     * 旋转图片
     */

    public final void rotateView(final ImageView view, long delay, float oldnum, float newNum) {
        view.setVisibility(View.VISIBLE);
        // Pivot is the view's right edge (1.0 of its width) at half its height, so the image
        // swings about its right-edge midpoint; angles are degrees, e.g. 0 to 30 turns it 30
        // degrees clockwise.
        RotateAnimation rotateAnimation = new RotateAnimation(oldnum, newNum, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Fill-after holds the end angle once the pass finishes instead of returning to the start
        // angle.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(delay);
        // A linear interpolator keeps the turning speed constant for the whole duration.
        rotateAnimation.setInterpolator(new LinearInterpolator());

        //执行动画
        rotateAnimation.setAnimationListener(new RotateAnimationListener(this, view));
        view.setAnimation(rotateAnimation);
        view.startAnimation(rotateAnimation);
    }

    public void onSensorChanged(float k) {
        // The sensor value is passed straight through to the scan view.
        camera_scan_view.onSensorChanged(k);
    }
}
