/*
 * Handles a single-object response for BaseNetFragment. It hides the loading layout, parses the
 * body with the fragment's own type, and passes the data to onRequestSuccess only when the code is
 * 0 and the data is non-null. Any other code, DATA_NULL, or missing data shows the empty state
 * with the server's message. An exception goes to onNoData, which shows the error state and
 * notifies the fragment.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonData;
import com.garnevex.common.constant.HttpConstant;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.fragment.BaseNetFragment;

public class NetDataListener implements DataListener {
    final BaseNetFragment fragment;

    public NetDataListener(BaseNetFragment baseNetFragment) {
        this.fragment = baseNetFragment;
    }

    @Override
    public void onDataReady(Object obj) {
        try {
            this.fragment.loadingLayout.hide();
            JsonData jsonData = (JsonData) new Gson().fromJson(obj.toString(), this.fragment.getType());
            LogManager.d(this.fragment.TAG, obj.toString());
            if (jsonData.error_code == 0 || jsonData.error_code == HttpConstant.ResultCode.DATA_NULL) {
                if (jsonData.error_code == HttpConstant.ResultCode.DATA_NULL || jsonData.data == null) {
                    this.fragment.loadingLayout.showEmpty(jsonData.error_msg);
                } else {
                    this.fragment.onRequestSuccess(jsonData.data);
                }
            } else {
                this.fragment.loadingLayout.showEmpty(jsonData.error_msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception thrown inside onRequestSuccess also ends up here.
            onNoData(0);
        }
    }

    @Override
    public void onNoData(int i) {
        this.fragment.loadingLayout.showError();
        this.fragment.onNoData();
    }
}
