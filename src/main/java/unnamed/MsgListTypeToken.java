/*
 * Gives Gson the full type JsonListData<MsgItem>, so MsgListDataListener can parse a page of
 * messages.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.youji.bean.MsgItem;

class MsgListTypeToken extends TypeToken<JsonListData<MsgItem>> {
    final MsgListDataListener listener;
    MsgListTypeToken(MsgListDataListener listener) {
        this.listener = listener;
    }
}
