/*
 * Handles clicks on the exchange button in a goods list row. It looks up the goods by row position
 * and refuses with a toast when the goods' score exceeds the user's points. Otherwise it builds a
 * dialog by goods type and shows it: type "1" gets a confirm dialog and type "2" a phone-input
 * dialog. Both are stored on ScoreActivity so later listeners can dismiss them. Clicks on other
 * views are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.R;
import com.garnevex.youji.ScoreActivity;
import com.garnevex.youji.bean.Goods;
import com.garnevex.youji.iface.IFace.IOnListItemClick;

public class ScoreItemViewClickListener implements IOnListItemClick {

    private final ScoreActivity activity;

    public ScoreItemViewClickListener(ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view, int position) {
        switch (view.getId()) {
            case R.id.good_exchange_tv:
                try {
                    Goods goods = ScoreActivity.getGoodsList(activity).get(position);
                    if (goods != null) {
                        // Points come from getSelectedPosition, which ScoreLoadResponseListener
                        // fills. Goods costing 300 are refused with 250 points, while goods
                        // costing exactly 250 are allowed.
                        if (goods.score > ScoreActivity.getSelectedPosition(activity)) {
                            Toast.makeText(activity, R.string.score_no_enough, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // For a type other than "1" or "2", no new dialog is built, and the dialog
                        // stored from an earlier click, if any, is shown.
                        if (goods.type.equals("1")) {
                            ScoreActivity.setExchangeDialog(activity, ScoreActivity.buildConfirmDialog(activity, goods));
                        } else if (goods.type.equals("2")) {
                            ScoreActivity.setExchangeDialog(activity, ScoreActivity.buildExchangeInputDialog(activity, goods));
                        }
                        // Skipped on a finishing activity, which cannot show a dialog. Any error
                        // above, such as a bad position, is logged and the click is dropped.
                        if (!activity.isFinishing()) {
                            ScoreActivity.getExchangeDialog(activity).show();
                        }
                    }
                } catch (Exception e) {
                    LogManager.e("ScoreItemViewClickListener", "Exchange click failed at position " + position, e);
                }
                break;
        }
    }

}
