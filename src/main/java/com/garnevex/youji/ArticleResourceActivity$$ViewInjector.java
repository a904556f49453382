/*
 * Binds ArticleResourceActivity's layout views into its fields and attaches click listeners to
 * four views. inject must run after the content view is set, because each lookup goes through
 * findRequiredView, which in ButterKnife fails with the given description when the id is absent.
 * reset clears only the four view fields and leaves the listeners in place.
 */
package com.garnevex.youji;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.garnevex.youji.views.PlayImageView;

import unnamed.ArticleViewClickListenerFour;
import unnamed.ArticleViewClickListenerOne;
import unnamed.ArticleViewClickListenerThree;
import unnamed.ArticleViewClickListenerTwo;

public class ArticleResourceActivity$$ViewInjector<T extends ArticleResourceActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // The same view is stored in playIv and then given the play listener.
    view = finder.findRequiredView(source, R.id.play_iv, "field 'play_iv' and method 'onClick'");
    target.playIv = finder.castView(view, R.id.play_iv, "field 'play_iv'");
    view.setOnClickListener(new ArticleViewClickListenerOne(this,target));
    target.playView = finder.castView(finder.findRequiredView(source, R.id.play_view, "field 'play_view'"), R.id.play_view, "field 'play_view'");
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'"), R.id.title_tv, "field 'title_tv'");
    // left_img, share_iv and bottom_bar_ll only get listeners and are never stored, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.left_img, "method 'onClick'");
    view.setOnClickListener(new ArticleViewClickListenerTwo(this,target));
    view = finder.findRequiredView(source, R.id.share_iv, "method 'onClick'");
    view.setOnClickListener(new ArticleViewClickListenerThree(this,target));
    view = finder.findRequiredView(source, R.id.bottom_bar_ll, "method 'onClick'");
    view.setOnClickListener(new ArticleViewClickListenerFour(this,target));
  }

  @Override public void reset(T target) {
    target.viewPager = null;
    target.playIv = null;
    target.playView = null;
    target.titleTv = null;
  }
}
