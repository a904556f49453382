/*
 * Closes the Dialog it was built with when the view it is attached to is clicked, and does nothing
 * else.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.garnevex.youji.views.PlayControlView;

public class DismissDialogClickListener implements View.OnClickListener {

    final PlayControlView view;

    final Dialog dialog;

    public DismissDialogClickListener(PlayControlView view, Dialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
