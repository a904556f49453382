/*
 * Lists the logged-in user's cloud travel notes page by page through BaseListFragment, with
 * CloudAdapter built from each result. When no user is logged in, getUrl shows the empty state and
 * returns null instead of a URL. The fragment subscribes to EventBus after activity creation and
 * unsubscribes in onDestroy. A login event reloads the first page when nothing is listed yet, and
 * an upload event either refreshes the list or loads the first page.
 */
package com.garnevex.youji.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garnevex.common.constant.URLFactory;
import com.garnevex.widget.LoadingLayout;
import com.garnevex.youji.adapter.CloudAdapter;
import com.garnevex.youji.bean.TravelNote;
import com.garnevex.youji.bean.event.LoginSuccessEvent;
import com.garnevex.youji.bean.event.UploadCloudSuccessEvent;
import com.garnevex.youji.login.UserManager;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.CloudLoadingLayout;
import unnamed.CloudRetryClickListener;
import unnamed.TravelNoteListTypeToken;

public class CloudYoujiFragment extends BaseListFragment<TravelNote> {

	@Override
	public void onRequestSuccess(List<TravelNote> list) {	
		// Each successful result builds a new adapter, replacing the one from any earlier request.
		mBaseAdapter = new CloudAdapter(getActivity(), list, this);
	}
	
	@Override
	public String getUrl(int mPageNumber) {
	    String url = null;
		boolean isLogin = UserManager.isLogin();
		// When logged out, the empty state is shown with an empty message and null is returned in
		// place of a URL.
		if(!isLogin){
			loadingLayout.showEmpty("");
		}else{
			url = URLFactory.getCloudTravelnotes(mPageNumber, PAGE_SIZE);
		}
		return url;
	}

	@Override
	public Type getType() {
		return new TravelNoteListTypeToken(this).getType();
	}

	@Override
	public void initViews() {

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}

	@Override
	protected LoadingLayout getLoadingLayout(Activity context, View contentView) {
		return new CloudLoadingLayout(this, context, contentView);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// EventBus throws when the same subscriber registers twice, so the check guards against a
		// repeated onActivityCreated on this instance.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}
	
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);  
		super.onDestroy();
	}
	
	
	public TextView alert_tv;
	public View to_login_tv;
	public View noDataView;
	
	public void onEventMainThread(LoginSuccessEvent event) {  
		// Acts only when the prompt view exists and no notes are listed. to_login_tv and
		// noDataView are used without a null check, so they must be set together with alert_tv.
		if(alert_tv != null && (mList == null || mList.size() == 0)){
			to_login_tv.setVisibility(View.GONE);
			alert_tv.setText("点击\"同步云端\"添加至云游记，支\n持您创建游记在多个设备上查看哦");
			noDataView.setOnClickListener(new CloudRetryClickListener(this));
			getNetData(0, false);
		}
	}
	
	public void onEventMainThread(UploadCloudSuccessEvent event) { 
		// With notes already shown, the list's refresh state is triggered instead of loading page
		// 0 over them.
		if(mList != null && mList.size() != 0){
			listview.setRefreshing(true);
		} else {
			getNetData(0, false);
		}
	}

    public void showNoData(){
    	loadingLayout.showEmpty("");
    }

}
