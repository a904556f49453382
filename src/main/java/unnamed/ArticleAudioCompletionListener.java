/*
 * Plays an article's audio clips in sequence. Each time a clip finishes, the clip at the
 * activity's current index is started and the index is advanced. Once the index reaches the list
 * size, the activity's rotation is halted instead.
 */
package unnamed;

import android.media.MediaPlayer;

import com.garnevex.youji.ArticleResourceActivity;
import com.garnevex.youji.music.MusicPlayerTools2;

public class ArticleAudioCompletionListener implements MediaPlayer.OnCompletionListener {
	final ArticleResourceActivity activity;

	public ArticleAudioCompletionListener(ArticleResourceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (ArticleResourceActivity.getAudioIndex(activity) < ArticleResourceActivity.getAudios(activity).size()) {
			MusicPlayerTools2.getInstance().playUrl(ArticleResourceActivity.getAudios(activity).get(ArticleResourceActivity.getAudioIndex(activity)).getUrl());
			ArticleResourceActivity.nextAudioIndex(activity);
		} else {
			ArticleResourceActivity.haltRotation(activity);
		}
	}

}
