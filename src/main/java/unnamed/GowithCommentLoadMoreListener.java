/*
 * Requests the next page of comments when the list footer asks to load more. It takes the id of
 * the last comment held by GowithDetailActivity, parses it as an integer and passes it to
 * requestComments as the paging key.
 */
package unnamed;

import com.garnevex.widget.ListFootLoadHelper;
import com.garnevex.youji.GowithDetailActivity;
import com.garnevex.youji.bean.Comment;

/******************************************************
 *
 * 评论列表的加载更多监听
 *
 ******************************************************/

public class GowithCommentLoadMoreListener implements ListFootLoadHelper.OnFootLoading {

    final GowithDetailActivity detailActivity;

    public GowithCommentLoadMoreListener(GowithDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onLoad() {

        // When no comments are loaded, nothing is requested.
        if (GowithDetailActivity.getComments(detailActivity) != null &&
                GowithDetailActivity.getComments(detailActivity).size() > 0) {

            //分页加载评论
            try {
                //获取评论列表中的最后一个元素id,然后根据id加载更多
                int pos = Integer.parseInt(((Comment) GowithDetailActivity.getComments(detailActivity).get(GowithDetailActivity.getComments(detailActivity).size() - 1)).id);
                // A non-numeric id throws NumberFormatException before the request is sent, and
                // the exception is only printed.
                GowithDetailActivity.requestComments(detailActivity,pos);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
