/*
 * Handles a captured photo: clears the previewing flag, stores the bytes in the BitmapData
 * singleton, opens CameraResultActivity with the saved orientation, finishes this activity and
 * stops the preview.
 */
package unnamed;

import android.hardware.Camera;
import android.util.Log;
import android.widget.Toast;

import com.camera.scan.constant.BitmapData;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.CameraActivity;
import com.garnevex.youji.CameraResultActivity;

public class PictureTakenCallback implements Camera.PictureCallback {
    final CameraActivity activity;

    public PictureTakenCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        try {
            LogManager.d("CameraActivity", "data--->" + data);
            // Clearing the flag lets ShutterMoveListener start another capture.
            CameraActivity.setPreviewing(activity,false);

            // With null data nothing is stored or started and the activity stays open; the preview
            // is still stopped.
            if (data != null) {
                BitmapData.getInstance().setBitmapData(data);
                Log.d("CameraActivity", "startActivity  CameraResultActivity");
                CameraResultActivity.start(activity, CameraActivity.getOrientation(activity));
                activity.finish();
            }
            camera.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one from stopPreview, ends in this long toast rather than a
            // crash.
            Toast.makeText(activity, "存储出错", Toast.LENGTH_LONG).show();
        }
    }
}
