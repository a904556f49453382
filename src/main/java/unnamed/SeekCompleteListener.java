/*
 * Listens for seek completion on an IMediaPlayer and keeps the PlayControlView it was created for.
 */
package unnamed;

import com.garnevex.common.play.IMediaPlayer;
import com.garnevex.youji.views.PlayControlView;

public class SeekCompleteListener implements IMediaPlayer.OnSeekCompleteListener {

    final PlayControlView view;

    public SeekCompleteListener(PlayControlView view) {
        this.view = view;
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {

    }

}
