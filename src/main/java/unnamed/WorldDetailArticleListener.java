package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonData;
import com.garnevex.youji.WorldDetailActivity;
import com.garnevex.youji.bean.Article;

import java.lang.reflect.Type;

public class WorldDetailArticleListener implements DataListener {
    final WorldDetailActivity activity;
    public WorldDetailArticleListener(WorldDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onDataReady(Object response) {
        try{
            Gson gson = new Gson();
            Type type = new WorldDetailArticleType(this).getType();
            JsonData<Article> jsonData = gson.fromJson(response.toString(), type);
            // Syncing the flag here decides whether the next collect-button click sends the add or
            // the cancel request.
            WorldDetailActivity.getArticle(activity).is_collection = jsonData.data.is_collection;
            WorldDetailActivity.updateCollectButton(activity);
            activity.browseCountView.setText(jsonData.data.browse_nr + "");
            WorldDetailActivity.getCommentCountView(activity).setText(jsonData.data.comment_nr+"");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onNoData(int errCode) {

    }
}
