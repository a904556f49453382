/*
 * Gson type token describing a JsonListData of TravelNote, so MyCollectYoujiFragment can parse its
 * list reply with the element type kept.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.youji.bean.TravelNote;
import com.garnevex.youji.fragment.MyCollectYoujiFragment;

public class TravelNoteListTypeToken2 extends TypeToken<JsonListData<TravelNote>> {
	final MyCollectYoujiFragment fragment;

	public TravelNoteListTypeToken2(MyCollectYoujiFragment fragment) {
		this.fragment = fragment;
	}
}
