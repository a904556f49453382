/*
 * Runs the game view's scheduled steps on the handler's thread: message codes 1 to 7 each call one
 * GameView method, and any other code is dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garnevex.youji.views.GameView;

public class GameViewHandler extends Handler {
	final GameView gameView;

	public GameViewHandler(GameView gameView) {
		this.gameView = gameView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			gameView.startShot();
			break;
		case 2:
			gameView.startBlast();
			break;
		case 3:
			gameView.stopBlast();
			break;
		case 4:
			// Code 4 moves the cupid over 2000 ms with a y offset of 50.
			gameView.showAnimation(gameView.cupid_img, 2000, 0, 0, 0, 50, 0, 0);
			break;
		case 5:
			gameView.blastCupid();
			break;
		case 6:
			gameView.popUser();
			break;
		case 7:
			gameView.reStar();
			break;
		default:
			break;
		}
	}
}
