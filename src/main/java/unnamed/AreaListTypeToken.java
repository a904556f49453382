/*
 * Captures the full generic type JsonListData<Area> as a Gson TypeToken subclass, so a parser can
 * read the parameterized type at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.youji.ProvinceCityFragment;
import com.garnevex.youji.bean.Area;

public class AreaListTypeToken extends TypeToken<JsonListData<Area>> {
    final ProvinceCityFragment fragment;
    public AreaListTypeToken(ProvinceCityFragment fragment) {
        this.fragment = fragment;
    }
}
