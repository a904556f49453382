/*
 * Gson type token for JsonListData<MsgDetailItem>, which MsgDetailLoadListener uses to parse one
 * page of message details.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.youji.bean.MsgDetailItem;

class MsgDetailListTypeToken extends TypeToken<JsonListData<MsgDetailItem>> {
    final MsgDetailLoadListener listener;

    MsgDetailListTypeToken(MsgDetailLoadListener listener) {
        this.listener = listener;
    }
}
