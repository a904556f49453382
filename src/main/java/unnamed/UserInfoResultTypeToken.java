/*
 * Captures the generic type RequestResult<UserInfo> so UserInfoResultListener can hand it to Gson;
 * the owner reference is only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.common.local.bean.UserInfo;

class UserInfoResultTypeToken extends TypeToken<RequestResult<UserInfo>> {
    final UserInfoResultListener owner;

    UserInfoResultTypeToken(UserInfoResultListener userInfoResultListener) {
        this.owner = userInfoResultListener;
    }
}
