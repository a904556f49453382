/*
 * Handles a tap on a camera result by logging the id of the result's article and then opening
 * ArticleResourceActivity for that article from the camera result activity.
 */
package unnamed;

import android.view.View;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.ArticleResourceActivity;
import com.garnevex.youji.CameraResultActivity;
import com.garnevex.youji.bean.Result;

public class CameraResultClickListener implements View.OnClickListener {
    final CameraResultActivity activity;
    final Result result;

    public CameraResultClickListener(CameraResultActivity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        LogManager.d("CameraResultActivity", "ID=" + result.article.id);
        ArticleResourceActivity.start(activity, result.article);
    }
}
