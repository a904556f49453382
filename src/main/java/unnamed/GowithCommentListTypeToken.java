/*
 * Captures JsonListData<Comment> as a generic Type so Gson can build typed comments;
 * CommentListListener creates one for each comment-list reply it parses.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.youji.bean.Comment;

/******************************************************
 *
 * 评论列表数据的反序列化对象
 *
 ******************************************************/

class GowithCommentListTypeToken extends TypeToken<JsonListData<Comment>> {

    final CommentListListener listener;

    GowithCommentListTypeToken(CommentListListener listener){
        this.listener = listener;
    }

}
