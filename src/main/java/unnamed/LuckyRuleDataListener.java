/*
 * Handles the lucky-draw rule reply. On error code "0" it stores the rule and the time it arrived,
 * shows the rule text, marks the rule as loaded and syncs the draw count. Any other code shows the
 * server's message. onNoData ignores failures, and parse errors are only logged.
 */
package unnamed;

import android.widget.Toast;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.DrawActivity;
import com.garnevex.youji.bean.ChoujinagRule;

public class LuckyRuleDataListener implements DataListener {
    final DrawActivity activity;

    public LuckyRuleDataListener(DrawActivity drawActivity) {
        this.activity = drawActivity;
    }

    public void onNoData(int i) {
    }

    public void onDataReady(Object obj) {
        try {
            RequestResult requestResult = (RequestResult) new Gson().fromJson(obj.toString(), new
                    LuckyRuleTypeToken(this).getType());
            // error_code is compared as a string. A missing code makes equals throw, and the
            // exception is logged below.
            if (requestResult.error_code.equals("0")) {
                DrawActivity.setStartTime(this.activity, System.currentTimeMillis());
                DrawActivity.setDrawRule(this.activity, (ChoujinagRule) requestResult.data);
                DrawActivity.getHeaderText(this.activity).setText(DrawActivity.getDrawRule(this
                        .activity).content);
                DrawActivity.setRuleLoaded(this.activity, true);
                // Draws used is the total minus the remaining draws. For example, 5 total and 2
                // left give used = 3. A local count of 1 becomes 3, and a count of 4 stays as it
                // is, so the count only ever rises.
                int used = DrawActivity.getDrawRule(this.activity).lucky_draw_times - DrawActivity
                        .getDrawRule(this.activity).surplus_lucky_draw_times;
                if (DrawActivity.getDrawCount(this.activity) <= used) {
                    DrawActivity.setDrawCount(this.activity, used);
                    return;
                }
                return;
            }
            Toast.makeText(this.activity, requestResult.error_msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            LogManager.e("DrawActivity", "getChoujinagRule", e);
        }
    }
}
