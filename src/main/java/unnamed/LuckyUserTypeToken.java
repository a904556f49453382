/*
 * Gives Gson the generic reply type HttpResult<LuckyUser> used to parse the lucky user list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.HttpResult;
import com.garnevex.youji.bean.LuckyUser;

class LuckyUserTypeToken extends TypeToken<HttpResult<LuckyUser>> {
    final LuckyUserDataListener listener;

    LuckyUserTypeToken(LuckyUserDataListener luckyUserDataListener) {
        this.listener = luckyUserDataListener;
    }
}
