/*
 * Parses a guide list reply and passes the guides to GuideTools.show on the home activity, then
 * calls HomeActivity.refreshRightImage. A parse error is printed, and nothing else happens.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.youji.HomeActivity;
import com.garnevex.youji.bean.Guide;
import com.garnevex.youji.tools.GuideTools;

import java.lang.reflect.Type;

public class GuideDataListener implements DataListener {
    final HomeActivity activity;

    public GuideDataListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataReady(Object data) {
        try {
            Type type = new GuideListTypeToken(this).getType();
            JsonListData<Guide> result = new Gson().fromJson(data.toString(), type);
            // If Gson returns null (it does for empty input) or the list is missing, the method
            // stops here, so neither the display call nor the image refresh runs.
            if ((result == null) || (result.data == null)) {
                return;
            }
            GuideTools.show(activity, result.data);
            HomeActivity.refreshRightImage(activity);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoData(int errorCode) {

    }
}
