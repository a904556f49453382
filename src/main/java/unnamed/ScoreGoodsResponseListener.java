/*
 * Fills ScoreActivity's goods list from the server reply. It logs the reply, parses it as
 * JsonListData of Goods, stores the list on the activity and sets a new GoodsAdapter on the goods
 * list view, using the activity's item click listener. A null or empty list leaves the earlier
 * list and adapter as they were. Exceptions are only logged, and onNoData does nothing.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.ScoreActivity;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.adapter.GoodsAdapter;

//物品返回时监听
public class ScoreGoodsResponseListener implements DataListener {

	private final ScoreActivity activity;

	public ScoreGoodsResponseListener(ScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataReady(Object result) {
		try {
			LogManager.d("ScoreActivity", "result--->" + result);
			Gson gson = new Gson();
			JsonListData goodsList = gson.fromJson(result.toString(), new GoodsListType(this).getType());
			if (goodsList == null || goodsList.data == null || goodsList.data.size() == 0) {
				return;
			}
			// The list is stored on the activity because ScoreItemViewClickListener looks up goods
			// by row position in it.
			ScoreActivity.setGoodsList(activity, goodsList.data);
			GoodsAdapter adapter = new GoodsAdapter(YoujiApplication.mApplication, ScoreActivity.getGoodsList(activity),
					activity.itemClickListener);
			ScoreActivity.getGoodsListView(activity).setAdapter(adapter);
		} catch (Exception e) {
			LogManager.e("ScoreActivity", "updateApp", e);
		}
	}

	@Override
	public void onNoData(int error_code) {
	}
}
