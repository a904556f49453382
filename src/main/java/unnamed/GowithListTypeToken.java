package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.youji.bean.Gowith;
import com.garnevex.youji.fragment.GowithFragment;

/**
 * A Gson TypeToken that keeps the full type JsonListData<Gowith> for list parsing and stores the
 * given GowithFragment.
 */
public class GowithListTypeToken extends TypeToken<JsonListData<Gowith>> {
    final GowithFragment fragment;

    public GowithListTypeToken(GowithFragment gowithFragment) {
        this.fragment = gowithFragment;
    }
}
