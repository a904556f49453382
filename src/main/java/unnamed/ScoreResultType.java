/*
 * Gson type token for RequestResult<Score>, made by ScoreLoadResponseListener so the data field
 * parses as a Score, not a map.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.common.bean.Score;

class ScoreResultType extends TypeToken<RequestResult<Score>> {

    private final ScoreLoadResponseListener outer;

    ScoreResultType(ScoreLoadResponseListener scoreLoadResponseListener) {
        outer = scoreLoadResponseListener;
    }
}
