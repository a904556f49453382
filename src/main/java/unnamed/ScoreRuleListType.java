/*
 * Gson type token for JsonListData<ScoreRule>, made by ScoreListResponseListener so each list item
 * parses as a ScoreRule.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.youji.bean.ScoreRule;

class ScoreRuleListType extends TypeToken<JsonListData<ScoreRule>> {

    private final ScoreListResponseListener outer;

    ScoreRuleListType(ScoreListResponseListener scoreListResponseListener) {
        outer = scoreListResponseListener;
    }
}
