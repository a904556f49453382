/*
 * Gives Gson the full type JsonData<Gowith>, so GowithAddDataListener can parse the submission
 * reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonData;
import com.garnevex.youji.bean.Gowith;

class GowithTypeToken extends TypeToken<JsonData<Gowith>> {
    final GowithAddDataListener listener;
    GowithTypeToken(GowithAddDataListener listener) {
        this.listener = listener;
    }
}
