/*
 * A Gson TypeToken that keeps the full type JsonListData<TravelNote> for parsing a list and stores
 * the given CloudYoujiFragment.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.youji.bean.TravelNote;
import com.garnevex.youji.fragment.CloudYoujiFragment;

public class TravelNoteListTypeToken extends TypeToken<JsonListData<TravelNote>> {
    final CloudYoujiFragment fragment;

    public TravelNoteListTypeToken(CloudYoujiFragment cloudYoujiFragment) {
        this.fragment = cloudYoujiFragment;
    }
}
