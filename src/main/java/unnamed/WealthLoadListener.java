/*
 * Parses the account reply into RequestResult<UserDetail>, stores the detail on MyHongbaoActivity
 * and shows its wealth in totalView, formatted and prefixed with ￥. Failures are logged and leave
 * the view as it was. onNoData does nothing.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.common.tools.DoubleUtils;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.MyHongbaoActivity;
import com.garnevex.youji.bean.UserDetail;

public class WealthLoadListener implements DataListener {

    final MyHongbaoActivity activity;

    public WealthLoadListener(MyHongbaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataReady(Object result) {
        try {
            Gson gson = new Gson();
            RequestResult<UserDetail> json = gson.fromJson(result.toString(),
                    new UserDetailTypeToken(this).getType());
            // Gson returns null for empty input, so that case skips both storing the detail and
            // updating the view.
            if (json != null) {
                // The detail is stored before formatting, so it stays set even when wealth fails
                // to parse as a number.
                MyHongbaoActivity.setUserDetail(activity, json.data);
                // Reads the value back after storing it; any exception here is caught and logged.
                activity.totalView.setText("￥"
                        + DoubleUtils.format(Double
                        .valueOf(MyHongbaoActivity.getUserDetail(
                                activity).wealth)));
            }
        } catch (Exception e) {
            LogManager.e("WealthLoadListener", "Failed to parse or show wealth", e);
        }
    }

    @Override
    public void onNoData(int errorCode) {
    }

}
