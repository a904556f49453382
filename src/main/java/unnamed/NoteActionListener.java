/*
 * Shared click handler for travel-note list rows, keyed on the clicked view's id. The comment,
 * photo and share ids open the comment screen, the detail screen or the share screen for the note
 * at the given position. The collect and like ids build a request URL from the note's current flag
 * and send it through DataProvider. The note is flipped only later, in CollectResponseListener or
 * AgreeResponseListener, which also redraw this adapter. Ids not listed are ignored.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.HttpConstant;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.youji.R;
import com.garnevex.youji.CommentActivity;
import com.garnevex.youji.LoginActivity;
import com.garnevex.youji.ShareActivity;
import com.garnevex.youji.WorldDetailActivity;
import com.garnevex.youji.adapter.TravelNoteAdapter;
import com.garnevex.youji.bean.Article;
import com.garnevex.youji.bean.TravelNote;
import com.garnevex.youji.iface.IFace;
import com.garnevex.youji.login.UserManager;

/**
 * 点击游记行为的通用处理器
 */

public class NoteActionListener implements IFace.IOnListItemClick {
    /**
     * Source of the notes and of the context. Several branches cast that context to Activity, so
     * it must be an Activity.
     */
    final TravelNoteAdapter adapter;

    public NoteActionListener(TravelNoteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onViewClick(final View v, int position) {

        // position must be a valid index into mList. This lookup runs before the switch, so a bad
        // index throws even for an id the switch would ignore.
        final TravelNote note = adapter.mList.get(position);
        switch (v.getId()) {
            case R.id.comment_iv://评论
            case R.id.comment_layout:
                CommentActivity.start((Activity) adapter.mContext, note.id, note.comment_type, 0);
                break;
            case R.id.photo_layout://游记内容
                WorldDetailActivity.start(adapter.mContext, Article.getArtFromTn(note));
                break;
            case R.id.share_iv://分享
                ShareActivity.start((Activity) adapter.mContext, Article.getArtFromTn(note));
                break;
            case R.id.collect_iv://收藏
                final ImageView collectView = (ImageView) v;
                String url;
                // The current is_collection value decides the request: 1 sends a cancel, any other
                // value sends an add.
                if (note.is_collection == 1) {
                    url = URLFactory.getCancelCollection(HttpConstant.App.YOUJI, note.type + "", note.id + "");
                } else {
                    url = URLFactory.getAddCollection(HttpConstant.App.YOUJI, note.type + "", note.id + "");
                }
                // The note is not changed here. CollectResponseListener flips it only after a
                // successful reply.
                DataProvider.getInstance().getData(url, false, new CollectResponseListener(this, note));
                break;
            case R.id.good_iv://喜欢
                // Unlike collect, like needs a signed-in user. With no user, the login screen
                // opens and no request is sent.
                if (UserManager.getUser() == null) {
                    LoginActivity.start((Activity) adapter.mContext);
                    return;
                } else {
                    String action = HttpConstant.Action.AGREE;
                    // is_agree of 1 picks the CANCEL action type. Any other value picks COMFRIM.
                    String actionType = note.is_agree == 1 ? HttpConstant.ActionType.CANCEL : HttpConstant.ActionType.COMFRIM;
                    String agreeUrl = URLFactory.getUserAction(HttpConstant.App.YOUJI, action, actionType, "2", note.id + "", "");
                    // AgreeResponseListener flips is_agree and adjusts agree_nr once the server
                    // answers OK or REPEAT.
                    DataProvider.getInstance().getData(agreeUrl, false, new AgreeResponseListener(this, note));
                }
                break;

        }
    }
}
