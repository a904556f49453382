/*
 * Base for paged list screens built on a PullToRefreshListView. Subclasses supply the URL for a
 * page index, the result Type and an adapter in onRequestSuccess. This class inflates the list
 * layout, wires pull-to-refresh, load-more, retry and item clicks to listener objects, and starts
 * page 0 in onActivityCreated. getNetData builds the URL, shows loading for an empty first page,
 * and passes the result to ListDataListener along with the page index.
 */
package com.garnevex.youji.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.garnevex.common.DataProvider;
import com.garnevex.common.tools.LogManager;
import com.garnevex.widget.ListFootLoadHelper;
import com.garnevex.widget.LoadingLayout;
import com.garnevex.youji.R;
import com.garnevex.youji.views.MLoadingLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.ListItemClickListener;
import unnamed.ListDataListener;
import unnamed.LoadMoreListener;
import unnamed.PullRefreshListener;
import unnamed.BaseListRetryClickListener;

public abstract class BaseListFragment<T> extends Fragment implements AdapterView.OnItemClickListener {
    public String TAG = BaseListFragment.class.getSimpleName();
    public PullToRefreshListView listview;
    public BaseAdapter mBaseAdapter;
    public Activity mActivity;
    public LoadingLayout loadingLayout;
    /**
     * Reset to 0 on each page-0 request; nothing in this class sets it to anything else.
     */
    public int startPageSize;
    public ArrayList<T> mList;
    public ListFootLoadHelper mListFootLoadHelper;

    /**
     * Passed to ListFootLoadHelper once in onActivityCreated, so a later change does not reach the
     * helper.
     */
    public int PAGE_SIZE = 10;

    /**
     * 是否为fragment添加上下间距
     */
    protected boolean mMarginTop = false;
    /**
     * 是否使用缓存
     */
    protected boolean mUserCache = false;
    /**
     * 是否需要实时加载加载数据
     */
    protected boolean loadOnCreate = true;


    /**
     * When true, onResume and onPause report page start and end to Umeng under the concrete class
     * name.
     */
    public boolean mStatistics = false;//默认为false


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // TAG switches to the subclass's simple name so logs identify the concrete screen.
        TAG = getClass().getSimpleName();
        // The layout depends on mMarginTop, so subclasses must set it before calling this.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // findViews must run first because the helper is built from listview.
        findViews();
        mListFootLoadHelper = new ListFootLoadHelper(listview
                .getRefreshableView(), PAGE_SIZE);
        mListFootLoadHelper.setOnLoadListener(new LoadMoreListener(this));
        initViews();

        // Subclasses can clear loadOnCreate before this point to skip the automatic load of page
        // 0.
        if(loadOnCreate)
            getNetData(0, false);

        super.onActivityCreated(savedInstanceState);
    }

    public int getLayoutId() {
        return mMarginTop ? R.layout.act_list_with_mt : R.layout.act_list;
    }

    private void findViews() {
        View content = getView();
        if (content != null) {
            listview = (PullToRefreshListView) content.findViewById(R.id.act_list);
            listview.setOnRefreshListener(new PullRefreshListener(this));

            // The default getLoadingLayout returns null, so an MLoadingLayout is used unless a
            // subclass overrides it.
            loadingLayout = getLoadingLayout(getActivity(), listview);
            if (loadingLayout == null) {
                loadingLayout = new MLoadingLayout(getActivity(), listview);
            }

            loadingLayout.setErrorClickListener(new BaseListRetryClickListener(this));
            listview.setOnItemClickListener(new ListItemClickListener(this));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A retry on becoming visible happens only when no items are loaded and the loading layout
        // is in its error state. For example, a failed first load retries page 0 with forceRefresh
        // when the fragment is shown again.
        if (isVisibleToUser && (mList == null || mList.size() == 0)) {
            if (loadingLayout != null && loadingLayout.isError) {
                getNetData(0, true);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if(mStatistics)
                MobclickAgent.onPageStart(getClass().getSimpleName());
        } catch (Exception e) {
            LogManager.e( TAG, "refreshData", e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if(mStatistics)
                MobclickAgent.onPageEnd(getClass().getSimpleName());
        } catch (Exception e) {
            LogManager.e( TAG, "refreshData", e);
        }
    }

    public abstract void initViews();

    public abstract Type getType();

    public abstract String getUrl(int index);

    /**
     * Hook that returns null; a subclass overrides it to supply its own LoadingLayout around
     * listview.
     */
    protected LoadingLayout getLoadingLayout(Activity context,
                                             View listview) {
        return null;
    }

    public abstract void onRequestSuccess(List<T> t);

    /**
     *
     * @param index        the index of page
     * @param forceRefresh anyway get data from the internet
     */
    public void getNetData(final int index, boolean forceRefresh) {
        String url = getUrl(index);
        // A subclass can return null or an empty string to skip a request.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Page 0 resets startPageSize and shows the full loading view only when no items are
        // loaded, so refreshing a filled list keeps its rows visible.
        if(index == 0){
            startPageSize = 0;
            if(mList == null || mList.size() == 0)
            {
                loadingLayout.showLoading();
            }
        }

        LogManager.d(TAG, "url " + url);

        // mUserCache and forceRefresh pass straight to DataProvider, and ListDataListener gets
        // this fragment and the index to handle the reply.
        DataProvider.getInstance().getData(
                url,
                mUserCache,
                forceRefresh,
                new ListDataListener(this,index));
    }
}
