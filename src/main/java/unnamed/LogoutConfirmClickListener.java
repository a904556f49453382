/*
 * Confirms logout from a dialog. It ends the session through UserManager, redraws the avatar view
 * through LoginTools with the captured User and flag, then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.ImageView;

import com.garnevex.common.local.bean.User;
import com.garnevex.youji.login.LoginTools;
import com.garnevex.youji.login.UserManager;

public final class LogoutConfirmClickListener implements DialogInterface.OnClickListener {
    final User user;
    final ImageView avatarView;
    final boolean useUserLogo;

    public LogoutConfirmClickListener(User user, ImageView imageView, boolean useUserLogo) {
        this.user = user;
        this.avatarView = imageView;
        this.useUserLogo = useUserLogo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserManager.logout();
        // This runs after logout, so the redraw sees the state logout left behind. The two null
        // arguments are passed through as they are.
        LoginTools.setupUserView(this.user, this.avatarView, null, null, this.useUserLogo);
        dialog.dismiss();
    }
}
