/*
 * Fills the World screen's banner pager from an article-list reply. Error code 0 with a non-empty
 * list replaces the banner adapter and rebinds the page indicator. DATA_NULL or an empty list
 * leaves the banner as it was. Other codes and exceptions call onNoData, which does nothing, so a
 * failed request keeps whatever banner was already shown.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.common.constant.HttpConstant;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.adapter.HeaderFragmentAdapter;
import com.garnevex.youji.bean.Article;
import com.garnevex.youji.fragment.WorldFragment;

public class WorldHeaderDataListener implements DataListener {
    final WorldFragment fragment;

    public WorldHeaderDataListener(final WorldFragment worldFragment) {
        this.fragment = worldFragment;
    }

    @Override
    public void onDataReady(final Object o) {
        try {
            final JsonListData<Article> jsonListData = (JsonListData<Article>) new Gson().fromJson(o.toString(), new WorldHeaderTypeToken(this).getType());
            LogManager.d(WorldFragment.getLogTag(), o.toString());
            if (jsonListData.error_code == 0 || jsonListData.error_code == HttpConstant.ResultCode.DATA_NULL) {
                if (jsonListData.error_code != HttpConstant.ResultCode.DATA_NULL && jsonListData.data != null && jsonListData.data.size() != 0) {
                    // Auto-scroll stops before the adapter is swapped. It restarts only after the
                    // indicator is bound to page 0 with the new count; for example, five articles
                    // give an indicator of five.
                    this.fragment.bannerPager.stopAutoScroll();
                    WorldFragment.getLoadingLayout(this.fragment).hide();
                    this.fragment.bannerPager.setAdapter(new HeaderFragmentAdapter(this.fragment.getFragmentManager(), jsonListData.data));
                    this.fragment.bannerIndicator.setViewPager(this.fragment.bannerPager, 0);
                    this.fragment.bannerIndicator.setMaxCount(jsonListData.data.size());
                    this.fragment.bannerPager.startAutoScroll();
                }
            } else {
                onNoData(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            onNoData(0);
        }
    }

    @Override
    public void onNoData(int n) {
    }

}
