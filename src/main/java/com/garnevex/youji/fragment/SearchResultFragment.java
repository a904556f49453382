/*
 * Shows paged article search results for one keyword, built on BaseListFragment's list handling.
 * Callers set the keyword with setKeyword or getmArguments, then call startSearch. getUrl builds
 * each page request from that keyword, and onRequestSuccess wraps the returned articles in a new
 * SearchResultAdapter. Item clicks open the article's detail screen, and loading on creation is
 * switched off, so nothing is fetched until startSearch runs.
 */
package com.garnevex.youji.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.R;
import com.garnevex.youji.WorldDetailActivity;
import com.garnevex.youji.adapter.SearchResultAdapter;
import com.garnevex.youji.bean.Article;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.SearchHistory;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.SearchResultTypeToken;

public class SearchResultFragment extends BaseListFragment<Article> {

	private String TAG = SearchResultFragment.class.getSimpleName();
	/**
	 * getUrl reads this on every page request, so it must be set before startSearch.
	 */
	private String keyword = "";

	@Override
	public void onRequestSuccess(List<Article> ts) {
		mBaseAdapter = new SearchResultAdapter(getActivity(), ts);
	}

	@Override
	public String getUrl(int page) {
		return URLFactory.getUrlYjSearch(keyword, page, PAGE_SIZE);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Set before the super call so that the base onActivityCreated already sees false; no
		// request runs until startSearch.
		this.loadOnCreate = false;
		super.onActivityCreated(savedInstanceState);
		// Assigned after super, so it replaces whatever the base set during onActivityCreated.
		mUserCache = false;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
		SearchHistory sh = new SearchHistory();
		sh.keyWord = keyword;
		// Each call stores a history entry, and this method does no duplicate check of its own.
		YJLocal.getInstance().saveHistory(sh);
	}

	public void startSearch() {
		try {
			// Old results are cleared and the adapter is notified first, so the screen empties
			// before page 0 of the new search is requested.
			if (mList != null && mList.size() > 0) {
				mList.clear();
				if (mBaseAdapter != null) {
					mBaseAdapter.notifyDataSetChanged();
				}
			}
			getNetData(0, false);
		} catch (Exception e) {
			LogManager.e(TAG, "startSearch", e);
		}
	}

	public void getmArguments() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Bundle.getString gives null when "key_word" is absent, and unlike setKeyword this
			// path saves no history entry.
			keyword = bundle.getString("key_word");
		}
	}

	@Override
	public Type getType() {
		return new SearchResultTypeToken(this).getType();
	}

	@Override
	public void initViews() {
		if (loadingLayout != null) {
			View v = LayoutInflater.from(getActivity()).inflate(R.layout.no_searchdata, null);
			loadingLayout.addNoDataView(v);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// Any failure here, such as a position outside mList, is logged instead of thrown.
			Article item = mList.get(position);
			WorldDetailActivity.start(mActivity, item);
			LogManager.d(TAG, "article.id-->" + item.id + " article.url=" + item.url);
		} catch (Exception e) {
			LogManager.e(TAG, "onItemClick", e);
		}
	}

}
