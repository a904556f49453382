/*
 * Handles the article resource response. On data it hides the loading layout, parses the JSON into
 * a JsonData of ArticleResource, and stores the resource and its audio list on the activity. When
 * images exist, it sets up the view pager, the play view's images and its select and touch
 * listeners, then starts playback. Any exception falls back to onNoData, which shows the error
 * layout and a load-failure toast.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonData;
import com.garnevex.youji.ArticleResourceActivity;
import com.garnevex.youji.R;
import com.garnevex.youji.bean.ArticleResource;
import com.garnevex.youji.tools.ToastUtil;

import java.lang.reflect.Type;

public class ArticleDataListener implements DataListener {
	final ArticleResourceActivity activity;

	public ArticleDataListener(ArticleResourceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataReady(Object data) {
		activity.loadingLayout.hide();
		try {
			// The TypeToken subclass keeps the generic argument, so Gson builds an ArticleResource
			// for the data field.
			Type type = new ArticleResourceTypeToken(this).getType();
			Gson gson = new Gson();
			JsonData resourceData = gson.fromJson(data.toString(), type);
			if (resourceData.data != null) {
				ArticleResourceActivity.setArticleResource(activity, (ArticleResource) resourceData.data);
				ArticleResourceActivity.setAudios(activity, ((ArticleResource) resourceData.data).getAudios());
				if (((ArticleResource) resourceData.data).getImages() != null) {
					activity.viewPager.setAdapter(new ArticleImagePagerAdapter(this, activity.getSupportFragmentManager(), resourceData));
					activity.playView.setImgUrls(((ArticleResource) resourceData.data).getImages());
					activity.playView.setListener(new ArticlePlayImageSelectListener(this));
					activity.playView.setOnTouchListener(new ArticleHideImageTouchListener(this));
					ArticleResourceActivity.startPlayback(activity);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			onNoData(0);
		}
	}

	@Override
	public void onNoData(int reason) {
		activity.loadingLayout.showError();
		ToastUtil.showToast(activity.getApplicationContext(), R.string.hotel_common_data_loadfail);
	}
}
