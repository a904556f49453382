/*
 * Gson type token for RequestResult<Object>, which lets MsgDetailSendListener read the reply's
 * code and message without a typed payload.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.RequestResult;

class MsgSendResultTypeToken extends TypeToken<RequestResult<Object>> {
    final MsgDetailSendListener listener;

    MsgSendResultTypeToken(MsgDetailSendListener listener) {
        this.listener = listener;
    }
}
