/*
 * Handles the reply to claiming a Hongbao from the history list. On a zero error_code, the popup
 * shows the claimed item, its status becomes 1, its money is added through the host activity and
 * the list redraws. Any other code, or a failed request, shows a toast and dismisses the scan
 * popup.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonData;
import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.MyHongbaoActivity;
import com.garnevex.youji.R;
import com.garnevex.youji.bean.Hongbao;
import com.garnevex.youji.fragment.HongbaoHistoryFragment;

public class HongbaoScanListener implements DataListener {
	final Hongbao hongbao;
	final HongbaoHistoryFragment fragment;

	public HongbaoScanListener(HongbaoHistoryFragment fragment, Hongbao hongbao) {
		this.fragment = fragment;
		this.hongbao = hongbao;
	}

	@Override
	public void onDataReady(Object t) {
		JsonData data = new Gson().fromJson(t.toString(), JsonData.class);
		if (data.error_code == 0) {
			fragment.popuwindowHongBao.onGetHongBao(hongbao);
			hongbao.status = 1;
			((MyHongbaoActivity) fragment.getActivity()).addHongbaoMoney(hongbao.money);
			fragment.mBaseAdapter.notifyDataSetChanged();
		} else {
			ToastUtil.showToast(fragment.mActivity, data.error_msg);
			fragment.popuwindowHongBao.dismissScanPopup();
		}
	}

	@Override
	public void onNoData(int errCode) {
		ToastUtil.showToast(fragment.mActivity, R.string.info_get_error);
		fragment.popuwindowHongBao.dismissScanPopup();
	}
}
