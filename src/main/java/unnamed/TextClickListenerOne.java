/*
 * Click handler that opens the activity's text editor for its TextView, passing null and true,
 * only while the activity isn't busy; clicks while busy are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.garnevex.youji.BrowseBigImgActivity;

public class TextClickListenerOne implements View.OnClickListener {
    final BrowseBigImgActivity activity;
    final TextView textview;
    public TextClickListenerOne(BrowseBigImgActivity activity, TextView textview) {
        this.activity = activity;
        this.textview = textview;
    }
    @Override
    public void onClick(View v) {
        if(!BrowseBigImgActivity.isBusy(activity))
            BrowseBigImgActivity.openTextEdit(activity,textview,null,true);
    }
}
