/*
 * Subclassing Gson's TypeToken keeps the full type JsonListData<Act> so that a list of Act items
 * can be parsed, and the ActFragment3_1 passed in is only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.youji.bean.Act;
import com.garnevex.youji.fragment.ActFragment3_1;

public class ActFragment31ListTypeToken extends TypeToken<JsonListData<Act>> {
    final ActFragment3_1 fragment;

    public ActFragment31ListTypeToken(ActFragment3_1 actFragment3_1) {
        this.fragment = actFragment3_1;
    }
}
