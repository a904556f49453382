/*
 * A plain holder for one world article row's views. WorldAdapter fills its fields with
 * findViewById and keeps it in the row's tag.
 */
package com.garnevex.youji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WorldAdapter$ViewHolder {

    public ImageView album_face_img;

    public TextView photo_share_tv;

    public LinearLayout photo_share_ll;

    public TextView item_title_tv;

    public TextView comment_count_tv;
    public TextView article_brower_tv;
    public View divider;
}
