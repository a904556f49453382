package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.TestIdentity;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ SDK (com.tencent.connect), written from the app's calls: the profile of the
 * signed-in test identity (nickname, avatar, gender of sdk-identity.properties), answered on the
 * main thread; a token that is not the test identity's answers ret 100016.
 */
public class UserInfo {
    private final QQToken token;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        mainHandler.post(() -> {
            try {
                JSONObject answer = new JSONObject();
                if (token.getAccessToken().isEmpty()
                        || !token.getAccessToken().equals(TestIdentity.get("qq.access_token"))) {
                    answer.put("ret", 100016);
                    answer.put("msg", "access token check failed");
                } else {
                    String avatar = TestIdentity.get("qq.avatar");
                    answer.put("ret", 0);
                    answer.put("msg", "");
                    answer.put("nickname", TestIdentity.get("qq.nickname"));
                    answer.put("gender", TestIdentity.get("qq.gender"));
                    answer.put("figureurl_qq_1", avatar);
                    answer.put("figureurl_qq_2", avatar);
                }
                listener.onComplete(answer);
            } catch (JSONException e) {
                listener.onError(new UiError(-1, e.getMessage()));
            }
        });
    }
}
