/*
 * A click handler that reaches the guidance activity through GuidanceFragment2's static accessor
 * and asks it to jump to the main activity.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.fragment.GuidanceFragment2;

public class GuidanceJumpClickListener implements View.OnClickListener {
    final GuidanceFragment2 fragment;

    public GuidanceJumpClickListener(GuidanceFragment2 guidanceFragment2) {
        this.fragment = guidanceFragment2;
    }

    @Override
    public void onClick(View view) {
        GuidanceFragment2.getGuidanceActivity(this.fragment).jumpToMainActivity();
    }
}
