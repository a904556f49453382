/*
 * Login screen that starts a third-party sign-in from one of two buttons, shows a progress dialog
 * while it runs, and reacts to the result through the UserManager.LoginListener callbacks. It
 * registers for those callbacks in onCreate and removes itself in onDestroy. Two int extras read
 * at creation decide what follows a success: a target id opens ActJoinActivity, and a left-menu
 * position is sent back in a broadcast. The static start overloads are the entry points, and
 * neither of them sets the "id" extra.
 */
package com.garnevex.youji;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.garnevex.common.local.bean.User;
import com.garnevex.youji.login.LoginByQQ;
import com.garnevex.youji.login.LoginByWX;
import com.garnevex.youji.login.UserManager;
import com.garnevex.youji.share.ShareToQQ;

import unnamed.LoginDataListener;

public class LoginActivity extends RootActivity implements View.OnClickListener, UserManager.LoginListener {
    /**
     * Target id from the "id" extra; -1, the default when the extra is absent, means no follow-up
     * screen after login.
     */
    private int targetId;
    // 登录成功后需要通知的左侧菜单位置
    private int leftMenuPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
        // Paired with removeListener in onDestroy, so UserManager stops holding this activity once
        // it is destroyed.
        UserManager.addListener(this);
        targetId = getIntent().getIntExtra("id", -1);
        // The key "left_menu_postion" is shared with start(Activity, int) and with the success
        // broadcast, so changing it in one place breaks the round trip.
        leftMenuPosition = getIntent().getIntExtra("left_menu_postion", -1);
    }

    private void initViews() {
        findViewById(R.id.wxlogin).setOnClickListener(this);
        findViewById(R.id.qqlogin).setOnClickListener(this);
        findViewById(R.id.wblogin).setOnClickListener(this);
        findViewById(R.id.back_normal_tv).setOnClickListener(this);
        // The third button gets this listener but is hidden; INVISIBLE keeps its layout space, and
        // onClick has no case for its id, so a click would do nothing.
        findViewById(R.id.wblogin).setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        UserManager.removeListener(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Dismisses the progress dialog whenever another screen covers this one; onWeiXinCallBack
        // shows it again when the WX flow reports back.
        dismissPregross();
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_normal_tv:
                finish();
                break;
            case R.id.wxlogin:
                // login action
                showPregrossDialog(getString(R.string.logining));
                LoginByWX.login(HomeActivity.api);
                break;
            case R.id.qqlogin:
                showPregrossDialog(getString(R.string.logining));
                LoginByQQ.login(this, ShareToQQ.mTencent, new LoginDataListener(this));
                break;
        }
    }

    private void showLoginFailure() {
        dismissPregross();
        Toast.makeText(getApplicationContext(), R.string.login_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWeiXinCallBack() {
        // Puts back the dialog that onPause dismissed.
        showPregrossDialog(getString(R.string.logining));
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void finish() {
        super.finish();
        // Overridden so every finish plays the push-out animation, including the back_normal_tv
        // click and the finish in onLoginSuccess.
        overridePendingTransition(R.anim.push_in_anim, R.anim.push_out_anim);

    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        // R.anim.hold keeps the caller in place while this screen slides in.
        activity.overridePendingTransition(R.anim.push_in_anim, R.anim.hold);
    }
    public static void start(Activity activity,int leftMenuPosition) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("left_menu_postion",leftMenuPosition);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_in_anim, R.anim.hold);
    }

    @Override
    public void onLoginSuccess(User user) {
        dismissPregross();
        Toast.makeText(getApplicationContext(), R.string.login_success, Toast.LENGTH_SHORT).show();
        finish();
        // finish() only marks the activity to close, so the lines below still run and can start
        // ActJoinActivity from it.
        if (targetId != -1) {
            ActJoinActivity.start(this, targetId);
        }
        if(leftMenuPosition!=-1){
            // Example: opened with start(activity, 2), a success broadcasts action
            // "action_youji_login_success" carrying 2 under the same key.
            Intent intent=new Intent("action_youji_login_success");
            intent.putExtra("left_menu_postion",leftMenuPosition);
            sendBroadcast(intent);
        }
    }

    @Override
    public void onLoginFailed() {
        dismissPregross();
        showLoginFailure();

    }
}
