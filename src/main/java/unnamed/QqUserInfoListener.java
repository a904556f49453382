/*
 * Receives the QQ profile, turns it into a User carrying the QQ token and open id, and sends it to
 * the app server's other-login URL. OtherLoginListener then handles that reply using this object's
 * listener and activity. A non-zero ret, an error or a cancel reports onNoData(0).
 */
package unnamed;

import android.app.Activity;

import com.google.gson.Gson;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.garnevex.common.DataListener;
import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.local.bean.User;
import com.garnevex.youji.bean.QQUserInfo;
import com.garnevex.youji.login.LoginByQQ;

public final class QqUserInfoListener implements IUiListener {

    final DataListener listener;
    final LoginByQQ.LoginInfo loginInfo;
    final Activity activity;

    public QqUserInfoListener(DataListener dataListener, LoginByQQ.LoginInfo loginInfo, Activity activity) {
        this.listener = dataListener;
        this.loginInfo = loginInfo;
        this.activity = activity;
    }

    @Override
    public void onError(UiError uiError) {
        listener.onNoData(0);
    }

    @Override
    public void onComplete(Object result) {
        QQUserInfo userInfo = (new Gson()).fromJson(result.toString(), QQUserInfo.class);
        // Only ret 0 is taken as success; any other value reports onNoData(0).
        if (userInfo.ret == 0) {
            User user = new User();
            user.nick = userInfo.nickname;
            // The logo is taken from the figureurl_qq_2 field of the profile.
            user.logo = userInfo.figureurl_qq_2;
            // login type 2: QQ
            user.login_type = 2;
            user.other_token = loginInfo.access_token;
            user.open_id = loginInfo.openid;
            // The gender goes through User.getGenderCode before it is sent.
            user.gender = user.getGenderCode(userInfo.gender);
            String url = URLFactory.getOtherLogin(user.login_type, user.open_id,
                    user.logo, user.gender, user.nick);
            // Passing this lets the server reply reach the original listener and activity.
            DataProvider.getInstance().getData(url, false, new OtherLoginListener(this));
        } else {
            listener.onNoData(0);
        }

    }

    @Override
    public void onCancel() {
        listener.onNoData(0);
    }
}
