/*
 * Confirm button of the plain exchange dialog. It requests the exchange of the bound goods with an
 * empty phone string, then dismisses the dialog ScoreActivity currently holds. The request is sent
 * before dismissing, with no local checks.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.ScoreActivity;
import com.garnevex.youji.bean.Goods;

public class ScoreGoodsConfirmClickListener implements View.OnClickListener {

    private final ScoreActivity activity;
    private final Goods goods;

    public ScoreGoodsConfirmClickListener(ScoreActivity activity, Goods goods) {
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        ScoreActivity.requestExchange(activity, goods, "");
        ScoreActivity.getExchangeDialog(activity).dismiss();
    }

}
