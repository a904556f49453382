/*
 * Runs the album activity's timed work on the handler's thread. Codes 1 and 2 scroll the pager
 * left or right in steps of at most 18, posting a delayed follow-up until no distance remains.
 * Code 3 starts an album upload, and code 4 hands over to the activity's auto-scroll.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.NetTools;
import com.garnevex.youji.AlbumActivity;
import com.garnevex.youji.tools.UploadAlbum;
import com.garnevex.youji.tools.UploadAlbumTools;

public class AlbumMessageHandler extends Handler {
	final AlbumActivity activity;

	public AlbumMessageHandler(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			int mod = msg.arg1;
			int scroll = msg.arg2;

			// arg1 is the distance left and arg2 the start position. For example, mod 40 from
			// scroll 500 moves to 482 and posts 22 from 482, then 4 from 464, and stops at 460.
			int m = mod < 18 ? mod : 18;
			int x = scroll - m;
			AlbumActivity.getScrollView(activity).smoothScrollTo(x, 0);
			if ((mod - m) > 0) {
				AlbumActivity.sendDelayedMessage(activity, mod - m, scroll - m, 5, 1);
			}
		} else if (msg.what == 2) {
			int mod = msg.arg1;
			int scroll = msg.arg2;
			int m = mod < 18 ? mod : 18;
			int x = scroll + m;
			LogManager.d("AlbumActivity", "smoothScrollTo--->" + x + "   scroll-->" + scroll + "   offset--->" + m
					+ " mod--->" + mod);
			AlbumActivity.getScrollView(activity).smoothScrollTo(x, 0);
			if ((mod - m) > 0) {
				AlbumActivity.sendDelayedMessage(activity, mod - m, scroll + m, 5, 2);
			}
		} else if (msg.what == 3) {
			// The upload starts only when the UploadAlbum singleton holds no tools for this
			// album's id and the device is on Wi-Fi.
			if (UploadAlbum.getInstance().getUploadAlbumTools(AlbumActivity.getAlbumInfo(activity).id) == null) {
				if (NetTools.isWifi()) {
					AlbumActivity.setUploadAlbumTools(activity, new UploadAlbumTools(AlbumActivity.getAlbumInfo(activity)));
					AlbumActivity.getUploadAlbumTools(activity).setListener(AlbumActivity.getPhotosView(activity).getIUploadListener());
					AlbumActivity.getUploadAlbumTools(activity).uploadBitmap(AlbumActivity.getAlbumInfo(activity), true);
					LogManager.d("AlbumActivity", "正在上传");
				}
			}
		} else if (msg.what == 4) {
			activity.autoScroll();
		}
	}
}
