/*
 * Holds the cover image of an ad row. The constructor binds it with ButterKnife from the inflated
 * row.
 */
package com.garnevex.youji.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garnevex.youji.R;

public class TravelNoteAdapter$AdViewHolder {

    @InjectView(R.id.face_img)
    ImageView faceImg;

    TravelNoteAdapter$AdViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
