package com.garnevex.youji.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagerSlidingTabStripTest {

	private static final String[] TITLES = {"游记", "看世界", "活动"};

	@Test
	public void tabClickAndPageChangeSelectEachOther() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		PagerSlidingTabStrip tabStrip = new PagerSlidingTabStrip(activity, null);
		ViewPager pager = new ViewPager(activity);
		root.addView(tabStrip, new LinearLayout.LayoutParams(-1, 100));
		root.addView(pager, new LinearLayout.LayoutParams(-1, 400));
		activity.setContentView(root);
		pager.setAdapter(new TitlePagerAdapter());

		tabStrip.setShouldExpand(true);
		tabStrip.setTextColor(Color.GRAY);
		tabStrip.setSelectedTextColor(Color.RED);
		tabStrip.setViewPager(pager);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, tabStrip.tabsContainer.getChildCount());
		assertEquals("看世界", tab(tabStrip, 1).getText().toString());
		assertEquals(Color.RED, tab(tabStrip, 0).getCurrentTextColor());

		// 点标签翻页
		tab(tabStrip, 2).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertEquals(Color.RED, tab(tabStrip, 2).getCurrentTextColor());
		assertEquals(Color.GRAY, tab(tabStrip, 0).getCurrentTextColor());

		// 翻页选中标签
		pager.setCurrentItem(1);
		assertEquals(1, tabStrip.selectedPosition);
		assertEquals(Color.RED, tab(tabStrip, 1).getCurrentTextColor());
		assertEquals(Color.GRAY, tab(tabStrip, 2).getCurrentTextColor());
	}

	private static TextView tab(PagerSlidingTabStrip tabStrip, int position) {
		return (TextView) tabStrip.tabsContainer.getChildAt(position);
	}

	private static class TitlePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return TITLES.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position];
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			TextView page = new TextView(container.getContext());
			page.setText(TITLES[position]);
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
