/*
 * Routes taps on controls inside a travel-note row by view id. The row position picks the
 * TravelNote from the fragment's list. A tap then opens comments, the detail page or sharing, or
 * sends a collect or like request; CollectionToggleListener and YoujiAgreeDataListener handle the
 * replies and update the note.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.HttpConstant;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.youji.CommentActivity;
import com.garnevex.youji.LoginActivity;
import com.garnevex.youji.ShareActivity;
import com.garnevex.youji.WorldDetailActivity;
import com.garnevex.youji.bean.Article;
import com.garnevex.youji.bean.TravelNote;
import com.garnevex.youji.fragment.YoujiFragment;
import com.garnevex.youji.iface.IFace;
import com.garnevex.youji.login.UserManager;

public class YoujiItemClickListener2 implements IFace.IOnListItemClick {
    final YoujiFragment fragment;

    public YoujiItemClickListener2(final YoujiFragment youjiFragment) {
        this.fragment = youjiFragment;
    }

    @Override
    public void onViewClick(final View view, final int n) {
        // n must be a valid index into the fragment's travel-note list; it is read before the view
        // id is checked.
        final TravelNote travelNote = YoujiFragment.getTravelNotes(this.fragment).get(n);
        switch (view.getId()) {
            // comment views
            case 2131558460:
            case 2131558930:
                CommentActivity.start(this.fragment.getActivity(), travelNote.id, travelNote.comment_type, 0);
                break;
            // head image
            case 2131558697:
                WorldDetailActivity.start(this.fragment.getActivity(), Article.getArtFromTn(travelNote));
                break;
            // share
            case 2131558771:
                // The position is stored on the fragment and read back straight away, so the
                // shared article is the note at n.
                YoujiFragment.setLastRequestedPage(fragment, n);
                ShareActivity.start(fragment.getActivity(), Article.getArtFromTn(YoujiFragment.getTravelNotes(fragment).get(YoujiFragment.getLastRequestedPage(fragment))));
                break;
            // collect
            case 2131558928: {
                // A note with is_collection 1 gets the cancel URL and any other value gets the add
                // URL. The tapped view must be an ImageView for the cast.
                final String url = travelNote.is_collection == 1
                        ? URLFactory.getCancelCollection(HttpConstant.App.YOUJI, "" + travelNote.type, "" + travelNote.id)
                        : URLFactory.getAddCollection(HttpConstant.App.YOUJI, "" + travelNote.type, "" + travelNote.id);
                DataProvider.getInstance().getData(url, false, new CollectionToggleListener(this, travelNote, (ImageView) view));
                break;
            }
            // praise
            case 2131558929: {
                // Liking needs a logged-in user; without one, the login screen opens and no
                // request is sent.
                if (UserManager.getUser() == null) {
                    LoginActivity.start(this.fragment.getActivity());
                    break;
                }
                final String agree = HttpConstant.Action.AGREE;
                // The action type mirrors is_agree: 1 sends CANCEL and anything else sends
                // COMFRIM. YoujiAgreeDataListener flips the flag only after the server replies.
                final String s2 = travelNote.is_agree == 1 ? HttpConstant.ActionType.CANCEL : HttpConstant.ActionType.COMFRIM;
                DataProvider.getInstance().getData(URLFactory.getUserAction(HttpConstant.App.YOUJI, agree, s2, "2", "" + travelNote.id, ""), false, new YoujiAgreeDataListener(this, travelNote));
                break;
            }
            default:
                break;
        }
    }
}
