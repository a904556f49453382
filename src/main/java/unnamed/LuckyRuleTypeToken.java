/*
 * Gives Gson the generic reply type RequestResult<ChoujinagRule> used to parse the draw rule.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.youji.bean.ChoujinagRule;

class LuckyRuleTypeToken extends TypeToken<RequestResult<ChoujinagRule>> {
    final LuckyRuleDataListener listener;

    LuckyRuleTypeToken(LuckyRuleDataListener luckyRuleDataListener) {
        this.listener = luckyRuleDataListener;
    }
}
