/*
 * Captures the generic type JsonListData<TravelNote> so TravelNoteListListener can hand it to
 * Gson; the owner reference is only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.youji.bean.TravelNote;

class TravelNoteListTypeToken3 extends TypeToken<JsonListData<TravelNote>> {
    final TravelNoteListListener owner;

    TravelNoteListTypeToken3(TravelNoteListListener travelNoteListListener) {
        this.owner = travelNoteListListener;
    }
}
