package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonData;
import com.garnevex.youji.bean.Tixian;

/**
 * Subclassing TypeToken keeps the generic JsonData<Tixian> type for Gson to read.
 */
class TixianResultType extends TypeToken<JsonData<Tixian>> {
    final TixianResultListener outer;

    TixianResultType(TixianResultListener outer) {
        this.outer = outer;
    }
}
