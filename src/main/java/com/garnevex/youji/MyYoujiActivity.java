/*
 * Hosts two fragment pages, a local one and a cloud one, in a ViewPager with a styled
 * PagerSlidingTabStrip as its tab bar. initViews first binds the views with ButterKnife. It then
 * builds the fragment list and matching titles, sets the adapter, styles the strip, and only after
 * that links the strip to the pager.
 */
package com.garnevex.youji;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garnevex.common.tools.DisplayMetricsTools;
import com.garnevex.youji.adapter.FragmentAdapter;
import com.garnevex.youji.fragment.CloudYoujiFragment;
import com.garnevex.youji.fragment.MyYoujiFragment;
import com.garnevex.youji.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MyYoujiActivity extends RootFragmentActivity
{
    /**
     * Both fields are filled by ButterKnife.inject in initViews; they are null before that call
     * and after reset.
     */
    @InjectView(R.id.pagerslidingtabstrip)
    PagerSlidingTabStrip tabStrip;
    @InjectView(R.id.viewpager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_youji);

        initViews();
    }

    public static void start(Context context)
    {
        Intent intent = new Intent(context, MyYoujiActivity.class);
        context.startActivity(intent);
    }

    private void initViews()
    {
        // This must run before tabStrip or viewPager is used below, since this call is what fills
        // them.
        ButterKnife.inject(this);

        String title = getResources().getString(R.string.str_me_my_youji);
        setTextTitle(title, null);

        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new MyYoujiFragment());
        fragments.add(new CloudYoujiFragment());

        // Titles pair with fragments by index: the first title goes with MyYoujiFragment and the
        // second with CloudYoujiFragment.
        String[] titles = new String[]
        { "本地游记", "云游记" };

        FragmentManager fm = getSupportFragmentManager();
        FragmentAdapter adapter = new FragmentAdapter(fm, fragments, titles);
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild the other page.
        viewPager.setOffscreenPageLimit(2);

        styleTabStrip(tabStrip);
        // setViewPager comes after setAdapter, so the strip already finds an adapter on the pager
        // when it is linked.
        tabStrip.setViewPager(viewPager);

    }

    /**
     * Makes the tabs fill the width and hides dividers and underline. It draws the indicator and
     * selected text in the theme colour and other text in the normal font colour. Every size is
     * given in dp and converted to pixels, for example 2 dp for the indicator height.
     */
    private void styleTabStrip(PagerSlidingTabStrip tabStrip)
    {
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(Color.TRANSPARENT);
        tabStrip.setUnderlineHeight(0);

        tabStrip.setIndicatorColor(getResources().getColor(R.color.theme));
        tabStrip.setIndicatorHeight(DisplayMetricsTools.dip2px(this, 2));
        tabStrip.setIndicatorRidio(DisplayMetricsTools.dip2px(this, 1));
        tabStrip.setIndicatorPaddingBottom(DisplayMetricsTools.dip2px(this, 5));

        tabStrip.isWrapText = true;
        tabStrip.setTextSize(DisplayMetricsTools.dip2px(this, 15));
        tabStrip.setTextColor(getResources().getColor(R.color.font_normal));
        tabStrip.setSelectedTextColor(getResources().getColor(R.color.theme));
        tabStrip.setTabBackground(0);

    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

}
