/*
 * Sends a click on the header to the login check, along with the avatar image and the header's
 * context.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.garnevex.youji.login.LoginTools;
import com.garnevex.youji.views.HeaderImageView;

public class HeaderLoginClickListener implements View.OnClickListener {
	final HeaderImageView headerView;
	ImageView avatarView = null;

	public HeaderLoginClickListener(HeaderImageView headerView, ImageView avatarView) {
		this.headerView = headerView;
		this.avatarView = avatarView;
	}

	@Override
	public void onClick(View v) {
		// The header's context must be an Activity, otherwise this cast throws ClassCastException.
		LoginTools.checkLogin((Activity) headerView.getContext(), avatarView, false);
	}

}
