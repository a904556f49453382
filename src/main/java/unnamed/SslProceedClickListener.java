/*
 * Dialog button handler for an SSL error prompt. It calls H5AuthActivity.a with the owner's
 * activity and true, tells the parent's handler to proceed, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.alipay.sdk.app.H5AuthActivity;

final class SslProceedClickListener implements DialogInterface.OnClickListener {
   
   final SslErrorState parent;
   
   SslProceedClickListener(SslErrorState parent) {
      super();
      this.parent = parent;
   }

   public final void onClick(DialogInterface dialog, int which) {
       H5AuthActivity.a(this.parent.owner.activity, true);
       this.parent.handler.proceed();
       dialog.dismiss();
   }
}
