/*
 * Tapping a comment makes it the reply target and puts that comment's author name in the input's
 * hint.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garnevex.youji.CommentActivity;
import com.garnevex.youji.bean.Comment;

public class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final CommentActivity activity;

    public CommentItemClickListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Row positions include the list's header views, so the header count is subtracted to
            // index into the comments. A tap on a header gives a negative index, which throws and
            // is caught below.
            CommentActivity.setReplyTarget(this.activity,
                    (Comment) CommentActivity.getComments(this.activity).get(position -
                    CommentActivity.getListView(this.activity).getHeaderViewsCount()));
            CommentActivity.getCommentInput(this.activity).setText("");
            if (CommentActivity.getReplyTarget(this.activity).user != null) {
                CommentActivity.getCommentInput(this.activity).setHint("回复:" +
                        CommentActivity.getReplyTarget(this.activity).user.name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
