/*
 * Lists the user's Tixian records page by page through BaseListFragment. getUrl asks URLFactory
 * for the cash-extract list at PAGE_SIZE items per page, and each successful response is wrapped
 * in a fresh TixianAdapter. getTixian starts the load from page 0.
 */
package com.garnevex.youji.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.garnevex.common.constant.URLFactory;
import com.garnevex.youji.adapter.TixianAdapter;
import com.garnevex.youji.bean.Tixian;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.TixianHistoryTypeToken;

public class TixianHistoryFragment extends BaseListFragment<Tixian> {

	@Override
	public void onRequestSuccess(List<Tixian> tixians) {
		mBaseAdapter = new TixianAdapter(getActivity(), tixians);
	}

    @Override
    public String getUrl(int page) {
        return  URLFactory.getExtractCashList(page, PAGE_SIZE);
    }

    @Override
    public Type getType() {
        return new TixianHistoryTypeToken(this).getType();
    }

	@Override
	public void initViews() {
		// loadingLayout is touched only once the fragment has a view; this sets the text shown
		// when the list is empty.
		if(getView() != null){
			loadingLayout.no_data = "还未有任何提现";
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

    public void getTixian() {
        getNetData(0, true);
    }
}
