/*
 * Back click handler that always finishes MyHongbaoActivity. It first starts HomeActivity with
 * argument 3 when from is "push" and HomeActivity.isLanuch is false.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.HomeActivity;
import com.garnevex.youji.MyHongbaoActivity;

public class MyHongbaoBackClickListener implements View.OnClickListener {
    final MyHongbaoActivity activity;

    public MyHongbaoBackClickListener(MyHongbaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null check guards the equals call. Any other from value just finishes the activity.
        if (MyHongbaoActivity.getFrom(activity) != null
                && MyHongbaoActivity.getFrom(activity).equals("push")
                && (!HomeActivity.isLanuch)) {
            HomeActivity.start(activity, 3);
        }
        activity.finish();
    }
}
