/*
 * Click handler that opens the text editor for its TextView with null and true while the activity
 * isn't busy, and does nothing while it is busy.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.garnevex.youji.BrowseBigImgActivity;

public class TextClickListenerThree implements View.OnClickListener {
    final BrowseBigImgActivity activity;
    final TextView textview;
    public TextClickListenerThree(BrowseBigImgActivity activity, TextView textview) {
        this.activity = activity;
        this.textview = textview;
    }
    @Override
    public void onClick(View v) {
        if(!BrowseBigImgActivity.isBusy(activity))
            BrowseBigImgActivity.openTextEdit(activity,textview,null,true);
    }
}
