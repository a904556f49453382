/*
 * Holds the views of one travel note row: author avatar and name, time, cover, title, counters,
 * share and praise icons, a comment preview with its avatar strip, the play view and a face
 * container. The constructor has ButterKnife fill every annotated field from the inflated row.
 */
package com.garnevex.youji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garnevex.youji.R;
import com.garnevex.youji.views.PlayView;

public class TravelNoteAdapter$YoujiViewHolder {

    @InjectView(R.id.userHeaderImg)
    public ImageView userHeaderImg;

    /**
     * This field is declared as an ImageView; TravelNoteAdapter reads its drawable to start an
     * animation.
     */
    @InjectView(R.id.layout_gold)
    public ImageView gold_iv;

    /**
     * Despite the Img suffix this is a TextView, which the adapter fills with the user's nick.
     */
    @InjectView(R.id.userNameTv)
    public TextView userNameImg;

    @InjectView(R.id.ctimeTv)
    public TextView ctimeTv;

    @InjectView(R.id.face_img)
    public ImageView faceImg;

    @InjectView(R.id.title_tv)
    public TextView titleTv;

    @InjectView(R.id.browseCountTv)
    public TextView browseCountTv;

    /**
     * Fields without public are still reachable by the adapters in this package.
     */
    @InjectView(R.id.praiseNrTv)
    TextView praiseNrTv;

    @InjectView(R.id.commentNrTv)
    TextView commentNrTv;

    @InjectView(R.id.shareIv)
    ImageView shareIv;

    @InjectView(R.id.praseIv)
    ImageView praiseIv;

    @InjectView(R.id.commentTv)
    TextView commentTv;

    @InjectView(R.id.commentHeadersLayout)
    LinearLayout commentHeadersLayout;

    @InjectView(R.id.commentLayout)
    LinearLayout commentLayout;

    @InjectView(R.id.play_view)
    public PlayView play_view;

    @InjectView(R.id.face_layout)
    public View face_layout;

    TravelNoteAdapter$YoujiViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
