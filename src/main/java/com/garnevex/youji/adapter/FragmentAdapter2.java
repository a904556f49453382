/*
 * Pages through fragments with FragmentPagerAdapter and also supplies the tab views for
 * PagerSlidingTabStrip. getPageView inflates one tab labelled from titles, and select recolours a
 * tab's text as it gains or loses selection.
 */
package com.garnevex.youji.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garnevex.youji.R;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.views.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * Fragment的适配器
 * 
 * @ClassName: FragmentAdapter2
 * 
 */
public class FragmentAdapter2 extends FragmentPagerAdapter implements
		PagerSlidingTabStrip.ViewTabProvider {

	private ArrayList<Fragment> fragments;
	private String[] titles;
	private View selectedView;

	/**
	 * Leaves titles null, so getPageTitle and getPageView need the three-argument constructor.
	 */
	public FragmentAdapter2(FragmentManager fm, ArrayList<Fragment> mFragments) {
		super(fm);
		this.fragments = mFragments;
	}

	public FragmentAdapter2(FragmentManager fm,
			ArrayList<Fragment> mFragments, String[] titles) {
		super(fm);
		this.fragments = mFragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments == null ? null : fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public View getPageView(int position) {
		// Inflated with the application context and no parent, so each call creates a new,
		// unattached tab view.
		View view = LayoutInflater.from(YoujiApplication.mApplication).inflate(
				2130903225, null);
		TextView tv = (TextView)view.findViewById(R.id.tab_txt);
		tv.setText(titles[position]);
		return view;
	}

	@Override
	public int select(View tabView, int position, boolean selected) {
		TextView tabText = (TextView) tabView.findViewById(R.id.tab_txt);
		int tabTextSize = 0;
		// The selected tab is also remembered as selectedView, which changes only when another tab
		// is selected.
		if (selected){
			// 选中颜色
			tabText.setTextColor(YoujiApplication.mApplication.getResources().getColor(2131492947));
			selectedView=tabView;
		}
		else{
			// 普通颜色
			tabText.setTextColor(YoujiApplication.mApplication.getResources().getColor(2131492946));
		}
		return tabTextSize;
	}

	@Override
	public void onTabItemClick(View clickedView, int position) {
	}

}
