package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonData;
import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.R;
import com.garnevex.youji.TixianActivity;
import com.garnevex.youji.TixianResultActivity;
import com.garnevex.youji.bean.Tixian;

import java.lang.reflect.Type;

public class TixianResultListener implements DataListener {
    final TixianActivity activity;
    public TixianResultListener(TixianActivity activity){
        this.activity = activity;
    }
    @Override
    public void onDataReady(Object response) {
        activity.dismissPregross();
        try {
            Gson gson = new Gson();
            // The TypeToken subclass keeps the full generic type, so Gson builds data as a Tixian
            // rather than a generic map.
            Type type = new TixianResultType(this).getType();
            JsonData<Tixian> jsonData = gson.fromJson(response.toString(), type);
            if (jsonData.error_code == 0) {
                TixianResultActivity.start(activity, jsonData.data);
                ToastUtil.showToast(activity.getApplicationContext(), "提现成功");
                Intent intent = new Intent();
                intent.putExtra("tixian_money", TixianActivity.getExtractMoney(activity));
                // setResult has to come before finish so the calling screen receives the amount in
                // its result intent.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                ToastUtil.showToast(activity.getApplicationContext(), jsonData.error_msg);
            }
        }catch (Exception e){
            // onNoData shows the request-failed toast and calls dismissPregross a second time.
            onNoData(0);
            e.printStackTrace();
        }
    }

    @Override
    public void onNoData(int errCode) {
        ToastUtil.showToast(activity.getApplicationContext(), R.string.msg_requestfail);
        activity.dismissPregross();
    }
}
