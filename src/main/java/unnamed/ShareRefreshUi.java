/*
 * Connects the share control's refresh callbacks to the image browser: showProgress toggles the
 * activity's progress display and onProgress writes the value into its download progress bar.
 */
package unnamed;

import com.garnevex.youji.BrowseBigImgActivity;
import com.garnevex.youji.share.ShareControl;

public class ShareRefreshUi implements ShareControl.IRefreshUi {
    final BrowseBigImgActivity activity;
    public ShareRefreshUi(BrowseBigImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showProgress(final boolean show) {
       BrowseBigImgActivity.showProgress(activity, show);
    }

    @Override
    public void onProgress(final int progress) {
        BrowseBigImgActivity.getDownloadProgressBar(activity).setProgress(progress);
    }
}
