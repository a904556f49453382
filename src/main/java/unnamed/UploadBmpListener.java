package unnamed;

import android.view.View;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.R;
import com.garnevex.youji.UploadBmpActivity;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.tools.UploadAlbumTools;

public class UploadBmpListener implements UploadAlbumTools.IUploadListener{
    final UploadBmpActivity activity;
    public UploadBmpListener(UploadBmpActivity activity){
        this.activity = activity;
    }
    @Override
    public void onUploadEnd(AlbumInfo albumInfo) {
        try {
            // Callbacks can still arrive after a cancel; the stopped flag set by the cancel button
            // turns them into no-ops.
            if (UploadBmpActivity.isUploadStopped(activity)) {
                // 已被用户取消
                return;
            }
            // Shows the total as both numbers, for example "prefix 12/12" for a 12-image album; it
            // is set before the finishing check, so it updates even when no dialog follows.
            UploadBmpActivity.getProgressText(activity).setText(UploadBmpActivity.getProgressPrefix(activity) + UploadBmpActivity.getAlbumInfo(activity).count + "/" + UploadBmpActivity.getAlbumInfo(activity).count);
            if (activity.isFinishing()) {
                // can not show dialog after activity finish
                return;
            }
            // Closes a dialog already on screen before the field is overwritten, so the old one is
            // not left showing without a reference.
            if (UploadBmpActivity.getCancelDialog(activity) != null && UploadBmpActivity.getCancelDialog(activity).isShowing())
                UploadBmpActivity.getCancelDialog(activity).dismiss();
            UploadBmpActivity.setUploading(activity, false);
            UploadBmpActivity.getUploadButton(activity).setText(R.string.upload);
            UploadBmpActivity.getProgressText(activity).setVisibility(View.INVISIBLE);
            // The new dialog goes into the same field that the button listeners dismiss through,
            // so their clicks close this dialog.
            UploadBmpActivity.setCancelDialog(activity, UploadBmpActivity.newSimpleDialog(activity));
            UploadBmpActivity.getCancelDialog(activity).show();
        } catch (Exception e) {
            LogManager.e("UploadBmpActivity", "onError", e);
        }
    }

    @Override
    public void onError(AlbumInfo albumInfo) {
        try {
            if(UploadBmpActivity.isUploadStopped(activity)){
                // 已被用户取消
                return;
            }
            if (activity.isFinishing()) {
                // can not show dialog after activity finish
                return;
            }
            if(UploadBmpActivity.getCancelDialog(activity) != null && UploadBmpActivity.getCancelDialog(activity).isShowing())
                UploadBmpActivity.getCancelDialog(activity).dismiss();
            UploadBmpActivity.setUploading(activity, false);
            UploadBmpActivity.getUploadButton(activity).setText(R.string.upload);
            UploadBmpActivity.getProgressText(activity).setVisibility(View.INVISIBLE);
            // Images left equals the callback album's count minus the last count from onProgress;
            // with 10 images and 7 reported, the dialog gets 3.
            UploadBmpActivity.setCancelDialog(activity, UploadBmpActivity.newProgressDialog(activity, albumInfo.count-UploadBmpActivity.getUploadedCount(activity)));
            UploadBmpActivity.getCancelDialog(activity).show();
        }catch (Exception e){
            LogManager.e("UploadBmpActivity", "onError", e);
        }
    }

    @Override
    public void onProgress(AlbumInfo albumInfo, int count) {
        try {
            // The count is stored before the zero check, so onError works from the latest value
            // even for an empty album.
            UploadBmpActivity.setUploadedCount(activity, count);
            LogManager.d("UploadBmpActivity", "count-->" + count + " size--> " + albumInfo.count);
            // Skips the text for an album reported with zero images; the denominator comes from
            // the activity's album info rather than the callback argument.
            if (albumInfo.count != 0) {
                UploadBmpActivity.getProgressText(activity).setText(UploadBmpActivity.getProgressPrefix(activity)+ count + "/" + UploadBmpActivity.getAlbumInfo(activity).count);
            }
        }catch (Exception e){
            LogManager.e("UploadBmpActivity", "", e);
        }
    }
}
