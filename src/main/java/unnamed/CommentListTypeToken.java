/*
 * Carries the generic type JsonListData<Comment> to Gson, which plain Class objects can't express.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.youji.bean.Comment;

class CommentListTypeToken extends TypeToken<JsonListData<Comment>> {
    final CommentDataListener listener;

    CommentListTypeToken(CommentDataListener commentDataListener) {
        this.listener = commentDataListener;
    }
}
