/*
 * Shows an article or travel note in a WebView with a title bar, an optional comment footer, and
 * share and collect buttons. The Article comes either from an ACTION_VIEW link, whose query
 * parameters are assembled by WebJS.getArticle, or from a serialized data extra. handleIntent sets
 * it, initViews builds the views once, and bindArticle fills them and calls loadPage, which
 * fetches extra detail by type and loads the article URL. Listener classes outside this class
 * reach its private state through the static accessors, and every back action goes through
 * goBackOrHome.
 */
package com.garnevex.youji;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.Network;
import com.garnevex.common.tools.StringUtils;
import com.garnevex.widget.LoadingLayout;
import com.garnevex.youji.bean.Article;
import com.garnevex.youji.js.WebJS;
import com.garnevex.youji.tools.AddScoreTools;
import com.garnevex.youji.tools.WebViewTools;
import com.garnevex.youji.views.MLoadingLayout;

import java.io.File;

import unnamed.WorldDetailArticleListener;
import unnamed.WorldDetailBackKeyListener;
import unnamed.WorldDetailClickListener;
import unnamed.WorldDetailCollectionClickListener;
import unnamed.WorldDetailTravelNoteListener;
import unnamed.WorldDetailWebViewClient;

/**
 * 世界攻略详情
 * 
 */
public class WorldDetailActivity extends RootActivity implements View.OnClickListener {
	private static final String TAG = WorldDetailActivity.class.getSimpleName();
	private int position;

	private WebView webView;

	TextView titleView;
	public TextView browseCountView;
	private TextView commentCountView;
	private View footerView;
	public ImageView collectIcon;

	ProgressBar progressBar;
	private LoadingLayout loadingLayout;
	/**
	 * Kept only for the outside listeners, which read and write it through getLoadingFlag and
	 * setLoadingFlag.
	 */
	private boolean loadingFlag;

	private Article article;

    /**
     * isPush comes from the isPush extra, and fromViewIntent turns true for link entries. Either
     * one makes goBackOrHome open HomeActivity when it is not running, and isPush also forces the
     * type correction in handleIntent.
     */
    private boolean isPush=false,fromViewIntent=false;
    private int subType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_world_detail);
		try {
			LogManager.d(TAG, " onCreate");
			handleIntent(getIntent());
			// article stays null when a link has no data URI, when no data extra was sent, or when
			// handleIntent failed before assigning it; the screen then just leaves.
			if (article == null) {
				goBackOrHome();
			} else {
				initViews();
				bindArticle();
                // Link entries also start ActJoinActivity with the article id.
                if(fromViewIntent){
                    ActJoinActivity.start(this,article.id);
                }
			}
		} catch (Exception e) {
			LogManager.e(TAG, "onCreate", e);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// bindArticle relies on the views that initViews built in onCreate, which only ran if the
		// first intent carried an article.
		handleIntent(intent);
        if(Intent.ACTION_VIEW.equals(intent.getAction())){
            ActJoinActivity.start(this,article.id);
        }
		bindArticle();
	}

	private void handleIntent(Intent intent) {
		try {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                fromViewIntent=true;
                // Link and push entries both call WelcomeActivity.init before the article is used.
                WelcomeActivity.init(this);
                Uri uri = intent.getData();
                if (uri != null) {
                    // 完整的url信息
                    String url = uri.getQueryParameter("url");
                    String title = uri.getQueryParameter("title");
                    String show_footer=uri.getQueryParameter("show_footer");
                    String id = uri.getQueryParameter("id");
                    String comment_type=uri.getQueryParameter("comment_type");
                    String content=uri.getQueryParameter("content");
                    String logo=uri.getQueryParameter("logo");
                    // Missing or non-numeric id and show_footer values fall back to 0; for
                    // example, id=abc fails parseInt, prints the error and leaves article_id at 0.
                    int article_id=0,footer=0;
                    if(id!=null){
                        try{
                             article_id=Integer.parseInt(id);
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                    if(show_footer!=null){
                        try{
                            footer=Integer.parseInt(show_footer);
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                    article=WebJS.getArticle(url,title,article_id,footer,comment_type,content,logo);
                }
            }else{
                article = (Article) intent.getSerializableExtra("data");
                // The extra key is spelled postion, so senders must use the same spelling;
                // position defaults to 1.
                position = intent.getIntExtra("postion", 1);
                isPush = intent.getBooleanExtra("isPush", false);
                // Without a sub_type extra, subType keeps its current value, which is 0 on first
                // creation.
                subType = intent.getIntExtra("sub_type", subType);
                if (isPush) {
                    WelcomeActivity.init(this);
                }
            }
            //推送或类型为0时，按评论类型修正文章类型
            if (isPush || article.type == 0) {
                if("1".equals(article.comment_type)){
                    article.type = 2;
                }else if("2".equals(article.comment_type)){
                    article.type = 1;
                }
            }
		} catch (Exception e) {
            e.printStackTrace();
        }
	}

	public static void start(Context context, Article article) {
		Intent intent = new Intent(context, WorldDetailActivity.class);
		intent.putExtra("data", article);
		context.startActivity(intent);
	}

	/**
	 * Static accessors for the listener classes in the unnamed package, which reach this
	 * activity's private fields and methods through them.
	 */
	public static Article getArticle(WorldDetailActivity activity) {
		return activity.article;
	}

	public static TextView getCommentCountView(WorldDetailActivity activity) {
		return activity.commentCountView;
	}

	public static LoadingLayout getLoadingLayout(WorldDetailActivity activity) {
		return activity.loadingLayout;
	}

	public static WebView getWebView(WorldDetailActivity activity) {
		return activity.webView;
	}

	public static boolean getLoadingFlag(WorldDetailActivity activity) {
		return activity.loadingFlag;
	}

	public static boolean setLoadingFlag(WorldDetailActivity activity, boolean loadingFlag) {
		activity.loadingFlag = loadingFlag;
		return loadingFlag;
	}

	public static void updateCollectButton(WorldDetailActivity activity) {
		activity.updateCollectIcon();
	}

	public static void reload(WorldDetailActivity activity) {
		activity.loadPage();
	}

	@Override
	protected void onStop() {
		// The page's PictureView script is passed 1 when the activity stops and 2 when it resumes.
		webView.loadUrl("javascript:PictureView.toggleRadioForApp(1)");
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.loadUrl("javascript:PictureView.toggleRadioForApp(2)");
	}

	private void initViews() {
		try {
			titleView = (TextView) findViewById(R.id.title);
			TextView back = (TextView) findViewById(R.id.back);
			browseCountView = (TextView) findViewById(R.id.browse_count);
			commentCountView = (TextView) findViewById(R.id.comment_count);
			webView = (WebView) findViewById(R.id.web_view);
			footerView = findViewById(R.id.comment_layout);
			progressBar = (ProgressBar) findViewById(R.id.progressBarHorizontal);
			collectIcon = (ImageView) findViewById(R.id.collect_icon);
			// right_iv is inherited rather than declared here; it is the share button handled in
			// onClick.
			right_iv = (ImageView) findViewById(R.id.right_iv);
			back.setOnClickListener(this);
			commentCountView.setOnClickListener(this);
			right_iv.setVisibility(View.VISIBLE);
			right_iv.setOnClickListener(this);
			titleView.setTextColor(Color.parseColor("#4a4a48"));

			// The WebView must be configured before MLoadingLayout wraps it, and loadingLayout
			// must exist before bindArticle calls loadPage.
			initWebView();
			if (article.type == 1) {
				// Type 1 articles call AddScoreTools.report(4) each time the views are built.
				AddScoreTools.report(4);
			}

			loadingLayout = new MLoadingLayout(this, webView);
			loadingLayout.setErrorClickListener(new WorldDetailClickListener(this));
			loadingLayout.hide();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Type 2 fetches the travel-note base info and type 1 the article detail; other types fetch
	 * nothing. Responses go to listener objects that hold this activity.
	 */
	private void loadDetail() {
		if (article.type == 2) {
			String url = URLFactory.getTravelBaseInfo(article.id + "");
			DataProvider.getInstance().getData(url, false, new WorldDetailTravelNoteListener(this));
		} else if (article.type == 1) {
			String url = URLFactory.getArticleDetail(article.id + "");
			DataProvider.getInstance().getData(url, false, new WorldDetailArticleListener(this));
		}
	}

	/**
	 * 更新收藏按钮。
	 */
	private void updateCollectIcon() {
		// Reached only through updateCollectButton. bindArticle hides the icon first, so it stays
		// hidden until that call, and the call only shows it for types 1 and 2.
		if (article.type == 2 || article.type == 1) {
			collectIcon.setVisibility(View.VISIBLE);
			if (article.is_collection == 1)
				collectIcon.setImageResource(R.drawable.collect_press);
			else
				collectIcon.setImageResource(R.drawable.collect_normal);
			collectIcon.setOnClickListener(new WorldDetailCollectionClickListener(this));
		}
	}

	private void bindArticle() {
		if (!TextUtils.isEmpty(article.short_title)) {
			titleView.setText(article.short_title);
		} else if (!TextUtils.isEmpty(article.title)) {
			titleView.setText(article.title);
		}

		collectIcon.setVisibility(View.GONE);
		if (article.show_footer == 1) {
			footerView.setVisibility(View.VISIBLE);
			browseCountView.setText(article.browse_nr + "");
			commentCountView.setText(article.comment_nr + "");
		} else {
			footerView.setVisibility(View.GONE);
		}
		if (article.mCanShare) {
			right_iv.setVisibility(View.VISIBLE);
			// A shareable article without its own share_url shares its page url instead.
			if(StringUtils.isEmpty(article.share_url))
				article.share_url=article.url;
		} else {
			right_iv.setVisibility(View.GONE);
		}
		loadPage();
	}

	private void loadPage() {
		// When offline, neither the detail request nor the page load starts; the loading layout
		// shows its error view instead.
		if (!Network.isAvailable(this)) {
			loadingLayout.showError();
			return;
		}
        loadDetail();
        webView.setVisibility(View.VISIBLE);
		LogManager.d("HttpTask",article.getUrl());
		webView.loadUrl(article.getUrl());
	}

	/**
	 * Built when the activity object is constructed, so it already exists when initWebView
	 * installs it.
	 */
	private WebViewClient webViewClient = new WorldDetailWebViewClient(this);

	private void initWebView() {
		WebViewTools.initWebView(webView, WorldDetailActivity.this);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(new WorldDetailActivity$WebChromeClient(this));
		setWebKeyListener();

	}

	/**
	 * 设置返回键初始拦截
	 */
	private void setWebKeyListener() {
		webView.setOnKeyListener(new WorldDetailBackKeyListener(this));
	}

	private void goBackOrHome(){
        // When the screen was entered from a push or a link and HomeActivity.isLanuch is false,
        // HomeActivity is started with a fade before this screen finishes; otherwise the screen
        // only finishes.
        if((isPush || fromViewIntent) && !HomeActivity.isLanuch){
            startActivity(new Intent(this, HomeActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        finish();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
        // Back on key down is consumed here for the whole activity and routed to goBackOrHome; the
        // matching key up and all other keys pass on normally.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode()==KeyEvent.KEYCODE_BACK){
            goBackOrHome();
            return true;
        } else
            return super.dispatchKeyEvent(event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			goBackOrHome();
			break;
		case R.id.comment_count:
			try {
				// comment_type must be numeric; a null or non-numeric value throws, is logged, and
				// no comment screen opens.
				CommentActivity.start(this, article.id, Integer.parseInt(article.comment_type), 1);
			} catch (Exception e) {
				LogManager.printStackTrace(e);
			}
			break;
		case R.id.right_iv:
			ShareActivity.start(this, article);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode==RESULT_OK) {
			try {
				// The returned comment count defaults to the current one. A differing count is
				// also stored in YoujiApplication.comment_size, and both the footer and
				// article.comment_nr are updated.
				int count = data.getIntExtra("comment_size",article.comment_nr);
				if(count!=article.comment_nr){
					YoujiApplication.comment_size=count;
				}
				commentCountView.setText(count + "");
				article.comment_nr = data.getIntExtra("comment_size", article.comment_nr);// 更新评论数量
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 清除WebView数据库
	 */
	public void clearWebViewCache() {
		try {
			this.deleteDatabase("webview.db");
			this.deleteDatabase("webviewCache.db");
		} catch (Exception e) {
			e.printStackTrace();
		}
		File fileapp = new File(getCacheDir().getAbsolutePath());
		File filewebview = new File(getCacheDir().getAbsolutePath() + "/" + "webviewCache");
		if (filewebview.exists()) {
			deleteFile(filewebview);
		}
		if (fileapp.exists()) {
			deleteFile(fileapp);
		}
	}

	public void deleteFile(File file) {
		// Directories are emptied depth first because a directory can only be deleted once it is
		// empty; a missing path is only logged.
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteFile(files[i]);
				}
			}
			file.delete();
		} else {
			LogManager.e(TAG, "delete file no exists " + file.getAbsolutePath());
		}
	}

	@Override
	protected void onDestroy() {
		// webView is null when onCreate finished without building the views.
		if (webView != null) {
			try {
				webView.destroy();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onDestroy();
	}

}
