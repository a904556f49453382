package unnamed;

import android.view.View;

import com.garnevex.youji.R;
import com.garnevex.youji.UploadBmpActivity;

public class UploadBmpCancelClickListener implements View.OnClickListener {
    final UploadBmpActivity activity;
    public UploadBmpCancelClickListener(UploadBmpActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        UploadBmpActivity.setUploading(activity, false);
        UploadBmpActivity.setUploadStopped(activity, true);
        UploadBmpActivity.getProgressText(activity).setVisibility(View.GONE);
        UploadBmpActivity.getUploadButton(activity).setText(R.string.upload);
        // Skipped when the activity holds no upload tools object.
        if (UploadBmpActivity.getUploadTools(activity) != null) {
            UploadBmpActivity.getUploadTools(activity).cancelUpload();
        }
        UploadBmpActivity.getCancelDialog(activity).dismiss();
    }
}
