/*
 * Starts HomeActivity from the view's context when clicked. The Intent carries no extras or flags,
 * so the activity's own launch mode decides how it opens.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garnevex.youji.HomeActivity;
import com.garnevex.youji.views.PhotosImgView;

public class OpenHomeClickListener implements View.OnClickListener {

    final PhotosImgView view;

    public OpenHomeClickListener(PhotosImgView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(view.getContext(), HomeActivity.class);
        view.getContext().startActivity(intent);
    }

}
