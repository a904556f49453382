/*
 * Parses the activity-list reply for FundActivity with Gson, using ActListTypeToken for the
 * generic type, and passes the list to FundActivity.showActivities when error_code is 0. onNoData
 * does nothing, so a failed request leaves the screen unchanged.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.FundActivity;
import com.garnevex.youji.bean.Act;

import java.lang.reflect.Type;

/******************************************************
 *
 * 基金活动列表数据请求返回结果监听
 *
 ******************************************************/

public class FundDataListener implements DataListener {

    final FundActivity fundActivity;

    public FundDataListener(FundActivity fundActivity){

        this.fundActivity = fundActivity;
    }

    @Override
    public void onNoData(int errorCode) {

    }

    @Override
    public void onDataReady(Object result) {

        LogManager.d("FundActivity", result.toString());

        Type type = new ActListTypeToken(this).getType();
        JsonListData<Act> resultData = new Gson().fromJson(result.toString(), type);

        // A nonzero error code is dropped without any message to the user.
        if (resultData.error_code == 0) {

            //展示活动
            FundActivity.showActivities(fundActivity, resultData.data);
        }

    }
}
