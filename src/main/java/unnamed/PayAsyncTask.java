/*
 * Runs a payment on a worker thread and reports the outcome on the UI thread. doInBackground
 * passes orderInfo to PayTask.pay and wraps the returned string in a PayOutcome. onPostExecute
 * hands that outcome to showResult, which parses the status. showResult then either broadcasts
 * action_youji_pay_success within this app's package or shows a toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.PayResult;
import com.alipay.sdk.pay.demo.YjPayAli;

public class PayAsyncTask extends AsyncTask<Void, Void, PayOutcome> {
    final Activity activity;
    final String orderInfo;
    final YjPayAli pay;

    public PayAsyncTask(YjPayAli pay, Activity activity, String orderInfo) {
        this.pay = pay;
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    protected PayOutcome doInBackground(Void... params) {
        PayTask payTask = new PayTask(activity);
        String payResult = payTask.pay(orderInfo);
        PayOutcome outcome = new PayOutcome();
        outcome.result = payResult;
        return outcome;
    }

    protected void onPostExecute(PayOutcome result) {
        showResult(result);
    }

    protected void showResult(PayOutcome outcome) {
        // Nothing is reported if the activity is null or already finishing.
        if (activity != null && !activity.isFinishing()) {
            PayResult payResult = new PayResult(outcome.result);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // Status 9000 broadcasts errCode 0; 8000 only shows a short toast and sends no
            // broadcast; any other status broadcasts errCode -1 with the status as errStr.
            if (TextUtils.equals(resultStatus, "9000")) {
                Intent intent = new Intent("action_youji_pay_success");
                // setPackage limits the broadcast to receivers inside this app.
                intent.setPackage(activity.getPackageName());
                intent.putExtra("errCode", 0);
                activity.sendBroadcast(intent);
            } else if (TextUtils.equals(resultStatus, "8000")) {
                Toast.makeText(activity, "支付结果确认中", 0).show();
            } else {
                // For 4000, errStr carries a fixed message instead of the raw code.
                if (TextUtils.equals(resultStatus, "4000")) {
                    resultStatus = "支付宝系统繁忙，请稍后再试";
                }

                Intent intent = new Intent("action_youji_pay_success");
                intent.setPackage(activity.getPackageName());
                intent.putExtra("errCode", -1);
                intent.putExtra("errStr", resultStatus);
                // not_installed is the inverse of outcome.installed, which PayOutcome starts as
                // true.
                intent.putExtra("not_installed", !outcome.installed);
                activity.sendBroadcast(intent);
            }

        }
    }
}
