/*
 * Shows MsgItem records as rows with sender name, avatar, latest message text and time, plus a
 * marker for unread messages.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garnevex.common.DataProvider;
import com.garnevex.youji.bean.MsgItem;

import java.util.List;

public class MsgAdapter extends BaseAdapterEx<MsgItem> {

    public MsgAdapter(Context context, List<MsgItem> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = mInflater.inflate(2130903171, parent, false);
            view.setTag(new MsgAdapter$ViewHolder(view));
        }
        MsgAdapter$ViewHolder viewHolder = (MsgAdapter$ViewHolder) view.getTag();
        if (mList != null && mList.size() > position) {
            MsgItem msgItem = mList.get(position);
            // With no message, content and time are left as they were, so a recycled row keeps its
            // previous text.
            if (msgItem.message != null) {
                viewHolder.contentText.setText(msgItem.message.content);
                viewHolder.msgTimeText.setText(msgItem.message.format_ctime);
            }
            // The count is compared as text, and only "0" hides the marker; for example, "00"
            // still shows it.
            if (msgItem.message_count.equals("0")) {
                viewHolder.newMsgView.setVisibility(View.GONE);
            } else {
                viewHolder.newMsgView.setVisibility(View.VISIBLE);
            }
            viewHolder.userNameText.setText(msgItem.nick);
            // The avatar is fetched from the logo through DataProvider; a null logo leaves the
            // recycled row's previous image.
            if (msgItem.logo != null) {
                DataProvider.getInstance().getImage(msgItem.logo, viewHolder.headerImage, 2, true, null, 0, 0);
            }
        }

        return view;
    }
}
