/*
 * Fills and clears the five view fields of a MsgAdapter$ViewHolder for ButterKnife. inject looks
 * up each required view by id and casts it, throwing if one is missing; reset nulls them all.
 */
package com.garnevex.youji.adapter;

import android.view.View;

import com.garnevex.youji.R;

import butterknife.ButterKnife;

public class MsgAdapter$ViewHolder$$ViewInjector<T extends MsgAdapter$ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.headerImage = finder.castView((View) finder.findRequiredView(source, R.id.msg_header_img, "field 'msg_header_img'"), R.id.msg_header_img, "field 'msg_header_img'");
        // The new-message marker is a plain View, so it needs no cast.
        target.newMsgView = (View) finder.findRequiredView(source, R.id.have_new_msg_view, "field 'have_new_msg_view'");
        target.userNameText = finder.castView((View) finder.findRequiredView(source, R.id.msg_user_name_tv, "field 'msg_user_name_tv'"), R.id.msg_user_name_tv, "field 'msg_user_name_tv'");
        target.contentText = finder.castView((View) finder.findRequiredView(source, R.id.msg_content_tv, "field 'msg_content_tv'"), R.id.msg_content_tv, "field 'msg_content_tv'");
        target.msgTimeText = finder.castView((View) finder.findRequiredView(source, R.id.msg_time_tv, "field 'msg_time_tv'"), R.id.msg_time_tv, "field 'msg_time_tv'");
    }

    @Override
    public void reset(T target) {
        target.headerImage = null;
        target.newMsgView = null;
        target.userNameText = null;
        target.contentText = null;
        target.msgTimeText = null;
    }
}
