/*
 * Handles one page of the World screen's article-block list. A pageIndex of 0 means a first load,
 * refresh or retry, and replaces the fragment's block list and adapter; any other index appends to
 * the existing list. A non-empty result moves the fragment's page counter forward by 10, and the
 * footer helper receives each result size. Empty results and errors show a full-screen empty or
 * error state only when the screen has nothing else to show.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.common.constant.HttpConstant;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.adapter.WorldAdapterNew;
import com.garnevex.youji.bean.ArticleBlock;
import com.garnevex.youji.fragment.WorldFragment;

public class WorldListDataListener implements DataListener {
    final WorldFragment fragment;
    /**
     * The offset this request was made with: 0 from refresh or retry, otherwise the page counter
     * at the time of a load-more.
     */
    final int pageIndex;

    public WorldListDataListener(final WorldFragment worldFragment, final int pageIndex) {
        this.fragment = worldFragment;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onDataReady(final Object o) {
        try {
            // The loading layout and the pull-to-refresh state are cleared before parsing, so they
            // end even when parsing fails.
            WorldFragment.getLoadingLayout(this.fragment).hide();
            WorldFragment.getListView(this.fragment).onRefreshComplete();
            final JsonListData<ArticleBlock> jsonListData = (JsonListData<ArticleBlock> )new Gson().fromJson(o.toString(), new WorldListTypeToken(this).getType());
            LogManager.d(WorldFragment.getLogTag(), o.toString());

            if (jsonListData.error_code == 0 || jsonListData.error_code == HttpConstant.ResultCode.DATA_NULL) {
                if (jsonListData.error_code != HttpConstant.ResultCode.DATA_NULL && jsonListData.data != null && jsonListData.data.size() != 0) {
                    // Example: with the counter at 10, load-more passes pageIndex 10; a non-empty
                    // reply then sets the counter to 20 for the next request.
                    WorldFragment.setPage(this.fragment, WorldFragment.getPage(this.fragment) + 10);
                    if (this.pageIndex == 0) {

                        WorldFragment.setArticleBlocks(this.fragment, jsonListData.data);
                        WorldFragment.getFootLoadHelper(this.fragment).setResultSize(jsonListData.data.size());
                        WorldFragment.setAdapter(this.fragment, new WorldAdapterNew(this.fragment.getActivity(), WorldFragment.getArticleBlocks(this.fragment), null));

                        WorldFragment.getListView(this.fragment).setAdapter(WorldFragment.getAdapter(this.fragment));
                        return;
                    }

                    // Appending relies on an earlier first-page load having created both the list
                    // and the adapter.
                    WorldFragment.getArticleBlocks(this.fragment).addAll(jsonListData.data);
                    WorldFragment.getAdapter(this.fragment).notifyDataSetChanged();
                    WorldFragment.getFootLoadHelper(this.fragment).setResultSize(jsonListData.data.size());
                    return;

                } else {
                    // An empty reply on a later page, or while banners or blocks are already
                    // showing, only reports size 0 to the footer. The full-screen empty view
                    // appears only for an empty first load.
                    if (this.pageIndex != 0 || this.fragment.bannerPager.getChildCount() > 0 || (WorldFragment.getArticleBlocks(this.fragment) != null && WorldFragment.getArticleBlocks(this.fragment).size() != 0)) {
                        WorldFragment.getFootLoadHelper(this.fragment).setResultSize(0);
                        return;
                    }

                    WorldFragment.getLoadingLayout(this.fragment).showEmpty("");
                    return;
                }

            }

            onNoData(0);
        } catch (Exception ex) {
            ex.printStackTrace();
            onNoData(0);
        }
    }

    @Override
    public void onNoData(int n) {
        WorldFragment.getListView(this.fragment).onRefreshComplete();
        // On the first page, the error view replaces content only when neither banners nor blocks
        // are shown; later pages report the failure in the footer.
        if (this.pageIndex == 0) {
            if (this.fragment.bannerPager.getChildCount() > 0 || (WorldFragment.getArticleBlocks(this.fragment) != null && WorldFragment.getArticleBlocks(this.fragment).size() != 0)) {
                return;
            }

            WorldFragment.getLoadingLayout(this.fragment).showError();
            return;
        }

        WorldFragment.getFootLoadHelper(this.fragment).showNetError();
    }
}
