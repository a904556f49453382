/*
 * Dialog button listener that calls confirm on the pending JsPromptResult when clicked, which
 * answers the page's JavaScript prompt. It keeps a reference to the PayWebChromeClient it was
 * created with.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

final class JsPromptConfirmListener implements DialogInterface.OnClickListener {
  JsPromptConfirmListener(final PayWebChromeClient client, final JsPromptResult result) {
    this.host = client;
    this.result = result;
  }

@Override
  public final void onClick(final DialogInterface dlg, final int boom) {
    this.result.confirm();
  }

  final PayWebChromeClient host;
  final JsPromptResult result;
}
