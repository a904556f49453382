/*
 * Captures RequestResult<Fund> as a generic Type for Gson; FundInfoListener builds one for each
 * reply to deserialize fund info.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.youji.bean.Fund;

/******************************************************
 *
 * 基金信息反序列化类
 *
 ******************************************************/

class FundResultTypeToken extends TypeToken<RequestResult<Fund>> {

    final FundInfoListener listener;

    FundResultTypeToken(FundInfoListener listener){
        this.listener = listener;
    }
}
