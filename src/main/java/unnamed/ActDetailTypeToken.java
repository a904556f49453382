/*
 * Subclassing Gson's TypeToken keeps the full generic type JsonData<ActDetail> so that getType()
 * can guide parsing, and the ActJoinFragment passed in is kept in a field.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonData;
import com.garnevex.youji.bean.ActDetail;
import com.garnevex.youji.fragment.ActJoinFragment;

public class ActDetailTypeToken extends TypeToken<JsonData<ActDetail>> {
    final ActJoinFragment fragment;

    public ActDetailTypeToken(ActJoinFragment actJoinFragment) {
        this.fragment = actJoinFragment;
    }
}
