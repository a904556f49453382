/*
 * Applies the reply to a like or unlike request on one travel note. When the server answers OK or
 * REPEAT, the note's local agree flag is flipped, its agree count is adjusted, and the list
 * adapter is refreshed. Other codes show the server message, and exceptions show a no-data toast.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonData;
import com.garnevex.common.constant.HttpConstant;
import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.R;
import com.garnevex.youji.bean.TravelNote;
import com.garnevex.youji.fragment.YoujiFragment;

class YoujiAgreeDataListener implements DataListener {
    final TravelNote note;
    final YoujiItemClickListener2 owner;
    
    YoujiAgreeDataListener(final YoujiItemClickListener2 owner, final TravelNote note) {
        this.owner = owner;
        this.note = note;
    }
    
    @Override
    public void onDataReady(final Object o) {
        try {
            final JsonData jsonData = new Gson().fromJson(o.toString(), JsonData.class);
            // REPEAT is handled like OK, so the local state flips even when the server reports the
            // action as already done.
            if (jsonData.error_code == HttpConstant.ResultCode.OK || jsonData.error_code == HttpConstant.ResultCode.REPEAT) {
                if (this.note.is_agree == 1) {
                    this.note.is_agree = 0;
                    // The count stops at 0: agree_nr 0 with is_agree 1 stays 0 instead of becoming
                    // -1.
                    this.note.agree_nr = Math.max(0, this.note.agree_nr - 1);
                    ToastUtil.showToast(this.owner.fragment.getActivity(), R.string.agree_cancle_success);
                } else {
                    this.note.is_agree = 1;
                    final TravelNote note = this.note;
                    ++note.agree_nr;
                    ToastUtil.showToast(this.owner.fragment.getActivity(), R.string.agree_success);
                }
                YoujiFragment.getAdapter(this.owner.fragment).notifyDataSetChanged();
            } else {
                ToastUtil.showToast(this.owner.fragment.getActivity(), jsonData.error_msg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            onNoData(0);
        }
    }
    
    @Override
    public void onNoData(final int n) {
        ToastUtil.showToast(this.owner.fragment.getActivity(), R.string.no_data);
    }
}
