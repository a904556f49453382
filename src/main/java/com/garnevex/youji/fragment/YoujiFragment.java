/*
 * Builds the travel-note tab: a pull-to-refresh list loaded in pages of ten notes, whose rows can
 * hold a PlayView, with auto-play of the top visible row. onActivityCreated wires the list, footer
 * loader, scroll and retry listeners, requests page 0 and registers the fragment with
 * HomeActivity. Responses, clicks and scroll events go to listener classes in the unnamed package,
 * which use the static accessors below. Playback is shared through the static mLastPlayView and
 * the PlayControl singleton. Both are stopped when the tab hides or pauses and released on
 * destroy.
 */
package com.garnevex.youji.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.play.PlayControl;
import com.garnevex.common.tools.DisplayMetricsTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.widget.ListFootLoadHelper;
import com.garnevex.widget.LoadingLayout;
import com.garnevex.youji.HomeActivity;
import com.garnevex.youji.R;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.adapter.TravelNoteAdapter;
import com.garnevex.youji.adapter.TravelNoteAdapter$YoujiViewHolder;
import com.garnevex.youji.bean.TravelNote;
import com.garnevex.youji.iface.IFace;
import com.garnevex.youji.tools.GuideTools;
import com.garnevex.youji.views.MLoadingLayout;
import com.garnevex.youji.views.PlayView;

import java.util.ArrayList;

import unnamed.TravelNoteListListener;
import unnamed.YoujiItemClickListener2;
import unnamed.YoujiLoadMoreListener;
import unnamed.YoujiPhotoClickListener;
import unnamed.YoujiRefreshListener;
import unnamed.YoujiRetryClickListener;
import unnamed.YoujiAutoPlayScrollListener;

public class YoujiFragment  extends Fragment {

    private static final String logTag = YoujiFragment.class.getSimpleName();

    private LoadingLayout loadingLayout;
    private BaseAdapter adapter;
    private PullToRefreshListView listView;
    private ListFootLoadHelper footLoadHelper;
    private ArrayList<TravelNote> travelNotes;
    private int page;
    /**
     * In the shown code this is written only through setLastRequestedPage, from outside the class.
     */
    private int lastRequestedPage;
    private View addView;

    /**
     * Both are set from outside through the accessors; -1 means no position has been reported yet.
     */
    private int firstVisibleItem = -1;
    private int lastVisibleItem = -1;
    /**
     * The list position whose row was last auto-played; -1 means nothing has been auto-played,
     * which makes the next check try.
     */
    private int playLastPos = -1;
    /**
     * Static, so every instance shares it; onCreateView clears it, and onDestroy stops and clears
     * it.
     */
    public static PlayView mLastPlayView = null;
    /**
     * Records whether the last auto-play check ended with a note row playing. This way the stop
     * for a non-note top row happens once rather than on every check.
     */
    private boolean autoPlayEnabled = true;

    /**
     * Created with the fragment and handed out through getItemClickListener.
     */
    private IFace.IOnListItemClick itemClickListener = new YoujiItemClickListener2(this);

    private boolean isVisibleToUser;

    /**
     * Static accessors for the listener classes in the unnamed package, which reach this
     * fragment's private fields and methods through them.
     */
    public static String getLogTag() {
        return logTag;
    }

    public static LoadingLayout getLoadingLayout(YoujiFragment fragment) {
        return fragment.loadingLayout;
    }

    public static PullToRefreshListView getListView(YoujiFragment fragment) {
        return fragment.listView;
    }

    public static ListFootLoadHelper getFootLoadHelper(YoujiFragment fragment) {
        return fragment.footLoadHelper;
    }

    public static BaseAdapter getAdapter(YoujiFragment fragment) {
        return fragment.adapter;
    }

    public static BaseAdapter setAdapter(YoujiFragment fragment, BaseAdapter adapter) {
        fragment.adapter = adapter;
        return adapter;
    }

    public static ArrayList<TravelNote> getTravelNotes(YoujiFragment fragment) {
        return fragment.travelNotes;
    }

    public static ArrayList<TravelNote> setTravelNotes(YoujiFragment fragment, ArrayList<TravelNote> travelNotes) {
        fragment.travelNotes = travelNotes;
        return travelNotes;
    }

    public static int getPage(YoujiFragment fragment) {
        return fragment.page;
    }

    public static int setPage(YoujiFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    public static int getLastRequestedPage(YoujiFragment fragment) {
        return fragment.lastRequestedPage;
    }

    public static int setLastRequestedPage(YoujiFragment fragment, int lastRequestedPage) {
        fragment.lastRequestedPage = lastRequestedPage;
        return lastRequestedPage;
    }

    public static IFace.IOnListItemClick getItemClickListener(YoujiFragment fragment) {
        return fragment.itemClickListener;
    }

    public static int setFirstVisibleItem(YoujiFragment fragment, int firstVisibleItem) {
        fragment.firstVisibleItem = firstVisibleItem;
        return firstVisibleItem;
    }

    public static int setLastVisibleItem(YoujiFragment fragment, int lastVisibleItem) {
        fragment.lastVisibleItem = lastVisibleItem;
        return lastVisibleItem;
    }

    public static void loadTravelNotesFor(YoujiFragment fragment, int mPage, boolean clearCache) {
        fragment.loadTravelNotes(mPage, clearCache);
    }

    public static void playVisibleItemsFor(YoujiFragment fragment) {
        fragment.playVisibleItems();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared when a new view is built, so no PlayView from an earlier view hierarchy is kept.
        mLastPlayView = null;
        View view = inflater.inflate(R.layout.fragment_youji, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the guide's play-control view and stops the last play view before releasing the
        // shared PlayControl.
        GuideTools.mPlayControlView = null;
        if (null != mLastPlayView) {
            mLastPlayView.stop();
            mLastPlayView = null;
        }
        PlayControl.getInstance().release();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            LogManager.d(logTag, "-------------onActivityCreated----------");
            initListView();
            // Needs listView from initListView; the 10 matches the page size used in
            // loadTravelNotes.
            footLoadHelper = new ListFootLoadHelper(listView.getRefreshableView(), 10);
            footLoadHelper.isHasFullFooter = false;
            footLoadHelper.setOnLoadListener(new YoujiLoadMoreListener(this));
            footLoadHelper.setOnScrollListener(new YoujiAutoPlayScrollListener(this));
            setupPlaceholder();
            loadTravelNotes(0, false);
            ((HomeActivity) getActivity()).setYoujiFragment(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityCreated(savedInstanceState);
    }

    private void setupPlaceholder() {
    }

    /**
     * 播放滚动结束后当前可见的item
     */
    private void playVisibleItems() {
        try {

            // All auto-play is skipped while PlayView.isTest is set.
            if (!PlayView.isTest) {
                LogManager.d("bb", "mPlayLastPos " + playLastPos + " mFirstVisibleItem  222 " + firstVisibleItem);
                // Continues only if nothing has been auto-played yet or the top visible position
                // changed since then. A scroll that ends on the same top row therefore does not
                // restart playback.
                if (playLastPos == -1 || firstVisibleItem != playLastPos) {
                    // Child 0 is the topmost row currently laid out in the ListView, not
                    // necessarily adapter item 0.
                    View view = listView.getRefreshableView().getChildAt(0);
                    // The row qualifies only if no more than 50dp of it is above the list top. On
                    // a density-2 screen the limit is -100px, so a top of -60px plays and -120px
                    // does not.
                    if (view != null && view.getTop() >= -DisplayMetricsTools.dip2px(getActivity(), 50)) {
                        // Only travel-note rows carry a YoujiViewHolder tag; any other row, such
                        // as a header, falls to the else branch.
                        if (view.getTag() instanceof TravelNoteAdapter$YoujiViewHolder) {
                            TravelNoteAdapter$YoujiViewHolder viewHolder = (TravelNoteAdapter$YoujiViewHolder) view.getTag();
                            // 如果前一个view已经在播放,选停止它
                            if (mLastPlayView != null && mLastPlayView != viewHolder.play_view) {
                                mLastPlayView.stop();
                            }
                            viewHolder.play_view.play();
                            autoPlayEnabled = true;
                            // Remembering the position keeps the next check from starting the same
                            // row again.
                            playLastPos = firstVisibleItem;
                        } else {
                            // With a non-note row on top, the last play view is stopped and
                            // cleared once, and autoPlayEnabled stays false until a note row plays
                            // again.
                            if (autoPlayEnabled) {
                                if (mLastPlayView != null) {
                                    mLastPlayView.stop();
                                    mLastPlayView = null;
                                }
                                autoPlayEnabled = false;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View getAddView() {
        return addView;
    }

    public boolean onBackPress() {
        return false;
    }

    private void initListView() {
        View v = getView();
        if (v != null) {
            listView = (PullToRefreshListView) v.findViewById(R.id.id_listview);

            addView = v.findViewById(R.id.imgAdd);
            // The add button is hidden here and given its click listener, and getAddView exposes
            // it.
            addView.setVisibility(View.GONE);
            addView.setOnClickListener(new YoujiPhotoClickListener(this));
            listView.setOnRefreshListener(new YoujiRefreshListener(this));
            loadingLayout = new MLoadingLayout(getActivity(), listView);
            loadingLayout.setErrorClickListener(new YoujiRetryClickListener(this));
        }
    }

    public boolean isShowingShare() {
        return false;
    }

    public void hideShareView() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogManager.d("1111", " isVisibleToUser " + isVisibleToUser);
        if (isVisibleToUser) {
            // Becoming visible retries page 0 only when no notes are shown and the last load
            // failed.
            if ((travelNotes == null || travelNotes.size() == 0) && loadingLayout != null && loadingLayout.isError) {
                loadTravelNotes(0, false);
            }
        } else {
            PlayControl pc = PlayControl.getInstance();
            // Hiding the tab stops shared playback, and the adapter is notified so rows are
            // rebound in their stopped state.
            pc.stop();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            MobclickAgent.onPageStart(getClass().getSimpleName());
        } catch (Exception e) {
            LogManager.e(logTag, "refreshData", e);
        }
        // Resets the application-wide comment counter on every resume.
        YoujiApplication.comment_size = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Pausing stops playback, rebinds rows, resets the guide's play-control view if one
            // exists, and ends the analytics page.
            PlayControl.getInstance().stop();
            if (adapter != null)
                adapter.notifyDataSetChanged();
            if (GuideTools.mPlayControlView != null)
                GuideTools.mPlayControlView.reset();
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        } catch (Exception e) {
            LogManager.e(logTag, "refreshData", e);
        }
    }

    private void loadTravelNotes(int mPage, boolean clearCache) {
        // Ten notes per page, matching the size given to the footer helper.
        String url = URLFactory.getRecommendYouji(mPage, 10);
        if (mPage == 0) {
            page = 0;
            // The spinner shows only for page 0 with no notes yet, so refreshing existing content
            // keeps it on screen.
            if (travelNotes == null || travelNotes.size() == 0)
                loadingLayout.showLoading();
        }
        LogManager.d(logTag, "url " + url);
        // mPage goes to the listener so the response is tied to the page that was requested.
        DataProvider.getInstance().getData(url, false, clearCache, new TravelNoteListListener(this, mPage));
    }

}
