/*
 * Binds each view of a Gowith list row to its GowithAdapter$ViewHolder field, and unbinds them
 * again. inject looks up each view id in the source through the ButterKnife finder, casts the view
 * to the field's type and stores it. reset sets every one of those fields back to null.
 * findRequiredView is the required variant, so a missing view makes the binding fail, and the
 * quoted field name is used in the error message.
 */
package com.garnevex.youji.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class GowithAdapter$ViewHolder$$ViewInjector<T extends GowithAdapter$ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * ButterKnife.inject in the holder's constructor reaches this method with the row view as the
   * source. rootView is stored without a cast because its field is a plain View. Every other view
   * goes through castView to match its ImageView, TextView or LinearLayout field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558454, "field 'root_view'");
    target.rootView = view;
    view = finder.findRequiredView(source, 2131558883, "field 'userHeaderIv'");
    target.userHeader = finder.castView(view, 2131558883, "field 'userHeaderIv'");
    view = finder.findRequiredView(source, 2131558884, "field 'userNameTv'");
    target.userName = finder.castView(view, 2131558884, "field 'userNameTv'");
    view = finder.findRequiredView(source, 2131558885, "field 'ctimeTv'");
    target.ctime = finder.castView(view, 2131558885, "field 'ctimeTv'");
    view = finder.findRequiredView(source, 2131558886, "field 'attentionTv'");
    target.attention = finder.castView(view, 2131558886, "field 'attentionTv'");
    view = finder.findRequiredView(source, 2131558887, "field 'delTv'");
    target.del = finder.castView(view, 2131558887, "field 'delTv'");
    view = finder.findRequiredView(source, 2131558888, "field 'desTv'");
    target.description = finder.castView(view, 2131558888, "field 'desTv'");
    view = finder.findRequiredView(source, 2131558889, "field 'toLocationTv'");
    target.toLocation = finder.castView(view, 2131558889, "field 'toLocationTv'");
    view = finder.findRequiredView(source, 2131558448, "field 'timeTv'");
    target.time = finder.castView(view, 2131558448, "field 'timeTv'");
    view = finder.findRequiredView(source, 2131558890, "field 'imgsLayout'");
    target.imgsLayout = finder.castView(view, 2131558890, "field 'imgsLayout'");
    view = finder.findRequiredView(source, 2131558640, "field 'locationTv'");
    target.location = finder.castView(view, 2131558640, "field 'locationTv'");
    view = finder.findRequiredView(source, 2131558891, "field 'attetionCountTv'");
    target.attentionCount = finder.castView(view, 2131558891, "field 'attetionCountTv'");
    view = finder.findRequiredView(source, 2131558892, "field 'invalidIv'");
    target.invalid = finder.castView(view, 2131558892, "field 'invalidIv'");
  }

  /**
   * Clears the same thirteen fields that inject sets, so after reset the holder keeps no views.
   * The row view itself is left untouched.
   */
  @Override public void reset(T target) {
    target.rootView = null;
    target.userHeader = null;
    target.userName = null;
    target.ctime = null;
    target.attention = null;
    target.del = null;
    target.description = null;
    target.toLocation = null;
    target.time = null;
    target.imgsLayout = null;
    target.location = null;
    target.attentionCount = null;
    target.invalid = null;
  }
}
