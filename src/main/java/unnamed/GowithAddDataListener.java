/*
 * Handles the server reply after a gowith entry is submitted. It hides the progress indicator,
 * then parses the JSON into JsonData<Gowith>. On success it shows a toast, closes the activity and
 * broadcasts the new item. Any other result, including malformed JSON, falls through to onNoData,
 * which shows a different toast.
 */
package unnamed;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonData;
import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.PublishGowithActivity;
import com.garnevex.youji.bean.Gowith;

import java.io.Serializable;

public class GowithAddDataListener implements DataListener {

    final PublishGowithActivity activity;

    public GowithAddDataListener(PublishGowithActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataReady(Object jsstr) {
        try {
            activity.dismissPregross();
            Gson gson = new Gson();
            JsonData<Gowith> jsonData = gson.fromJson(jsstr.toString(),
                    new GowithTypeToken(this).getType());
            // Only error_code 0 counts as success; any other code skips the block and reaches
            // onNoData(0) below.
            if (jsonData.error_code == 0) {
                ToastUtil.showToast(activity.getApplicationContext(), 2131165481);
                activity.finish();
                Intent intent = new Intent();
                intent.setAction("action_gowith_add_new");
                // Receivers of action_gowith_add_new read the parsed item from the gowith extra,
                // and the cast needs Gowith to be Serializable.
                intent.putExtra("gowith", (Serializable) jsonData.data);
                activity.sendBroadcast(intent);
                return;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        onNoData(0);
    }

    @Override
    public void onNoData(int errorCode) {
        activity.dismissPregross();
        ToastUtil.showToast(activity.getApplicationContext(), 2131165369);
    }
}
