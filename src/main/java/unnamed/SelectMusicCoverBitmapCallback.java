/*
 * Receives the cover bitmap that was loaded asynchronously for the music screen. It passes the
 * bitmap on unchanged to the activity's blurred-background routine.
 */
package unnamed;

import android.graphics.Bitmap;

import com.garnevex.common.tools.BitmapTools;
import com.garnevex.youji.SelectMusicActivity;

public class SelectMusicCoverBitmapCallback implements BitmapTools.IGetBitmap {

    final SelectMusicActivity activity;

    public SelectMusicCoverBitmapCallback(SelectMusicActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onGetBitmap(Bitmap bitmap) {
        SelectMusicActivity.applyBlurBackground(this.activity, bitmap);
    }

}
