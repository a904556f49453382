/*
 * Shows a paged list of article blocks filtered by a title given at creation. The title is read
 * from the arguments in onActivityCreated before the base class sets up. It is then URL-encoded
 * into every page request. Caching is switched off for this list, and taps on items do nothing.
 */
package com.garnevex.youji.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.tools.UrlEncoder;
import com.garnevex.youji.adapter.WorldAdapterNew;
import com.garnevex.youji.bean.ArticleBlock;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.ArticleBlockListTypeToken;

public class MoreListFragment extends BaseListFragment<ArticleBlock>{
	private final static String TITLE="title";
	/**
	 * Defaults to an empty string, so getUrl never encodes null when no arguments were given.
	 */
	private String title="";
	
	public static MoreListFragment newInstance(String title) {
		
		MoreListFragment fragment = new MoreListFragment();
		Bundle bundle = new Bundle();
		// Stored with putSerializable but read back with getString. This works because the stored
		// value is a String.
		bundle.putSerializable(TITLE, title);
		fragment.setArguments(bundle);
		return fragment;
	}
	@Override
	public void onRequestSuccess(List<ArticleBlock> mListTmp) {
		mBaseAdapter = new WorldAdapterNew(getActivity(), mListTmp,null,false);
	}

	@Override
	public String getUrl(int page) {
		return URLFactory.getArticleBlocks(page, PAGE_SIZE, UrlEncoder.encode(title));
	}

	@Override
	public void initViews() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Both the caching flag and the title are set before super.onActivityCreated. That way,
		// whatever the base class does there already sees caching off and the real title.
		mUserCache=false;
		if (getArguments() != null) {
			title = getArguments().getString(TITLE);
		}
		super.onActivityCreated(savedInstanceState);
	}
	@Override
	public Type getType() {
		return new ArticleBlockListTypeToken(this).getType();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saved under the same key, although onActivityCreated reads the title only from the
		// arguments.
		outState.putSerializable(TITLE, title);
		super.onSaveInstanceState(outState);
	}
}
