/*
 * Opens the detail screen for one activity item when its view is clicked: onClick packs the held
 * Act's fields into an Article through WebJS.getArticle and hands it to WorldDetailActivity.start,
 * with the FundActivity as the launching context.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.FundActivity;
import com.garnevex.youji.WorldDetailActivity;
import com.garnevex.youji.bean.Act;
import com.garnevex.youji.bean.Article;
import com.garnevex.youji.js.WebJS;

/******************************************************
 * Act类的点击事件监听
 * Act item click event listener
 *
 ******************************************************/

public class ActClickListener implements View.OnClickListener {

    /**
     * Both fields are fixed at construction, so each listener instance serves one Act.
     */
    final FundActivity activity;
    final Act act;

    public ActClickListener(FundActivity activity,Act act){
        this.activity=activity;
        this.act =act;

    }

    @Override
    public void onClick(View v) {

        // 活动详情
        Article article = WebJS.getArticle(
                act.getDetail_url(),
                act.getTitle(),
                act.getId(),
                0,
                act.getComment_type() + "",
                act.description,
                act.getFace());

        WorldDetailActivity.start(activity, article);

    }



}
