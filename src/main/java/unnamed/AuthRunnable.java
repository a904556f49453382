/*
 * Sends an auth request on a background thread and, depending on the reply, either starts
 * AuthActivity or reports a failure URI. The reply's form onload entry is parsed into actions. The
 * first parameter of the first WapPay action goes to h.a(String), and a non-empty h.c() becomes
 * the intent's params extra. A null reply, an empty h.c() or any exception all take the failure
 * path. That path passes the redirect URI with resultCode=202 to h.a(String), then passes h.c() to
 * h.a(activity, ...).
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.sdk.auth.APAuthInfo;
import com.alipay.sdk.auth.AuthActivity;
import com.alipay.sdk.exception.NetErrorException;

public final class AuthRunnable implements Runnable {
    final Activity activity;
    final APAuthInfo authInfo;
    final com.alipay.sdk.net.d netRequest;
    final com.alipay.sdk.data.e authData;

    public AuthRunnable(com.alipay.sdk.net.d netRequest, Activity activity, com.alipay.sdk.data.e authData, APAuthInfo authInfo) {
        this.netRequest = netRequest;
        this.activity = activity;
        this.authData = authData;
        this.authInfo = authInfo;
    }

    public final void run() {
        try {
            com.alipay.sdk.protocol.c response = null;

            try {
                // A network failure is only logged; response stays null, so the failure path below
                // runs.
                response = netRequest.a(activity, authData, false);
            } catch (NetErrorException netError) {
                netError.printStackTrace();
            }

            if (com.alipay.sdk.auth.h.a() != null) {
                com.alipay.sdk.auth.h.a().c();
                com.alipay.sdk.auth.h.b();
            }

            if (response == null) {
                com.alipay.sdk.auth.h.a(authInfo.getRedirectUri() + "?resultCode=" + "202");
                com.alipay.sdk.auth.h.a(activity, com.alipay.sdk.auth.h.c());
            } else {
                // Example: if the onload entry yields [X, WapPay], WapPay's e() value goes through
                // util.a.a and only element 0 of the result is kept.
                com.alipay.sdk.protocol.a[] actionsToHandle = com.alipay.sdk.protocol.a.a(com.alipay.sdk.protocol.b.a(response.c.optJSONObject("form"), "onload"));
                com.alipay.sdk.protocol.a[] actionArray = actionsToHandle;
                int count = actionsToHandle.length;

                // Only the first WapPay action is used
                for (int index = 0; index < count; ++index) {
                    com.alipay.sdk.protocol.a action = actionArray[index];
                    if (action == com.alipay.sdk.protocol.a.WapPay) {
                        com.alipay.sdk.auth.h.a(com.alipay.sdk.util.a.a(action.e())[0]);
                        break;
                    }
                }

                if (!TextUtils.isEmpty(com.alipay.sdk.auth.h.c())) {
                    Intent intent = new Intent(activity, AuthActivity.class);
                    intent.putExtra("params", com.alipay.sdk.auth.h.c());
                    intent.putExtra("redirectUri", authInfo.getRedirectUri());
                    activity.startActivity(intent);
                } else {
                    com.alipay.sdk.auth.h.a(authInfo.getRedirectUri() + "?resultCode=" + "202");
                    com.alipay.sdk.auth.h.a(activity, com.alipay.sdk.auth.h.c());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Reporting can itself throw; that error is only logged, so run never lets an
            // exception escape the thread.
            try {
                com.alipay.sdk.auth.h.a(authInfo.getRedirectUri() + "?resultCode=" + "202");
                com.alipay.sdk.auth.h.a(activity, com.alipay.sdk.auth.h.c());
            } catch (Exception reportError) {
                reportError.printStackTrace();
            }
        } finally {
            // Runs even when an exception above was caught.
            if (com.alipay.sdk.auth.h.a() != null) {
                com.alipay.sdk.auth.h.a().c();
            }

        }
    }
}
