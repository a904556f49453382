package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.youji.bean.TravelNote;

/**
 * Subclassing TypeToken keeps the generic JsonListData<TravelNote> type for Gson.
 */
class WorldDetailTravelNoteType extends TypeToken<JsonListData<TravelNote>> {
    final WorldDetailTravelNoteListener outer;
    WorldDetailTravelNoteType(WorldDetailTravelNoteListener outer){
        this.outer = outer;
    }
};
