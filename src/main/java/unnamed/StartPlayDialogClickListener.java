/*
 * Closes the dialog and then calls startPlay on the PlayControlView, so playback starts only after
 * the dialog has been dismissed.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.garnevex.youji.views.PlayControlView;

public class StartPlayDialogClickListener implements View.OnClickListener {

    final PlayControlView view;

    final Dialog dialog;

    public StartPlayDialogClickListener(PlayControlView view, Dialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        view.startPlay();
    }

}
