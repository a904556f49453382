/*
 * Shows an article's resources in a ViewPager and plays its audio list behind a rotating play
 * button. onCreate reads the Article from the "data" extra that start puts there, shows the
 * loading layout and requests the resource list from DataProvider with an ArticleDataListener. The
 * static setters and startPlayback let code outside the class store the audio list and begin
 * playback. The play button moves between pausing, resuming and starting from the first track, and
 * it keeps track of these through paused and audioIndex.
 */
package com.garnevex.youji;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.widget.LoadingLayout;
import com.garnevex.youji.animation.AnimationTools;
import com.garnevex.youji.bean.Article;
import com.garnevex.youji.bean.ArticleResource;
import com.garnevex.youji.bean.ArticleResource.AudiosEntity;
import com.garnevex.youji.music.MusicPlayerTools2;
import com.garnevex.youji.views.DepthPageTransformer;
import com.garnevex.youji.views.MLoadingLayout;
import com.garnevex.youji.views.PlayImageView;

import java.util.List;

import unnamed.ArticleAudioCompletionListener;
import unnamed.ArticleDataListener;

public class ArticleResourceActivity extends RootFragmentActivity {

	@InjectView(R.id.viewpager)
	public ViewPager viewPager;

	@InjectView(R.id.play_iv)
	ImageView playIv;

	@InjectView(R.id.play_view)
	public PlayImageView playView;

	@InjectView(R.id.title_tv)
	TextView titleTv;

	/** 默认的Loading界面 */
	public LoadingLayout loadingLayout;

	/**
	 * Null when the activity was started without the "data" extra, in which case loading and the
	 * title are skipped.
	 */
	private Article article;

	private ArticleResource articleResource;
	private List<AudiosEntity> audios;

	/**
	 * Index of the next track: playAudio plays track 0 and leaves this at 1.
	 */
	private int audioIndex;
	/**
	 * Set only when the play button paused playback, so the next press resumes instead of
	 * restarting from the first track.
	 */
	private boolean paused;

	private int[] icons = new int[] { R.drawable.icon_share,
			R.drawable.collect_icon, R.drawable.sound_icon };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_resource);
		// Must run before playView, viewPager and titleTv are used below, since injection fills
		// them.
		ButterKnife.inject(this);
		// Any failure during setup is printed and swallowed, which leaves the screen only partly
		// set up.
		try {
			article = (Article) getIntent().getSerializableExtra("data");

			// Created before loadResourceList, which calls showLoading on it.
			loadingLayout = new MLoadingLayout(this, playView);
			loadingLayout.getBackGround().setBackgroundColor(
					getResources().getColor(R.color.world_detail_bg));
			loadResourceList();

			viewPager.setPageTransformer(true, new DepthPageTransformer());

			if (null != article) {
				titleTv.setText(article.short_title);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadResourceList() {
		if (null != article) {
			String url = URLFactory.getArticleResourceList(article.id);
			loadingLayout.showLoading();
			DataProvider.getInstance().getData(url, false,
					new ArticleDataListener(this));
		}
	}

	private void playAudio() {
		// A null or empty list only swaps in the no-music image, and nothing plays.
		if (null == audios || audios.size() == 0) {
			playIv.setImageResource(R.drawable.no_music);
		} else {
			// The completion listener is set before playing, so the end of the first track is
			// reported to it.
			MusicPlayerTools2.getInstance().setCompletionListener(
					new ArticleAudioCompletionListener(this));

			audioIndex = 0;
			MusicPlayerTools2.getInstance().playUrl(
					audios.get(audioIndex).getUrl());
			startRotation();
			audioIndex++;
		}
	}

	private void startRotation() {
		AnimationTools.rotateView(playIv, 2000, 0, 360);
	}

	private void stopRotation() {
		playIv.clearAnimation();
	}

	@Override
	protected void onDestroy() {
		// Stops the animation and releases the shared MusicPlayerTools2 instance before the
		// activity is torn down.
		releasePlayer();
		super.onDestroy();
	}

	private void releasePlayer() {
		stopRotation();
		MusicPlayerTools2.getInstance().release();
	}

	public static void start(Context context, Article article) {
		Intent intent = new Intent();
		intent.putExtra("data", article);
		intent.setClass(context, ArticleResourceActivity.class);
		context.startActivity(intent);
	}

	@OnClick({ R.id.left_img, R.id.share_iv, R.id.play_iv, R.id.bottom_bar_ll })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_img:
			finish();
			break;
		case R.id.bottom_bar_ll:
			// Pauses only if something is playing; paused is left unchanged here.
			if (MusicPlayerTools2.getInstance().isPlaying()) {
				MusicPlayerTools2.getInstance().playOrPause();
				stopRotation();
			}
			WorldDetailActivity.start(ArticleResourceActivity.this, article);
			break;
		case R.id.share_iv:
			ShareActivity.start(ArticleResourceActivity.this, article);
			break;
		case R.id.play_iv:
			// There are three cases. If audio is playing, it pauses and paused is set. If it is
			// stopped after such a pause, playOrPause resumes it. Otherwise playAudio starts again
			// from the first track.
			if (MusicPlayerTools2.getInstance().isPlaying()) {
				MusicPlayerTools2.getInstance().playOrPause();
				stopRotation();
				paused = true;
			} else {
				if (paused) {
					startRotation();
					paused = false;
					MusicPlayerTools2.getInstance().playOrPause();
				} else {
					playAudio();
				}
			}
			break;
		}
	}

	/**
	 * These static methods give code outside the class access to the private fields of the
	 * activity passed in.
	 */
	public static ArticleResource setArticleResource(
			ArticleResourceActivity articleResourceActivity,
			ArticleResource articleResource) {
		articleResourceActivity.articleResource = articleResource;
		return articleResource;
	}

	public static List<AudiosEntity> setAudios(
			ArticleResourceActivity articleResourceActivity,
			List<AudiosEntity> audios) {
		articleResourceActivity.audios = audios;
		return audios;
	}

	public static void startPlayback(
			ArticleResourceActivity articleResourceActivity) {
		articleResourceActivity.playAudio();
	}

	public static int getAudioIndex(
			ArticleResourceActivity articleResourceActivity) {
		return articleResourceActivity.audioIndex;
	}

	public static List<AudiosEntity> getAudios(
			ArticleResourceActivity articleResourceActivity) {
		return articleResourceActivity.audios;
	}

	/**
	 * Returns the index before incrementing it: with audioIndex at 1 it returns 1 and leaves the
	 * field at 2.
	 */
	public static int nextAudioIndex(
			ArticleResourceActivity articleResourceActivity) {
		return articleResourceActivity.audioIndex++;
	}

	public static void haltRotation(
			ArticleResourceActivity articleResourceActivity) {
		articleResourceActivity.stopRotation();
	}

}
