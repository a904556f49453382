/*
 * Implements the RPC Config interface by keeping the object passed to its constructor. It declares
 * no methods of its own.
 */
package unnamed;

import com.alipay.mobile.common.rpc.Config;

public final class SecurityHttpConfig implements Config {

	final com.alipay.apmobilesecuritysdk.http.d httpConfig;

	public SecurityHttpConfig(com.alipay.apmobilesecuritysdk.http.d httpConfig) {
		super();
		this.httpConfig = httpConfig;
	}

}
