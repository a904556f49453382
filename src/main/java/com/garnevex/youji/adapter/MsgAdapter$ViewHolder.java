/*
 * Caches the child views of one message row: avatar, new-message marker, user name, content and
 * time. ButterKnife fills them when the holder is constructed.
 */
package com.garnevex.youji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevex.youji.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class MsgAdapter$ViewHolder {
    @InjectView(R.id.msg_header_img)
    ImageView headerImage;

    @InjectView(R.id.have_new_msg_view)
    View newMsgView;

    @InjectView(R.id.msg_user_name_tv)
    TextView userNameText;

    @InjectView(R.id.msg_content_tv)
    TextView contentText;

    @InjectView(R.id.msg_time_tv)
    TextView msgTimeText;

    MsgAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
