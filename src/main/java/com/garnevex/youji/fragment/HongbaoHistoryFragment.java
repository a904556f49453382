/*
 * Lists the user's received red packets page by page on top of BaseListFragment. This class
 * supplies the request URL, the list type used for parsing and the adapter. Tapping a packet whose
 * status is 0 shows the popup and requests that packet by id. The response goes to
 * HongbaoScanListener together with the tapped item. The popup is created in initViews, and
 * openHongBao relies on it already existing.
 */
package com.garnevex.youji.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.adapter.HongbaoAdapter;
import com.garnevex.youji.bean.Hongbao;
import com.garnevex.youji.views.PopuwindowHongBao;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.HongbaoListTypeToken;
import unnamed.HongbaoScanListener;

public class HongbaoHistoryFragment extends BaseListFragment<Hongbao>{
	private static final String TAG = "HongbaoHistoryFragment";
	
	public PopuwindowHongBao popuwindowHongBao;
	

	@Override
	public void onRequestSuccess(List<Hongbao> mListTmp) {
		// A fresh adapter is built around the returned list on every successful request and left
		// in mBaseAdapter for the base class.
		mBaseAdapter = new HongbaoAdapter(getActivity(), mListTmp);
	}

	@Override
	public String getUrl(int page) {
		return URLFactory.getHongbaoList(page, PAGE_SIZE);
	}

	@Override
	public Type getType() {
		return new HongbaoListTypeToken(this).getType();
	}

	@Override
	public void initViews() {
		View view = getView();
		if(view != null){
			// Text shown by the loading layout when the list comes back empty.
			loadingLayout.no_data = "还未收到红包";
			// Created only when the view exists; openHongBao calls show on it without a check.
			popuwindowHongBao = new PopuwindowHongBao(mActivity);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		try {
			Hongbao orderBuy = mList.get(position);
			// Only status 0 opens a packet; any other status ignores the tap. An out-of-range
			// position or other failure is logged rather than thrown.
			if(orderBuy.status==0){
				openHongBao(orderBuy);
			}	
		} catch (Exception e) {
			LogManager.e(TAG, "onItemClick", e);
		}
	}
	private void openHongBao(Hongbao orderBuy) {
		popuwindowHongBao.show(getView());
		String url = URLFactory.getHongbao(orderBuy.id);
		DataProvider.getInstance().getData(url,false,new HongbaoScanListener(this,orderBuy));
	}

}
