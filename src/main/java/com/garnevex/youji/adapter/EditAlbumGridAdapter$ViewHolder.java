/*
 * Caches the image views and root of one grid cell; getView stores it as the cell's tag, and
 * bindView and onSelected update it.
 */
package com.garnevex.youji.adapter;

import android.view.View;
import android.widget.ImageView;

public class EditAlbumGridAdapter$ViewHolder
{
    public ImageView select_photo_img;
    public ImageView select_photo_shadow_img;
    public ImageView select_photo_tag_img;
    public View rootView;
    final EditAlbumGridAdapter adapter;

    protected EditAlbumGridAdapter$ViewHolder(EditAlbumGridAdapter adapter)
    {
        this.adapter = adapter;
    }
}
