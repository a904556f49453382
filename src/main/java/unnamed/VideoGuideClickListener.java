/*
 * Stops a note row's video and coin animation, then shows the video guide dialog. play_view is
 * paused first. The gold_iv animation is stopped only when its drawable really is an
 * AnimationDrawable, which avoids a failed cast on a static image. The image is then reset to
 * icon_gold1. The adapter's context must be an Activity for the dialog call.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.garnevex.youji.R;
import com.garnevex.youji.adapter.TravelNoteAdapter;
import com.garnevex.youji.adapter.TravelNoteAdapter$YoujiViewHolder;
import com.garnevex.youji.tools.GuideTools;

/**
 * 点击显示视频引导
 */

public class VideoGuideClickListener implements View.OnClickListener {
    final TravelNoteAdapter adapter;
    final TravelNoteAdapter$YoujiViewHolder holder;

    public VideoGuideClickListener(TravelNoteAdapter adapter, TravelNoteAdapter$YoujiViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.play_view.pause();
        if (holder.gold_iv.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) holder.gold_iv.getDrawable()).stop();
        }
        holder.gold_iv.setImageResource(R.drawable.icon_gold1);
        GuideTools.showDialog((Activity) adapter.mContext, GuideTools.videoGuide);
    }
}
