package unnamed;

import android.content.DialogInterface;

import com.garnevex.youji.SelectThemeActivity;

/**
 * Handles the retry button of the theme error dialog. It dismisses the dialog first and then calls
 * the activity's showLoading again.
 */
public class RetryClickListener implements DialogInterface.OnClickListener {

    final SelectThemeActivity activity;

    public RetryClickListener(SelectThemeActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.showLoading();
    }

}
