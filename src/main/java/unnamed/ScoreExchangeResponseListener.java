/*
 * Handles the server reply to a goods exchange. It logs the reply and parses it as a
 * RequestResult. When error_code is the string "0", it subtracts the goods' score from the user's
 * points held in ScoreActivity and shows the new total. The server's error_msg is toasted whether
 * or not the exchange succeeded; parse errors are only logged, and with no data a generic toast
 * appears.
 */
package unnamed;

import android.widget.Toast;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.R;
import com.garnevex.youji.ScoreActivity;
import com.garnevex.youji.bean.Goods;

//物品兑换返回值监听器
public class ScoreExchangeResponseListener implements DataListener {

	private final ScoreActivity activity;
	private final Goods goods;

	public ScoreExchangeResponseListener(ScoreActivity activity, Goods goods) {
		this.activity = activity;
		this.goods = goods;
	}

	@Override
	public void onDataReady(Object result) {
		try {
			LogManager.d("ScoreActivity", "result--->" + result);
			Gson gson = new Gson();
			RequestResult jsonObj = gson.fromJson(result.toString(), new ScoreExchangeResultType(this).getType());
			if (jsonObj.error_code.equals("0")) {
				// getSelectedPosition holds the point balance set by ScoreLoadResponseListener;
				// for example, 500 points minus a goods.score of 120 leaves 380 on screen.
				int score = ScoreActivity.getSelectedPosition(activity) - goods.score;
				ScoreActivity.setSelectedPosition(activity, score);
				ScoreActivity.getUserScoreText(activity).setText(ScoreActivity.getSelectedPosition(activity) + "");
			}
			Toast.makeText(activity, jsonObj.error_msg, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			LogManager.e("ScoreActivity", "updateApp", e);
		}
	}

	@Override
	public void onNoData(int error_code) {
		Toast.makeText(activity, R.string.pack_data_no, Toast.LENGTH_SHORT).show();
	}
}
