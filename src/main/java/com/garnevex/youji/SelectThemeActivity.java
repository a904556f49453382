/*
 * Lets the user pick a theme from a grid, edit a default name for it, choose whether to
 * contribute, and confirm. onCreate builds the grid with the preselected theme and fills in a
 * default name. It also shows a first-run guide and asks FileManager for the cover image passed as
 * face, which OnResult blurs into the background. Pressing next shows the loading layer and starts
 * the generating animations. commitResult packs the name, theme sid and contribute flag into the
 * result and finishes. Back during the animation cancels it and asks whether to continue.
 */
package com.garnevex.youji;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnevex.common.file.FileManager;
import com.garnevex.common.file.ifile.OnFileOperateListener;
import com.garnevex.common.tools.Blur;
import com.garnevex.youji.adapter.ThemeAdapter;
import com.garnevex.youji.local.bean.AlbumType;
import com.garnevex.youji.local.bean.TypeNameInfo;
import com.garnevex.youji.tools.AlbumTools;

import config.MyConfig;

import unnamed.AlbumTypeItemClickListener;
import unnamed.DismissClickListener;
import unnamed.GuideClickListener;
import unnamed.ProgressUpdateListener;
import unnamed.RetryClickListener;
import unnamed.ThemeNameTextWatcher;
import unnamed.ThemeAnimationEndAdapter;
import unnamed.ThemeAnimatorListener;
import unnamed.ThemeLayoutListener;
import unnamed.ThemeLayoutRunnable;

/**
 * 创建游记第二步: 选主题、起名字、是否投稿。点完成后播放生成动画，动画结束时把
 * "name"(TypeNameInfo)、"id"(主题 sid)、"contribute_to_youji" 交回 SelectPhotoActivity。
 */
public class SelectThemeActivity extends RootActivity implements View.OnClickListener, OnFileOperateListener {

	private View container;
	private GridView themeGrid;
	private ThemeAdapter themeAdapter;
	private EditText nameEt;
	private CheckBox contributeCb;
	private View loadingLayout;
	private View leftCloud;
	private ProgressBar progressBar;
	private View guideView;

	private Handler handler = new Handler();
	private Runnable guideRunnable = new ThemeLayoutRunnable(this);
	/**
	 * The animator is created in showLoading. onBackPressed treats non-null as a running
	 * generation and nulls the field after cancelling.
	 */
	private ValueAnimator progressAnimator;

	/** 选中主题的 sid */
	private int typeSid;
	/** 按主题载入的默认名称 */
	private TypeNameInfo typeName;
	/** 名称是用户自己输入的 */
	private boolean isInputed;
	/** 名称刚由程序填入，这次文字变化不算输入 */
	private boolean isNameLoaded;
	/**
	 * This keeps repeated showLoading calls from starting a second cloud animation. It is reset
	 * only through setAnimationStarted.
	 */
	private boolean isAnimationStarted;
	/** 生成动画已收起，云朵不再循环 */
	private boolean isDismissed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_theme);
		initViews();
		initGuide();
		String face = getIntent().getStringExtra("face");
		if (face != null) {
			try {
				// 封面模糊后做背景，失败时保持默认背景
				FileManager.loadImgFormLocal(face, YoujiApplication.mScreenWidth, YoujiApplication.mScreenHeight, 0, this);
			} catch (Exception e) {
			}
		}
	}

	private void initViews() {
		container = findViewById(R.id.container);
		themeGrid = (GridView) findViewById(R.id.baseGridView);
		nameEt = (EditText) findViewById(R.id.name_et);
		contributeCb = (CheckBox) findViewById(R.id.contribute_cb);
		loadingLayout = findViewById(R.id.loading_layout);
		leftCloud = findViewById(R.id.left_imageview);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		guideView = findViewById(R.id.guide_layout);
		((TextView) findViewById(R.id.page_title)).setText(R.string.theme);
		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.title_next).setOnClickListener(this);

		// 没有传 typeSid 时选中第一个（默认）主题
		themeAdapter = new ThemeAdapter(this, AlbumTools.getThemes(), getIntent().getIntExtra("typeSid", -1));
		themeGrid.setAdapter(themeAdapter);
		themeGrid.setOnItemClickListener(new AlbumTypeItemClickListener(this));
		// typeSid comes from whichever item the adapter marked in mCheckIndex. So the adapter
		// decides the default, and the field matches the highlighted item.
		typeSid = ((AlbumType) themeAdapter.getItem(themeAdapter.mCheckIndex)).s_id;
		nameEt.addTextChangedListener(new ThemeNameTextWatcher(this));
		restoreType();
	}

	/**
	 * 第一次进入时显示引导，高亮框放在第四个主题上（主题不足四个时不显示）
	 */
	private void initGuide() {
		// The guide needs more than three themes and the guide setting equal to 1. Its runnable is
		// posted, so it runs after onCreate returns rather than during it.
		if (themeAdapter.getCount() > 3 && MyConfig.getNormalValue("SELECTHEMEACTIVITY_GUIDE", 1) == 1) {
			guideView.setVisibility(View.VISIBLE);
			guideView.setOnClickListener(new GuideClickListener(this, findViewById(R.id.guide_title),
					findViewById(R.id.overlay_view), findViewById(R.id.tips_layout)));
			handler.post(guideRunnable);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_next:
			// 云朵布局完成后开始生成动画
			loadingLayout.setVisibility(View.VISIBLE);
			// The loading layer is made visible first so that a layout pass follows and gives the
			// cloud its real size. showLoading uses leftCloud.getWidth() as the drift distance,
			// and that width is 0 before layout.
			leftCloud.getViewTreeObserver().addOnGlobalLayoutListener(new ThemeLayoutListener(this));
			break;
		default:
			break;
		}
	}

	/**
	 * 生成动画: 云朵来回飘动直到收起，进度条走完后提交结果
	 */
	public void showLoading() {
		isDismissed = false;
		loadingLayout.setVisibility(View.VISIBLE);
		if (!isAnimationStarted) {
			isAnimationStarted = true;
			ObjectAnimator cloud = ObjectAnimator.ofFloat(leftCloud, "translationX", 0, leftCloud.getWidth(), 0);
			cloud.setDuration(1500);
			cloud.addListener(new ThemeAnimatorListener(this));
			cloud.start();
		}
		// Only one progress run exists at a time. A second call while the animator exists only
		// resets the flag and visibility. The run goes from 0 to 100 over 2000 ms.
		if (progressAnimator == null) {
			progressAnimator = ValueAnimator.ofInt(0, 100);
			progressAnimator.setDuration(2000);
			progressAnimator.addUpdateListener(new ProgressUpdateListener(this));
			progressAnimator.addListener(new ThemeAnimationEndAdapter(this));
			progressAnimator.start();
		}
	}

	private void hideLoading() {
		isDismissed = true;
		loadingLayout.setVisibility(View.GONE);
	}

	/**
	 * 生成中按返回: 停下并询问是否继续
	 */
	@Override
	public void onBackPressed() {
		if (progressAnimator != null) {
			// Listeners are removed before cancel, because ValueAnimator.cancel also reports the
			// end to its listeners.
			progressAnimator.removeAllListeners();
			progressAnimator.cancel();
			// Nulling lets a later showLoading build a fresh animator from 0. It also lets a
			// second back press fall through to the default behaviour.
			progressAnimator = null;
			hideLoading();
			new AlertDialog.Builder(this).setMessage(R.string.select_theme_stop)
					.setPositiveButton(R.string.select_theme_go_on, new RetryClickListener(this))
					.setNegativeButton(R.string.dialog_cancel, new DismissClickListener(this)).show();
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(guideRunnable);
		if (progressAnimator != null) {
			progressAnimator.removeAllListeners();
			progressAnimator.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 填入所选主题的一个默认名称
	 */
	private void restoreType() {
		typeName = AlbumTools.getNoRepeatName(typeSid);
		if (typeName != null) {
			// This is set before setText, because the text watcher added in initViews fires
			// synchronously for this change. The flag marks the text as filled by the program, not
			// typed.
			isNameLoaded = true;
			nameEt.setText(typeName.name);
			nameEt.setSelection(nameEt.length());
		}
	}

	private void commitResult() {
		TypeNameInfo name = typeName;
		// A typed name replaces the default with a new TypeNameInfo holding only the trimmed text
		// and isInputed. Otherwise the loaded default is returned as is, and it may be null.
		if (isInputed) {
			name = new TypeNameInfo();
			name.name = nameEt.getText().toString().trim();
			name.isInputed = true;
		}
		Intent intent = new Intent();
		intent.putExtra("name", name);
		intent.putExtra("id", typeSid);
		intent.putExtra("contribute_to_youji", contributeCb.isChecked());
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void OnResult(String path, Object result) {
		try {
			// result is cast to a Bitmap and its blurred copy becomes the background. A failed
			// cast or blur leaves the background unchanged.
			container.setBackground(new BitmapDrawable(getResources(),
					Blur.fastblur(getApplicationContext(), (Bitmap) result, 20)));
		} catch (Exception e) {
		}
	}

	/**
	 * The static accessors below read or change private members and call private methods from code
	 * outside the class, given the activity.
	 */
	public static GridView getThemeGrid(SelectThemeActivity activity) {
		return activity.themeGrid;
	}

	public static View getGuideView(SelectThemeActivity activity) {
		return activity.guideView;
	}

	public static Handler getHandler(SelectThemeActivity activity) {
		return activity.handler;
	}

	public static Runnable getGuideRunnable(SelectThemeActivity activity) {
		return activity.guideRunnable;
	}

	public static View getLeftCloud(SelectThemeActivity activity) {
		return activity.leftCloud;
	}

	public static ProgressBar getProgressBar(SelectThemeActivity activity) {
		return activity.progressBar;
	}

	public static ThemeAdapter getThemeAdapter(SelectThemeActivity activity) {
		return activity.themeAdapter;
	}

	public static boolean isDismissed(SelectThemeActivity activity) {
		return activity.isDismissed;
	}

	public static void setDismissed(SelectThemeActivity activity, boolean dismissed) {
		activity.isDismissed = dismissed;
	}

	public static void setAnimationStarted(SelectThemeActivity activity, boolean started) {
		activity.isAnimationStarted = started;
	}

	public static boolean isInputed(SelectThemeActivity activity) {
		return activity.isInputed;
	}

	public static void setInputed(SelectThemeActivity activity, boolean inputed) {
		activity.isInputed = inputed;
	}

	public static boolean isNameLoaded(SelectThemeActivity activity) {
		return activity.isNameLoaded;
	}

	public static void setNameLoaded(SelectThemeActivity activity, boolean loaded) {
		activity.isNameLoaded = loaded;
	}

	public static void setTypeSid(SelectThemeActivity activity, int typeSid) {
		activity.typeSid = typeSid;
	}

	public static void callRestoreType(SelectThemeActivity activity) {
		activity.restoreType();
	}

	public static void callHideLoading(SelectThemeActivity activity) {
		activity.hideLoading();
	}

	public static void callCommitResult(SelectThemeActivity activity) {
		activity.commitResult();
	}
}
