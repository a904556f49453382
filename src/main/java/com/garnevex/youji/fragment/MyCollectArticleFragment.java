/*
 * Shows the user's collected articles as a paged list on top of BaseListFragment. This class
 * supplies the URL for each page, the list type for parsing and a new WorldAdapter per successful
 * load. Taps on rows are left unhandled.
 */
package com.garnevex.youji.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.garnevex.common.constant.URLFactory;
import com.garnevex.youji.R;
import com.garnevex.youji.adapter.WorldAdapter;
import com.garnevex.youji.bean.Article;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.ArticleListTypeToken;

public class MyCollectArticleFragment extends BaseListFragment<Article>{
	@Override
	public void onRequestSuccess(List<Article> mListTmp) {
		mBaseAdapter = new WorldAdapter(getActivity(), mListTmp,null);
	}

	@Override
	public String getUrl(int page) {
		return  URLFactory.getCollectArticle(page, PAGE_SIZE);
	}

	@Override
	public Type getType() {
		return new ArticleListTypeToken(this).getType();
	}

	@Override
	public void initViews() {
		View view = getView();
		if (view != null) {
			// Sets the empty-list message, but only once the fragment's view exists.
			loadingLayout.no_data = mActivity.getString(R.string.my_collect_article_no_msg);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
	}
}
