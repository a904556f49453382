/*
 * Parses a user-info reply and, when it succeeds, passes the UserInfo and the UserLocal given at
 * construction to AutoLoginReceive.onRequestSuccess. Failures are dropped without notice.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.common.local.bean.UserInfo;
import com.garnevex.common.local.bean.UserLocal;
import com.garnevex.youji.receiver.AutoLoginReceive;

import java.lang.reflect.Type;

public class UserInfoResultListener implements DataListener {

    final AutoLoginReceive receiver;
    final UserLocal userLocal;

    public UserInfoResultListener(AutoLoginReceive receiver, UserLocal userLocal) {
        this.receiver = receiver;
        this.userLocal = userLocal;
    }

    /**
     * A reply with no data does nothing, and the receiver is not notified.
     */
    @Override
    public void onNoData(int result) {

    }

    @Override
    public void onDataReady(Object result) {
        Type type = new UserInfoResultTypeToken(this).getType();
        Gson gson = new Gson();
        RequestResult<UserInfo> requestResult = gson.fromJson(result.toString(), type);
        // error_code is compared as the string "0". A parse exception is not caught here and
        // propagates to the caller.
        if (requestResult != null && requestResult.error_code.equals("0") && requestResult.data != null
                && !requestResult.data.equals("")) {
            receiver.onRequestSuccess(requestResult.data, userLocal);
        }
    }
}
