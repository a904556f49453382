/*
 * Handles a tap on a music row. It records the tapped track's id as the selection and starts
 * playback for that id. It then tells the adapter which music is selected so the row states
 * refresh.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garnevex.youji.SelectMusicActivity;
import com.garnevex.youji.bean.Music;
import com.garnevex.youji.music.MusicPlayerTools;

public class SelectMusicItemClickListener implements AdapterView.OnItemClickListener {

    final SelectMusicActivity activity;

    public SelectMusicItemClickListener(SelectMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Music music = (Music) SelectMusicActivity.getMusicList(this.activity).get(position);
        SelectMusicActivity.setSelectedMusic(this.activity, music.musicId);
        // Ids of -1 or below release the player instead of playing, so that entry stops any
        // current track.
        if (music.musicId > -1) {
            MusicPlayerTools.getInstance().playMusic(this.activity.getApplicationContext(), music.musicId);
        }
        else {
            MusicPlayerTools.getInstance().release();
        }
        // The adapter reads the value stored just above, not music directly, so it always mirrors
        // the activity's selection.
        SelectMusicActivity.getMusicAdapter(this.activity).setMusic(SelectMusicActivity.getSelectedMusic(this.activity));
    }
}
