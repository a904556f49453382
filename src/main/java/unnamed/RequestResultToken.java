/*
 * Gson type token for RequestResult<Object>. DelMsgDataListener uses it to parse replies with
 * their generic type intact.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.RequestResult;

class RequestResultToken extends TypeToken<RequestResult<Object>> {
	final DelMsgDataListener outer;
	RequestResultToken(DelMsgDataListener arg0) {
		this.outer = arg0;
	}
}
