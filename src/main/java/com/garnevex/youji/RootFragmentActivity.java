/*
 * Base fragment activity that gives subclasses a shared title bar, analytics page tracking, one
 * reusable progress dialog and a way to hide the soft keyboard. Each resume calls SignTools.signIn
 * and starts MobclickAgent page and session tracking under the runtime simple class name, and each
 * pause ends both; exceptions in either step are logged, not thrown. setTextTitle looks up the
 * title bar views from the current content view, so it must run after setContentView, and
 * setRightIcon relies on the views it finds. The progress dialog is created on first use, reused
 * afterwards and dismissed in onDestroy.
 */
package com.garnevex.youji;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.garnevex.common.tools.DialogTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.tools.SignTools;

import unnamed.RootFragmentFinishClickListener;

public class RootFragmentActivity extends FragmentActivity {
    protected TextView title_normal_tv, right_normal_tv;
    protected ImageView right_iv;
    protected View back_normal_tv;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            new SignTools().signIn(this);
            // Uses the concrete subclass name, so each screen built on this base is tracked as its
            // own page.
            MobclickAgent.onPageStart(this.getClass().getSimpleName());
            MobclickAgent.onResume(this);
        } catch (Exception e) {
            LogManager.e("RootActivity", "onResume", e);
        }
    }

    /**
     * Views are looked up again on every call, so this must run after setContentView. A null title
     * leaves the existing text, and right text is shown only when it is non-null and the layout
     * has right_tv. back_tv is used without a null check, so the layout must contain it.
     */
    protected void setTextTitle(String title, String right) {
        back_normal_tv = findViewById(R.id.back_tv);
        title_normal_tv = (TextView) findViewById(R.id.title_tv);
        right_normal_tv = (TextView) findViewById(R.id.right_tv);
        right_iv = (ImageView) findViewById(R.id.right_iv);
        if (title != null) {
            title_normal_tv.setText(title);
        }
        if (right != null && right_normal_tv != null) {
            right_normal_tv.setVisibility(View.VISIBLE);
            right_normal_tv.setText(right);
        }
        back_normal_tv.setOnClickListener(new RootFragmentFinishClickListener(this));
    }
    /**
     * right_iv is assigned only in setTextTitle, so that must run first and the layout must
     * contain right_iv.
     */
    protected void setRightIcon(int resid,View.OnClickListener listener){
        right_iv.setVisibility(View.VISIBLE);
        right_iv.setImageResource(resid);
        right_iv.setOnClickListener(listener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            MobclickAgent.onPageEnd(this.getClass().getSimpleName());
            MobclickAgent.onPause(this);
        } catch (Exception e) {
            LogManager.e("RootActivity", "onResume", e);
        }
    }

    @Override
    protected void onDestroy() {
        dismissPregross();
        super.onDestroy();
    }

    /**
     * The first call creates the dialog, using the default loading string when msg is null. Later
     * calls pass msg to setMessage unchanged, with no default. Showing is skipped while finishing
     * or already showing, and any exception from show is ignored. The same instance is always
     * returned.
     */
    public Dialog showPregrossDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = DialogTools.getProgressDialog(this, null, (msg == null ? getString(R.string.dialog_loading_msg) : msg), null);
        } else {
            progressDialog.setMessage(msg);
        }
        progressDialog.setCanceledOnTouchOutside(false);
        try{
            if (!this.isFinishing() && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }catch(Exception e){
        }
        return progressDialog;
    }

    /**
     * Returns true only when the dialog existed, was showing and dismissed without an exception;
     * otherwise it returns false.
     */
    public boolean dismissPregross() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    /**
     * Takes the window token from the currently focused view, so a view must have focus when this
     * is called.
     */
    protected void hideSoftInput(){
        ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
