/*
 * Runs a two-step phone flow that either registers a new account or, when started with the
 * forgetPsd extra, resets a password. Step one requests a verification code for a valid phone
 * number. Step two validates the inputs and sends the phone, the code and an MD5 of the password
 * in a URL. The countdown field starts at 60, is shared with the handler and the listeners through
 * static accessors, and blocks repeat code requests while it differs from 60.
 */
package com.garnevex.youji;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.tools.MD5Utils;
import com.garnevex.common.tools.StringUtils;
import com.garnevex.youji.tools.ToastUtil;

import unnamed.RegisterCountdownHandler;
import unnamed.RegisterResponseListener;
import unnamed.RegisterOrResetResponseListener;

public class RegisterActivity extends RootActivity implements View.OnClickListener {

    @InjectView(R.id.phone_et)
    EditText phoneEt;
    @InjectView(R.id.code_et)
    EditText codeEt;
    @InjectView(R.id.get_code_tv)
    public TextView getCodeTv;
    @InjectView(R.id.password_et)
    EditText passwordEt;
    @InjectView(R.id.register_bt)
    Button loginBt;
    @InjectView(R.id.has_account_tv)
    TextView hasAccountTv;
    private boolean forgetPassword;
    /**
     * A value of 60 means no countdown is running, and sendVerifyCode refuses to send at any other
     * value. decrementCountdown lowers it by one per call, so 60 becomes 59 on the first call.
     */
    private int countdown = 60;
    private Handler handler = new RegisterCountdownHandler(this);

    /**
     * Static accessors for the listener classes in the unnamed package, which reach this
     * activity's private fields through them.
     */
    public static boolean isForgetPassword(RegisterActivity activity) {
        return activity.forgetPassword;
    }

    public static Handler getHandler(RegisterActivity activity) {
        return activity.handler;
    }

    public static int getCountdown(RegisterActivity activity) {
        return activity.countdown;
    }

    public static int setCountdown(RegisterActivity activity, int countdown) {
        activity.countdown = countdown;
        return countdown;
    }

    public static int decrementCountdown(RegisterActivity activity) {
        return --activity.countdown;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.inject(this);
        // A missing extra defaults to false, so start(Activity) without the flag opens
        // registration mode.
        forgetPassword = getIntent().getBooleanExtra("forgetPsd", false);
        setTextTitle(forgetPassword ? "忘记密码" : "手机号注册", null);
        updateViews();
    }

    private void updateViews() {
        if (forgetPassword) {
            passwordEt.setHint("6-16位新密码");
            loginBt.setText("提交");
        } else {
            loginBt.setText("注册");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages whose what value is 2, so none reaches the handler after the
        // activity is destroyed.
        handler.removeMessages(2);
    }

    @Override
    protected void onPause() {
        // Hides the progress dialog before pausing so it is not left showing while the screen is
        // in the background.
        dismissPregross();
        super.onPause();
    }

    @OnClick({R.id.login_bt, R.id.get_code_tv, R.id.has_account_tv,R.id.company_protocol})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code_tv:
                sendVerifyCode();
                break;
            case R.id.login_bt:
                submitRegister();
                break;
            case  R.id.has_account_tv:
                finish();
                break;
            case  R.id.company_protocol:
                ProtocolActivity.start(this);
                break;
        }
    }

    /**
     * Step1: 发送验证码
     */
    private void sendVerifyCode() {
        if (countdown != 60)
            return;
        String phone = phoneEt.getText().toString();
        if (!StringUtils.checkPhone(phone)) {
            ToastUtil.showToast(this, R.string.phone_error);
            return;
        }

        // The second argument is 0 in password-reset mode and 1 in registration mode.
        String url = URLFactory.getGetVeryfyCode(phone, forgetPassword?0:1);

        DataProvider.getInstance().getData(url, false, new RegisterResponseListener(this));
    }


    /**
     * Step2:注册或者提交新密码
     */
    private void submitRegister() {
        String phone = phoneEt.getText().toString();
        String password = passwordEt.getText().toString();
        String authcode = codeEt.getText().toString();
        if (!StringUtils.checkPhone(phone)) {
            ToastUtil.showToast(this, R.string.phone_error);
            return;
        }
        // Checks run in order: phone, then a code of at least 4 characters, then a password of 6
        // to 16 characters inclusive. The first failure shows its toast and stops, so a valid
        // phone and code with a 5-character password show only the password policy toast.
        if (authcode.length()<4) {
            ToastUtil.showToast(this, R.string.no_auth_hint);
            return;
        }
        if(password.length()<6 || password.length()>16){
            ToastUtil.showToast(this, R.string.psd_policy);
            return;
        }
        // The dialog appears only after every check has passed, so a rejected input never leaves
        // it showing.
        showPregrossDialog("正在提交");
        String url;
        // Both branches send the lower-case MD5 digest of the password, not the plain text, and
        // differ only in the endpoint URL built.
        if(forgetPassword){
            url = URLFactory.getResetPsdWithVerify(phone, authcode, MD5Utils.getMD5Lower(password));
        }else{
            url = URLFactory.getRegisterWithVerify(phone, authcode, MD5Utils.getMD5Lower(password));
        }
        DataProvider.getInstance().getData(url, false, new RegisterOrResetResponseListener(this));
    }

    /**
     * Both start variants apply the same open transition right after startActivity.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    public static void start(Activity context,boolean forgetPsd) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("forgetPsd",forgetPsd);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }
}
