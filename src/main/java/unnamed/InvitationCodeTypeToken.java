/*
 * Gson type token for RequestResult<CheckCodeResult>, which InvitationCodeDataListener uses to
 * deserialize the reply to a code check with its generic type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.youji.bean.CheckCodeResult;

class InvitationCodeTypeToken extends TypeToken<RequestResult<CheckCodeResult>> {
    final InvitationCodeDataListener listener;

    InvitationCodeTypeToken(InvitationCodeDataListener listener) {
        this.listener = listener;
    }
}
