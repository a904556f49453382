package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.TestIdentity;
import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the QQ SDK (com.tencent.tauth), written from the app's calls. login signs in the
 * test identity of sdk-identity.properties (openid and access token); shareToQQ accepts the share,
 * records its Bundle in sharedBundles (for tests) and answers done. Answers come on the main
 * thread.
 */
public class Tencent {
    /** Every share accepted, in order. */
    public static final List<Bundle> sharedBundles = Collections.synchronizedList(new ArrayList<Bundle>());

    private final QQToken token = new QQToken();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Tencent() {
    }

    /** Null without a context. */
    public static Tencent createInstance(String appId, Context context) {
        return context == null ? null : new Tencent();
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        mainHandler.post(() -> {
            try {
                String openId = TestIdentity.get("qq.openid");
                String accessToken = TestIdentity.get("qq.access_token");
                token.set(openId, accessToken);
                JSONObject answer = new JSONObject();
                answer.put("ret", 0);
                answer.put("openid", openId);
                answer.put("access_token", accessToken);
                answer.put("pay_token", accessToken);
                answer.put("expires_in", "7776000");
                answer.put("msg", "");
                listener.onComplete(answer);
            } catch (JSONException e) {
                listener.onError(new UiError(-1, e.getMessage()));
            }
        });
    }

    public void logout(Context context) {
        token.set("", "");
    }

    public QQToken getQQToken() {
        return token;
    }

    /** QQShare.SHARE_TO_QQ_EXT_INT set to SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN shares to Qzone. */
    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        sharedBundles.add(new Bundle(params));
        mainHandler.post(() -> {
            try {
                listener.onComplete(new JSONObject().put("ret", 0));
            } catch (JSONException e) {
                listener.onError(new UiError(-1, e.getMessage()));
            }
        });
    }
}
