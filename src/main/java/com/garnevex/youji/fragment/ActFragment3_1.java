/*
 * Pages a list of Act items filtered by a fund_support value and opens a detail screen for a
 * tapped item, with loading and paging driven by BaseListFragment.
 */
package com.garnevex.youji.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.garnevex.common.constant.URLFactory;
import com.garnevex.youji.WorldDetailActivity;
import com.garnevex.youji.adapter.ActAdatper;
import com.garnevex.youji.bean.Act;
import com.garnevex.youji.bean.Article;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.ActFragment31ListTypeToken;

public class ActFragment3_1 extends BaseListFragment<Act> {
    /**
     * Filter value sent with every list request; it is 0 unless setFund_support is called.
     */
    private int fund_support = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMarginTop = false;
        mStatistics = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onRequestSuccess(List<Act> list) {
        mBaseAdapter=new ActAdatper(getActivity(), list);
    }

    /**
     * getUrl reads the field on each request, so a value set after the first load only affects
     * later pages or refreshes.
     */
    public void setFund_support(int v){
        fund_support = v;
    }

    @Override
    public String getUrl(int pageIndex) {
        return URLFactory.getActivitys(pageIndex, PAGE_SIZE, fund_support);
    }

    @Override
    public Type getType() {
        return new ActFragment31ListTypeToken(this).getType();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        Article article = Article.getArtFromAct(mList.get(position));
        WorldDetailActivity.start(getActivity(),article);
    }
}
