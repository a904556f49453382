/*
 * Pages through a list of fragments with FragmentStatePagerAdapter and takes each page title from
 * an array by position.
 */
package com.garnevex.youji.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Fragment的适配器
 * 
 * @ClassName: FragmentAdapter
 * 
 */
public class FragmentAdapter extends FragmentStatePagerAdapter {

	private ArrayList<Fragment> fragments;
	/**
	 * The default holds two titles; getPageTitle indexes this array by position, so it must cover
	 * every fragment.
	 */
	private String[] titles = new String[] { "我的游记", "热门活动" };

	public FragmentAdapter(FragmentManager fm, ArrayList<Fragment> mFragments) {
		super(fm);
		this.fragments = mFragments;
	}

	public FragmentAdapter(FragmentManager fm, ArrayList<Fragment> mFragments,
			String[] titles) {
		super(fm);
		this.fragments = mFragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		// A null list yields no pages, because getCount then returns 0.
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

}
