/*
 * Lets the user enter an invitation code and checks it by requesting the URL built for that code
 * through DataProvider. InvitationCodeDataListener receives the result and the code. Empty input
 * only shows a toast and sends nothing. displayCodeDialog is a static entry point that shows the
 * code in a dialog that cannot be cancelled. The keyboard is hidden before the request and again
 * on finish.
 */
package com.garnevex.youji;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;

import unnamed.InvitationCodeDataListener;
import unnamed.InvitationDismissClickListener;

/**
 * 
 * 邀请码
 * 
 * 
 */
public class InvitationCodeActivity extends RootActivity implements View.OnClickListener {

    private EditText codeEt;

    private Button submitBtn;

    private LinearLayout rootLayout;
    
    /**
     * Public, and null until showCodeDialog first runs. Each call replaces it with a new dialog.
     */
    public Dialog dialog=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invitationcode_activity);
        setTextTitle(getResources().getString(R.string.regist_code_check), null);
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        codeEt = (EditText) findViewById(R.id.code_et);

        submitBtn = (Button) findViewById(R.id.submit_btn);
        submitBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.submit_btn:
            String code = codeEt.getText().toString();
            checkInvitationCode(code);

            break;
        }
    }

    private void checkInvitationCode(String code) {
        // Empty input stops here with a toast, and no request is made.
        if (code == null || code.equals("")) {
            Toast.makeText(this, R.string.empty, Toast.LENGTH_SHORT).show();
            return;
        }
        hideSoftInput();
        String url = URLFactory.getCheckCodeUrl(code);
        DataProvider.getInstance().getData(url, false,
            new InvitationCodeDataListener(this, code));
    }
    
    /**
     * 显示邀请码
     * @param code 
     */
    public static void displayCodeDialog(InvitationCodeActivity activity,final String code){
    	activity.showCodeDialog(code);
    }
    
    private void showCodeDialog(final String code){
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View v =  inflater.inflate(R.layout.invite_code_dialog, null);
		TextView dismissTv=	(TextView)v.findViewById(R.id.dismiss_tv);
		TextView codeTv=	(TextView)v.findViewById(R.id.code_tv);
		codeTv.setText(code);
		dismissTv.setOnClickListener(new InvitationDismissClickListener(this));
		dialog = new Dialog(InvitationCodeActivity.this,R.style.dialog);
		// Not cancellable, so back and outside taps leave it open. Closing is left to the dismiss
		// text's listener.
		dialog.setCancelable(false);
		dialog.setContentView(v);
		// Showing a dialog for a finishing activity can fail for lack of a valid window, so the
		// dialog is not shown then.
		if (!isFinishing()){
			dialog.show();
		}
    }
    

    protected void hideSoftInput() {
        // Uses the decor view's window token, so this works whichever view has focus.
        // HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void finish() {
        // The keyboard is hidden before the window goes away.
        hideSoftInput();
        super.finish();
    }

}
