/*
 * Shows the user's collected travel notes as a paged list. BaseListFragment drives the loading,
 * and this class supplies the URL, the parse type and the adapter. Row interaction goes through
 * the IOnListItemClick handed to each adapter, not through onItemClick, which is empty.
 */
package com.garnevex.youji.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.garnevex.common.constant.URLFactory;
import com.garnevex.youji.R;
import com.garnevex.youji.adapter.TravelNoteAdapter;
import com.garnevex.youji.bean.TravelNote;
import com.garnevex.youji.iface.IFace;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.MyCollectYoujiItemClickListener;
import unnamed.TravelNoteListTypeToken2;

public class MyCollectYoujiFragment extends BaseListFragment<TravelNote>{
	public int mCurrentPostion;
	/**
	 * Created once per fragment and shared by every adapter built in onRequestSuccess.
	 */
	private IFace.IOnListItemClick mIOnListItemClick = new MyCollectYoujiItemClickListener(this);
	@Override
	public void onRequestSuccess(List<TravelNote> mListTmp) {
		mBaseAdapter = new TravelNoteAdapter(getActivity(), mListTmp, mIOnListItemClick);
	}

	@Override
	public String getUrl(int page) {
		return URLFactory.getCollectYouji(page, PAGE_SIZE);
	}

	@Override
	public Type getType() {
		return new TravelNoteListTypeToken2(this).getType();
	}

	@Override
	public void initViews() {
		// Reuses the collected-articles empty message for this list.
		loadingLayout.no_data = mActivity
				.getString(R.string.my_collect_article_no_msg);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
	}
}
