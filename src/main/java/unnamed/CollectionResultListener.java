/*
 * Handles the server reply to a collect or uncollect request sent by
 * WorldDetailCollectionClickListener. The reply is parsed with Gson. When its error code is OK or
 * REPEAT, the article's is_collection flag is toggled between 1 and 0, the collect icon is swapped
 * and a matching toast is shown. Any other code shows the server's error_msg as a toast. Any
 * exception falls back to onNoData's generic request-failed toast.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonData;
import com.garnevex.common.constant.HttpConstant;
import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.R;
import com.garnevex.youji.WorldDetailActivity;

class CollectionResultListener implements DataListener {
    final WorldDetailCollectionClickListener outer;

    CollectionResultListener(WorldDetailCollectionClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onDataReady(Object response) {
        try {
            Gson gson = new Gson();
            JsonData jsonData = gson.fromJson(response.toString(), JsonData.class);
            // A REPEAT code is handled exactly like OK, so the local flag still toggles.
            if (jsonData.error_code == HttpConstant.ResultCode.OK || jsonData.error_code == HttpConstant.ResultCode.REPEAT) {
                // This reads the flag from before the request; the button chose the cancel URL
                // when it was 1, so a 1 here means the removal went through.
                if (WorldDetailActivity.getArticle(outer.activity).is_collection == 1) {
                    WorldDetailActivity.getArticle(outer.activity).is_collection = 0;
                    outer.activity.collectIcon.setImageResource(R.drawable.collect);
                    ToastUtil.showToast(outer.activity.getApplicationContext(), outer.activity.getString(R.string.msg_collect_delete_success));
                } else {
                    WorldDetailActivity.getArticle(outer.activity).is_collection = 1;
                    outer.activity.collectIcon.setImageResource(R.drawable.collected);
                    ToastUtil.showToast(outer.activity.getApplicationContext(), outer.activity.getString(R.string.msg_collect_success));
                }
            } else {
                ToastUtil.showToast(outer.activity.getApplicationContext(), jsonData.error_msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A null response, a body that Gson parses to null, or an exception thrown while
            // updating the views all end here.
            onNoData(0);
        }
    }

    @Override
    public void onNoData(int errCode) {
        ToastUtil.showToast(outer.activity.getApplicationContext(), R.string.msg_requestfail);
    }
}
