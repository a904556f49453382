/*
 * Hosts ActJoinActivity's fragment, ActJoinFragment, in a single-container layout and passes this
 * activity's extras through as the fragment's arguments. start() opens either this screen or the
 * login screen, depending on login state.
 */
package com.garnevex.youji;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garnevex.youji.fragment.ActJoinFragment;
import com.garnevex.youji.login.UserManager;

//参与“活动”界面
public class ActJoinActivity extends RootFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment);

		// The null check skips layouts that lack the container. The savedInstanceState check
		// avoids adding a second fragment on recreation, when the fragment manager restores the
		// existing one.
		if (findViewById(R.id.fragment_container) != null) {
			if (savedInstanceState == null) {
				ActJoinFragment fragment = new ActJoinFragment();
				fragment.setArguments(getIntent().getExtras());

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.fragment_container, fragment).commit();
			}
		}
	}

	public static void start(Context context, int id){
		// When the user is not logged in, the same "id" extra goes to LoginActivity instead, so
		// the target id travels with the login request.
		if (UserManager.isLogin()){
			Intent intent = new Intent(context, ActJoinActivity.class);
			intent.putExtra("id", id);
			context.startActivity(intent);
		} else {
			Intent intent = new Intent(context, LoginActivity.class);
			intent.putExtra("id", id);
			context.startActivity(intent);
		}
	}
}
