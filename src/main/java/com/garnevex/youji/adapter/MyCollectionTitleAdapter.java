/*
 * Supplies a view pager with its fragments and a tab strip with one custom tab view per page.
 * getItem and getCount read the fragment list, while getPageTitle and getPageView index titles by
 * the same position, so titles must hold at least as many entries as there are fragments. select
 * recolors a tab and, on selection, scales it up while scaling the previously selected tab back
 * down; selectedView carries that prior tab between calls.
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
import com.garnevex.youji.animation.AnimationTools;
import com.garnevex.youji.views.PagerSlidingTabStrip.ViewTabProvider;

import java.util.ArrayList;

public class MyCollectionTitleAdapter extends FragmentPagerAdapter implements ViewTabProvider{
	
	private View selectedView;
	private String[] titles;
	private ArrayList<Fragment> fragments;
	public MyCollectionTitleAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}
	public MyCollectionTitleAdapter(FragmentManager fm,ArrayList<Fragment> fragments,String[] titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}
	
	@Override
	public Fragment getItem(int position) {
		// Mirrors getCount, which reports zero pages for a null fragment list.
		if(fragments == null){
			return null;
		}else{
			return fragments.get(position);
		}
	}

	@Override
	public int getCount() {
		if(fragments != null){
			return fragments.size();
		}else{
			return 0;
		}
	}
	

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
	@Override
	public void onTabItemClick(View v, int position) {
		
	}
	
	@Override
	public View getPageView(int position) {
		View v = LayoutInflater.from(YoujiApplication.mApplication).inflate(2130903225,null);
		TextView text = (TextView)v.findViewById(R.id.profile_tab_title);
		text.setText(titles[position]);
		return v ;
	}
	@Override
	public int select(View v, int position, boolean selected) {
		TextView text = (TextView)v.findViewById(R.id.profile_tab_title);
		if(selected){
			text.setTextColor(YoujiApplication.mApplication.getResources().getColor(2131492947));
			// Example: moving from tab 0 to tab 1 shrinks tab 0 from 1.2 to 1.0 and grows tab 1
			// from 1.0 to 1.2, both with the 300L duration.
			if(selectedView != null){
				AnimationTools.showScaleAnimation(selectedView, 300L, 1.2f, 1.0f);
			}
			AnimationTools.showScaleAnimation(v, 300L, 1.0f, 1.2f);
			selectedView = v;
		}else{
			text.setTextColor(YoujiApplication.mApplication.getResources().getColor(2131492946));
		}
		return 0;
	}
}
