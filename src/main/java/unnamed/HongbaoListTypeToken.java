/*
 * Gson type token describing a JsonListData of Hongbao, letting HongbaoHistoryFragment parse its
 * list reply with the element type kept.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.youji.bean.Hongbao;
import com.garnevex.youji.fragment.HongbaoHistoryFragment;

public class HongbaoListTypeToken extends TypeToken<JsonListData<Hongbao>> {
	final HongbaoHistoryFragment fragment;

	public HongbaoListTypeToken(HongbaoHistoryFragment fragment) {
		this.fragment = fragment;
	}
}
