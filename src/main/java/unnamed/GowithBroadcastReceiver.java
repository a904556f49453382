/*
 * Keeps GowithFragment's list in step with two broadcasts. An attention broadcast refreshes the
 * adapter with the changed Gowith when mWhat is 1 or 2. An add-new broadcast, handled only when
 * mWhat is 3, puts the new Gowith at the top of the list. Any exception is caught and ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garnevex.youji.adapter.GowithAdapter;
import com.garnevex.youji.bean.Gowith;
import com.garnevex.youji.fragment.GowithFragment;

import java.util.ArrayList;

public class GowithBroadcastReceiver extends BroadcastReceiver {
    final GowithFragment fragment;

    public GowithBroadcastReceiver(GowithFragment gowithFragment) {
        this.fragment = gowithFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A null action throws at this point and ends in the empty catch.
            if (intent.getAction().equals("action_gowith_attention")) {
                Gowith gowith = (Gowith) intent.getSerializableExtra("gowith");
                // Modes 1 and 2 take the same path, and an adapter that is not a GowithAdapter
                // fails the cast and ends in the catch.
                if (this.fragment.mWhat == 1) {
                    if (this.fragment.mBaseAdapter != null) {
                        ((GowithAdapter) this.fragment.mBaseAdapter).refresh(gowith);
                    }
                } else if (this.fragment.mWhat == 2 && this.fragment.mBaseAdapter != null) {
                    ((GowithAdapter) this.fragment.mBaseAdapter).refresh(gowith);
                }
            } else if (intent.getAction().equals("action_gowith_add_new")) {
                Gowith gowith = (Gowith) intent.getSerializableExtra("gowith");
                if (this.fragment.mWhat == 3) {
                    // For the first item, the list, the adapter and the list-view binding are all
                    // created here, and the loading layout is hidden.
                    if (this.fragment.mList == null) {
                        this.fragment.mList = new ArrayList();
                        this.fragment.mList.add(gowith);
                        this.fragment.loadingLayout.hide();
                        this.fragment.mBaseAdapter = new GowithAdapter(this.fragment.getActivity(), this.fragment.mList, this.fragment.mWhat);
                        this.fragment.listview.setAdapter(this.fragment.mBaseAdapter);
                    } else {
                        // Index 0 puts the newest item first.
                        this.fragment.mList.add(0, gowith);
                        this.fragment.mBaseAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
