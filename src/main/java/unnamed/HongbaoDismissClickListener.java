package unnamed;

import android.app.Dialog;
import android.view.View;

import com.garnevex.youji.adapter.HongbaoAdapter;

/**
 * 消失监听
 */

public class HongbaoDismissClickListener implements View.OnClickListener {
    final HongbaoAdapter adapter;
    final Dialog dialog;

    /**
     * The click closes the dialog passed in here. Nothing else changes when it is clicked.
     */
    public HongbaoDismissClickListener(HongbaoAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
