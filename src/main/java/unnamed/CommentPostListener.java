/*
 * Handles the server reply after a comment is posted. A reply that parses with error code 0 and at
 * least one comment counts as success. The input is cleared, the shown count goes up by one, and
 * the new comment is put at the top of the list. If no list exists yet, a list and adapter are
 * created. Any other reply or exception closes the progress dialog and shows a failure toast
 * through onNoData.
 */
package unnamed;

import android.widget.Toast;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.CommentActivity;
import com.garnevex.youji.CommentActivity$CommentJson;
import com.garnevex.youji.R;
import com.garnevex.youji.adapter.CommentAdapter;
import com.garnevex.youji.tools.AddScoreTools;

import java.util.ArrayList;

public class CommentPostListener implements DataListener {
    final CommentActivity activity;

    public CommentPostListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void onNoData(int errCode) {
        this.activity.dismissPregross();
        Toast.makeText(this.activity.getApplicationContext(), "评论失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDataReady(Object ret) {
        LogManager.d("CommentActivity", ret.toString());
        // The progress dialog is dismissed before parsing. On a failed parse, onNoData dismisses
        // it a second time.
        this.activity.dismissPregross();
        try {
            CommentActivity$CommentJson commentJson = new Gson().fromJson(ret.toString(),
                    CommentActivity$CommentJson.class);
            if (commentJson != null && commentJson.error_code == 0 && commentJson.data != null &&
                    commentJson.data.size() > 0) {
                CommentActivity.getCommentInput(this.activity).setText("");
                // Score is reported only when the screen has no gowith object.
                if (CommentActivity.getGowith(this.activity) == null) {
                    AddScoreTools.report(3);
                }
                Toast.makeText(this.activity.getApplicationContext(), "评论成功", Toast.LENGTH_SHORT).show();
                CommentActivity.showCommentCount(this.activity,
                        CommentActivity.getCommentCount(this.activity) + 1);
                // An existing list gets the new comment at index 0, so it shows first without a
                // reload.
                if (CommentActivity.getComments(this.activity) != null) {
                    CommentActivity.getComments(this.activity).add(0, commentJson.data.get(0));
                    CommentActivity.getAdapter(this.activity).notifyDataSetChanged();
                    return;
                }
                // First comment on an empty screen: the list, adapter and ListView binding are
                // built here, as the first-page load would do.
                CommentActivity.setComments(this.activity, new ArrayList());
                CommentActivity.getComments(this.activity).add(commentJson.data.get(0));
                CommentActivity.setAdapter(this.activity, new CommentAdapter(this.activity,
                        CommentActivity.getComments(this.activity), R.drawable.def_user_icon));
                CommentActivity.getListView(this.activity).setAdapter(CommentActivity.getAdapter
                        (this.activity));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        onNoData(0);
    }
}
