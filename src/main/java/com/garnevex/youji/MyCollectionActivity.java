/*
 * Collections screen with two tabs, one fragment per tab, paged by a ViewPager under a styled tab
 * strip. ButterKnife fills viewPager and tabStrip from the layout, so the inject call must come
 * after setContentView and before either field is used. The strip is styled before setViewPager
 * links it to the pager.
 */
package com.garnevex.youji;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garnevex.common.tools.DisplayMetricsTools;
import com.garnevex.youji.adapter.FragmentAdapter;
import com.garnevex.youji.fragment.MyCollectArticleFragment;
import com.garnevex.youji.fragment.MyCollectYoujiFragment;
import com.garnevex.youji.views.PagerSlidingTabStrip;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class MyCollectionActivity extends RootFragmentActivity {

    @InjectView(R.id.viewpager)
    ViewPager viewPager;
    @InjectView(R.id.pagerslidingtabstrip)
    PagerSlidingTabStrip tabStrip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent window format, set before the content view is attached.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_mycollection);
        ButterKnife.inject(this);

        setTextTitle(getString(R.string.mycollection), null);

        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new MyCollectYoujiFragment());
        fragments.add(new MyCollectArticleFragment());

        // Titles match fragments by index: the first goes with MyCollectYoujiFragment and the
        // second with MyCollectArticleFragment.
        String[] titles = {"游记", "看世界"};

        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));
        // With two pages, a limit of 2 keeps both fragments alive once they are created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);

        styleTabStrip(tabStrip);
        tabStrip.setViewPager(viewPager);
    }

    private void styleTabStrip(PagerSlidingTabStrip tabStrip) {
        // 设置Tab是自动填充满屏幕的
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(Color.TRANSPARENT);
        tabStrip.setUnderlineHeight(0);
        tabStrip.setIndicatorColor(getResources().getColor(R.color.orange_main));
        tabStrip.setIndicatorHeight(DisplayMetricsTools.dip2px(this, 2));
        tabStrip.setIndicatorRidio(DisplayMetricsTools.dip2px(this, 1));
        tabStrip.setIndicatorPaddingBottom(DisplayMetricsTools.dip2px(this, 5));
        tabStrip.isWrapText = true;
        tabStrip.setTextSize(DisplayMetricsTools.dip2px(this, 15));
        tabStrip.setTextColor(getResources().getColor(R.color.gray_666));
        tabStrip.setSelectedTextColor(getResources().getColor(R.color.orange_main));
        // 0 is passed as the tab background resource, which names no drawable.
        tabStrip.setTabBackground(0);
    }
}
