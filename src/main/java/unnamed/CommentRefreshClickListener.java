/*
 * Reload button that fetches comments again from the first page (id 0), which replaces the current
 * list.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.CommentActivity;

public class CommentRefreshClickListener implements View.OnClickListener {
    final CommentActivity activity;

    public CommentRefreshClickListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void onClick(View v) {
        CommentActivity.loadComments(this.activity, 0);
    }
}
