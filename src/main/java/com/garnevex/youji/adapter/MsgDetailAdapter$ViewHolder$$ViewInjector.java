/*
 * Binds the three views of a message-detail row to a MsgDetailAdapter.ViewHolder: inject looks up
 * each id in the source and casts it into the matching field, and reset clears those same fields
 * to null.
 */
package com.garnevex.youji.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.garnevex.youji.R;

public class MsgDetailAdapter$ViewHolder$$ViewInjector<T extends MsgDetailAdapter.ViewHolder> implements Injector<T> {
  @Override public void inject(final Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the row layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.msg_header_img, "field 'msg_header_img'");
    target.headerImg = finder.castView(view, R.id.msg_header_img, "field 'msg_header_img'");
    view = finder.findRequiredView(source, R.id.msg_detail_content_tv, "field 'msg_detail_content_tv'");
    target.contentText = finder.castView(view, R.id.msg_detail_content_tv, "field 'msg_detail_content_tv'");
    view = finder.findRequiredView(source, R.id.msg_detail_time_tv, "field 'msg_detail_time_tv'");
    target.timeText = finder.castView(view, R.id.msg_detail_time_tv, "field 'msg_detail_time_tv'");
  }

  @Override public void reset(T target) {
    target.headerImg = null;
    target.contentText = null;
    target.timeText = null;
  }
}
