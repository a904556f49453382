/*
 * Removes one attached picture. Each instance holds a PictureInfo and the thumbnail view showing
 * it. A click drops the picture from the activity's list, deletes its local record by id, removes
 * the thumbnail from imgLayout and refreshes the add button's image. Any exception along the way
 * is printed and stops the remaining steps.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.PublishGowithActivity;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.PictureInfo;

public class GowithPhotoDeleteClickListener implements View.OnClickListener {

    final PublishGowithActivity activity;

    final PictureInfo pictureInfo;

    final View view;

    public GowithPhotoDeleteClickListener(PublishGowithActivity activity, PictureInfo info,
            View view) {
        this.activity = activity;
        this.pictureInfo = info;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        try {
            PublishGowithActivity.getPictures(activity).remove(pictureInfo);
            YJLocal.getInstance().delPictureInfo(pictureInfo.id);
            activity.imgLayout.removeView(view);
            // Below three pictures the add button gets one drawable and at three or more another,
            // matching the limit GowithAddPhotoClickListener checks before opening the selector.
            if (PublishGowithActivity.getPictures(activity) == null
                    || PublishGowithActivity.getPictures(activity).size() < 3) {
                PublishGowithActivity.getAddImageView(activity).setImageResource(
                        2130837713);
            } else {
                PublishGowithActivity.getAddImageView(activity).setImageResource(
                        2130837714);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
