package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garnevex.youji.fragment.MyFragment;

/**
 * After a login that a row of the My page asked for, opens that row's screen: LoginActivity sends
 * the row's position under "left_menu_postion".
 */
public class LoginSuccessReceiver extends BroadcastReceiver {
	final MyFragment fragment;

	public LoginSuccessReceiver(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int position = intent.getIntExtra("left_menu_postion", -1);
		if (position != -1) {
			fragment.toPostion(position);
		}
	}
}
