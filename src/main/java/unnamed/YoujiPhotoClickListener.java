/*
 * Opens the photo-selection screen from the travel-note fragment, passing 1 as the second argument
 * to SelectPhotoActivity.start.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.SelectPhotoActivity;
import com.garnevex.youji.fragment.YoujiFragment;

public class YoujiPhotoClickListener implements View.OnClickListener {
    final YoujiFragment fragment;

    public YoujiPhotoClickListener(final YoujiFragment youjiFragment) {
        this.fragment = youjiFragment;
    }

    @Override
    public void onClick(final View view) {
        SelectPhotoActivity.start(this.fragment.getActivity(), 1);
    }
}
