/*
 * Base fragment that loads one piece of network data for a subclass. onActivityCreated runs the
 * subclass's initViews and then getNetData, which asks the subclass for a URL and passes it, the
 * cache flag and a NetDataListener wrapping this fragment to DataProvider. The loadingLayout must
 * be assigned before getNetData runs; it shows the loading or hidden state, and a click on its
 * error state or a return to visibility after an error sends the request again. Page start and end
 * are reported to MobclickAgent only when mStatistics is set.
 */
package com.garnevex.youji.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;
import com.garnevex.common.DataProvider;
import com.garnevex.common.tools.LogManager;
import com.garnevex.widget.LoadingLayout;
import com.garnevex.youji.RootFragmentActivity;

import java.lang.reflect.Type;

import unnamed.NetDataListener;
import unnamed.NetRetryClickListener;

public abstract class BaseNetFragment<T> extends Fragment{

    /**
     * Both assignments use BaseNetFragment's own class name, so log lines from every subclass
     * share this tag rather than the subclass name.
     */
    public String TAG = BaseNetFragment.class.getSimpleName();
	// 加载布局
	public LoadingLayout loadingLayout;
	
	/**
	 * 是否使用缓存
	 */
	protected boolean mUserCache = false;
    /**
     * Off by default; a subclass sets it to true so that onResume and onPause report page start
     * and end.
     */
    protected boolean mStatistics = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        TAG = BaseNetFragment.class.getSimpleName();
        // initViews runs before getNetData so the subclass can set loadingLayout and anything
        // getUrl reads; the retry listener is attached only after the first request has started.
        initViews();
        getNetData();
        if(loadingLayout != null){
            loadingLayout.setErrorClickListener(new NetRetryClickListener(this));
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(isVisibleToUser){
            // A request is repeated only when the fragment becomes visible and the last load left
            // the layout in its error state; a page that loaded or is still loading is not fetched
            // again.
            if(loadingLayout != null && loadingLayout.isError){
                getNetData();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void showProgress(String message) {
        // If the host is not a RootFragmentActivity, or the fragment is detached, the cast or call
        // throws; the exception is printed and no dialog is shown.
        try {
            ((RootFragmentActivity) getActivity()).showPregrossDialog(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgress() {
        try {
            ((RootFragmentActivity) getActivity()).dismissPregross();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The page name is the runtime subclass's simple name, so the start here pairs with
            // the end reported in onPause.
            if(mStatistics)
                MobclickAgent.onPageStart(this.getClass().getSimpleName());
        } catch (Exception e) {
            LogManager.e(TAG, "refreshData", e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if(mStatistics)
                MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        } catch (Exception e) {
            LogManager.e(TAG, "refreshData", e);
        }
    }
	
	
	/**
	 * 初始化变量
	 */
	public abstract void initViews();
	
	/**
	 * 得到URL
	 */
	public abstract String getUrl();
	
	/**
	 * 得到Type
	 */
	public abstract Type getType();
	
	/**
	 * 请求网络数据成功
	 */
	public abstract void onRequestSuccess(T t);
	
	public void onNoData(){
	};

	/**
	 * 获取网络数据
	 */
	public void getNetData() {
		final String url = getUrl();
		// A null URL means there is nothing to load, so the layout is hidden and no request is
		// made.
		if(url == null){
			loadingLayout.hide();
		}else{
			loadingLayout.showLoading();
			LogManager.d(TAG, "url " + url);
			DataProvider.getInstance().getData(url, mUserCache,new NetDataListener(this));
		}
	}

}
