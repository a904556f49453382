/*
 * Receives the user's current points. It parses the reply as a RequestResult of Score and stores
 * the points as an int on ScoreActivity through setSelectedPosition. It then shows them in the
 * score text, copies them to the user held by UserManager and reveals the exchange layout. A null
 * result or null data ends quietly, and exceptions are only logged.
 */
package unnamed;

import android.view.View;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.common.bean.Score;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.ScoreActivity;
import com.garnevex.youji.login.UserManager;

//接收积分结果
public class ScoreLoadResponseListener implements DataListener {

	private final ScoreActivity activity;

	public ScoreLoadResponseListener(ScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataReady(Object result) {
		try {
			LogManager.d("ScoreActivity", "result--->" + result);
			Gson gson = new Gson();
			RequestResult jsonObj = gson.fromJson(result.toString(), new ScoreResultType(this).getType());
			if (jsonObj == null) {
				return;
			}
			Score score = (Score) jsonObj.data;
			if (score == null) {
				return;
			}
			// "120" becomes 120. A non-integer value makes parseInt throw before any view changes,
			// so the exchange layout stays hidden.
			ScoreActivity.setSelectedPosition(activity, Integer.parseInt(score.score));
			ScoreActivity.getUserScoreText(activity).setText(score.score);
			UserManager.getUser().score = score.score + "";
			ScoreActivity.getExchangeLayout(activity).setVisibility(View.VISIBLE);
		} catch (Exception e) {
			LogManager.e("ScoreActivity", "updateApp", e);
		}
	}

	@Override
	public void onNoData(int error_code) {
	}
}
