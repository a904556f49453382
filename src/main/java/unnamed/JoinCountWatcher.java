package unnamed;

import com.garnevex.youji.fragment.ActJoinFragment;
import com.garnevex.youji.views.NumAddSubView;

/**
 * Behaves like JoinCountListener: each NumAddSubView count change calls
 * ActJoinFragment.recalculate, and the reported number is dropped.
 */
public class JoinCountWatcher implements NumAddSubView.onCountChangListener {
    final ActJoinFragment fragment;

    public JoinCountWatcher(ActJoinFragment actJoinFragment) {
        this.fragment = actJoinFragment;
    }

    @Override
    public void onChanged(int num) {
        ActJoinFragment.recalculate(this.fragment);
    }
}
