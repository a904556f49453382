/*
 * Opens ScoreDetailActivity for the tapped score rule. It looks the rule up by position in the
 * list that ScoreListResponseListener stored on ScoreActivity, which is the same list the
 * ScoreAdapter shows.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garnevex.youji.ScoreActivity;
import com.garnevex.youji.ScoreDetailActivity;
import com.garnevex.youji.bean.ScoreRule;

public class ScoreRuleItemClickListener implements AdapterView.OnItemClickListener {

    private final ScoreActivity activity;

    public ScoreRuleItemClickListener(ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ScoreRule rule = ScoreActivity.getScoreRules(activity).get(position);
        ScoreDetailActivity.start(activity, rule);
    }

}
