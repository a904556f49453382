/*
 * Unlike the real SDK, which works through the WeChat app on the device, this api never leaves the
 * app's process: the appId it is given is not checked, and every request that sendReq knows is
 * answered as if WeChat had handled it.
 */
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.TestIdentity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), written from the app's calls. Its IWXAPI
 * plays an installed WeChat: every request sent is recorded in sentRequests (for tests) and
 * answered, on the main thread, by an Intent to the app's <package>.wxapi.WXEntryActivity
 * (WXPayEntryActivity for a payment), which IWXAPI.handleIntent turns back into the answer:
 * sign-in answers the code of the test identity (wx.code of sdk-identity.properties), a share
 * answers done, a payment answers not paid (ERR_USER_CANCEL). An answer whose activity the app
 * does not declare is dropped.
 */
public class WXAPIFactory {
    /** Every request sent, in order. */
    public static final List<BaseReq> sentRequests = Collections.synchronizedList(new ArrayList<BaseReq>());

    private static final String TAG = "WXAPIFactory";
    private static final String EXTRA_TYPE = "wxapi_resp_type";
    private static final String EXTRA_ERR_CODE = "wxapi_err_code";
    private static final String EXTRA_ERR_STR = "wxapi_err_str";
    private static final String EXTRA_TRANSACTION = "wxapi_transaction";
    private static final String EXTRA_CODE = "wxapi_auth_code";
    private static final String EXTRA_STATE = "wxapi_auth_state";

    private WXAPIFactory() {
    }

    /**
     * appId is ignored here, so the api this returns answers for any id.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context.getApplicationContext());
    }

    private static class StandInApi implements IWXAPI {
        private final Context context;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // Always true here, whatever appId is given; the real registerApp can return false,
            // for instance when WeChat is not installed.
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            // Always true here; the real call checks whether the WeChat app is installed on the
            // device.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            final Intent answer = new Intent();
            String entry = ".wxapi.WXEntryActivity";
            if (req instanceof SendAuth.Req) {
                answer.putExtra(EXTRA_TYPE, "auth");
                answer.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
                answer.putExtra(EXTRA_CODE, TestIdentity.get("wx.code"));
                answer.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
            } else if (req instanceof SendMessageToWX.Req) {
                answer.putExtra(EXTRA_TYPE, "share");
                answer.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            } else if (req instanceof PayReq) {
                entry = ".wxapi.WXPayEntryActivity";
                answer.putExtra(EXTRA_TYPE, "pay");
                answer.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                answer.putExtra(EXTRA_ERR_STR, "未支付");
            } else {
                return false;
            }
            sentRequests.add(req);
            answer.putExtra(EXTRA_TRANSACTION, req.transaction);
            answer.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + entry));
            answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainHandler.post(() -> {
                if (context.getPackageManager().resolveActivity(answer, 0) == null) {
                    Log.w(TAG, "no " + answer.getComponent().getClassName() + ": answer dropped");
                } else {
                    context.startActivity(answer);
                }
            });
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            String type = intent == null ? null : intent.getStringExtra(EXTRA_TYPE);
            BaseResp resp;
            if ("auth".equals(type)) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(EXTRA_CODE);
                auth.state = intent.getStringExtra(EXTRA_STATE);
                resp = auth;
            } else if ("share".equals(type)) {
                resp = new SendMessageToWX.Resp();
            } else if ("pay".equals(type)) {
                resp = new PayResp();
            } else {
                return false;
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}
