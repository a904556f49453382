/*
 * Handles the reply to sending a message. Once the reply is parsed, its message is shown as a
 * toast. On error_code "0" the list also reloads from offset 0, the input box is cleared and the
 * soft keyboard is hidden.
 */
package unnamed;

import android.widget.Toast;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.MsgDetailActivity;

import java.lang.reflect.Type;

public class MsgDetailSendListener implements DataListener {

    final MsgDetailActivity activity;

    public MsgDetailSendListener(MsgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataReady(Object data) {
        try {
            LogManager.d("MsgDetailActivity", "result--->" + data);
            Gson gson = new Gson();
            Type type = new MsgSendResultTypeToken(this).getType();
            // A reply that fails to parse, or parses to null, throws before any toast. The catch
            // only logs it, so the user sees nothing.
            RequestResult<Object> result = gson.fromJson(data.toString(), type);
            Toast.makeText(activity, result.error_msg, Toast.LENGTH_SHORT).show();
            if (result.error_code.equals("0")) {
                MsgDetailActivity.loadMessages(activity, 0, false);
                MsgDetailActivity.getInputEdit(activity).setText("");
                activity.hideSoftInput();
            }
        } catch (Exception e) {
            LogManager.e("MsgDetailActivity", "sendMsg mDataListener ", e);
        }
    }

    @Override
    public void onNoData(int errorCode) {
    }
}
