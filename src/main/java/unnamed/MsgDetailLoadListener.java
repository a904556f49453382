/*
 * Applies one page of message details. Mode 0 replaces the list and builds a new adapter, and any
 * other mode appends to the existing list. Each reply first hides the loading layout and ends the
 * pull-to-refresh. A non-empty page moves the page offset forward and reports its size to the foot
 * load helper. Bad codes and exceptions end in onNoData.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.common.constant.HttpConstant;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.MsgDetailActivity;
import com.garnevex.youji.adapter.MsgDetailAdapter;
import com.garnevex.youji.bean.MsgDetailItem;

import java.lang.reflect.Type;

public class MsgDetailLoadListener implements DataListener {
    final MsgDetailActivity activity;

    final int mode;

    public MsgDetailLoadListener(MsgDetailActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onDataReady(Object data) {
        try {
            LogManager.d("MsgDetailActivity", data.toString());
            MsgDetailActivity.getLoadingLayout(activity).hide();
            MsgDetailActivity.getListView(activity).onRefreshComplete();
            Type type = new MsgDetailListTypeToken(this).getType();
            JsonListData<MsgDetailItem> result = new Gson().fromJson(data.toString(), type);
            // DATA_NULL counts as an empty page, not a failure, so it shows the empty state
            // instead of the error view.
            if (result.error_code == 0 || result.error_code == HttpConstant.ResultCode.DATA_NULL) {
                if (result.error_code == HttpConstant.ResultCode.DATA_NULL || result.data == null || result.data.size() == 0) {
                    if (mode == 0) {
                        MsgDetailActivity.getLoadingLayout(activity).showEmpty("您还没有消息哟");
                    } else {
                        MsgDetailActivity.getFootLoadHelper(activity).setResultSize(0);
                    }
                    return;
                } else {
                    // The offset grows by PAGE_SIZE for each non-empty reply, not by the item
                    // count. For example, with a PAGE_SIZE of 10, a reply of 3 items still moves
                    // the page from 0 to 10.
                    MsgDetailActivity.setPage(activity, MsgDetailActivity.getPage(activity) + activity.PAGE_SIZE);
                    if (mode == 0) {
                        // A fresh adapter is built around the new list so that later load-more
                        // replies can append to that list and call notifyDataSetChanged.
                        MsgDetailActivity.setMessages(activity, result.data);
                        MsgDetailActivity.getFootLoadHelper(activity).setResultSize(result.data.size());
                        MsgDetailActivity.setAdapter(activity, new MsgDetailAdapter(activity, MsgDetailActivity.getMessages(activity)));
                        MsgDetailActivity.getListView(activity).setAdapter(MsgDetailActivity.getAdapter(activity));
                    } else {
                        // Appending relies on an earlier mode 0 load having created the list and
                        // adapter. MsgDetailLoadMoreListener only starts a load when the list is
                        // non-null.
                        MsgDetailActivity.getMessages(activity).addAll(result.data);
                        MsgDetailActivity.getAdapter(activity).notifyDataSetChanged();
                        MsgDetailActivity.getFootLoadHelper(activity).setResultSize(result.data.size());
                    }
                    return;
                }
            } else {
                onNoData(0);
                return;
            }
        } catch (Exception e) {
            MsgDetailActivity.getLoadingLayout(activity).hide();
            e.printStackTrace();
        }
        // This line is reached only after an exception, because every parsed outcome returns
        // before it.
        onNoData(0);
    }

    @Override
    public void onNoData(int errorCode) {
        MsgDetailActivity.getListView(activity).onRefreshComplete();
        if (mode == 0) {
            // If a first load fails, messages already on screen stay visible. The full error view
            // appears only when there are no messages.
            if (MsgDetailActivity.getMessages(activity) == null || MsgDetailActivity.getMessages(activity).size() == 0) {
                MsgDetailActivity.getLoadingLayout(activity).showError();
            }
        } else {
            MsgDetailActivity.getFootLoadHelper(activity).showNetError();
        }
    }
}
