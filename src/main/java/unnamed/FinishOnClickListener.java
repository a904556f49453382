/*
 * A click handler that finishes the activity hosting the join fragment; getActivity() must be
 * non-null when it fires.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.fragment.ActJoinFragment;

public class FinishOnClickListener implements View.OnClickListener {
    final ActJoinFragment fragment;

    public FinishOnClickListener(ActJoinFragment actJoinFragment) {
        this.fragment = actJoinFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getActivity().finish();
    }
}
