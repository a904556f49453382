/*
 * Gives Gson the full type RequestResult<UserDetail>, so WealthLoadListener can parse the user
 * detail reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.youji.bean.UserDetail;

class UserDetailTypeToken extends TypeToken<RequestResult<UserDetail>> {
    final WealthLoadListener listener;
    UserDetailTypeToken(WealthLoadListener listener) {
        this.listener = listener;
    }
}
