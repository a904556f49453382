/*
 * Footer callback that asks for the next page of comments. It passes the id of the last loaded
 * comment as the cursor.
 */
package unnamed;

import com.garnevex.widget.ListFootLoadHelper;
import com.garnevex.youji.CommentActivity;
import com.garnevex.youji.bean.Comment;

public class CommentLoadMoreListener implements ListFootLoadHelper.OnFootLoading {
    final CommentActivity activity;

    public CommentLoadMoreListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void onLoad() {
        // With no comments loaded there is no cursor, so nothing is requested.
        if (CommentActivity.getComments(this.activity) != null &&
                CommentActivity.getComments(this.activity).size() > 0) {
            try {
                int size = CommentActivity.getComments(this.activity).size();
                Comment comment = (Comment) CommentActivity.getComments(this.activity).get(size - 1);
                // The id is stored as a string. A non-numeric id throws NumberFormatException,
                // which is caught, and then no page is loaded.
                int id = Integer.parseInt(comment.id);
                CommentActivity.loadComments(this.activity, id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
