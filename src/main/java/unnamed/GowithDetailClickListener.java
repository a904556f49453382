/*
 * Reloads the comments on GowithDetailActivity when clicked by calling requestComments with 0 in
 * place of a last-comment id; paging passes that id instead.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.GowithDetailActivity;

/******************************************************
 *
 * 结伴详情点击监听,重新加载评论
 *
 ******************************************************/

public class GowithDetailClickListener implements View.OnClickListener {

    final GowithDetailActivity detailActivity;

    public GowithDetailClickListener(GowithDetailActivity detailActivity){
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View view) {

        //加载评论
        GowithDetailActivity.requestComments(detailActivity,0);

    }
}
