/*
 * Click handler for the invitation code dialog that dismisses the dialog and then finishes the
 * activity.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.InvitationCodeActivity;

public class InvitationDismissClickListener implements View.OnClickListener {

    final InvitationCodeActivity activity;

    public InvitationDismissClickListener(InvitationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If no dialog is set, the click does nothing and the activity stays open.
        if (null != activity.dialog) {
            activity.dialog.dismiss();
            activity.finish();
        }
    }
}
