/*
 * Handles a paged list response for BaseListFragment. A request with pageIndex 0 replaces the list
 * and installs the adapter, and a later page is appended to the list. The footer helper gets each
 * page's size, and startPageSize grows by PAGE_SIZE for each non-empty page. An empty result shows
 * the empty state on the first page or sets the footer result size to 0, while error codes and
 * exceptions fall through to onNoData.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.common.constant.HttpConstant;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.fragment.BaseListFragment;

public class ListDataListener implements DataListener {
    final BaseListFragment fragment;
    /**
     * Compared only against 0, to tell a first-page load from a later page.
     */
    final int pageIndex;

    public ListDataListener(BaseListFragment baseListFragment, int i) {
        this.fragment = baseListFragment;
        this.pageIndex = i;
    }

    @Override
    public void onDataReady(Object obj) {
        try {
            this.fragment.loadingLayout.hide();
            this.fragment.listview.onRefreshComplete();
            JsonListData jsonListData = (JsonListData) new Gson().fromJson(obj.toString(), this.fragment.getType());
            LogManager.d(this.fragment.TAG, obj.toString());
            if (jsonListData.error_code == 0 || jsonListData.error_code == HttpConstant.ResultCode.DATA_NULL) {
                if (jsonListData.error_code == HttpConstant.ResultCode.DATA_NULL || jsonListData.data == null || jsonListData.data.size() == 0) {
                    if (this.pageIndex == 0) {
                        this.fragment.loadingLayout.showEmpty("");
                        return;
                    } else {
                        this.fragment.mListFootLoadHelper.setResultSize(0);
                        return;
                    }
                }
                // With a PAGE_SIZE of 10, two loaded pages leave startPageSize at 20, and that is
                // the offset LoadMoreListener requests next.
                this.fragment.startPageSize += this.fragment.PAGE_SIZE;
                if (this.pageIndex == 0) {
                    this.fragment.mList = jsonListData.data;
                    this.fragment.mListFootLoadHelper.setResultSize(jsonListData.data.size());
                    this.fragment.onRequestSuccess(this.fragment.mList);
                    // setAdapter uses whatever mBaseAdapter holds after onRequestSuccess has
                    // returned.
                    this.fragment.listview.setAdapter(this.fragment.mBaseAdapter);
                    return;
                }
                this.fragment.mList.addAll(jsonListData.data);
                this.fragment.mBaseAdapter.notifyDataSetChanged();
                this.fragment.mListFootLoadHelper.setResultSize(jsonListData.data.size());
                return;
            }
        } catch (Exception e) {
            this.fragment.loadingLayout.hide();
            e.printStackTrace();
        }
        // Reached after a non-success error code or after an exception; onNoData uses this
        // listener's pageIndex and ignores its argument.
        onNoData(0);
    }

    @Override
    public void onNoData(int i) {
        this.fragment.listview.onRefreshComplete();
        if (this.pageIndex == 0) {
            if (this.fragment.mList == null || this.fragment.mList.size() == 0) {
                this.fragment.loadingLayout.showError();
                return;
            }
            return;
        }
        this.fragment.mListFootLoadHelper.showNetError();
    }
}
