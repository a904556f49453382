/*
 * Holds the four views of one album row, cached as that row's tag.
 */
package com.garnevex.youji.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class SystemAlbumAdapter$ViewHolder {
	public ImageView album_img;
	public ImageView album_select_img;
	public TextView album_name_tv;
	public TextView album_count_tv;
}
