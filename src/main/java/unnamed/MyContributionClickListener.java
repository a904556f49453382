/*
 * Click handler that reloads the contribution articles from offset 0 through
 * MyContributionActivity.loadArticles.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.MyContributionActivity;

public class MyContributionClickListener implements View.OnClickListener {
    final MyContributionActivity activity;

    public MyContributionClickListener(MyContributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MyContributionActivity.loadArticles(activity, 0);
    }
}
