/*
 * Drives the fragment's stand animation and discern steps from message codes 0 to 4. It holds the
 * fragment through a WeakReference so a queued message does not keep it alive, and every case does
 * nothing once the fragment is collected. Code 0 stops the animation and calls
 * scheduleDiscernCheck with 1 and 5000 ms. Code 1 starts it and calls scheduleDiscernCheck with 0
 * and 1200 ms. Codes 2, 3 and 4 recover the animation, hide the click text and end discern.
 * Unknown codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.fragment.MyYoujiFragment;

import java.lang.ref.WeakReference;

public class StandAnimationHandler extends Handler {
    private WeakReference<MyYoujiFragment> fragmentRef;
    public StandAnimationHandler(MyYoujiFragment fragment){
        fragmentRef = new WeakReference<MyYoujiFragment>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        MyYoujiFragment fragment = fragmentRef.get();
        switch (msg.what) {
            case 0:
                if(fragment!=null) {
                    fragment.stopStandAnimation();
                    MyYoujiFragment.scheduleDiscernCheck(fragment, 1, 5000L);
                }
                break;
            case 1:
                if(fragment!=null) {
                    fragment.startStandAnimation();
                    MyYoujiFragment.scheduleDiscernCheck(fragment, 0, 1200L);
                }
                break;
            case 2:
                if(fragment!=null) {
                    fragment.recoverStandAnimation();
                }
                break;
            case 3:
                if(fragment!=null) {
                    fragment.hideClickTextView();
                }
                break;
            case 4:
                if(fragment!=null) {
                    LogManager.d("YoujiFragment", "handleMessage  cancelDiscern----");
                    fragment.discernOver();
                }
                break;
            default:
                break;
        }
    }
}
