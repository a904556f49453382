/*
 * Handles the buttons of the upload prompt dialog, chosen by the which value. One case opens the
 * system settings screen and closes the dialog, and one only closes it. The upload case closes the
 * dialog, shows a toast, makes sure view.mUploadAlbumTools exists for view.albumInfo, attaches
 * view.mIUploadListener, starts uploadBitmap with false and shows progress. Any other value leaves
 * the dialog open.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import com.garnevex.common.tools.DialogTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.R;
import com.garnevex.youji.tools.UploadAlbumTools;
import com.garnevex.youji.views.PhotosImgView;

public class UploadDialogClickListener implements DialogTools.DialogOnClickListener {

    final PhotosImgView view;

    public UploadDialogClickListener(PhotosImgView view) {
        this.view = view;
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int type, int which) {
        switch (which) {
            case -7: // 设置
                // 跳转到设置界面
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                // startActivity is called before dismiss, so the dialog closes only after the
                // settings screen has been requested.
                view.mContext.startActivity(intent);
                dialog.dismiss();
                break;
            case -6: // 取消
                dialog.dismiss();
                break;
            case -5: // 直接上传
                dialog.dismiss();
                Toast.makeText(view.mContext, R.string.uploading, Toast.LENGTH_SHORT).show();
                // The tool is created on the first upload and reused afterwards, and the listener
                // is attached again on every upload whether the instance is new or reused.
                if (null == view.mUploadAlbumTools)
                    view.mUploadAlbumTools = new UploadAlbumTools(view.albumInfo);

                view.mUploadAlbumTools.setListener(view.mIUploadListener);
                view.mUploadAlbumTools.uploadBitmap(view.albumInfo, false);
                LogManager.d("PhotosImgView", "onDialogClick  正在上传");
                view.showProgress(true);
                break;
            default:
                break;
        }

    }

}
