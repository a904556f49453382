/*
 * Applies the server reply to a like toggle on a collected travel note. A zero error_code flips
 * is_agree, shifts agree_nr by one and redraws the list. A non-zero code shows the server's
 * message in a toast, and a parse failure falls back to the generic error toast.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonData;
import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.R;
import com.garnevex.youji.bean.TravelNote;

class AgreeResultListener implements DataListener {
	final MyCollectYoujiItemClickListener owner;
	final TravelNote note;

	AgreeResultListener(MyCollectYoujiItemClickListener owner, TravelNote note) {
		this.owner = owner;
		this.note = note;
	}

	@Override
	public void onDataReady(Object t) {
		try {
			JsonData jdata = new Gson().fromJson(t.toString(), JsonData.class);
			if (jdata.error_code == 0) {
				// The flag flips first, so the new value picks the direction: a liked note (1)
				// becomes 0, and 5 likes turn into 4.
				this.note.is_agree = this.note.is_agree == 1 ? 0 : 1;
				TravelNote travelNote = this.note;
				int i = this.note.is_agree == 0 ? this.note.agree_nr - 1 : this.note.agree_nr + 1;
				travelNote.agree_nr = i;
				// Keeps the count from going below zero.
				if (this.note.agree_nr < 0) {
					this.note.agree_nr = 0;
				}
				this.owner.fragment.mBaseAdapter.notifyDataSetChanged();
			} else {
				ToastUtil.showToast(this.owner.fragment.getActivity(), jdata.error_msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			onNoData(0);
		}
	}

	@Override
	public void onNoData(int error_code) {
		ToastUtil.showToast(this.owner.fragment.getActivity(), R.string.info_get_error);
	}
}
