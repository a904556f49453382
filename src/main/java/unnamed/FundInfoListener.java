/*
 * Fills FundActivity's fund header from the fund-info reply. The JSON is parsed with Gson into
 * RequestResult<Fund> through FundResultTypeToken. When data is present, its fund string is parsed
 * as an integer for setCurrentPage and shown unchanged in the amount view, and the balance and tip
 * views are made visible. Errors are only logged, and onNoData does nothing.
 */
package unnamed;

import android.view.View;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.FundActivity;
import com.garnevex.youji.bean.Fund;

import java.lang.reflect.Type;

/******************************************************
 *
 * 基金信息请求返回结果监听
 *
 ******************************************************/

public class FundInfoListener implements DataListener {

    final FundActivity fundActivity;

    public FundInfoListener(FundActivity fundActivity){
        this.fundActivity = fundActivity;
    }

    @Override
    public void onDataReady(Object result) {

        try {
            LogManager.d("FundActivity","result--->"+result);

            //反序列化返回数据
            Type listType = new FundResultTypeToken(this).getType();
            RequestResult<Fund> requestResult = new Gson().fromJson(result.toString(), listType);

            if (requestResult != null) {

                Fund fund = requestResult.data;

                if (fund != null) {

                    // The fund value must be a decimal integer string. For example "120" sets 120,
                    // while a non-numeric value throws here and is logged before any view is
                    // updated.
                    FundActivity.setCurrentPage(fundActivity, Integer.parseInt(fund.fund));

                    FundActivity.getAmountTv(fundActivity).setText(fund.fund);

                    FundActivity.getBalanceTv(fundActivity).setVisibility(View.VISIBLE);
                    FundActivity.getTipLayout(fundActivity).setVisibility(View.VISIBLE);

                }
            }

        } catch (Exception e) {
            LogManager.e("FundActivity", "updateApp", e);
        }
    }

    @Override
    public void onNoData(int errorCode) {

    }

}
