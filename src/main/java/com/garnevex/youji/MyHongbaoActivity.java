/*
 * Screen showing a total balance, two history tabs under a styled strip, and a withdraw button.
 * The balance comes from a user-detail request handled by WealthLoadListener. userDetail is
 * written only through setUserDetail and by the arithmetic below, and while it is null the
 * withdraw button does nothing. A RESULT_OK reported through onActivityResult subtracts the
 * returned amount and refreshes the second tab, and addHongbaoMoney adds to the balance. When the
 * screen is opened with FROM set to PUSH, a back press first starts HomeActivity if
 * HomeActivity.isLanuch is false.
 */
package com.garnevex.youji;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.tools.DisplayMetricsTools;
import com.garnevex.common.tools.DoubleUtils;
import com.garnevex.youji.adapter.FragmentAdapter;
import com.garnevex.youji.bean.UserDetail;
import com.garnevex.youji.fragment.HongbaoHistoryFragment;
import com.garnevex.youji.fragment.TixianHistoryFragment;
import com.garnevex.youji.views.PagerSlidingTabStrip;

import java.util.ArrayList;

import unnamed.MyHongbaoBackClickListener;
import unnamed.WealthLoadListener;

public class MyHongbaoActivity extends RootFragmentActivity {
    public static final String PUSH = "push";
    public static final String FROM = "from";
    private UserDetail userDetail;
    private String from;
    /**
     * Kept so onActivityResult can call getTixian on this tab after a withdrawal.
     */
    private TixianHistoryFragment tixianFragment;

    /**
     * Static accessors for the listener classes in the unnamed package, which reach this
     * activity's private fields through them.
     */
    public static String getFrom(MyHongbaoActivity activity) {
        return activity.from;
    }

    public static UserDetail getUserDetail(MyHongbaoActivity activity) {
        return activity.userDetail;
    }

    public static UserDetail setUserDetail(MyHongbaoActivity activity, UserDetail userDetail) {
        activity.userDetail = userDetail;
        return userDetail;
    }

    @InjectView(R.id.viewpager)
    ViewPager viewPager;
    @InjectView(R.id.pagerslidingtabstrip)
    PagerSlidingTabStrip tabStrip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_hongbao);
        // Null when the caller did not set FROM, and dispatchKeyEvent treats that as a normal back
        // press.
        from = getIntent().getStringExtra(FROM);
        ButterKnife.inject(this);

        setTextTitle(getString(R.string.my_hongbao), null);
        styleTabStrip(tabStrip);

        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new HongbaoHistoryFragment());
        tixianFragment = new TixianHistoryFragment();
        fragments.add(tixianFragment);

        String[] titles = {"红包历史", "提现记录"};

        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));
        // With two pages, a limit of 1 still keeps the other tab alive, so both fragments survive
        // tab switches.
        viewPager.setOffscreenPageLimit(1);

        tabStrip.setViewPager(viewPager);

        loadUserDetail();

        // back_normal_tv is inherited from RootFragmentActivity; its click goes to
        // MyHongbaoBackClickListener rather than to this class.
        back_normal_tv.setOnClickListener(new MyHongbaoBackClickListener(this));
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
        tabStrip.setTabBackground(0);
    }

    private void loadUserDetail() {
        String url = URLFactory.URL_USER_DETAIL;
        DataProvider.getInstance().getData(url, false, new WealthLoadListener(this));
    }

    @InjectView(R.id.total_tv)
    public TextView totalView;

    @OnClick(R.id.withdraw)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.withdraw:

                // Nothing happens until the user-detail request has filled userDetail.
                if (userDetail != null) {
                    TixianActivity.start(this, userDetail.wealth, userDetail.wechat_id);
                }
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //如果是从推送点开的，跳转到首页
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (from != null && from.equals(PUSH)) {
                if (!HomeActivity.isLanuch) {
                    HomeActivity.start(this,3);
                }
            }
        }
        // The event is always passed on, so the default back handling still closes this screen
        // after HomeActivity is started.
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted; a RESULT_OK is taken as a finished withdrawal whose amount
        // is in "tixian_money".
        if (resultCode == RESULT_OK) {
            try {
                // A missing extra gives 0, which leaves the balance unchanged; a null data Intent
                // throws here and is caught below, so the balance is not touched.
                double money = data.getDoubleExtra("tixian_money", 0);
                if (userDetail != null) {
                    // The new balance is the old one minus the withdrawn amount, computed by
                    // DoubleUtils rather than plain double subtraction, then shown with a "￥"
                    // prefix.
                    userDetail.wealth = DoubleUtils.sub(userDetail.wealth, money);
                    totalView.setText("￥" + DoubleUtils.format(userDetail.wealth));
                    tixianFragment.getTixian();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // super is called for every result, so fragments hosted here still get their own results.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adds to the balance and redisplays it the same way onActivityResult does; userDetail must
     * already be loaded when this is called.
     */
    public void addHongbaoMoney(double money) {
        userDetail.wealth = DoubleUtils.add(userDetail.wealth, money);
        totalView.setText("￥" + DoubleUtils.format(userDetail.wealth));
    }
}
