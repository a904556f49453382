/*
 * Shows short, centred toasts with a custom layout, reusing a single static Toast whose text view
 * is changed on each call. It also keeps a static PopupWindow that the Handler dismisses and
 * clears when it receives DISMISS_DIALOG.
 */
package com.garnevex.youji.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garnevex.youji.R;

public class ToastUtil {
    
	private static final int DISMISS_DIALOG = 1;
	private static Toast toast;
    
	public static void showToast(Context context, String content) {
        // The toast is built only once, with the first caller's context, and later calls just
        // replace its text.
        if (toast == null) {
        	View toastRoot = LayoutInflater.from(context).inflate(R.layout.com_toast_common, null);
            toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastRoot);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }

        TextView tv = (TextView) toast.getView().findViewById(R.id.toast_content);
        tv.setText(content);
        toast.show();
    }
	public static void showToast(Context context, int content) {
		// Resolves the string resource through the given context before showing it.
		showToast(context,context.getString(content));
    }
	
	 private static Handler handler = new Handler(){
		 @Override
		 public void handleMessage(Message msg) {
			 switch (msg.what) {
			  case DISMISS_DIALOG:
				  // Sets pop to null after dismissing it, so a repeated message finds nothing to
				  // dismiss.
				  if (pop != null&&pop.isShowing()) {
					  pop.dismiss();
					  pop = null;
				  }
				  break;
			 }
		 }
	 };

	 static PopupWindow pop;
	 
}
