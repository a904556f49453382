/*
 * Takes the object from a file-operation callback as a bitmap, blurs it with radius 20 through
 * Blur.fastblur and sets the blurred image as the background of the activity's container view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import com.garnevex.common.file.ifile.OnFileOperateListener;
import com.garnevex.common.tools.Blur;
import com.garnevex.youji.ChangeThemeActivity;

public class BlurBackgroundListener implements OnFileOperateListener {
    final ChangeThemeActivity activity;

    public BlurBackgroundListener(ChangeThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnResult(String absolutePath, Object object) {
        try {
            // Any object that is not a Bitmap fails this cast and is caught below.
            Bitmap useThis = (Bitmap) object;
            // setBackground is only available from API 16, so earlier versions use the older
            // setBackgroundDrawable with the same blurred drawable.
            if (Build.VERSION.SDK_INT >= 16) {
                ChangeThemeActivity.getContainer(activity).setBackground(new BitmapDrawable(activity.getResources(), Blur.fastblur(activity.getApplicationContext(), useThis, 20)));
            } else {
                ChangeThemeActivity.getContainer(activity).setBackgroundDrawable(new BitmapDrawable(activity.getResources(), Blur.fastblur(activity.getApplicationContext(), useThis, 20)));
            }
        } catch (Exception e) {
            // A failed cast or blur leaves the background unchanged
        }
    }
}
