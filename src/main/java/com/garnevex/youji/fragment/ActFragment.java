/*
 * Pages a list of Act items for the user's current area and opens a detail screen for a tapped
 * item. BaseListFragment drives loading. getUrl records the area code each request uses, and
 * onResume compares that code with the current location to decide whether page 0 must be fetched
 * again.
 */
package com.garnevex.youji.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.garnevex.common.constant.URLFactory;
import com.garnevex.youji.WorldDetailActivity;
import com.garnevex.youji.adapter.ActAdatper3_3;
import com.garnevex.youji.bean.Act;
import com.garnevex.youji.bean.Article;
import com.garnevex.youji.login.LocationManager;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.ActListTypeToken2;

public class ActFragment extends BaseListFragment<Act> {
    private int fund_support = 0;
    /**
     * Area code used by the latest request. It stays empty until a location is known, and onResume
     * compares against it.
     */
    private String mLastAreaCode = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both flags are set before calling super, because the base onCreateView picks the layout
        // from mMarginTop, and mStatistics turns on page tracking in onResume and onPause.
        mMarginTop = false;
        mStatistics = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onRequestSuccess(List<Act> list) {
        mBaseAdapter = new ActAdatper3_3(getActivity(), list);
    }

    public void setFund_support(int v) {
        fund_support = v;
    }

    @Override
    public String getUrl(int pageIndex) {
        if(LocationManager.getLocation() != null){
            // Updated on every page request so a later onResume can tell whether the area changed;
            // with no location the previous code is reused.
            mLastAreaCode = LocationManager.getLocation().areacode;
        }
        return URLFactory.getActivitiesByCode(pageIndex, PAGE_SIZE,mLastAreaCode);
    }

    @Override
    public Type getType() {
        return new ActListTypeToken2(this).getType();
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // reload when the area code of the current location has changed
        String current = LocationManager.getLocation() == null ? "" : LocationManager.getLocation().areacode;
        // getUrl already ran during onActivityCreated, so an unchanged location causes no second
        // load. A change, such as from "" to a known code, forces page 0 again.
        if(!mLastAreaCode.equals(current)){
            mLastAreaCode = current;
            getNetData(0,true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Article article = Article.getArtFromAct(mList.get(position));
        WorldDetailActivity.start(getActivity(), article);
    }
}
