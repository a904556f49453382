/*
 * Parses a RequestResult of UserDetail. When data is present, it shows the score and travel fund
 * in MyFragment's views and copies the score onto the current user. Failures are only logged, and
 * onNoData does nothing, so the views then keep their old text.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.bean.UserDetail;
import com.garnevex.youji.fragment.MyFragment;
import com.garnevex.youji.login.UserManager;

public class UserInfoListener implements DataListener {
	final MyFragment fragment;

	public UserInfoListener(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDataReady(Object t) {
		try {
			LogManager.d("MyFragment", "result--->" + t);
			RequestResult<UserDetail> requestResult = (RequestResult<UserDetail>) new Gson()
					.fromJson(t.toString(), new UserDetailResultTypeToken(this).getType());
			if (null != requestResult) {
				UserDetail detail = requestResult.data;
				if (detail != null) {
					MyFragment.getScoreView(fragment).setText(detail.score);
					MyFragment.getHongbaoView(fragment).setText(detail.travel_fund);
					// Runs after both views are set, so if this step throws, the views still show
					// the new values.
					UserManager.getUser().score = detail.score;
				}
			}
		} catch (Exception e) {
			LogManager.e("MyFragment", "updateApp", e);
		}
	}

	@Override
	public void onNoData(int errCode) {
	}
}
