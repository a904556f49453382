/*
 * Implements the Alipay authjs callback by handing each received argument, together with the
 * stored activity, to static H5AuthActivity.a.
 */
package unnamed;

import com.alipay.sdk.app.H5AuthActivity;

public final class H5AuthCallback implements com.alipay.sdk.authjs.b {

	private final H5AuthActivity activity;

	public H5AuthCallback(H5AuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(com.alipay.sdk.authjs.a auth) {
		H5AuthActivity.a(activity, auth);
	}

}
