/*
 * Handles the server reply to a like or unlike request for one travel note. On success it flips
 * the note's is_agree flag, moves agree_nr up or down, shows a matching toast and asks the adapter
 * to redraw. The reply text is parsed into JsonData with Gson. Any exception on the way goes to
 * onNoData, which shows a generic load-error toast.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonData;
import com.garnevex.common.constant.HttpConstant;
import com.garnevex.youji.R;
import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.bean.TravelNote;

class AgreeResponseListener implements DataListener {
    final NoteActionListener listener;
    final TravelNote note;

    AgreeResponseListener(NoteActionListener listener, TravelNote note) {
        this.listener = listener;
        this.note = note;
    }

    @Override
    public void onDataReady(Object data) {
        try {
            JsonData response = new Gson().fromJson(data.toString(), JsonData.class);
            // A REPEAT result code counts as success, just like OK. Any other code returns with no
            // toast and no change to the note.
            if (response.error_code != HttpConstant.ResultCode.OK && response.error_code != HttpConstant.ResultCode.REPEAT) {
                return;
            } else {//点赞成功
                if (note.is_agree == 1) {//已经点赞
                    note.is_agree = 0;
                    // The count is decremented first and then held at zero, so a count of 0
                    // becomes -1 and then 0 again rather than going negative.
                    note.agree_nr = Math.max(0, --note.agree_nr);
                    ToastUtil.showToast(listener.adapter.mContext, R.string.share_un_good_ok);
                } else {
                    note.is_agree = 1;
                    note.agree_nr ++;
                    ToastUtil.showToast(listener.adapter.mContext, R.string.share_good_ok);
                }
                listener.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // onNoData ignores its reason argument, so passing 0 here only picks the same error
            // toast.
            onNoData(0);
            return;
        }
    }

    @Override
    public void onNoData(int reason) {
        ToastUtil.showToast(listener.adapter.mContext, R.string.common_data_error_when_load);
    }
}
