/*
 * Toggles the login state from the settings screen. It first resets the pending position to -1.
 * With no user it opens the login screen; otherwise it logs out and refreshes the login text.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.LoginActivity;
import com.garnevex.youji.SetActivity;
import com.garnevex.youji.login.UserManager;

public class LogoutClickListener implements View.OnClickListener {

    final SetActivity activity;

    public LogoutClickListener(SetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // This reset comes before either branch, so LoginCallback never reopens an entry that was
        // left over from an earlier tap.
        SetActivity.setPendingPosition(this.activity, -1);
        if (UserManager.getUser() == null) {
            LoginActivity.start(this.activity);
        }
       else {
            UserManager.logout();
            SetActivity.callUpdateLoginText(this.activity);
        }
    }

}
