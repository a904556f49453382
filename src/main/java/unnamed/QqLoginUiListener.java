/*
 * First step of QQ login: receives the QQ SDK's authorization callback, parses the login info and
 * asks LoginByQQ for the user profile, passing the same DataListener along. Error and cancel both
 * report onNoData(0).
 */
package unnamed;

import android.app.Activity;

import com.google.gson.Gson;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.garnevex.common.DataListener;
import com.garnevex.youji.R;
import com.garnevex.youji.RootActivity;
import com.garnevex.youji.login.LoginByQQ;
import com.garnevex.youji.share.ShareToQQ;

public final class QqLoginUiListener implements IUiListener {
    final DataListener listener;
    final Activity activity;

    public QqLoginUiListener(DataListener dataListener, Activity activity) {
        this.listener = dataListener;
        this.activity = activity;
    }

    @Override
    public void onError(UiError uiError) {
        listener.onNoData(0);
    }

    @Override
    public void onComplete(Object result) {
        ((RootActivity) activity).showPregrossDialog(activity.getString(R.string.loading));
        // The activity must be a RootActivity or the cast above throws, and the progress dialog
        // shown there is not dismissed here.
        LoginByQQ.LoginInfo loginInfo = (new Gson()).fromJson(result.toString(), LoginByQQ.LoginInfo.class);
        // Uses the shared ShareToQQ.mTencent instance.
        LoginByQQ.getUserInfo(activity, ShareToQQ.mTencent, loginInfo, listener);
    }

    @Override
    public void onCancel() {
        listener.onNoData(0);
    }
}
