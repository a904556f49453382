/*
 * Closes the dialog when its button is pressed, and does nothing else. The activity reference is
 * stored but not read.
 */
package unnamed;

import android.content.DialogInterface;

import com.garnevex.youji.SelectThemeActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {

    final SelectThemeActivity activity;

    public DismissClickListener(SelectThemeActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
