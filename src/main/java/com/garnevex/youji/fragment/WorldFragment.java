/*
 * Builds the article feed tab: a pull-to-refresh list with a banner header, filled in pages of ten
 * article blocks. onActivityCreated wires the list, banner, footer loader and listeners, then
 * requests page 0, which also fetches the banner recommendation. Network results and user actions
 * arrive in listener classes from the unnamed package. Those listeners read and update the
 * adapter, block list and page counter through the static accessors below. Visibility and
 * lifecycle callbacks start and stop the banner's auto-scroll, so it only moves while the tab is
 * both shown and resumed.
 */
package com.garnevex.youji.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;
import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.HttpConstant;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.tools.DisplayMetricsTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.widget.AutoScrollViewPager;
import com.garnevex.widget.ListFootLoadHelper;
import com.garnevex.widget.LoadingLayout;
import com.garnevex.youji.R;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.adapter.WorldAdapterNew;
import com.garnevex.youji.bean.ArticleBlock;
import com.garnevex.youji.views.MLoadingLayout;
import com.garnevex.youji.views.ShareLayout;

import java.util.ArrayList;

import unnamed.WorldHeaderDataListener;
import unnamed.WorldListDataListener;
import unnamed.WorldLoadMoreListener;
import unnamed.WorldRefreshListener;
import unnamed.WorldRetryClickListener;
import unnamed.WorldSearchClickListener;

public class WorldFragment  extends Fragment {

    private static final String logTag = WorldFragment.class.getSimpleName();
    private LoadingLayout loadingLayout;
    private PullToRefreshListView listView;
    private ListFootLoadHelper footLoadHelper;
    private BaseAdapter adapter;
    /**
     * Public so that code outside this class can reach the banner views; initBanner assigns both.
     */
    public AutoScrollViewPager bannerPager;
    public CirclePageIndicator bannerIndicator;
    /**
     * Page index of the feed; loadArticleBlocks resets it to 0 for a first-page load, and
     * listeners change it through setPage.
     */
    private int page;
    /**
     * Stays null until a listener stores a list through setArticleBlocks; null and empty are both
     * treated as no content.
     */
    private ArrayList<ArticleBlock> articleBlocks;
    private ShareLayout shareLayout;

    /**
     * Holds the last value passed to setUserVisibleHint, so onResume restarts auto-scroll only for
     * the tab the user is looking at.
     */
    private boolean isVisibleToUser;

    /**
     * Static accessors for the listener classes in the unnamed package, which reach this
     * fragment's private fields and methods through them.
     */
    public static String getLogTag() {
        return logTag;
    }

    public static LoadingLayout getLoadingLayout(WorldFragment fragment) {
        return fragment.loadingLayout;
    }

    public static PullToRefreshListView getListView(WorldFragment fragment) {
        return fragment.listView;
    }

    public static ListFootLoadHelper getFootLoadHelper(WorldFragment fragment) {
        return fragment.footLoadHelper;
    }

    public static BaseAdapter getAdapter(WorldFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static BaseAdapter setAdapter(WorldFragment fragment, BaseAdapter adapter) {
        fragment.adapter = adapter;
        return adapter;
    }

    public static ArrayList<ArticleBlock> getArticleBlocks(WorldFragment fragment) {
        return fragment.articleBlocks;
    }

    public static ArrayList<ArticleBlock> setArticleBlocks(WorldFragment fragment, ArrayList<ArticleBlock> articleBlocks) {
        fragment.articleBlocks = articleBlocks;
        return articleBlocks;
    }

    public static int getPage(WorldFragment fragment) {
        return fragment.page;
    }

    public static int setPage(WorldFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    /**
     * Lets the listeners start refresh, retry or load-more requests while loadArticleBlocks stays
     * private.
     */
    public static void loadArticleBlocksFor(WorldFragment fragment, int mPage, boolean clearCache) {
        fragment.loadArticleBlocks(mPage, clearCache);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_world, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        initListView();
        // Must follow initListView, because the helper wraps the list's inner ListView; the 10
        // matches the page size requested in loadArticleBlocks.
        footLoadHelper = new ListFootLoadHelper(listView.getRefreshableView(), 10);
        footLoadHelper.isHasFullFooter = true;
        footLoadHelper.setOnLoadListener(new WorldLoadMoreListener(this));

        // Requests page 0 before the super call, and that page also starts the banner request.
        loadArticleBlocks(0, false);
        super.onActivityCreated(savedInstanceState);
    }

    private void initBanner() {
        // Inflated against the list's inner view with attachToRoot false, so the layout params
        // suit a ListView while the header is added explicitly below.
        View viewHeader = getActivity().getLayoutInflater().inflate(R.layout.item_world_list_header_img, listView.getRefreshableView(), false);
        bannerPager = (AutoScrollViewPager) viewHeader.findViewById(R.id.id_item_world_list_view_pager);
        bannerPager.setOffscreenPageLimit(10);
        bannerIndicator = (CirclePageIndicator) viewHeader.findViewById(R.id.id_item_world_list_pager_indicator);
        bannerIndicator.setStrokeWidth(0);
        // Indicator sizes are given in dp and converted to pixels for the current screen density.
        bannerIndicator.setRadius(DisplayMetricsTools.dip2px(getActivity(), 2.33f));
        bannerIndicator.setSpaceSize(DisplayMetricsTools.dip2px(getActivity(), 9));
        bannerIndicator.setSnap(true);
        // #80ffffff is white with alpha 0x80, about half transparent, and is used for both the
        // page dots and their outline.
        bannerIndicator.setPageColor(Color.parseColor("#80ffffff"));
        bannerIndicator.setStrokeColor(Color.parseColor("#80ffffff"));
        // An empty WorldAdapterNew gives the list an adapter before any data arrives.
        listView.setAdapter(new WorldAdapterNew(this.getActivity(), new ArrayList(), null, true));
        listView.getRefreshableView().addHeaderView(viewHeader);
        final View imgSearch = viewHeader.findViewById(R.id.img_search);
        imgSearch.setOnClickListener(new WorldSearchClickListener(this));
    }

    private void initListView() {
        View v = getView();
        // Without a root view, none of the list, loading layout or banner gets created.
        if (v != null) {
            listView = (PullToRefreshListView) v.findViewById(R.id.id_listview);
            listView.setOnRefreshListener(new WorldRefreshListener(this));
            // The loading layout wraps listView to switch between loading, error and content, and
            // its retry click goes to WorldRetryClickListener.
            loadingLayout = new MLoadingLayout(getActivity(), listView);
            loadingLayout.setErrorClickListener(new WorldRetryClickListener(this));
            initBanner();
        }
    }

    private void loadRecommend() {
        // Requests the banner recommendations for the YOUJI app, and WorldHeaderDataListener
        // receives the response.
        String requestUrl = URLFactory.getRecommend(HttpConstant.App.YOUJI, "4");
        DataProvider.getInstance().getData(requestUrl, false, false, new WorldHeaderDataListener(this));
    }

    public boolean isShowingShare() {
        boolean flag = false;
        try {
            // True only when the share layout exists and is currently VISIBLE; errors are logged
            // and give false.
            if (shareLayout != null && shareLayout.getVisibility() == View.VISIBLE) {
                flag = true;
            }
        } catch (Exception e) {
            LogManager.e(logTag, "hideShareView", e);
        }
        return flag;
    }

    public void hideShareView() {
        try {
            if (shareLayout != null && shareLayout.getVisibility() == View.VISIBLE) {
                shareLayout.hide();
            }
        } catch (Exception e) {
            LogManager.e(logTag, "hideShareView", e);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogManager.d("1111", " isVisibleToUser " + isVisibleToUser);
        if (isVisibleToUser) {
            // Becoming visible retries page 0 only when nothing is shown and the last load failed.
            // For example, if the first load failed and articleBlocks is empty with isError true,
            // swiping to this tab loads again.
            if ((articleBlocks == null || articleBlocks.size() == 0) && loadingLayout != null && loadingLayout.isError) {
                loadArticleBlocks(0, false);
            }
            startAutoRoll();
        } else {
            stopAutoRoll();
        }
        // Stored before the super call, and onResume reads it later.
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void startAutoRoll() {
        LogManager.d("1111", " startRoll " + isVisibleToUser);
        if (bannerPager != null)
            bannerPager.startAutoScroll();
    }

    private void stopAutoRoll() {
        LogManager.d("1111", " stopRoll " + isVisibleToUser);
        if (bannerPager != null)
            bannerPager.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            MobclickAgent.onPageStart(getClass().getSimpleName());
        } catch (Exception e) {
            LogManager.e(logTag, "refreshData", e);
        }
        if (isVisibleToUser) {
            startAutoRoll();
        }
        // Resets the application-wide comment counter each time this tab resumes.
        YoujiApplication.comment_size = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-scroll unconditionally, so the banner never moves while paused.
        stopAutoRoll();
        try {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        } catch (Exception e) {
            LogManager.e(logTag, "refreshData", e);
        }
    }

    private void loadArticleBlocks(final int mPage, boolean clearCache) {
        // A page-0 load, whether first load, refresh or retry, refreshes the banner as well as the
        // list.
        if (mPage == 0) {
            loadRecommend();
        }
        String url = URLFactory.getArticleBlocks(mPage, 10, null);
        if (mPage == 0) {
            page = 0;
            // The spinner appears only when there are neither banner pages nor blocks, so a
            // pull-to-refresh over existing content keeps that content visible. For example, with
            // 10 blocks already loaded, reloading page 0 shows no spinner.
            if (bannerPager.getChildCount() <= 0 && (articleBlocks == null || articleBlocks.size() == 0))
                loadingLayout.showLoading();
        }
        LogManager.d(logTag, "url " + url);
        // mPage goes to the listener so the response is tied to the page that was requested.
        DataProvider.getInstance().getData(url, false, clearCache, new WorldListDataListener(this, mPage));
    }

}
