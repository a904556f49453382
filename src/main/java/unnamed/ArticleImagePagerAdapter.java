/*
 * Feeds the article's view pager one fragment per image, each built from that image's URL. Both
 * the count and the items read the image list from the stored JsonData on every call, so that list
 * must stay non-null while the adapter is set.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garnevex.common.bean.JsonData;
import com.garnevex.youji.bean.ArticleResource;
import com.garnevex.youji.fragment.ArticleFragment;

class ArticleImagePagerAdapter extends FragmentPagerAdapter {
	final ArticleDataListener outer;
	final JsonData data;

	ArticleImagePagerAdapter(ArticleDataListener outer, FragmentManager supportFragmentManager, JsonData data) {
		super(supportFragmentManager);
		this.outer = outer;
		this.data = data;
	}

	@Override
	public Fragment getItem(int arg0) {
		return ArticleFragment.instance(((ArticleResource) data.data).getImages().get(arg0).getUrl());
	}

	@Override
	public int getCount() {
		return ((ArticleResource) data.data).getImages().size();
	}
}
