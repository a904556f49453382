/*
 * Runs a short lottery animation: a cupid draws a bow and shoots an arrow at a swaying balloon,
 * the balloon bursts, the cupid is flung off to the left, and the winner's avatar pops out from
 * the balloon's center. Each step starts a frame or property animation, then posts a delayed
 * message code to mHandler, a GameViewHandler built with this view. Those delays, not direct
 * calls, time the steps. The flags stopBallute, stopCupid, isOut and scale are shared between
 * steps, and reStar clears them for another round. setActivity must be called before popUser or
 * reStar, since both call the activity's mask methods.
 */
package com.garnevex.youji.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevex.common.tools.BitmapTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.DrawActivity;
import com.garnevex.youji.R;
import com.garnevex.youji.bean.LuckyUser;

import unnamed.GameAnimationEndListener;
import unnamed.GameViewHandler;

public class GameView extends LinearLayout implements View.OnClickListener {
	private static final String TAG = "GameView";
	/**
	 * Message codes posted to mHandler: initAnimation posts MSG_MOVE_CUPID after 500 ms,
	 * startPullDow MSG_START_SHOT after 750 ms, startShot MSG_START_BLAST after 150 ms, startBlast
	 * MSG_STOP_BLAST after 400 ms and MSG_BLAST_CUPID after 380 ms, stopBlast MSG_POP_USER after
	 * 500 ms, and onRestarTarget MSG_RESTAR at once.
	 */
	private static final int MSG_START_SHOT = 1;
	private static final int MSG_START_BLAST = 2;
	private static final int MSG_STOP_BLAST = 3;
	private static final int MSG_MOVE_CUPID = 4;
	private static final int MSG_BLAST_CUPID = 5;
	private static final int MSG_POP_USER = 6;
	private static final int MSG_RESTAR = 7;
	private static final int DURATION_MOVE = 2000;
	// 气球已经爆炸
	public boolean stopBallute = false;
	// 游走的丘比特已经飞出了屏幕
	public boolean stopCupid = false;
	// 丘比特已经穿梭到屏幕另外一侧
	public boolean isOut = false;

	/**
	 * Picks the avatar's scale direction in showAnimation: true grows it from 1.0 to 1.5 and false
	 * shrinks it from 1.5 to 1.0; popUser sets it and popInUser and reStar clear it.
	 */
	public boolean scale = false;
	// 用户名称
	public TextView user_nickname_tv;
	// 用户头像
	private ImageView user_img;
	// 丘比特
	public ImageView cupid_img;
	// 丘比特的箭
	private ImageView arrow_img;
	// 气球
	private ImageView ballute_img;
	// 文字
	public ImageView gongxi_img;

	private DrawActivity mActivity;
	// 中心点的位置
	private int centerX;// 中心的x坐标
	private int centerY;// 中心的y坐标
	/**
	 * Translation offsets that placed the avatar over the balloon, saved by popInUser so that
	 * popUser can animate from there back to 0.
	 */
	private int popInFromX = 0;
	private int popInFromY = 0;

	private Bitmap mImageDefault;

	/**
	 * Built with this view; every delayed step of the sequence is posted here.
	 */
	public Handler mHandler = new GameViewHandler(this);
	private Context mContext;

	public GameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
	}

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	public GameView(Context context) {
		super(context);
		this.mContext = context;
	}

	public void setActivity(DrawActivity activity) {
		this.mActivity = activity;
	}

	@Override
	protected void onFinishInflate() {
		// The child layout is inflated here, before any step touches the image views; if inflation
		// throws, the exception is only printed and those fields stay null.
		init();
		super.onFinishInflate();
	}

	/**
	 * 初始化布局文件
	 */
	private void init() {
		try {
			// Inflated without a parent, so the root's own layout params are dropped; MATCH_PARENT
			// params are set below before adding it.
			View root = LayoutInflater.from(getContext()).inflate(
					R.layout.view_love_game, null);
			user_nickname_tv = (TextView) root.findViewById(R.id.user_nickname);
			user_img = (ImageView) root.findViewById(R.id.user_img);
			gongxi_img = (ImageView) root.findViewById(R.id.gongxi_img);
			cupid_img = (ImageView) root.findViewById(R.id.player_img);
			ballute_img = (ImageView) root.findViewById(R.id.ball_balloon_img);
			arrow_img = (ImageView) root.findViewById(R.id.arrow_img);

			mImageDefault = BitmapTools.decodeResource(mContext,
					R.drawable.love_game_max_default_head);

			root.setLayoutParams(new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			addView(root);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 绑定一个用户角色
	 * 
	 * @param user
	 */
	public void setUser(LuckyUser user) {
		// TODO 使用ImageLoader加载头像
		user_img.setImageBitmap(mImageDefault);
		// Only the nickname comes from the user; the avatar stays the default head decoded in
		// init.
		user_nickname_tv.setText(user.name);
	}

	/**
	 * Starts the cupid's frame animation and a 2 s balloon sway: translationY 0 to 50 and, because
	 * showAnimation runs rotation from toR to fromR, rotation -10 to 5.
	 */
	public void initAnimation() {

		cupid_img.setImageResource(R.drawable.player_bow_0);
		((AnimationDrawable) cupid_img.getDrawable()).start();
		showAnimation(ballute_img, 2000, 0, 0, 0, 50, 5, -10);
		mHandler.sendEmptyMessageDelayed(MSG_MOVE_CUPID, 500);

	}

	/**
	 * Stops the current frame animation, swaps in the bow-drawing one, and gives it 750 ms before
	 * the shot.
	 */
	public void startPullDow() {

		AnimationDrawable anim = (AnimationDrawable) cupid_img.getDrawable();
		if (anim != null) {
			anim.stop();
		}
		cupid_img.clearAnimation();
		cupid_img.setImageResource(R.drawable.player_bow_up);
		((AnimationDrawable) cupid_img.getDrawable()).start();
		mHandler.sendEmptyMessageDelayed(MSG_START_SHOT, 750);
	}

	public void startShot() {
		// Balloon center in parent coordinates, e.g. left 300 and width 120 give centerX 360;
		// popInUser reads these, so they must be set first.
		centerX = ballute_img.getLeft() + ballute_img.getWidth() / 2;
		centerY = ballute_img.getTop() + ballute_img.getHeight() / 2;

		LogManager.d(TAG,
				"left-->" + ballute_img.getLeft() + " width-->"
						+ ballute_img.getWidth() + "  top-->"
						+ ballute_img.getTop() + " height-->"
						+ ballute_img.getHeight());
		popInUser();
		AnimationDrawable anim = (AnimationDrawable) cupid_img.getDrawable();
		if (anim != null) {
			anim.stop();
		}
		cupid_img.clearAnimation();
		cupid_img.setImageResource(R.drawable.player_bow_shot);
		((AnimationDrawable) cupid_img.getDrawable()).start();
		int le = arrow_img.getWidth();
		int left = ballute_img.getLeft();
		int arrowLeft = arrow_img.getLeft();
		LogManager.d(TAG, "le=" + le + " left=" + left);
		mHandler.sendEmptyMessageDelayed(MSG_START_BLAST, 150);
		// The arrow flies in 150 ms, matching the MSG_START_BLAST delay; its target is left - le -
		// arrowLeft + 200, e.g. balloon left 600, arrow width 100 and arrow left 50 give
		// translationX 650.
		showAnimation(arrow_img, 150, 0, left - le - arrowLeft + 200, 0, 0, 0,
				0);
	}

	/**
	 * 气球爆炸
	 */
	public final void startBlast() {
		// 用户信息已经到达气球位置
		ballute_img.clearAnimation();
		ballute_img.setImageResource(R.drawable.boom);
		((AnimationDrawable) ballute_img.getDrawable()).start();
		// 气球爆炸时间
		mHandler.sendEmptyMessageDelayed(MSG_STOP_BLAST, 400);
		// Posted 20 ms before MSG_STOP_BLAST, so the cupid is flung just before the burst ends.
		mHandler.sendEmptyMessageDelayed(MSG_BLAST_CUPID, 380);

	}

	/**
	 * 将丘比特向左上角甩飞
	 */
	public final void blastCupid() {
		cupid_img.clearAnimation();
		// 将游走的丘比特，甩飞
		int left = cupid_img.getLeft();
		int w = cupid_img.getWidth();
		// Right edge of the cupid; translating by its negative moves that edge to x = 0, e.g. left
		// 40 and width 120 give -160, while the cupid also rises 200 px and spins from 360 to 0.
		left = left + w;
		LogManager.d(TAG, "left--->" + left);
		stopCupid = true;
		isOut = true;
		showAnimation(cupid_img, 350, 0, -left + 0, 0, -200, 0, 360);
	}

	public final void showAnimation(final View v, final long duration, int fromX,
			int toX, int fromY, int toY, int fromR, int toR) {
		// Makes hidden views visible again, since reStar and stopBlast leave several children
		// invisible.
		if (v.getVisibility() != View.VISIBLE) {
			v.setVisibility(View.VISIBLE);
		}
		AnimatorSet animatorSet = new AnimatorSet();
		// translationY is added with play and the rest with playTogether; none are chained, so all
		// start at once and share the duration and linear interpolator set below.
		animatorSet.play(ObjectAnimator.ofFloat(v, "translationY", fromY, toY));
		animatorSet
				.playTogether(ObjectAnimator.ofFloat(v, "translationX",
						fromX, toX), ObjectAnimator.ofFloat(v, "rotation",
						toR, fromR));
		// Only the avatar is scaled, in the direction chosen by the scale flag.
		if (v.getId() == R.id.user_img) {
			if (scale) {
				animatorSet.playTogether(ObjectAnimator.ofFloat(v, View.SCALE_X,
						1.0F, 1.5F));
				animatorSet.playTogether(ObjectAnimator.ofFloat(v, View.SCALE_Y,
						1.0F, 1.5F));
			} else {
				animatorSet.playTogether(ObjectAnimator.ofFloat(v, View.SCALE_X,
						1.5F, 1.0F));
				animatorSet.playTogether(ObjectAnimator.ofFloat(v, View.SCALE_Y,
						1.5F, 1.0F));
			}

		}

		animatorSet.setInterpolator(new LinearInterpolator());
		animatorSet.setDuration(duration).start();
		// The end listener receives this view, the animated view, the duration and the Y and
		// rotation ranges.
		animatorSet.addListener(new GameAnimationEndListener(this, v, duration,
				toY, fromY, toR, fromR));
	}

	@Override
	public void onClick(View v) {

	}

	public void onRestarTarget() {
		// Removing pending restarts before posting keeps repeated calls to a single MSG_RESTAR.
		this.mHandler.removeMessages(MSG_RESTAR);
		this.mHandler.sendEmptyMessageDelayed(MSG_RESTAR, 0);
	}

	public final void reStar() {
		// Clears the round's flags, hides the congratulation image, nickname, avatar and activity
		// mask, then restarts the idle animation.
		scale = false;
		this.stopBallute = false;
		this.stopCupid = false;
		this.isOut = false;
		gongxi_img.setVisibility(View.INVISIBLE);
		user_nickname_tv.setVisibility(View.INVISIBLE);
		user_img.setVisibility(View.INVISIBLE);
		mActivity.hideMaskBg();
		initAnimation();
	}

	/**
	 * 让气球停止爆炸
	 */
	public final void stopBlast() {
		// Restores the still balloon image before hiding it, so the next round's sway shows a
		// balloon rather than the burst.
		ballute_img.clearAnimation();
		ballute_img.setImageResource(R.drawable.ball_balloon);
		ballute_img.setVisibility(View.INVISIBLE);
		arrow_img.setVisibility(View.INVISIBLE);
		stopBallute = true;
		// 弹出用户
		mHandler.sendEmptyMessageDelayed(MSG_POP_USER, 500);
	}

	public final void popUser() {
		scale = true;
		// Animates the avatar in 200 ms from the balloon-center offsets back to its layout
		// position, growing it to 1.5 scale.
		showAnimation(user_img, 200, popInFromX, 0, popInFromY, 0, 0, 0);
		mActivity.showMaskBg();
	}

	private void popInUser() {
		scale = false;
		// Offsets from the avatar's layout position to one centered on the balloon, e.g. centerX
		// 400, width 100 and left 50 give newLeft 350, left -300 and translationX 300.
		int newTop = centerY - user_img.getHeight() / 2;
		int newLeft = centerX - user_img.getWidth() / 2;
		int l = user_img.getLeft();
		int t = user_img.getTop();
		int left = l - newLeft;
		int top = t - newTop;
		popInFromX = -left;
		popInFromY = -top;
		LogManager.d(
				TAG,
				"newTop=" + newTop + " newLeft=" + newLeft + " l=" + l + " t="
						+ t + " fromX-->" + left + " fromY=" + top);
		// Zero duration jumps the avatar there at once, ending at scale 1.0 since scale is false.
		showAnimation(user_img, 0, 0, -left, 0, -top, 0, 0);
	}
}
