/*
 * Handles the server reply to an add-to-favourites or remove-from-favourites request for one
 * travel note. On success it flips is_collection, shows a matching toast and redraws the adapter's
 * list. A failing result code shows the server's error_msg. A parse or other exception shows a
 * generic load-error toast through onNoData.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonData;
import com.garnevex.common.constant.HttpConstant;
import com.garnevex.youji.R;
import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.bean.TravelNote;

class CollectResponseListener implements DataListener {
    final NoteActionListener listener;
    final TravelNote note;

    CollectResponseListener(NoteActionListener listener, TravelNote note) {
        this.listener = listener;
        this.note = note;
    }

    @Override
    public void onDataReady(Object data) {
        try {
            JsonData response = new Gson().fromJson(data.toString(), JsonData.class);
            // Only OK and REPEAT count as success. Any other code shows error_msg and leaves
            // is_collection as it was.
            if (response.error_code != HttpConstant.ResultCode.OK && response.error_code != HttpConstant.ResultCode.REPEAT) {
                ToastUtil.showToast(listener.adapter.mContext, response.error_msg);
                return;
            } else {//收藏成功
                // The new value is the opposite of the local flag. This matches the add or cancel
                // URL that NoteActionListener chose from this same flag.
                if (note.is_collection == 1) {
                    note.is_collection = 0;
                    ToastUtil.showToast(listener.adapter.mContext, R.string.share_un_collect_ok);
                } else {
                    note.is_collection = 1;
                    ToastUtil.showToast(listener.adapter.mContext, R.string.share_collect_ok);
                }
                listener.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // onNoData does not read its reason, so 0 only routes to the shared error toast.
            onNoData(0);
            return;
        }
    }

    @Override
    public void onNoData(int reason) {
        ToastUtil.showToast(listener.adapter.mContext, R.string.common_data_error_when_load);
    }
}
