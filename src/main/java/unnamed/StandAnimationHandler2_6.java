/*
 * Drives the fragment's stand animation and a few delayed UI steps from messages 0 to 4. Message 0
 * stops the animation and passes 1 with 5000 to callSendDelayedMessage. Message 1 starts it and
 * passes 0 with 1200, so the two steps can alternate. The fragment is held through a
 * WeakReference, so pending messages do not keep it alive.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.fragment.MyYoujiFragment2_6;

import java.lang.ref.WeakReference;

public class StandAnimationHandler2_6 extends Handler {
	private WeakReference<MyYoujiFragment2_6> fragmentRef;
	
	public StandAnimationHandler2_6(MyYoujiFragment2_6 fragment) {
		fragmentRef = new WeakReference<MyYoujiFragment2_6>(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		// get() returns null once the fragment has been collected. Every case then skips its work.
		MyYoujiFragment2_6 fragment = fragmentRef.get();
		switch (msg.what) {
		case 0:
			if (fragment!=null) {
				fragment.stopStandAnimation();
				MyYoujiFragment2_6.callSendDelayedMessage(fragment, 1, 5000);
			}
			break;
		case 1:
			if (fragment!=null) {
				fragment.startStandAnimation();
				MyYoujiFragment2_6.callSendDelayedMessage(fragment, 0, 1200);
			}
			break;
		case 2:
			if (fragment!=null) {
				fragment.recoverStandAnimation();
			}
			break;
		case 3:
			if (fragment!=null) {
				fragment.hideClickTextView();
			}
			break;
		case 4:
			if (fragment!=null) {
				LogManager.d("YoujiFragment", "handleMessage  cancelDiscern----");
				fragment.discernOver();
			}
			break;
		default:
			break;
		}
	}

}
