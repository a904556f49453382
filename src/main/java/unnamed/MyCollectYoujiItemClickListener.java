/*
 * Routes clicks inside a row of the collected travel notes list by view id. Comment views open
 * CommentActivity, and the title opens WorldDetailActivity with an Article built from the note.
 * The main image records the row as current. The like count sends a like or cancel request whose
 * reply AgreeResultListener applies. Other ids are ignored.
 */
package unnamed;

import android.view.View;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.HttpConstant;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.youji.CommentActivity;
import com.garnevex.youji.LoginActivity;
import com.garnevex.youji.R;
import com.garnevex.youji.WorldDetailActivity;
import com.garnevex.youji.bean.Article;
import com.garnevex.youji.bean.TravelNote;
import com.garnevex.youji.fragment.MyCollectYoujiFragment;
import com.garnevex.youji.iface.IFace;
import com.garnevex.youji.login.UserManager;

public class MyCollectYoujiItemClickListener implements IFace.IOnListItemClick {
	final MyCollectYoujiFragment fragment;

	public MyCollectYoujiItemClickListener(MyCollectYoujiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onViewClick(View v, int type) {
		// The type argument serves as the row index into mList.
		final TravelNote t = fragment.mList.get(type);
		switch (v.getId()) {
			case R.id.comment_layout:
			case R.id.comment_nr_tv:// 评论
				CommentActivity.start(fragment.getActivity(), t.id, t.comment_type, 0);
				break;
			case R.id.tv_title:
				WorldDetailActivity.start(fragment.getActivity(), Article.getArtFromTn(t));
				break;
			case R.id.iv_avtivity_main:
				fragment.mCurrentPostion = type;
				break;
			case R.id.praise_nr_tv:// 点赞
				// Without a logged-in user, no request is sent and LoginActivity opens instead.
				if (UserManager.getUser() != null) {
					String action = HttpConstant.Action.AGREE;
					// The direction follows the current flag: an already liked note (is_agree 1)
					// sends CANCEL, and any other value sends COMFRIM.
					String actionType = (t.is_agree == 1) ? HttpConstant.ActionType.CANCEL
							: HttpConstant.ActionType.COMFRIM;
					String url = URLFactory.getUserAction(HttpConstant.App.YOUJI, action,
							actionType, "2", "" + t.id, "");
					DataProvider.getInstance().getData(url, false, new AgreeResultListener(this, t));
				} else {
					LoginActivity.start(fragment.getActivity());
				}
				break;

		}
	}

}
