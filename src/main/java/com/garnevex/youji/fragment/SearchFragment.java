/*
 * Search start screen that shows saved search history, a hot-word grid and a header image scaled
 * to the screen width. onAttach keeps the host SearchActivity. onActivityCreated then finds the
 * views, attaches listeners, loads history, requests hot words and sets the header, in an order
 * where each later step uses views found first. The static getters and setArticles give code
 * outside the class access to the lists, adapter, views and host activity.
 */
package com.garnevex.youji.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.tools.BitmapTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.widget.YTGridView;
import com.garnevex.youji.R;
import com.garnevex.youji.SearchActivity;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.adapter.HistoryAdapter;
import com.garnevex.youji.bean.Article;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.SearchHistory;

import java.util.ArrayList;
import java.util.List;

import unnamed.HotWordDataListener;
import unnamed.SearchArticleClickListener;
import unnamed.SearchClearHistoryListener;
import unnamed.SearchHistoryClickListener;

public class SearchFragment extends Fragment {
	
	public String TAG = SearchFragment.class.getSimpleName();
	/**
	 * Replaced as a whole through setArticles, not filled in place.
	 */
	private List<Article> articles = new ArrayList<Article>(); //热门推荐
	private List<SearchHistory> historyList = new ArrayList<SearchHistory>();//历史搜索记录
	
	public static List<SearchHistory> getHistoryList(SearchFragment searchFragment) {
		return searchFragment.historyList;
	}

	/**
	 * Takes and returns a raw List, so the caller can use the new list right away.
	 */
	public static List setArticles(SearchFragment searchFragment,List article_list) {
		searchFragment.articles = article_list;
		return article_list;
	}
	
	public static SearchActivity getSearchActivity(SearchFragment searchFragment) {
		return searchFragment.searchActivity;
	}
	
	public static List<Article> getArticles(SearchFragment searchFragment) {
		return searchFragment.articles;
	}
	
	public static HistoryAdapter getHistoryAdapter(SearchFragment searchFragment) {
		return searchFragment.historyAdapter;
	}

	private Bitmap headerBitmap = null;
	
	public static LinearLayout getHotWordLayout(SearchFragment searchFragment) {
		return searchFragment.hotWordLayout;
	}

	public static YTGridView getHotWordGrid(SearchFragment searchFragment) {
		return searchFragment.hotWordGrid;
	}

	private ImageView headerImg; //热词推荐图片
	private TextView clearHistoryBtn;//清除搜索列表
	private LinearLayout hotWordLayout; //热门推荐
	private YTGridView historyGrid;//历史搜索记录GridView
	private YTGridView hotWordGrid;//标签GridView

	private HistoryAdapter historyAdapter = null;
	private SearchActivity searchActivity;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host has to be a SearchActivity, or this cast throws.
		searchActivity = (SearchActivity) activity;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// findViews must run first, since bindListeners and loadHistory use the grids it finds.
		findViews();
		bindListeners();

		loadHistory();
		loadHotWords();

		setHeaderImage();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.search_fragment, container, false);

		return rootView;
	}

	private void setHeaderImage() {
		try {
			// The image is decoded to the screen width. An OutOfMemoryError or other failure
			// leaves the header image unset.
			headerBitmap = BitmapTools.decodeResource(searchActivity, R.drawable.take_icon_search, YoujiApplication.mScreenWidth);
			LogManager.d(TAG, "getWidth=" + headerBitmap.getWidth() + " getHeight= " + headerBitmap.getHeight());
			
			// Keeps the image's aspect ratio at full screen width. A 400x200 bitmap on a
			// 1080-pixel screen gives 200/400*1080 = 540. The float cast stops 200/400 from
			// truncating to 0.
			int height = (int) ((float)headerBitmap.getHeight() / headerBitmap.getWidth() * YoujiApplication.mScreenWidth );
			// The existing LayoutParams object is changed in place instead of a new one being
			// assigned.
			headerImg.getLayoutParams().height = height;
			headerImg.setImageBitmap(headerBitmap);
		} catch (OutOfMemoryError e) {
			if(e != null) e.printStackTrace();
		} catch (Exception e) {
		}
	}

	private void findViews() {
		// getView is null if onCreateView produced no view, and then all view fields stay null.
		View root = getView();

		if (root != null) {
			//初始化变量
			headerImg = (ImageView) root.findViewById(R.id.img);
			clearHistoryBtn = (TextView) root.findViewById(R.id.clear_history_btn);
			hotWordLayout = (LinearLayout) root.findViewById(R.id.hotWordLayout);

			historyGrid = (YTGridView) root.findViewById(R.id.historyGrid);
			hotWordGrid = (YTGridView) root.findViewById(R.id.hotWordGrid);
		}
	}

	/**
	 * 绑定按钮事件
	 */
	private void bindListeners() {
		historyGrid.setOnItemClickListener(new SearchHistoryClickListener(this));
		hotWordGrid.setOnItemClickListener(new SearchArticleClickListener(this));
		clearHistoryBtn.setOnClickListener(new SearchClearHistoryListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Paired with onPageEnd in onPause under the same class name. Analytics errors are
			// logged and do not break the screen.
			MobclickAgent.onPageStart(getClass().getSimpleName());
		} catch (Exception e) {
			LogManager.e(TAG, "refreshData", e);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		try {
			MobclickAgent.onPageEnd(getClass().getSimpleName());
		} catch (Exception e) {
			LogManager.e(TAG, "refreshData", e);
		}
	}

	private void loadHotWords() {
		final String url = URLFactory.URL_YJ_HOT_WORD;
		// With no hot-word URL the whole recommendation section is hidden and no request is made.
		if (url == null) {
			hotWordLayout.setVisibility(View.GONE);
		} else {
			LogManager.d(TAG, "url " + url);
			// The result goes to a listener built with this fragment.
			DataProvider.getInstance().getData(url, false, new HotWordDataListener(this));
		}
	}

	/**
	 * 加载历史记录数据
	 */
	public void loadHistory() {
		// Replaces historyList and builds a new adapter each time, so this public method also
		// refreshes the grid after history changes.
		historyList = YJLocal.getInstance().getAllHistory();

		historyAdapter = new HistoryAdapter(getActivity(), historyList);
		historyGrid.setAdapter(historyAdapter);
	}
}
