/*
 * Shows three GowithFragment pages, created with arguments 1, 2 and 3, in a view pager under a
 * styled tab strip, with a text title and a right icon whose clicks go to
 * GowithPublishClickListener. onCreate sets the content view before ButterKnife.inject, because
 * inject fills tabStrip and viewPager from that layout and both fields are used right after.
 */
package com.garnevex.youji;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garnevex.common.tools.DisplayMetricsTools;
import com.garnevex.youji.adapter.FragmentAdapter;
import com.garnevex.youji.fragment.GowithFragment;
import com.garnevex.youji.views.PagerSlidingTabStrip;

import java.util.ArrayList;

import unnamed.GowithPublishClickListener;

public class GowithActivity extends RootFragmentActivity {

	@InjectView(R.id.pagerslidingtabstrip)
	PagerSlidingTabStrip tabStrip;

	@InjectView(R.id.viewpager)
	ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903069);
		ButterKnife.inject(this);

		setTextTitle(getString(2131165304), null);
		setRightIcon(2130837717, new GowithPublishClickListener(this));

		styleTabs(tabStrip);

		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(GowithFragment.getInstance(1));
		fragments.add(GowithFragment.getInstance(2));
		fragments.add(GowithFragment.getInstance(3));
		// The three titles pair by position with the three fragments, and titles.length also sets
		// the offscreen limit below.
		String[] titles = new String[] { "热门结伴", "我关注的", "我发布的" };

		FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
		viewPager.setAdapter(adapter);
		// A limit of titles.length (3) with three pages keeps every fragment alive while the user
		// swipes between tabs.
		viewPager.setOffscreenPageLimit(titles.length);

		// Linked only after the pager has its adapter.
		tabStrip.setViewPager(viewPager);
	}

	/**
	 * Every size is passed through DisplayMetricsTools.dip2px with this activity: indicator 2, its
	 * radius 1, its bottom padding 5 and text 15. The indicator and the selected text share one
	 * color resource, and divider, underline and tab background are hidden.
	 */
	private void styleTabs(PagerSlidingTabStrip tabs) {
		tabs.setShouldExpand(true);
		tabs.setDividerColor(Color.TRANSPARENT);
		tabs.setUnderlineHeight(0);
		tabs.setIndicatorColor(getResources().getColor(2131492917));
		tabs.setIndicatorHeight(DisplayMetricsTools.dip2px(this, 2));
		tabs.setIndicatorRidio(DisplayMetricsTools.dip2px(this, 1));
		tabs.setIndicatorPaddingBottom(DisplayMetricsTools.dip2px(this, 5));
		tabs.isWrapText = true;
		tabs.setTextSize(DisplayMetricsTools.dip2px(this, 15));

		tabs.setTextColor(getResources().getColor(2131492905));
		tabs.setSelectedTextColor(getResources().getColor(2131492917));

		tabs.setTabBackground(Color.TRANSPARENT);
	}

}
