/*
 * Binds the views of a PublishGowithActivity layout to the target's fields and attaches click
 * listeners, following ButterKnife's Injector contract: inject looks up each view by resource id
 * and stores it, and reset clears the same fields. Five fields are bound, and four views, three of
 * which are also fields, get listeners.
 */
package com.garnevex.youji;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import unnamed.GowithPublishToWhereClickListener;
import unnamed.GowithPublishToWhenClickListener;
import unnamed.GowithPublishFromWhereClickListener;
import unnamed.GowithPublishSubmitClickListener;

public class PublishGowithActivity$$ViewInjector<T extends PublishGowithActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so
    // every binding here needs its view in the layout. The same View instance is then cast to the
    // field's declared type.
    view = finder.findRequiredView(source, 2131558597, "field 'toWhereTv' and method 'onClick'");
    target.toWhereTv = finder.castView(view, 2131558597, "field 'toWhereTv'");
    view.setOnClickListener(
      new GowithPublishToWhereClickListener(this,target));
    view = finder.findRequiredView(source, 2131558599, "field 'toWhenTv' and method 'onClick'");
    target.toWhenTv = finder.castView(view, 2131558599, "field 'toWhenTv'");
    view.setOnClickListener(
      new GowithPublishToWhenClickListener(this,target));
    view = finder.findRequiredView(source, 2131558600, "field 'toDesEt'");
    target.toDesEt = finder.castView(view, 2131558600, "field 'toDesEt'");
    view = finder.findRequiredView(source, 2131558598, "field 'from_where_tv' and method 'onClick'");
    target.fromWhereTv = finder.castView(view, 2131558598, "field 'from_where_tv'");
    view.setOnClickListener(
      new GowithPublishFromWhereClickListener(this,target));
    view = finder.findRequiredView(source, 2131558601, "field 'imgLayout'");
    target.imgLayout = finder.castView(view, 2131558601, "field 'imgLayout'");
    // This view gets only a listener and is stored in no field, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, 2131559082, "method 'onClick'");
    view.setOnClickListener(
      new GowithPublishSubmitClickListener(this,target));
  }

  /**
   * Nulls exactly the five fields assigned in inject and leaves the listeners on the views
   * untouched.
   */
  @Override public void reset(T target) {
    target.toWhereTv = null;
    target.toWhenTv = null;
    target.toDesEt = null;
    target.fromWhereTv = null;
    target.imgLayout = null;
  }
}
