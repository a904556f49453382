/*
 * Handles the server reply to a collect or uncollect request for one travel note. A successful
 * reply flips the note's is_collection flag, swaps the icon in the given ImageView and shows a
 * toast through the owning click listener's fragment. Any other reply shows the server's message,
 * and a reply that can't be read shows a no-network toast.
 */
package unnamed;

import android.widget.ImageView;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonData;
import com.garnevex.common.constant.HttpConstant;
import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.R;
import com.garnevex.youji.bean.TravelNote;

class CollectionToggleListener implements DataListener {
    final TravelNote note;
    final ImageView imageView;
    final YoujiItemClickListener2 owner;

    CollectionToggleListener(YoujiItemClickListener2 youjiItemClickListener2, TravelNote travelNote, ImageView imageView) {
        this.owner = youjiItemClickListener2;
        this.note = travelNote;
        this.imageView = imageView;
    }

    @Override
    public void onDataReady(Object result) {
        try {
            JsonData list = (new Gson()).fromJson(result.toString(), JsonData.class);
            // A REPEAT code also counts as success, so the local flag still toggles when the
            // server reports the action as already done.
            if (list.error_code == HttpConstant.ResultCode.OK || list.error_code == HttpConstant.ResultCode.REPEAT) {
                // Only the value 1 is treated as collected; any other value, such as 0 or 2, ends
                // up as 1.
                if (note.is_collection == 1) {
                    note.is_collection = 0;
                    imageView.setImageResource(R.drawable.nocollection);
                    ToastUtil.showToast(owner.fragment.getActivity(), R.string.share_un_collect_ok);
                } else {
                    note.is_collection = 1;
                    imageView.setImageResource(R.drawable.collection);
                    ToastUtil.showToast(owner.fragment.getActivity(), owner.fragment.getString(R.string.youji_collection_success));
                }
            } else {
                ToastUtil.showToast(owner.fragment.getActivity(), list.error_msg);
            }

        } catch (Exception e) {
            // A null result, a parse failure or a null Gson result all end here and show the same
            // no-network toast as onNoData.
            e.printStackTrace();
            onNoData(0);
        }
    }

    @Override
    public void onNoData(int result) {
        ToastUtil.showToast(owner.fragment.getActivity(), R.string.no_net);
    }
}
