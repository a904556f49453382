/*
 * Shows the about screen. onCreate inflates the layout, then initView sets up the title bar and
 * fills in the version label. One onClick handler serves both the back button and the protocol
 * link.
 */
package com.garnevex.youji;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garnevex.common.tools.AppVersionHelper;

//"关于"界面
public class AboutActivity extends RootActivity implements View.OnClickListener{

	private TextView protocolTv;
	private TextView versionTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		initView();
	}

	private void initView(){
		initTitleBar();

		protocolTv = (TextView)findViewById(R.id.about_protocol);
		versionTv = (TextView)findViewById(R.id.about_version);
		// The label is "v" followed by the app version string, so a version of "1.2" shows as
		// "v1.2".
		versionTv.setText("v"+AppVersionHelper.getAppVersion(this));

		protocolTv.setOnClickListener(this);
	}

	private void initTitleBar() {
		TextView rightTv = (TextView)findViewById(R.id.title_right);
		TextView leftTv = (TextView)findViewById(R.id.title_left);
		TextView titleTv = (TextView)findViewById(R.id.title_text);
		// INVISIBLE hides the right title-bar item but keeps its layout space.
		rightTv.setVisibility(View.INVISIBLE);
		titleTv.setText(R.string.about);
		leftTv.setOnClickListener(this);
	}

	/**
	 * Launches this screen from any Context, with no extras.
	 */
	public static void start(Context context){
		Intent intent = new Intent(context, AboutActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// Back closes this screen, and the protocol line opens ProtocolActivity on top of it.
		switch (v.getId()){
			case R.id.title_left:
				finish();
				break;
			case R.id.about_protocol:
				ProtocolActivity.start(this);
				break;
		}
	}
}
