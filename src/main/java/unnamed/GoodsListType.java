/*
 * Gson type token for JsonListData<Goods>, created by ScoreGoodsResponseListener so each list item
 * parses as a Goods.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.youji.bean.Goods;

class GoodsListType extends TypeToken<JsonListData<Goods>> {
    private final ScoreGoodsResponseListener outer;

    GoodsListType(ScoreGoodsResponseListener scoreGoodsResponseListener) {
        outer = scoreGoodsResponseListener;
    }
}
