package unnamed;

import android.view.View;

import com.garnevex.youji.UploadBmpActivity;

/**
 * Closes whichever dialog is currently stored as the cancel dialog; that dialog must not be null.
 */
public class UploadBmpProgressNoClickListener implements View.OnClickListener {
    final UploadBmpActivity activity;
    public UploadBmpProgressNoClickListener(UploadBmpActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        UploadBmpActivity.getCancelDialog(activity).dismiss();
    }
}
