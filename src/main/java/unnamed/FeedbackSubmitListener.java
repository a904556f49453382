/*
 * Reacts to the outcome of a feedback submission on FeedbackActivity. onNoData shows one of two
 * string resources, chosen by the error code. onDataReady parses the reply into NormalResult and
 * toasts its error_msg; on an OK code it also closes the screen and hides the soft keyboard.
 */
package unnamed;

import android.widget.Toast;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.NormalResult;
import com.garnevex.common.constant.HttpConstant;
import com.garnevex.youji.FeedbackActivity;
import com.garnevex.youji.R;

/******************************************************
 *
 * 提交反馈回调监听
 *
 ******************************************************/

public class FeedbackSubmitListener implements DataListener {

    final FeedbackActivity feedbackActivity;

    public FeedbackSubmitListener(FeedbackActivity feedbackActivity){

        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public void onNoData(int errorCode) {

        // Code 1 shows the empty-message text; every other code, including 0, shows the
        // network-check hint.
        if (errorCode == 1) {

            String errorMsg = feedbackActivity.getResources().getString(R.string.feedback_sumbit_error_emptymsg);
            Toast.makeText(feedbackActivity, errorMsg, Toast.LENGTH_SHORT).show();

        } else {

            String errorMsg = feedbackActivity.getResources().getString(R.string.common_hint_net_check);
            Toast.makeText(feedbackActivity, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDataReady(Object result) {

        // Any non-null parse result shows its error_msg whatever the code; only code 0 closes the
        // screen.
        NormalResult normalResult = new Gson().fromJson(result.toString(), NormalResult.class);

        // A null parse result shows no toast and leaves the screen open.
        if (normalResult != null) {

            //弹出返回的消息
            Toast.makeText(feedbackActivity, normalResult.error_msg, Toast.LENGTH_SHORT).show();
            if (normalResult.error_code != HttpConstant.ResultCode.OK) {
                return;
            }

            //退出当前界面
            feedbackActivity.finish();

            //隐藏输入键盘
            feedbackActivity.hideSoftInput();
        }
    }
}
