/*
 * Passes the loaded background bitmap to the text editing activity's onBackgroundLoaded, which may
 * receive null.
 */
package unnamed;

import android.graphics.Bitmap;

import com.garnevex.common.tools.BitmapTools;
import com.garnevex.youji.EditTextActivity;

public class TitleBitmapCallback implements BitmapTools.IGetBitmap {
    final EditTextActivity activity;

    public TitleBitmapCallback(EditTextActivity editTextActivity) {
        this.activity = editTextActivity;
    }

    public void onGetBitmap(Bitmap bitmap) {
        EditTextActivity.onBackgroundLoaded(this.activity, bitmap);
    }
}
