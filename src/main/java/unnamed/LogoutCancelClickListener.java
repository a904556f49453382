/*
 * Closes the logout dialog without logging out.
 */
package unnamed;

import android.content.DialogInterface;

public final class LogoutCancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
