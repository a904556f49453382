/*
 * Captures RequestResult<ResultJouji> so TravelPostDataListener can give Gson the full generic
 * type when parsing a publish reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.youji.bean.ResultJouji;

class ResultJoujiTypeToken extends TypeToken<RequestResult<ResultJouji>>{
	final TravelPostDataListener listener;

	ResultJoujiTypeToken(TravelPostDataListener listener) {
		this.listener=listener;
	}
}
