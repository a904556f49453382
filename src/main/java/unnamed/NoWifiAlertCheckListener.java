/*
 * Writes the inverse of a checkbox state to the key_no_wifi_play_alert setting through MyConfig.
 * Checking the box stores false, and unchecking it stores true.
 */
package unnamed;

import android.widget.CompoundButton;

import com.garnevex.youji.views.PlayControlView;

import config.MyConfig;

public class NoWifiAlertCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PlayControlView view;

    public NoWifiAlertCheckListener(PlayControlView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            MyConfig.setNormalValue("key_no_wifi_play_alert", false);
        } else {
            MyConfig.setNormalValue("key_no_wifi_play_alert", true);
        }
    }

}
