/*
 * Caches the single TextView of a hot-word row, which ButterKnife looks up when the holder is
 * constructed.
 */
package com.garnevex.youji.adapter;

import android.view.View;
import android.widget.TextView;

import com.garnevex.youji.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class HotWordAdapter$ViewHolder {
    @InjectView(R.id.hotword_tv)
    TextView hotwordText;

    HotWordAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
