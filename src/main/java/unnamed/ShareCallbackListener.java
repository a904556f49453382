/*
 * Sends an article to the share target the user picked. When the activity is showing the
 * contribute option, it first submits a contribution, whatever the target. Types 1 and 2 go to the
 * activity's platform share with platform 0 or 1. Types 3 and 4 go to the static share helper,
 * which differs only in its last flag. Exceptions are printed and stop the share.
 */
package unnamed;

import com.garnevex.youji.ShareActivity;
import com.garnevex.youji.bean.Article;
import com.garnevex.youji.share.ShareToQQ;
import com.garnevex.youji.views.ShareLayout$ShareListener;

public class ShareCallbackListener implements ShareLayout$ShareListener {

    final ShareActivity activity;
    final Article article;

    public ShareCallbackListener(ShareActivity activity, Article article) {
        this.activity = activity;
        this.article = article;
    }

    public void share(int type) {
        try {
            // The contribution runs before the switch, so it goes out even for an unknown type or
            // when the share below fails.
            if (ShareActivity.isShowContribute(this.activity)) {
                ShareActivity.callSubmitContribute(this.activity, this.article);
            }
            // A type outside 1 to 4 matches no case, so only the contribution step, if any, takes
            // effect.
            switch (type) {
                case 1:
                    ShareActivity.callShareWithPlatform(this.activity, this.article, 0);
                    break;
                case 2:
                    ShareActivity.callShareWithPlatform(this.activity, this.article, 1);
                    break;
                case 3:
                    // Type 3 passes true as the final flag and type 4 passes false; the other
                    // arguments are the same for both.
                    ShareToQQ.shareToQQ(this.activity, ShareToQQ.mTencent, this.article.title, this.article.face, this.article.url, this.article.description, this.activity.getString(2131165205), true);
                    break;
                case 4:
                    ShareToQQ.shareToQQ(this.activity, ShareToQQ.mTencent, this.article.title, this.article.face, this.article.url, this.article.description, this.activity.getString(2131165205), false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
