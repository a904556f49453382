/*
 * Drives RobotView's animation as a chain of delayed messages. Message 1 runs for 4000 ms and
 * queues 2, 2 runs for 2000 ms and queues 3, and 3 runs for 4000 ms and queues 1, so the cycle
 * repeats every 10 seconds. Message 4 is a separate chain that fills the progress bar. Each stage
 * checks stop before continuing, so setting it ends the chains at the next message.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.views.RobotView;

public class RobotHandler extends Handler {
	final RobotView robotView;

	public RobotHandler(RobotView arg0) {
		this.robotView = arg0;
	}

	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 1: // walk in
			if (!robotView.stop) {
				robotView.robot_layout_img.setImageResource(2130837904);
				// The cast needs the resource to be an AnimationDrawable, and start is required
				// because setting the image does not run its frames.
				AnimationDrawable drawable = (AnimationDrawable) robotView.robot_layout_img.getDrawable();
				drawable.start();
				LogManager.d("RobotView", "handleMessage  MSG_START_WALK_IN ");
				robotView.showAnimation(robotView.robot_layout_img, 4000, 0, robotView.walk_length, 0, 0);
				// The delay matches this stage's 4000 ms duration, so the next stage begins as
				// this one ends.
				robotView.sendAnimationMessage(2, 4000);
			}
			break;
		case 2: // walk in place
			if (!robotView.stop) {
				LogManager.d("RobotView", "handleMessage  MSG_START_WALK_STOP ");
				robotView.robot_layout_img.setImageResource(2130837942);
				AnimationDrawable drawable = (AnimationDrawable) robotView.robot_layout_img.getDrawable();
				drawable.start();
				robotView.showAnimation(robotView.robot_layout_img, 2000, robotView.walk_length, robotView.walk_length, 0, 0);
				robotView.sendAnimationMessage(3, 2000);
			}
			break;

		case 3: // walk out
			if (!robotView.stop) {
				LogManager.d("RobotView", "handleMessage  MSG_START_WALK_OUT ");
				robotView.robot_layout_img.setImageResource(2130837925);
				AnimationDrawable drawable = (AnimationDrawable) robotView.robot_layout_img.getDrawable();
				drawable.start();
				robotView.showAnimation(robotView.robot_layout_img, 4000, robotView.walk_length, 0, 0, 0);
				robotView.sendAnimationMessage(1, 4000);
			}
			break;
		case 4: // advance the progress bar, capped at 90
			// Adds 2 every 200 ms: starting from 0, the bar reaches 90 after 45 ticks, about 9
			// seconds.
			robotView.progress += 2;
			if (robotView.progress > 90) {
				robotView.progress = 90;
			}
			robotView.robot_rogressBar.setProgress(robotView.progress);
			// At 90 no further tick is queued, so the bar holds there. Once stop is set, this tick
			// still updates the bar but queues nothing more.
			if (!robotView.stop && robotView.progress < 90) {
				robotView.sendAnimationMessage(4, 200);
			}
			break;
		}
	}
}
