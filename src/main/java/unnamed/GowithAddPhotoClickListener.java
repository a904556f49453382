/*
 * Opens the picture selector only while fewer than three pictures are attached, with a null list
 * counted as empty; at three or more, a click does nothing.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.PublishGowithActivity;

public class GowithAddPhotoClickListener implements android.view.View.OnClickListener {

    final PublishGowithActivity activity;

    public GowithAddPhotoClickListener(PublishGowithActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PublishGowithActivity.getPictures(activity) == null
                || PublishGowithActivity.getPictures(activity).size() < 3) {
            activity.startSelectAct(4, "");
        }
    }

}
