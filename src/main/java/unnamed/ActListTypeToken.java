/*
 * Captures the generic type JsonListData<Act> for Gson by subclassing TypeToken; FundDataListener
 * creates one to get the Type it parses activity lists with.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.youji.bean.Act;

/******************************************************
 *
 * 活动列表的反序列化类
 *
 ******************************************************/

class ActListTypeToken extends TypeToken<JsonListData<Act>> {

    final FundDataListener listener;

    ActListTypeToken(FundDataListener listener){

        this.listener = listener;
    }
}
