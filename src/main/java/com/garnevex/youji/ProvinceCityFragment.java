/*
 * A list for choosing an area. getUrl and getType give BaseListFragment the request URL and the
 * parse type, and parsed results arrive in onRequestSuccess. That method lists each Area's
 * getCname text. A tap returns the chosen Area to the calling activity under "data" with RESULT_OK
 * and closes that activity.
 */
package com.garnevex.youji;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.garnevex.common.constant.URLFactory;
import com.garnevex.youji.bean.Area;
import com.garnevex.youji.fragment.BaseListFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.AreaListTypeToken;

public class ProvinceCityFragment extends BaseListFragment<Area>
{
    private String id;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // The "id" argument is read before the base call, so getUrl already sees it if the base
        // class issues the request during that call.
        if (getArguments() != null)
        {
            id = getArguments().getString("id");
        }

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public String getUrl(int page)
    {
        // Without an "id" argument the area "1" is requested. The page number is ignored, so every
        // page maps to the same URL.
        return id != null ? URLFactory.getArea(id) : URLFactory
                .getArea("1");
    }

    @Override
    public void onRequestSuccess(List<Area> data)
    {
        ArrayList<String> list = new ArrayList<String>();
        for (Area bean : data)
        {
            list.add(bean.getCname());
        }
        // A new ArrayAdapter replaces mBaseAdapter on each success, with item_name as the text
        // view inside item_province_city.
        mBaseAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.item_province_city, R.id.item_name, list);
        // Since getUrl ignores the page, one response holds the whole list, and the footer helper
        // is switched to its showLoadedTotal state.
        mListFootLoadHelper.showLoadedTotal();
    }

    @Override
    public Type getType()
    {
        return new AreaListTypeToken(ProvinceCityFragment.this).getType();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
        Intent intent = new Intent();
        // The Area at the clicked position in mList goes back under "data", and then the host
        // activity is finished.
        intent.putExtra("data", mList.get(position));
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void initViews()
    {}

}
