/*
 * Gson type token for JsonListData<Guide>, which GuideDataListener uses to deserialize its guide
 * list reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.youji.bean.Guide;

class GuideListTypeToken extends TypeToken<JsonListData<Guide>> {
    final GuideDataListener listener;

    GuideListTypeToken(GuideDataListener listener) {
        this.listener = listener;
    }
}
