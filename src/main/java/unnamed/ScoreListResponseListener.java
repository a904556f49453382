/*
 * Loads the score rule list into ScoreActivity. It hides the loading layout, parses the reply as
 * JsonListData of ScoreRule, stores the rules on the activity and puts a ScoreAdapter on the rule
 * list view. A null or empty rule list shows the layout's empty state, while a parse exception or
 * onNoData shows its error state. If the parse returns null, the layout just stays hidden.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.ScoreActivity;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.adapter.ScoreAdapter;

//积分规则列表器
public class ScoreListResponseListener implements DataListener {

	private final ScoreActivity activity;

	public ScoreListResponseListener(ScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataReady(Object result) {
		try {
			ScoreActivity.getLoadingLayout(activity).hide();
			LogManager.d("ScoreActivity", "result--->" + result);
			Gson gson = new Gson();
			JsonListData lr = gson.fromJson(result.toString(), new ScoreRuleListType(this).getType());
			if (lr == null) {
				return;
			}
			// The rules are stored even when empty, so the activity's list matches the latest
			// non-null reply that ScoreRuleItemClickListener indexes into.
			ScoreActivity.setScoreRules(activity, lr.data);
			if (ScoreActivity.getScoreRules(activity) == null || ScoreActivity.getScoreRules(activity).size() == 0) {
				ScoreActivity.getLoadingLayout(activity).showEmpty("");
				return;
			}
			ScoreAdapter adapter = new ScoreAdapter(YoujiApplication.mApplication,
					ScoreActivity.getScoreRules(activity));
			ScoreActivity.getScoreRuleListView(activity).setAdapter(adapter);
		} catch (Exception e) {
			LogManager.e("ScoreActivity", "updateApp", e);
			ScoreActivity.getLoadingLayout(activity).showError();
		}
	}

	@Override
	public void onNoData(int error_code) {
		ScoreActivity.getLoadingLayout(activity).showError();
	}
}
