/*
 * Click handler that calls openTextEdit on its TextView with null and true only when the activity
 * reports it isn't busy; a busy activity makes the click a no-op.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.garnevex.youji.BrowseBigImgActivity;

//----------------点击
public class TextClickListenerTwo implements View.OnClickListener {
    final BrowseBigImgActivity activity;
    final TextView textview;
    public TextClickListenerTwo(BrowseBigImgActivity activity, TextView textview) {
        this.activity = activity;
        this.textview = textview;
    }
    @Override
    public void onClick(View v) {
        if(!BrowseBigImgActivity.isBusy(activity))
            BrowseBigImgActivity.openTextEdit(activity,textview,null,true);
    }
}
