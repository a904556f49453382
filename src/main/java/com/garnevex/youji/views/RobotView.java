/*
 * A LinearLayout that inflates robot_layout into itself and switches between a drag prompt and a
 * recognition state made of an image, a status text, a progress bar and a cancel button. Entering
 * the recognition state starts a walk cycle by posting MSG_START_WALK_IN at once and
 * MSG_UPDATE_PROGRESS one second later to mHandler, a RobotHandler built with this view. The
 * isWalking flag keeps that cycle from being started twice. clearAllAnimation resets the flags,
 * moves the image back and drops every queued message. cancel clears the animation, hides the view
 * and broadcasts an action to the main screen.
 */
package com.garnevex.youji.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnevex.common.tools.DialogTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.R;
import com.garnevex.youji.YoujiApplication;

import unnamed.RobotAnimationListener;
import unnamed.RobotDialogListener;
import unnamed.RobotHandler;

public class RobotView extends LinearLayout implements View.OnClickListener {

	private static final String TAG = "RobotView";

	public static final int DURATION_IN = 4000;// 进点的时间

	public static final int DURATION_OUT = 4000;// 出点的时间

	public static final int DURATION_STAND = 2000;// 停留的时间

	private ImageView drag_text_view;// 文字
	public ImageView robot_layout_img;// image
	private Button robot_cancel_btn;
	private TextView robot_layout_tv1;// 识别中…
	public ProgressBar robot_rogressBar;

	private Context mContext;
	private Activity mActivity;

	/**
	 * Half the screen width until init runs, then the X offset that centres the image. For
	 * example, a 1080 px screen and a 200 px image give 540 - 100 = 440.
	 */
	public int walk_length = YoujiApplication.mScreenWidth / 2;

	private static final int MSG_START_WALK_IN = 1;

	private static final int MSG_START_WALK_STOP = 2;

	private static final int MSG_START_WALK_OUT = 3;

	private static final int MSG_UPDATE_PROGRESS = 4;

	/**
	 * Set to false when a walk starts and to true when it is cleared.
	 */
	public boolean stop = false;

	/**
	 * Guards showDragEndView so that repeated calls do not queue a second walk cycle.
	 */
	private boolean isWalking = false;

	public RobotView(Context context) {
		super(context);
		mContext = context;
	}

	public RobotView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public RobotView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public void setActivity(Activity context) {
		mActivity = context;
	}

	@Override
	protected void onFinishInflate() {
		// Child views are created only here, so a RobotView that is not inflated from XML keeps
		// null fields, and the show methods would throw.
		init();
		super.onFinishInflate();
	}

	private void init() {
		try {
			// Inflating with a null parent drops the root's XML layout params, which is why
			// MATCH_PARENT is set explicitly below.
			View mView = LayoutInflater.from(getContext()).inflate(
					R.layout.robot_layout, null);
			robot_layout_img = (ImageView) mView
					.findViewById(R.id.robot_layout_img);
			drag_text_view = (ImageView) mView
					.findViewById(R.id.drag_text_view);
			robot_layout_tv1 = (TextView) mView
					.findViewById(R.id.robot_layout_tv1);
			robot_rogressBar = (ProgressBar) mView
					.findViewById(R.id.robot_rogressBar);
			robot_cancel_btn = (Button) mView
					.findViewById(R.id.robot_cancel_btn);
			mView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			robot_cancel_btn.setOnClickListener(this);
			addView(mView);
			robot_rogressBar.setProgress(0);
			// getDimension returns pixels as a float; the cast truncates the fraction.
			int imgWidth = (int) getResources().getDimension(
					R.dimen.robot_wight_img);
			walk_length = YoujiApplication.mScreenWidth / 2 - imgWidth / 2;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows only the drag prompt and hides every other child; each visibility check skips
	 * redundant set calls.
	 */
	public void showDragText() {
		if (drag_text_view.getVisibility() != View.VISIBLE) {
			drag_text_view.setVisibility(View.VISIBLE);
		}
		if (robot_layout_tv1.getVisibility() == View.VISIBLE) {
			robot_layout_tv1.setVisibility(View.GONE);
		}
		if (robot_layout_img.getVisibility() == View.VISIBLE) {
			robot_layout_img.setVisibility(View.GONE);
		}
		if (robot_rogressBar.getVisibility() == View.VISIBLE) {
			robot_rogressBar.setVisibility(View.GONE);
		}
		if (robot_cancel_btn.getVisibility() == View.VISIBLE) {
			robot_cancel_btn.setVisibility(View.GONE);
		}
	}

	/**
	 * The reverse of showDragText: the prompt is hidden and the recognition widgets are shown.
	 */
	public void showDragEndView() {
		LogManager.d(TAG, "showDragEndView");
		if (drag_text_view.getVisibility() == View.VISIBLE) {
			drag_text_view.setVisibility(View.GONE);
		}
		if (robot_layout_tv1.getVisibility() != View.VISIBLE) {
			robot_layout_tv1.setVisibility(View.VISIBLE);
		}
		if (robot_layout_img.getVisibility() != View.VISIBLE) {
			robot_layout_img.setVisibility(View.VISIBLE);
		}
		if (robot_rogressBar.getVisibility() != View.VISIBLE) {
			robot_rogressBar.setVisibility(View.VISIBLE);
		}
		if (robot_cancel_btn.getVisibility() != View.VISIBLE) {
			robot_cancel_btn.setVisibility(View.VISIBLE);
		}
		if (!isWalking) {
			LogManager.d(TAG, "isWalking start");
			isWalking = true;
			stop = false;
			// The walk-in step runs on the next loop pass, and the first progress update runs one
			// second later.
			sendAnimationMessage(MSG_START_WALK_IN, 0);
			sendAnimationMessage(MSG_UPDATE_PROGRESS, 1000);
		}
	}

	public void stopAnimation() {
		// Only acts while a walk is running, unlike cancel, which clears unconditionally.
		if (isWalking) {
			clearAllAnimation();
			LogManager.d(TAG, "stopAnimation");
		}
	}

	public int progress = 0;

	/**
	 * Animates translationX and translationY together at a linear rate over time milliseconds; the
	 * int coordinates are widened to floats.
	 */
	public final void showAnimation(final View view, long time, final int fromX,
			final int toX, final int fromY, final int toY) {
		LogManager.d(TAG, "fromX=" + fromX + "  toX=" + toX + "  fromY="
				+ fromY + "  toY=" + toY);
		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator objAnimatorY = ObjectAnimator.ofFloat(view,
				"translationY", new float[] { fromY, toY });
		animatorSet.play(objAnimatorY);
		ObjectAnimator objAnimatorX = ObjectAnimator.ofFloat(view,
				"translationX", new float[] { fromX, toX });
		animatorSet.playTogether(objAnimatorX);
		animatorSet.setInterpolator(new LinearInterpolator());
		animatorSet.setDuration(time).start();
		animatorSet.addListener(new RobotAnimationListener(this));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.robot_cancel_btn) {
			cancel();
		}
	}

	public final void cancel() {
		// Clearing comes first, so no queued step can run after the view is hidden.
		clearAllAnimation();
		setVisibility(View.GONE);
		notifyMainActivity("action.discern.cancel");// 通知主界面
	}
	
	private void showCancelDialog() {
		if (mActivity != null) {
			String msgStr = getResources().getString(
					R.string.discern_cancel_message);
			String title = getResources().getString(R.string.cancel);
			String okStr = getResources().getString(R.string.continues);
			String cancelStr = getResources().getString(
					R.string.discern_cancel_btn);
			Dialog cancelDialog = DialogTools.getMessageDialog(mActivity,
					title, msgStr, okStr, cancelStr, null,
					new RobotDialogListener(this));
			if(!mActivity.isFinishing()){
				cancelDialog.show();
			}
		}
	}

	private void clearAllAnimation() {
		isWalking = false;
		stop = true;
		// A zero-length move from walk_length to 0 snaps the image back to X = 0 at once.
		showAnimation(robot_layout_img, 0, walk_length, 0, 0, 0);
		mHandler.removeMessages(MSG_START_WALK_IN);
		mHandler.removeMessages(MSG_START_WALK_OUT);
		mHandler.removeMessages(MSG_START_WALK_STOP);
		mHandler.removeMessages(MSG_UPDATE_PROGRESS);
		// Removes every pending message and runnable on this handler, not only the four walk
		// steps.
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Assigned before any constructor body runs, so the handler exists before the first message is
	 * posted.
	 */
	private Handler mHandler = new RobotHandler(this);

	/**
	 * Message.obtain takes a message from the shared pool; a waitTime of 0 delivers it on the next
	 * loop pass.
	 */
	public final void sendAnimationMessage(int what, long waitTime) {
		Message msg = Message.obtain();
		msg.what = what;
		mHandler.sendMessageDelayed(msg, waitTime);
	}

	/**
	 * Sends the broadcast through the application object, so it does not depend on this view's
	 * context.
	 */
	public static void notifyMainActivity(String action) {
		Intent intent = new Intent(action);
		YoujiApplication.mApplication.sendBroadcast(intent);
	}

}
