/*
 * Applies one page of contribution articles to MyContributionActivity. Mode 0 replaces the list
 * and builds a new ResourceAdapter, and other modes append and notify the existing adapter. In
 * both cases the returned count goes to the foot load helper and every group is expanded. Unknown
 * codes and exceptions end in onNoData, which also shows a fixed string resource as a toast.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.common.constant.HttpConstant;
import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.MyContributionActivity;
import com.garnevex.youji.adapter.ResourceAdapter;
import com.garnevex.youji.bean.Article;

import java.lang.reflect.Type;

public class MyContributionDataListener implements DataListener {
    final MyContributionActivity activity;
    final int mode;

    public MyContributionDataListener(MyContributionActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onDataReady(Object data) {
        try {
            // The loading layout is hidden before parsing, so it is gone even when the reply fails
            // later.
            activity.loadingLayout.hide();
            Gson gson = new Gson();
            Type type = new ContributionListTypeToken(this).getType();
            JsonListData<Article> result = gson.fromJson(data.toString(), type);
            if (result.error_code == HttpConstant.ResultCode.OK || result.error_code == HttpConstant.ResultCode.DATA_NULL) {
                // When OK or DATA_NULL comes with no items, a first load shows the empty state and
                // a load-more reports a result size of zero.
                if (result.data == null || result.data.size() <= 0) {
                    if (mode == 0) {
                        activity.loadingLayout.showEmpty(null);
                    } else {
                        activity.footLoadHelper.setResultSize(0);
                    }
                    return;
                } else {
                    if (mode == 0) {
                        MyContributionActivity.setArticles(activity, result.data);
                        activity.adapter = new ResourceAdapter(activity, MyContributionActivity.getArticles(activity));
                        activity.expandableListView.setAdapter(activity.adapter);
                    } else {
                        MyContributionActivity.getArticles(activity).addAll(result.data);
                        activity.adapter.notifyDataSetChanged();
                    }
                    activity.footLoadHelper.setResultSize(result.data.size());
                    // Expansion runs over every group in the adapter after each page, so groups
                    // added by load-more are opened too.
                    for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
                        activity.expandableListView.expandGroup(i);
                    }
                    return;
                }
            } else {
                onNoData(0);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This line is reached only after an exception, because every parsed outcome returns
        // before it.
        onNoData(0);
    }

    @Override
    public void onNoData(int errorCode) {
        if (mode == 0) {
            activity.loadingLayout.showError();
        } else {
            activity.footLoadHelper.showNetError();
        }
        ToastUtil.showToast(activity.getApplicationContext(), 2131165369);
    }
}
