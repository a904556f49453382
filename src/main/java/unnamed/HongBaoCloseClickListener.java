/*
 * Click handler for the popup's close control. It delegates to dismissScanPopup on the
 * PopuwindowHongBao and does nothing else.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.garnevex.youji.views.PopuwindowHongBao;

public class HongBaoCloseClickListener implements OnClickListener{
	final PopuwindowHongBao hongBaoView;

	public HongBaoCloseClickListener(PopuwindowHongBao arg0) {
		this.hongBaoView = arg0;
	}

	@Override
	public void onClick(View arg0) {

		hongBaoView.dismissScanPopup();

	}

}
