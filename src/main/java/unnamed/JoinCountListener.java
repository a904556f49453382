/*
 * A count-change callback for NumAddSubView; the new number is not passed on, and each change only
 * calls ActJoinFragment.recalculate on the held fragment.
 */
package unnamed;

import com.garnevex.youji.fragment.ActJoinFragment;
import com.garnevex.youji.views.NumAddSubView;

public class JoinCountListener implements NumAddSubView.onCountChangListener {
    final ActJoinFragment fragment;

    public JoinCountListener(ActJoinFragment actJoinFragment) {
        this.fragment = actJoinFragment;
    }

    @Override
    public void onChanged(int num) {
        ActJoinFragment.recalculate(this.fragment);
    }
}
