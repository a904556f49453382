/*
 * Gives Gson the generic type JsonListData<Tixian> for the history list; the TypeToken subclass
 * keeps the Tixian type argument at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.youji.bean.Tixian;
import com.garnevex.youji.fragment.TixianHistoryFragment;

public class TixianHistoryTypeToken extends TypeToken<JsonListData<Tixian>> {
    final TixianHistoryFragment fragment;

    public TixianHistoryTypeToken(final TixianHistoryFragment tixianHistoryFragment) {
        this.fragment = tixianHistoryFragment;
    }
}
