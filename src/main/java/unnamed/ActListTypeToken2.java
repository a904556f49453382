/*
 * A Gson TypeToken that keeps the full type JsonListData<Act> for list parsing and stores the
 * given ActFragment in a field.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.youji.bean.Act;
import com.garnevex.youji.fragment.ActFragment;

public class ActListTypeToken2 extends TypeToken<JsonListData<Act>> {
    final ActFragment fragment;

    public ActListTypeToken2(ActFragment actFragment) {
        this.fragment = actFragment;
    }
}
