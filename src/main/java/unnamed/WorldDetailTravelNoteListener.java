package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.youji.WorldDetailActivity;
import com.garnevex.youji.bean.TravelNote;

import java.lang.reflect.Type;

public class WorldDetailTravelNoteListener implements DataListener {
    final WorldDetailActivity activity;
    public WorldDetailTravelNoteListener(WorldDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onDataReady(Object response) {
        try{
            Gson gson = new Gson();
            Type type = new WorldDetailTravelNoteType(this).getType();
            JsonListData<TravelNote> jsonData = gson.fromJson(response.toString(), type);
            // Only index 0 is used, so extra entries in the list are ignored.
            WorldDetailActivity.getArticle(activity).is_collection = jsonData.data.get(0).is_collection;
            WorldDetailActivity.updateCollectButton(activity);
            activity.browseCountView.setText(jsonData.data.get(0).browse_nr + "");
            WorldDetailActivity.getCommentCountView(activity).setText(jsonData.data.get(0).comment_nr+"");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onNoData(int errCode) {

    }
}
