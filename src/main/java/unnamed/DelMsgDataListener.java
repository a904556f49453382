/*
 * Result callback for a delete-message request. Both paths dismiss the popup first. When data
 * arrives, the reply text is parsed as a RequestResult and its error_msg is shown in a toast; any
 * parse or toast failure is logged instead of thrown.
 */
package unnamed;

import android.widget.Toast;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.views.PopuwindowDelMsg;

public class DelMsgDataListener implements DataListener{

	final PopuwindowDelMsg delMsgView;

	public DelMsgDataListener(PopuwindowDelMsg delMsg) {
		this.delMsgView = delMsg;
	}

	@Override
	public void onDataReady(Object data) {
		delMsgView.dismiss();
		try {
			LogManager.d("PopuwindowDelMsg", "result--->" + data);
			Gson gson = new Gson();
			// The TypeToken subclass carries the generic RequestResult<Object> type, which a plain
			// class literal cannot express.
			RequestResult result = gson.fromJson(data.toString(), new RequestResultToken(this).getType());
			Toast.makeText(delMsgView.mActivity, result.error_msg, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			LogManager.e("PopuwindowDelMsg", "sendMsg mDataListener ", e);
		}
	}

	@Override
	public void onNoData(int data) {
		delMsgView.dismiss();
	}
}
