/*
 * Dialog button handler for an SSL error prompt. It calls H5PayActivity.a with the client's
 * activity and true, then calls proceed on the prompt's handler and dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.alipay.sdk.app.H5PayActivity;

final class SslProceedListener implements DialogInterface.OnClickListener {
	final SslErrorPrompt parent;

	SslProceedListener(final SslErrorPrompt sslErrorHandler) {
		parent = sslErrorHandler;
	}

	public final void onClick(final DialogInterface dialog, final int whichButton) {
		H5PayActivity.a(this.parent.client.activity, true);
		this.parent.handler.proceed();
		dialog.dismiss();
	}
}
