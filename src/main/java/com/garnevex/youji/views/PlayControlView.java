/*
 * A video player control layout that owns one IMediaPlayer and hands it to the shared PlayControl
 * singleton, which then carries out playback, seeking and position queries. A tap on play_iv or
 * replay_tv goes through play(), which checks the network and the no-Wi-Fi setting and then either
 * shows a confirmation dialog or calls startPlay(). startPlay() stops whichever PlayView was
 * registered in YoujiFragment.mLastPlayView, shows a rotating loading icon, attaches this view's
 * surface and posts a loading timeout before passing mUrl to PlayControl. Progress refresh,
 * auto-hide of the control bar and the loading timeout are all messages on mHandler, and reset and
 * detach remove them. The isPause and isPreparing flags decide what each click does, and setPlayIv
 * must supply play_iv, the cover view and the URL before playback.
 */
package com.garnevex.youji.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garnevex.common.play.IMediaPlayer;
import com.garnevex.common.play.IMediaPlayer.OnBufferingUpdateListener;
import com.garnevex.common.play.IMediaPlayer.OnCompletionListener;
import com.garnevex.common.play.IMediaPlayer.OnFlagErrorListener;
import com.garnevex.common.play.IMediaPlayer.OnInfoListener;
import com.garnevex.common.play.IMediaPlayer.OnPreparedListener;
import com.garnevex.common.play.IMediaPlayer.OnSeekCompleteListener;
import com.garnevex.common.play.IMediaPlayer.OnVideoSizeChangedListener;
import com.garnevex.common.play.PlayControl;
import com.garnevex.common.play.SystemPlayer;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.Network;
import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.PlayActivity;
import com.garnevex.youji.R;
import com.garnevex.youji.animation.AnimationTools;
import com.garnevex.youji.bean.TravelNote;
import com.garnevex.youji.fragment.YoujiFragment;

import config.MyConfig;

import java.util.Formatter;
import java.util.Locale;

import unnamed.SurfaceCallback;
import unnamed.SeekCompleteListener;
import unnamed.NoWifiAlertCheckListener;
import unnamed.DismissDialogClickListener;
import unnamed.StartPlayDialogClickListener;
import unnamed.PlaySeekBarListener;
import unnamed.PlayHandler;
import unnamed.BufferingListener;
import unnamed.FlagErrorListener;
import unnamed.InfoListener;
import unnamed.PreparedListener;
import unnamed.CompletionListener;
import unnamed.VideoSizeListener;

/**
 * 播放控制器
 */
public class PlayControlView extends RelativeLayout implements View.OnClickListener {

	/**
	 * Delay before MSG_HIDE_CONTROL is delivered after the controls are shown: 5 × 1000 = 5000 ms.
	 */
	private static final int CONTROL_TIME = 5 * 1000;
	private static final int UPDATE_INTERVAL = 1 * 1000;
	/**
	 * Delay in ms for MSG_LOADING_TIME, which startPlay posts when preparation begins and which
	 * reset and onDetachedFromWindow remove.
	 */
	private static final int LOADING_TIME_OUT = 30000;

	/**
	 * Message codes sent to mHandler; each send or removal in this class refers to one of these
	 * three codes.
	 */
	private static final int MSG_UPDATE_PROGRESS = 1;
	private static final int MSG_HIDE_CONTROL = 2;
	private static final int MSG_LOADING_TIME = 3;

	public static boolean isTest = false;
	public static String TAG = PlayControlView.class.getSimpleName();

	/**
	 * Posted messages go to a PlayHandler built with this view; it is created when the field is
	 * initialized, so it exists before any constructor body runs.
	 */
	public Handler mHandler = new PlayHandler(this);

	// 播放控制器自己的信息
	public IMediaPlayer mMediaPlayer;
	/**
	 * Set only by setReleaseWhenDestroy, and nothing in this class clears it.
	 */
	public boolean isReleaseWhenDestroy;

	private View face_layout;
	private String mUrl;

	private SeekBar progressbar;
	// 当前时间和总时间
	public TextView current_time_tv;
	private TextView duration_time_tv;
	private SurfaceView surfaceview;
	private boolean isPause;
	private StringBuilder mFormatBuilder;
	private Formatter mFormatter;

	public ImageView play_iv;
	public View replay_tv;
	private ImageView small_play_iv;
	public View progress_layout;
	// 处于loading阶段
	public boolean isPreparing;

	// 记录最后播放的进度
	public int mLastPosition;

	public Activity activity;
	public TravelNote mTravelNote;

	private PlayView mPlayView;

	public PlayControlView(Context context) {
		super(context);
	}

	public PlayControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PlayControlView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		try {

			// Every lookup and listener setup is inside one try block, so a missing small_play_iv
			// or progressbar, or a view of the wrong type, prints the exception and skips the
			// wiring that follows it.
			progressbar = (SeekBar) this.findViewById(R.id.progressbar);

			current_time_tv = (TextView) this.findViewById(R.id.current_time_tv);

			duration_time_tv = (TextView) this.findViewById(R.id.duration_time_tv);

			surfaceview = (SurfaceView) this.findViewById(R.id.surfaceview);
			small_play_iv = (ImageView) this.findViewById(R.id.small_play_iv);

			progress_layout = findViewById(R.id.progress_layout);

			replay_tv = findViewById(R.id.replay_tv);
			if (replay_tv != null) {
				replay_tv.setVisibility(View.GONE);
				replay_tv.setOnClickListener(this);
			}

			small_play_iv.setOnClickListener(this);
			// A click on this layout reaches onClick, but the R.id.layout_video branch handles it
			// only when this view carries that id.
			this.setOnClickListener(this);

			if (surfaceview != null) {
				surfaceview.getHolder().addCallback(new SurfaceCallback(this));
			}

			progressbar.setOnSeekBarChangeListener(new PlaySeekBarListener(this));

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 设置播放
	 * 
	 * @param face_layout
	 * @param playIv
	 * @param video_url_http
	 */
	public void setPlayIv(View face_layout, ImageView playIv, String video_url_http) {
		// face_layout and mUrl stay null until this runs; startPlay sends mUrl to PlayControl, and
		// resetView and hidePlayIv toggle face_layout only when it is non-null.
		this.face_layout = face_layout;
		this.mUrl = video_url_http;
		play_iv = playIv;
		playIv.setOnClickListener(this);
	}

	public final void updateText() {
		// Position and duration come from the PlayControl singleton, not from mMediaPlayer
		// directly. For example, at 30000 ms of 120000 ms the percent is 0.25, and with a max of
		// 100 the bar is set to 25.
		current_time_tv.setText(stringForTime(PlayControl.getInstance().getCurrentPosition()));
		duration_time_tv.setText(stringForTime(PlayControl.getInstance().getDuration()));
		float percent = (float) PlayControl.getInstance().getCurrentPosition()
				/ (float) PlayControl.getInstance().getDuration();
		progressbar.setProgress((int) (progressbar.getMax() * percent));
	}

	/**
	 * 开始定时更新播放进度
	 */
	public void startUpatePosition() {
		// Removing the pending message before sending keeps a single update message queued,
		// however often this is called.
		mHandler.removeMessages(MSG_UPDATE_PROGRESS);
		mHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
	}

	/**
	 * 停止定时更新播放进度
	 */
	public void stopUpatePosition() {
		mHandler.removeMessages(MSG_UPDATE_PROGRESS);
	}

	/**
	 * 将毫秒数格式化为"##:##"的时间
	 * 
	 * @param milliseconds
	 * @return
	 */
	public final String stringForTime(int milliseconds) {
		// The builder and formatter are created on first use and reused; Formatter appends to the
		// builder, which is why it is emptied before each format.
		if (mFormatBuilder == null) {
			mFormatBuilder = new StringBuilder();
			mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
		}

		// The conversion truncates to whole seconds. For example, 3725000 ms gives 3725 s, which
		// is 1 h 2 min 5 s and is shown as "1:02:05". 65000 ms has no hours and is shown as
		// "01:05".
		int totalSeconds = milliseconds / 1000;

		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;

		mFormatBuilder.setLength(0);
		// toString copies the builder's contents, so the returned string is not changed when the
		// builder is cleared on the next call.
		return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : mFormatter.format("%02d:%02d",
				minutes, seconds).toString();
	}

	@Override
	protected void onDetachedFromWindow() {
		// 这里释放
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}

		stopUpatePosition();
		mHandler.removeMessages(MSG_LOADING_TIME);

		super.onDetachedFromWindow();
	}

	/**
	 * 初始化播放器
	 */
	private void initPlayer() {
		// A player is created and given the listener fields only when none exists, so repeated
		// clicks reuse it. It is registered with PlayControl on every call, so the singleton
		// always targets this view's player.
		if (mMediaPlayer == null) {
			mMediaPlayer = new SystemPlayer();
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mMediaPlayer.setScreenOnWhilePlaying(true);

			mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
			mMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
			mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
			mMediaPlayer.setOnFlagErrorListener(mOnFlagErrorListener);

			mMediaPlayer.setOnInfoListener(mOnInfoListener);
			mMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
			mMediaPlayer.setOnSeekCompleteListener(mOnSeekCompleteListener);
		}
		// 播放控制器引入播放器
		PlayControl.getInstance().setIMediaPlayer(mMediaPlayer);
	}

	/**
	 * 自适应屏幕
	 * 
	 * @param isFullScreen
	 * @param destWidth
	 * @param destHeight
	 */
	public boolean setScreenRatio(boolean isFullScreen, int destWidth, int destHeight) {
		// 当前视频宽高
		boolean success = false;
		int mVideoWidth = PlayControl.getInstance().getVideoWidth();
		int mVideoHeight = PlayControl.getInstance().getVideoHeight();
		LogManager.d("screen", "destWidth=" + destWidth + "destHeight=" + destHeight + " isFullScreen=" + isFullScreen);
		LogManager.d("screen", "mVideoWidth=" + mVideoWidth + "mVideoHeight=" + mVideoHeight);

		// If the video size or the target size is zero, for instance before the video size is
		// known, the surface is left unchanged and false is returned.
		if (mVideoWidth != 0 && mVideoHeight != 0 && destWidth != 0 && destHeight != 0) {
			// 目标尺寸
			int frameWidth = destWidth;
			int frameHeight = destHeight;
			// 计算实际视频或图片尺寸
			if (isFullScreen) {
				frameWidth = destWidth;
				frameHeight = destHeight;
			} else {
				// 大于的话
				if (mVideoWidth > destWidth || mVideoHeight > destHeight) {
					float s1 = (float) mVideoHeight / destHeight;
					float s2 = (float) mVideoWidth / destWidth;
					float scaled = 0;
					if (s1 > 1 || s2 > 1) {
						if (s1 > s2) {
							scaled = s1;
							frameHeight = (int) Math.ceil((float) mVideoHeight / scaled);
							frameWidth = (int) Math.ceil((float) mVideoWidth / scaled);
						} else {
							scaled = s2;
							frameHeight = (int) Math.ceil((float) mVideoHeight / scaled);
							frameWidth = (int) Math.ceil((float) mVideoWidth / scaled);
						}
					} else {
						frameHeight = 0;
						frameWidth = 0;
					}
				} else {
					// 小于
					if (mVideoWidth <= destWidth && mVideoHeight <= destHeight) {
						// 水平居中
						if (destWidth * mVideoHeight / mVideoWidth <= destHeight) {
							frameHeight = destWidth * mVideoHeight / mVideoWidth;
							frameWidth = destWidth;
						} else { // 垂直居中
							frameWidth = destHeight * mVideoWidth / mVideoHeight;
							frameHeight = destHeight;
						}
					}
				}
			}

			// 居中显示
			int top = (destHeight - frameHeight) / 2;
			int left = (destWidth - frameWidth) / 2;

			// 改变surfaceView 尺寸
			setSurfaceSize(surfaceview, frameWidth, frameHeight, left, top);
			success = true;
		}
		return success;
	}

	public void setSurfaceSize(SurfaceView surfaceView, int width, int height, int left, int top) {
		try {
			// The layout params are cast to MarginLayoutParams; if the cast fails or the params
			// are null, the exception is printed and the surface keeps its old size.
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) surfaceView.getLayoutParams();
			LogManager.d("screen", "getLayoutParams lp.width = " + lp.width + "  lp.height=" + lp.height);

			lp.width = width;
			lp.height = height;
			lp.leftMargin = left;
			lp.topMargin = top;

			surfaceView.setLayoutParams(lp);
			LogManager.d("screen", "setLayoutParams width = " + width + " height = " + height + " left = " + left
					+ " top = " + top);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_video:
			// 暂停模式没有响应
			if (!isPause) {
				if (progress_layout.getVisibility() == View.VISIBLE) {
					hideControlLayout();
				} else {
					showControlLayout();
				}
			}
			break;
		case R.id.small_play_iv:

			// The small button pauses while the player is playing and resumes while isPause is
			// set. In any other state, such as while preparing, it only ensures a player exists.
			// On pause, the pending auto-hide is removed, so the controls stay visible.
			initPlayer();

			if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
				isPause = true;
				showPlayIv();
				mHandler.removeMessages(MSG_HIDE_CONTROL);
				progress_layout.setVisibility(View.VISIBLE);
				small_play_iv.setImageResource(R.drawable.player_play_icon);
				PlayControl.getInstance().pause();
			} else if (isPause) {
				hidePlayIv();
				showControlLayout();
				PlayControl.getInstance().start();
				small_play_iv.setImageResource(R.drawable.player_puse_icon);
				isPause = false;
			}
			break;
		case R.id.play_iv:
		case R.id.replay_tv:

			initPlayer();

			// Clicks are ignored while preparing. A paused video resumes where it stopped, and any
			// other state starts fresh through play(), including its network checks.
			if (!isPreparing) {
				if (isPause) {
					hidePlayIv();
					showControlLayout();
					PlayControl.getInstance().start();
					isPause = false;
					small_play_iv.setImageResource(R.drawable.player_puse_icon);

				} else {
					play();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 显示提示
	 */
	private void showMobileNetDialog() {

		// The checkbox listener receives this view, and each button's listener receives this view
		// and the dialog. Because setCancelable(false) is set, the back key cannot close the
		// dialog.
		final Dialog dialog = new Dialog(getContext(), R.style.dialog_translucent_wp);
		View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_comm, null);
		CheckBox box = (CheckBox) contentView.findViewById(R.id.cb_select);
		box.setText("不再提示");
		box.setVisibility(View.VISIBLE);
		box.setOnCheckedChangeListener(new NoWifiAlertCheckListener(this));
		// The box is checked after its listener is attached, so a change to checked is reported to
		// the listener.
		box.setChecked(true);

		TextView mess = (TextView) contentView.findViewById(R.id.dialog_cntext);
		mess.setText("你正处于非WIFI网络环境，继续播放会产生较多流量。");

		TextView cancel_tv = (TextView) contentView.findViewById(R.id.cancel_tv);

		cancel_tv.setOnClickListener(new DismissDialogClickListener(this, dialog));

		TextView sure_tv = (TextView) contentView.findViewById(R.id.sure_tv);

		sure_tv.setOnClickListener(new StartPlayDialogClickListener(this, dialog));

		dialog.setContentView(contentView);
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * 释放播放器
	 */
	public void release() {
		// Unlike reset, this clears PlayControl's player reference and leaves the views and
		// handler messages as they are.
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.stop();
				mMediaPlayer.release();
				mMediaPlayer = null;
				PlayControl.getInstance().setIMediaPlayer(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示控制器
	 */
	public void showControlLayout() {
		// Each call restarts progress updates and pushes the hide timer back a full CONTROL_TIME.
		startUpatePosition();
		progress_layout.setVisibility(View.VISIBLE);
		mHandler.removeMessages(MSG_HIDE_CONTROL);
		mHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROL, CONTROL_TIME);
	}

	/**
	 * 隐藏控制器
	 */
	private void hideControlLayout() {
		// Hiding goes through the same MSG_HIDE_CONTROL used for the timeout, sent immediately and
		// replacing any pending delayed one.
		mHandler.removeMessages(MSG_HIDE_CONTROL);
		mHandler.sendEmptyMessage(MSG_HIDE_CONTROL);
	}

	public void reset() {
		// Clearing isPreparing lets the play button and startPlay act again; the player is stopped
		// and released, and the progress and timeout messages are removed.
		isPreparing = false;
		resetView();
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.stop();
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		stopUpatePosition();
		mHandler.removeMessages(MSG_LOADING_TIME);
	}

	private void resetView() {
		// Clearing the animation stops the rotation started by loading() before the play image is
		// restored.
		play_iv.clearAnimation();
		play_iv.setVisibility(View.VISIBLE);
		play_iv.setImageResource(R.drawable.paly);
		progress_layout.setVisibility(View.INVISIBLE);
		if (face_layout != null) {
			face_layout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 播放，非WIFI网络下先提示
	 */
	public void play() {
		try {
			// The alert shows only when the "key_no_wifi_play_alert" setting is true (the default)
			// and the network is not Wi-Fi. Without any network, a message is shown instead of the
			// alert.
			if (!MyConfig.getNormalValue("key_no_wifi_play_alert", true) || Network.isWifi(getContext())
					|| !Network.isAvailable(getContext())) {
				// Network availability is checked again because the first condition is also true
				// when there is no network. With no network a toast appears; with the alert off or
				// on Wi-Fi, playback starts.
				if (Network.isAvailable(getContext())) {
					startPlay();
				} else {
					ToastUtil.showToast(getContext(), R.string.not_find_net);
				}
			} else {
				showMobileNetDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 播放
	 */

	public void startPlay() {

		try {
			// With no activity set, PlayActivity.IS_2_6 true and a note whose video_play_type is
			// 2, playback moves to PlayActivity instead of this view.
			if (activity == null && PlayActivity.IS_2_6 && mTravelNote != null && mTravelNote.video_play_type == 2) {
				PlayActivity.start(getContext(), mTravelNote);
			} else {
				if (!isPreparing) {

					// 切换到当前播放器；当前播放器已在播放或暂停时不重复播放
					if (YoujiFragment.mLastPlayView != null && YoujiFragment.mLastPlayView != mPlayView) {
						// 停止上一个
						YoujiFragment.mLastPlayView.stop();
					} else if (PlayControl.getInstance().isPlaying() || isPause) {
						// This branch runs when no other PlayView was last registered. If the
						// shared player is playing or this view is paused, nothing is restarted.
						return;
					}

					// Registering this view's PlayView means the next startPlay on another view
					// stops this one first.
					YoujiFragment.mLastPlayView = mPlayView;
					isPause = false;
					loading();

					if (replay_tv != null) {
						replay_tv.setVisibility(View.GONE);
					}
					initPlayer();
					// initPlayer has just guaranteed a player, so it is non-null here; its display
					// is set to this view's surface before the URL is given to PlayControl.
					mMediaPlayer.setDisplay(surfaceview.getHolder());

					// From here until reset, clicks on play_iv and replay_tv and further startPlay
					// calls do nothing.
					isPreparing = true;
					mHandler.sendEmptyMessageDelayed(MSG_LOADING_TIME, LOADING_TIME_OUT);

					PlayControl.getInstance().playUrl(mUrl);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void pause() {
		// This acts only while playing. Unlike the small button, it calls resetView, which shows
		// the play image and cover again and hides the progress layout.
		if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
			isPause = true;
			resetView();
			PlayControl.getInstance().pause();
		}
	}

	public final void loading() {
		play_iv.setVisibility(View.VISIBLE);
		play_iv.setImageResource(R.drawable.bg_photo_loading);
		// Spins the loading image through 0–360 degrees, with 2000L passed as the duration;
		// hidePlayIv, showPlayIv and resetView stop it.
		AnimationTools.rotateView(play_iv, 2000L, 0.0F, 360.0F);
	}

	public final void hidePlayIv() {
		// The cover layout is hidden together with the play image, so the video surface is
		// visible.
		play_iv.clearAnimation();
		play_iv.setVisibility(View.GONE);
		if (face_layout != null) {
			face_layout.setVisibility(View.INVISIBLE);
		}
	}

	private void showPlayIv() {
		play_iv.clearAnimation();
		play_iv.setImageResource(R.drawable.paly);
		play_iv.setVisibility(View.VISIBLE);
	}

	public void setReleaseWhenDestroy() {
		isReleaseWhenDestroy = true;
	}

	public void setPlayView(PlayView playView) {
		this.mPlayView = playView;
	}

	/**
	 * The listener fields are built with this view when it is initialized, and initPlayer attaches
	 * them to each new player.
	 */
	OnPreparedListener mOnPreparedListener = new PreparedListener(this);

	OnBufferingUpdateListener mOnBufferingUpdateListener = new BufferingListener(this);

	OnFlagErrorListener mOnFlagErrorListener = new FlagErrorListener(this);

	private OnCompletionListener mOnCompletionListener = new CompletionListener(this);

	OnVideoSizeChangedListener mOnVideoSizeChangedListener = new VideoSizeListener(this);
	OnInfoListener mOnInfoListener = new InfoListener(this);
	OnSeekCompleteListener mOnSeekCompleteListener = new SeekCompleteListener(this);

}
