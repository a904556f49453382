package unnamed;

import android.view.View;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.HttpConstant;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.youji.LoginActivity;
import com.garnevex.youji.WorldDetailActivity;
import com.garnevex.youji.login.UserManager;

/**
 * Toggles the article's collection state. Logged-out users are sent to login instead.
 */
public class WorldDetailCollectionClickListener implements View.OnClickListener {
    final WorldDetailActivity activity;
    public WorldDetailCollectionClickListener(WorldDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        if (!UserManager.isLogin()) {
            LoginActivity.start(activity);
        } else {
            String url;
            // is_collection 1 means already collected, so the request cancels it; any other value
            // adds it.
            if (WorldDetailActivity.getArticle(activity).is_collection == 1) {
                url = URLFactory.getCancelCollection(HttpConstant.App.YOUJI, WorldDetailActivity.getArticle(activity).type + "", WorldDetailActivity.getArticle(activity).id + "");
            } else {
                url = URLFactory.getAddCollection(HttpConstant.App.YOUJI, WorldDetailActivity.getArticle(activity).type + "", WorldDetailActivity.getArticle(activity).id + "");
            }
            // The local flag is not changed here; CollectionResultListener flips it once the reply
            // arrives.
            DataProvider.getInstance().getData(url, false, new CollectionResultListener(this));
        }
    }
}
