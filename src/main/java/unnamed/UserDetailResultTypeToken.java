/*
 * Gson type token for a RequestResult of UserDetail, used by UserInfoListener to parse its reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.youji.bean.UserDetail;

class UserDetailResultTypeToken extends TypeToken<RequestResult<UserDetail>> {
	final UserInfoListener owner;

	UserDetailResultTypeToken(UserInfoListener owner) {
		this.owner = owner;
	}
}
