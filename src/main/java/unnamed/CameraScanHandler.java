/*
 * Drives the scan view's animations from the main-thread message queue. Each message code runs one
 * step against the CameraScanView. Codes 0, 1 and 2 then post the same code back to the view's
 * message handler, so the step repeats. Code 4 instead checks whether the camera has stopped
 * moving and fires the view's move listener.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.garnevex.youji.views.CameraScanView;

public class CameraScanHandler extends Handler {
    final CameraScanView view;

    public CameraScanHandler(CameraScanView cameraScanView) {
        super();
        this.view = cameraScanView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // move the scan frame down
            case 0: {
                // Each message 0 shifts the frame's matrix 2 units down the y axis, so 50
                // dispatched messages move it 100 units.
                CameraScanView.BitmapEx.getMatrix(CameraScanView.getFrameEx(view)).postTranslate(0.0f, 2.0f);
                // A zero delay re-queues the step at once. The loop runs for as long as the view's
                // handler keeps dispatching code 0.
                CameraScanView.getMessageHandler(view).sendEmptyMessageDelayed(
                        0, 0L);
                break;
            }
            // hide the corner rectangles
            case 1: {
                // Each tick moves all four offsets by 4, while code 2 moves them back by only 2.
                // Undoing 10 ticks of code 1 therefore takes 20 ticks of code 2.
                CameraScanView.moveLineOf(view, 4);
                CameraScanView.moveTopRightOf(view, 4);
                CameraScanView.moveBottomLeftOf(view, 4);
                CameraScanView.moveBottomRightOf(view, 4);
                CameraScanView.getMessageHandler(view).sendEmptyMessageDelayed(
                        1, 5L);
                break;
            }
            // show the corner rectangles
            case 2: {
                CameraScanView.moveLineOf(view, -2);
                CameraScanView.moveTopRightOf(view, -2);
                CameraScanView.moveBottomLeftOf(view, -2);
                CameraScanView.moveBottomRightOf(view, -2);
                CameraScanView.getMessageHandler(view).sendEmptyMessageDelayed(
                        2, 5L);
                break;
            }
            // take a photo once the camera stopped moving
            case 4: {
                Log.d("CameraScanView", "MSG_PHOTOGRAPH------11111--------------");
                // While the view reports movement, nothing happens and code 4 is not re-posted.
                // Pending code 4 messages are removed before onNoMove, so queued duplicates can't
                // fire the listener again. Unhandled codes such as 3 are ignored.
                if (!CameraScanView.isMovingOf(view)) {
                    Log.d("CameraScanView", "MSG_PHOTOGRAPH----------22222----------");
                    if (CameraScanView.getMoveListener(view) != null) {
                        CameraScanView.getMessageHandler(view).removeMessages(
                                4);
                        CameraScanView.getMoveListener(view).onNoMove();
                    }
                }
                break;
            }
        }
    }
}
