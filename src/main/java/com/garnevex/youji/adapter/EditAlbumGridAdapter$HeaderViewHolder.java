/*
 * Holds the views of one sticky group header so getHeaderView can refill a recycled header without
 * repeating findViewById lookups.
 */
package com.garnevex.youji.adapter;

import android.view.View;
import android.widget.TextView;

public class EditAlbumGridAdapter$HeaderViewHolder {
    public TextView day_tv;
    public View grid_header;
    public TextView textView;
    public TextView textView_add_location;
    final EditAlbumGridAdapter adapter;

    protected EditAlbumGridAdapter$HeaderViewHolder(EditAlbumGridAdapter adapter)
    {
        this.adapter = adapter;
    }
}
