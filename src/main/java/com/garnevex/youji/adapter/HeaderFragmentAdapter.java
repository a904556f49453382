/*
 * Pages through a list of articles, building each page as a HeaderImageFragment for the article at
 * that position. FragmentStatePagerAdapter asks getItem for fragments as pages are needed, and
 * getCount limits the pages to the list size.
 */
package com.garnevex.youji.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garnevex.youji.R;
import com.garnevex.youji.bean.Article;
import com.garnevex.youji.fragment.HeaderImageFragment;

import java.util.List;

public class HeaderFragmentAdapter extends FragmentStatePagerAdapter {
	
	private static int[] headerImageIds = new int[]{
		R.drawable.banner_1,
		R.drawable.banner_2,
		R.drawable.banner_3
	};
	
	private List<Article> articles;
	
	public HeaderFragmentAdapter(FragmentManager fm,List<Article> articles) {
		super(fm);
		this.articles = articles;
	}

	@Override
	public Fragment getItem(int position) {
		// Because getCount is the list size, positions stay below it and the modulo returns the
		// position itself; for example, position 2 of 3 gives article 2.
		return HeaderImageFragment.newInstance(articles.get(position%articles.size()));
	}

	@Override
	public int getCount() {
		return articles.size() ;
	}

}
