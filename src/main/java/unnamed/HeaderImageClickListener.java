/*
 * On click, opens WorldDetailActivity with the hosting activity and the article that
 * HeaderImageFragment's static accessor returns for this fragment.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.WorldDetailActivity;
import com.garnevex.youji.fragment.HeaderImageFragment;

public class HeaderImageClickListener implements View.OnClickListener {
    final HeaderImageFragment fragment;

    public HeaderImageClickListener(HeaderImageFragment headerImageFragment) {
        this.fragment = headerImageFragment;
    }

    @Override
    public void onClick(View view) {
        WorldDetailActivity.start(this.fragment.getActivity(), HeaderImageFragment.getArticle(this.fragment));
    }
}
