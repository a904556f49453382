/*
 * Gson type token for RequestResult<Object>, created by ScoreExchangeResponseListener for each
 * reply it parses.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.RequestResult;

class ScoreExchangeResultType extends TypeToken<RequestResult<Object>> {

    private final ScoreExchangeResponseListener outer;

    ScoreExchangeResultType(ScoreExchangeResponseListener scoreExchangeResponseListener) {
        outer = scoreExchangeResponseListener;
    }
}
