/*
 * Updates the recognition result screen from each broadcast. "Nothing shown yet" below means the
 * result view is null and the item list is empty; in that state a timeout, a missing result or an
 * empty ready result fall back to the top layout, hiding the scroll view and loading view. A
 * non-empty item list is passed to showResults, and is_ready decides the single-result flag.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garnevex.youji.CameraResultActivity;
import com.garnevex.youji.bean.DiscernResult;
import com.garnevex.youji.bean.Result;

import java.io.Serializable;
import java.util.List;

/**
 * Handles recognition broadcasts with the action com.garnevex.action.onresult. Other actions are
 * ignored.
 */
public class ResultBroadcastReceiver extends BroadcastReceiver {
    final CameraResultActivity activity;
    public ResultBroadcastReceiver(CameraResultActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.garnevex.action.onresult")) {
            // A timeout does not return: the result extra below is still read, so a timed-out
            // broadcast can still deliver items.
            if (intent.getBooleanExtra("isTimeOut", false)) {
                CameraResultActivity.stopAnimation(activity);
                CameraResultActivity.getTitleText(activity).setVisibility(View.GONE);
                // Results already on screen stay visible; only an empty screen falls back to the
                // top layout.
                if (CameraResultActivity.getResultView(activity) == null && CameraResultActivity.getResultItems(activity).size() == 0) {
                    CameraResultActivity.getTopLayout(activity).setVisibility(View.VISIBLE);
                    CameraResultActivity.getScrollView(activity).setVisibility(View.GONE);
                    CameraResultActivity.hideLoadingView(activity);
                }
            }
            Serializable s = intent.getSerializableExtra("result");
            // No result extra: the same fallback applies, then the method stops; if results are
            // already shown, the loading view is left as it is.
            if (null == s) {
                if (CameraResultActivity.getResultView(activity) == null && CameraResultActivity.getResultItems(activity).size() == 0) {
                    CameraResultActivity.stopAnimation(activity);
                    CameraResultActivity.getTopLayout(activity).setVisibility(View.VISIBLE);
                    CameraResultActivity.getScrollView(activity).setVisibility(View.GONE);
                    CameraResultActivity.hideLoadingView(activity);
                }
                return;
            }

            DiscernResult result = (DiscernResult) s;
            if (null == result) {
                return;
            }

            // is_ready equal to 1 stops the animation and sets the single-result flag; any other
            // value clears the flag.
            if (result.is_ready == 1) {

                CameraResultActivity.stopAnimation(activity);
                CameraResultActivity.setSingleResult(activity,true);
            } else {
                CameraResultActivity.setSingleResult(activity,false);
            }

            List<Result> items = result.result;
            // An empty list triggers the fallback only when is_ready is 1; a not-ready empty
            // update just returns and leaves the loading state in place.
            if (items == null || items.size() == 0) {
                if (result.is_ready == 1) {
                    if (CameraResultActivity.getResultView(activity) == null && CameraResultActivity.getResultItems(activity).size() == 0) {
                        CameraResultActivity.stopAnimation(activity);
                        CameraResultActivity.getTopLayout(activity).setVisibility(View.VISIBLE);
                        CameraResultActivity.getScrollView(activity).setVisibility(View.GONE);
                        CameraResultActivity.hideLoadingView(activity);
                    }
                }
                return;
            }
            // Non-empty items are shown and the loading view hidden whatever the value of
            // is_ready.
            CameraResultActivity.showResults(activity,items);

            CameraResultActivity.hideLoadingView(activity);
        }
    }
}
