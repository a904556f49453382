/*
 * Loads the list of lucky users for the draw screen. On error code "0" the shared list is cleared
 * and refilled, the adapter redraws, and the loaded flag is set. On any other code the server's
 * message is shown. Failures reach onNoData, which does nothing.
 */
package unnamed;

import android.widget.Toast;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.HttpResult;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.DrawActivity;

public class LuckyUserDataListener implements DataListener {
    final DrawActivity activity;

    public LuckyUserDataListener(DrawActivity drawActivity) {
        this.activity = drawActivity;
    }

    public void onNoData(int i) {
    }

    public void onDataReady(Object obj) {
        try {
            HttpResult httpResult = (HttpResult) new Gson().fromJson(obj.toString(), new
                    LuckyUserTypeToken(this).getType());
            if (httpResult.error_code.equals("0")) {
                // The adapter keeps the same list object, so it is cleared and refilled here and
                // not replaced.
                DrawActivity.getLuckyUsers(this.activity).clear();
                DrawActivity.getLuckyUsers(this.activity).addAll(httpResult.data);
                DrawActivity.getAwardAdapter(this.activity).notifyDataSetChanged();
                DrawActivity.setUserListLoaded(this.activity, true);
                return;
            }
            Toast.makeText(this.activity, httpResult.error_msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            LogManager.e("DrawActivity", "getAllUser", e);
        }
    }
}
