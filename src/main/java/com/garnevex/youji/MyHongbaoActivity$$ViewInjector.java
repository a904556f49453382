/*
 * Fills the three @InjectView fields of MyHongbaoActivity and wires the withdraw button's click to
 * a MyHongbaoClickListener, which receives both this injector and the target. reset sets the three
 * views back to null but leaves the click listener on the button. findRequiredView fails when an
 * id is missing from the inflated layout.
 */
package com.garnevex.youji;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevex.youji.views.PagerSlidingTabStrip;

import unnamed.MyHongbaoClickListener;

public class MyHongbaoActivity$$ViewInjector<T extends MyHongbaoActivity> implements ButterKnife.Injector<T> {


    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {

        target.tabStrip = (PagerSlidingTabStrip) finder.castView(finder.findRequiredView(source, R.id.pagerslidingtabstrip, "field 'pagerslidingtabstrip'"), R.id.pagerslidingtabstrip, "field 'pagerslidingtabstrip'");
        target.viewPager = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
        target.totalView = (TextView) finder.castView(finder.findRequiredView(source, R.id.total_tv, "field 'total_tv'"), R.id.total_tv, "field 'total_tv'");
        ((View) finder.findRequiredView(source, R.id.withdraw, "method 'onClick'")).setOnClickListener(new MyHongbaoClickListener(this, target));
    }


    @Override
    public void reset(T target) {
        target.tabStrip = null;
        target.viewPager = null;
        target.totalView = null;
    }
}
