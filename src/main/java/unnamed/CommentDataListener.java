/*
 * Handles the server response for a page of comments. An id of 0 means the first load: the list
 * and adapter are replaced, and failures go to the full-screen loading layout. Any other id, such
 * as the last comment's id from load-more, appends to the list, and failures go to the footer. The
 * response is parsed with Gson through the type token. Error code 0 or DATA_NULL counts as
 * success. Anything else, including a parse exception, falls through to onNoData.
 */
package unnamed;

import android.widget.Toast;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.common.constant.HttpConstant;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.VUtils;
import com.garnevex.youji.CommentActivity;
import com.garnevex.youji.R;
import com.garnevex.youji.adapter.CommentAdapter;
import com.garnevex.youji.bean.Comment;

import java.lang.reflect.Type;

public class CommentDataListener implements DataListener {
    final CommentActivity activity;
    final int id;

    public CommentDataListener(CommentActivity commentActivity, int i) {
        this.activity = commentActivity;
        this.id = i;
    }

    @Override
    public void onNoData(int errCode) {
        // The branch depends on this listener's id, not on errCode, so the internal call
        // onNoData(0) still reaches the right error view.
        if (id == 0) {
            CommentActivity.getLoadingLayout(this.activity).showError();
            Toast.makeText(this.activity.getApplicationContext(), "获取评论失败", Toast.LENGTH_SHORT)
                    .show();
        } else {
            CommentActivity.getFootLoadHelper(this.activity).showNetError();
        }
    }

    @Override
    public void onDataReady(Object ret) {
        // The loading overlay is hidden only on the first load; a load-more request never showed
        // it.
        if (id == 0) {
            CommentActivity.getLoadingLayout(this.activity).hide();
        }
        try {
            LogManager.d("CommentActivity", ret.toString());
            Type type = new CommentListTypeToken(this).getType();
            JsonListData<Comment> data = (JsonListData) new Gson().fromJson(ret.toString(), type);
            if (data != null && data.error_code == 0) {
                CommentActivity.addGowithHeader(this.activity);
                // An empty data list is still a success. The list is left unchanged, and
                // setResultSize is skipped for it.
                if (data.data != null && data.data.size() > 0) {
                    if (id != 0) {
                        CommentActivity.getComments(this.activity).addAll(data.data);
                        CommentActivity.getAdapter(this.activity).notifyDataSetChanged();
                    } else {
                        CommentActivity.setComments(this.activity, data.data);
                        CommentActivity.setAdapter(this.activity,
                                new CommentAdapter(this.activity, CommentActivity.getComments
                                (this.activity), R.drawable.def_user_icon));
                        CommentActivity.getListView(this.activity).setAdapter(CommentActivity.getAdapter(this.activity));
                        CommentActivity.showCommentCount(this.activity, data.count);
                    }
                    // The footer learns how many items came back, the count it can go by to decide
                    // whether more remain.
                    CommentActivity.getFootLoadHelper(this.activity).setResultSize(data.data.size());
                }
                VUtils.setKeyboardVisibility(this.activity, CommentActivity.getCommentInput(this.activity), false);
                return;
            }
            // DATA_NULL is treated as an empty result, not an error. On the first load this shows
            // a count of 0. On load-more it reports a page of size 0 to the footer.
            if (data != null && data.error_code == HttpConstant.ResultCode.DATA_NULL) {
                CommentActivity.addGowithHeader(this.activity);
                if (id == 0) {
                    CommentActivity.showCommentCount(this.activity, 0);
                } else {
                    CommentActivity.getFootLoadHelper(this.activity).setResultSize(0);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for a null parse result, an unknown error code or any exception.
        onNoData(0);
    }
}
