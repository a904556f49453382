/*
 * Both constructors need a H5AuthActivity. The public one takes a byte that it never reads.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.alipay.sdk.app.H5AuthActivity;

// 将带有 h5container.message 前缀的 js console 输出交给 H5AuthActivity 处理
public final class H5ConsoleClient extends WebChromeClient {
    final H5AuthActivity activity;

    private H5ConsoleClient(H5AuthActivity h5AuthActivity) {
        activity = h5AuthActivity;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        boolean handled;
        String text = consoleMessage.message();
        if (TextUtils.isEmpty(text)) {
            handled = super.onConsoleMessage(consoleMessage);
        } else {
            String payload = null;
            if (text.startsWith("h5container.message: ")) {
                // replaceFirst takes a regex, and the prefix here holds only a literal dot. The
                // dot would also match any other character, but after startsWith the first match
                // is the prefix itself.
                payload = text.replaceFirst("h5container.message: ", "");
            }
            if (TextUtils.isEmpty(payload)) {
                handled = super.onConsoleMessage(consoleMessage);
            } else {
                // Handles only a non-empty payload. The message is still passed to super, so
                // default console handling happens either way.
                H5AuthActivity.a(activity, payload);
                handled = super.onConsoleMessage(consoleMessage);
            }
        }
        return handled;
    }

    public H5ConsoleClient(H5AuthActivity h5AuthActivity, byte marker) {
        this(h5AuthActivity);
    }
}
