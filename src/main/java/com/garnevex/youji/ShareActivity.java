/*
 * Hosts the share panel for an article passed in the "article" extra. The two start methods differ
 * only in setting "isShowContribute". onCreate reads both extras, matches the contribute check
 * box's visibility to the flag, and gives the ShareLayout a ShareCallbackListener built with this
 * activity and the article. The static methods at the end expose the contribute check, the
 * contribution submit and the WeChat image step to code outside the class.
 */
package com.garnevex.youji;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.youji.bean.Article;
import com.garnevex.youji.share.ShareToWeiXin;
import com.garnevex.youji.views.ShareLayout;

import unnamed.ContributeDataListener;
import unnamed.ShareCallbackListener;
import unnamed.ShareImageListener;

/**
 * 分享面板: 微信好友、朋友圈、QQ好友、QQ空间；分享自己的云端游记时可以同时投稿。面板收起后关闭。
 */
public class ShareActivity extends RootActivity {
	private static final String TAG = "ShareActivity";

	private ShareLayout shareLayout;
	private CheckBox contributeCb;
	private boolean isShowContribute;
	/**
	 * Window focus can come back many times, for example after a dialog closes, but the panel is
	 * shown only on the first gain.
	 */
	private boolean isSheetShown;

	public static void start(Activity activity, Article article) {
		Intent intent = new Intent(activity, ShareActivity.class);
		intent.putExtra("article", article);
		activity.startActivity(intent);
	}

	/**
	 * 分享自己的云端游记，面板上多一个投稿选项
	 */
	public static void startMyYouji(Activity activity, Article article) {
		Intent intent = new Intent(activity, ShareActivity.class);
		intent.putExtra("article", article);
		intent.putExtra("isShowContribute", true);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		Article article = (Article) getIntent().getSerializableExtra("article");
		isShowContribute = getIntent().getBooleanExtra("isShowContribute", false);
		contributeCb = (CheckBox) findViewById(R.id.contribute_cb);
		contributeCb.setVisibility(isShowContribute ? View.VISIBLE : View.GONE);
		shareLayout = (ShareLayout) findViewById(R.id.share_layout);
		shareLayout.setActivity(this);
		shareLayout.setShareListener(new ShareCallbackListener(this, article));
	}

	/**
	 * 面板在窗口显示后再滑入，此时才有高度
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus && !isSheetShown) {
			isSheetShown = true;
			if (isShowContribute) {
				// The long variant is used exactly when the contribute check box is visible.
				shareLayout.showLong();
			} else {
				shareLayout.show();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back only starts the panel's hide instead of finishing the
		// activity directly.
		shareLayout.hide();
	}

	private void submitContribute(Article article) {
		DataProvider.getInstance().getData(URLFactory.getContribute(article.id), false,
				new ContributeDataListener(this, article));
	}

	/**
	 * @param scene 0 微信好友，1 朋友圈
	 */
	private void shareWithPlatform(Article article, int scene) {
		// Both WeChat scenes stop here with a toast when WeChat is missing, before any image is
		// loaded.
		if (!ShareToWeiXin.isInstalled(this)) {
			Toast.makeText(getApplicationContext(), R.string.share_no_install_wx, Toast.LENGTH_SHORT).show();
			return;
		}
		// Loads the article's face image and hands it to ShareImageListener together with this
		// activity, the article and the scene.
		DataProvider.getInstance().getBitmap(article.face, 2, true, 150, 150,
				new ShareImageListener(this, article, scene));
	}

	/**
	 * 投稿选项显示并且勾选时，分享的同时投稿
	 */
	public static boolean isShowContribute(ShareActivity activity) {
		// The visibility flag is checked as well, so the checked state of a hidden box alone never
		// triggers a contribution.
		return activity.isShowContribute && activity.contributeCb.isChecked();
	}

	public static void callSubmitContribute(ShareActivity activity, Article article) {
		activity.submitContribute(article);
	}

	public static void callShareWithPlatform(ShareActivity activity, Article article, int scene) {
		activity.shareWithPlatform(article, scene);
	}

	public static String getTag() {
		return TAG;
	}
}
