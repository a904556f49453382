/*
 * Builds the cloud loading layout and wires its empty-state view into the fragment. The
 * constructor inflates the empty layout, registers it as the no-data view, and writes that view
 * and its two child views back into the fragment's fields. It then chooses click handlers by login
 * state: when logged out the login link is shown and wired, and when logged in the link is hidden
 * and a tap reloads the data.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnevex.youji.R;
import com.garnevex.youji.fragment.CloudYoujiFragment;
import com.garnevex.youji.login.UserManager;
import com.garnevex.youji.views.MLoadingLayout;

public class CloudLoadingLayout extends MLoadingLayout {
    final CloudYoujiFragment fragment;

    public CloudLoadingLayout(CloudYoujiFragment cloudYoujiFragment, Context context, View view) {
        super(context, view);
        this.fragment = cloudYoujiFragment;
        // Needs getActivity() to be non-null, so the fragment must be attached when this layout is
        // built.
        cloudYoujiFragment.noDataView = cloudYoujiFragment.getActivity().getLayoutInflater().inflate(R.layout.layout_empty, null);
        addNoDataView(cloudYoujiFragment.noDataView);
        cloudYoujiFragment.to_login_tv = cloudYoujiFragment.noDataView.findViewById(R.id.to_login_tv);
        cloudYoujiFragment.alert_tv = (TextView) cloudYoujiFragment.noDataView.findViewById(R.id.alert_tv);
        if (!UserManager.isLogin()) {
            cloudYoujiFragment.to_login_tv.setVisibility(View.VISIBLE);
            cloudYoujiFragment.noDataView.setOnClickListener(new CloudEmptyClickListener(this, cloudYoujiFragment));
            cloudYoujiFragment.to_login_tv.setOnClickListener(new LoginClickListener(this, cloudYoujiFragment));
            return;
        }
        cloudYoujiFragment.to_login_tv.setVisibility(View.GONE);
        cloudYoujiFragment.alert_tv.setText("点击\"同步云端\"添加至云游记，支持\n您创建的游记在多个设备上查看哦");
        cloudYoujiFragment.noDataView.setOnClickListener(new CloudRefreshClickListener(this, cloudYoujiFragment));
    }
}
