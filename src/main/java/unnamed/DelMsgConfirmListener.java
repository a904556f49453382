/*
 * Confirm action of the delete-message popup. On a press it passes the message at the popup's
 * index to delMsg, removes that entry from mList and refreshes the adapter.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.garnevex.youji.bean.MsgItem;
import com.garnevex.youji.views.PopuwindowDelMsg;

public class DelMsgConfirmListener implements OnTouchListener{

	final PopuwindowDelMsg delMsgView;

	public DelMsgConfirmListener(PopuwindowDelMsg delMsg) {
		this.delMsgView = delMsg;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		boolean valid = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The item is read before remove so delMsg gets the object itself. The index must be
			// within mList, or get throws.
			MsgItem msg = delMsgView.mList.get(delMsgView.index);
			delMsgView.delMsg(msg);
			delMsgView.mList.remove(delMsgView.index);
			// Without this, the list keeps showing the removed row.
			delMsgView.adapter.notifyDataSetChanged();
			valid = true;
			break;
		}
		return valid;
	}

}
