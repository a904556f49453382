/*
 * Applies one page of message-list data to MyMsgActivity. A pageType of 0 marks a first load or
 * refresh, which replaces the list and builds a new adapter; any other value marks a further page,
 * which is appended. An empty or DATA_NULL reply shows the empty state on a first load, or reports
 * zero results to the footer helper on a later page. Error codes and parse failures go to
 * onNoData. Each non-empty page raises the stored offset by PAGE_SIZE, and MsgLoadMoreListener
 * passes that offset to loadPage for the next request.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.common.constant.HttpConstant;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.MyMsgActivity;
import com.garnevex.youji.adapter.MsgAdapter;
import com.garnevex.youji.bean.MsgItem;

public class MsgListDataListener implements DataListener {

    final MyMsgActivity activity;

    final int pageType;

    public MsgListDataListener(MyMsgActivity activity, int type) {
        this.activity = activity;
        pageType = type;
    }

    @Override
    public void onDataReady(Object result) {
        try {
            LogManager.d(MyMsgActivity.class.getSimpleName(), result.toString());
            // The loading layout and the pull-to-refresh indicator are cleared before parsing, so
            // they stop even when the reply is empty or bad.
            MyMsgActivity.getLoadingLayout(activity).hide();
            MyMsgActivity.getListView(activity).onRefreshComplete();
            Gson gson = new Gson();
            JsonListData<MsgItem> json = gson.fromJson(result.toString(),
                    new MsgListTypeToken(this).getType());
            if (json.error_code == 0 || json.error_code == HttpConstant.ResultCode.DATA_NULL) {
                if (json.error_code == HttpConstant.ResultCode.DATA_NULL || json.data == null
                        || json.data.size() == 0) {
                    if (pageType == 0) {
                        MyMsgActivity.getLoadingLayout(activity).showEmpty("");
                    } else {
                        MyMsgActivity.getFootLoadHelper(activity).setResultSize(0);
                    }
                } else {
                    // The offset advances by PAGE_SIZE, not by the number of items received; a
                    // short last page still moves it by a full page.
                    MyMsgActivity.setPage(activity, MyMsgActivity.getPage(activity)
                            + activity.PAGE_SIZE);
                    if (pageType == 0) {
                        MyMsgActivity.setMsgItems(activity, json.data);
                        MyMsgActivity.getFootLoadHelper(activity)
                                .setResultSize(json.data.size());
                        MyMsgActivity.setMsgAdapter(activity, new MsgAdapter(activity,
                                MyMsgActivity.getMsgItems(activity)));
                        MyMsgActivity.getListView(activity).setAdapter(MyMsgActivity.getMsgAdapter(activity));
                    } else {
                        MyMsgActivity.getMsgItems(activity).addAll(json.data);
                        MyMsgActivity.getMsgAdapter(activity).notifyDataSetChanged();
                        MyMsgActivity.getFootLoadHelper(activity).setResultSize(json.data.size());
                    }
                }
            } else {
                onNoData(0);
            }
        } catch (Exception e) {
            // This also catches a null reply, a failed parse or a missing field, and each of these
            // is handled as a failure.
            MyMsgActivity.getLoadingLayout(activity).hide();
            e.printStackTrace();
            onNoData(0);
        }
    }

    @Override
    public void onNoData(int errcode) {
        MyMsgActivity.getListView(activity).onRefreshComplete();
        // On a first page the full-screen error appears only if nothing is listed yet, so a failed
        // refresh keeps existing rows. On later pages, a failure shows the footer's network error.
        if (pageType == 0) {
            if (MyMsgActivity.getMsgItems(activity) == null
                    || MyMsgActivity.getMsgItems(activity).size() == 0) {
                MyMsgActivity.getLoadingLayout(activity).showError();
            }
        } else {
            MyMsgActivity.getFootLoadHelper(activity).showNetError();
        }
    }
}
