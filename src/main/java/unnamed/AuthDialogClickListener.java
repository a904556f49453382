/*
 * Dialog button handler. On any button, it cancels the parent task's handler, makes two SDK calls
 * and then finishes the client's activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.alipay.sdk.app.H5AuthActivity;
import com.alipay.sdk.app.t;

final class AuthDialogClickListener
  implements DialogInterface.OnClickListener
{
  final AuthPromptTask parent;
  
  AuthDialogClickListener(AuthPromptTask paramAuthPromptTask) {
    parent = paramAuthPromptTask;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    parent.handler.cancel();
    H5AuthActivity.a(parent.client.activity, false);
    t.a = t.a();
    // finish comes last, after the call that is given this activity.
    parent.client.activity.finish();
  }
}
